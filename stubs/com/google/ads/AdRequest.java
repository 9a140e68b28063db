/*
 * Stand-in for the ad service's request: an empty request that AdView.loadAd takes.
 */
package com.google.ads;

public class AdRequest {
}
