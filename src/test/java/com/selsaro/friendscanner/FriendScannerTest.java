/*
 * Drives the app's screens under Robolectric to check navigation, the two-thumb scan, the result
 * screen and the sound setting. Scan tests build MainActivity through startScan, which records
 * each screen so the @After step can cancel its private timer, read by reflection. The @Before
 * step clears MainActivity's statics and registers the scan sound with the media player shadow.
 * hold presses two thumb views in order and sleeps so the poll can queue work on the main looper,
 * and press then drains that looper so the queued scan finishes. Shown images are checked by the
 * resource id each drawable was created from.
 */
package com.selsaro.friendscanner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.veltezo.friendscanner.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDrawable;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class FriendScannerTest {

	/**
	 * CATEGORIES and BACKGROUNDS are parallel: the drawable at index i is the background expected
	 * for the category name at index i.
	 */
	private static final String[] CATEGORIES = {"Best Friends", "Good Friends", "Funny Friends",
			"Nerdy Friends", "Party Friends", "Smart Friends", "Not Friends"};
	private static final int[] BACKGROUNDS = {R.drawable.best_friends, R.drawable.good_friends,
			R.drawable.funny_friends, R.drawable.nerdy_friends, R.drawable.party_friends,
			R.drawable.smart_friends, R.drawable.not_friends};

	/**
	 * Each screen started by startScan, so stopPolls can reach its timer even when the test never
	 * destroyed it.
	 */
	private final List<MainActivity> scans = new ArrayList<>();

	/** MainActivity keeps its flags in statics; the scan sound is registered as a device has it. */
	@Before
	public void resetScanState() {
		// A null friendCat is how the tests tell that no scan has finished, so it must start null
		// in every test.
		MainActivity.f1 = MainActivity.f2 = MainActivity.both = false;
		MainActivity.friendCat = null;
		// MediaInfo(60000, 0) gives a 60-second sound with no preparation delay, so the player is
		// still playing when a test checks isPlaying right after a scan.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
				+ "com.veltezo.friendscanner/" + R.raw.scanner1), new ShadowMediaPlayer.MediaInfo(60000, 0));
	}

	/**
	 * Throws NoSuchFieldException if MainActivity no longer has a field named myTimer.
	 */
	private static Timer pollOf(MainActivity scan) throws Exception {
		Field timer = MainActivity.class.getDeclaredField("myTimer");
		timer.setAccessible(true);
		return (Timer) timer.get(scan);
	}

	/** Most tests don't destroy their scan screen; stop its poll so that it can't reach the next test. */
	@After
	public void stopPolls() throws Exception {
		for (MainActivity scan : scans) {
			// Timer.cancel has no effect on a timer that is already cancelled, so screens that
			// were destroyed are fine here.
			pollOf(scan).cancel();
		}
	}

	private ActivityController<MainActivity> startScan() {
		// setup runs create, start and resume, so the views and the poll exist when this returns.
		ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
		scans.add(screen.get());
		return screen;
	}

	private static void touch(Activity activity, int id, int action) {
		// The event has zero times and sits at 0,0; dispatching it straight to the view hands the
		// given action to that view's touch handling.
		activity.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
	}

	/** Presses the thumbs in the given order and waits for the once-a-second poll to be queued. */
	private static void hold(MainActivity scan, int first, int second) throws InterruptedException {
		// The order matters: Ivf2 then Ivf1 starts a scan, while Ivf1 first does not.
		touch(scan, first, MotionEvent.ACTION_DOWN);
		touch(scan, second, MotionEvent.ACTION_DOWN);
		// A real sleep, because the timer runs on its own thread in wall-clock time; 1100 ms
		// covers one 1000 ms period with some margin.
		Thread.sleep(1100);
	}

	/** Holds the thumbs and lets the poll and the whole scan run. */
	private static void press(MainActivity scan, int first, int second) throws InterruptedException {
		hold(scan, first, second);
		// Runs every task posted to the main looper, so the scan the poll started reaches its end
		// before the test asserts.
		shadowOf(getMainLooper()).idle();
	}

	private static Intent assertStarted(Class<?> screen, Activity from) {
		// getNextStartedActivity removes the intent it returns; if nothing was started it returns
		// null and getComponent throws.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return next;
	}

	private static String storedSound(Context context) {
		// The "Main" preferences file holds the sound choice under "mainSound" as the string
		// "true" or "false".
		return context.getSharedPreferences("Main", Context.MODE_PRIVATE).getString("mainSound", null);
	}

	private static int resIdOf(Object drawable) {
		// Comparing the source resource id checks which image is shown without comparing pixels.
		return ((ShadowDrawable) Shadow.extract(drawable)).getCreatedFromResId();
	}

	@Test
	public void homeIsTheLauncherAndOpensEachScreen() {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(HomeActivity.class.getName(), launch.getComponent().getClassName());
		// choices[i] should open screens[i]; a fresh home screen is built each round because every
		// click finishes it.
		int[] choices = {R.id.IvScan, R.id.IvSettings, R.id.IvInstrucions};
		Class<?>[] screens = {MainActivity.class, SettingsActivity.class, InstructionsActivity.class};
		for (int i = 0; i < choices.length; i++) {
			HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
			home.findViewById(choices[i]).performClick();
			assertStarted(screens[i], home);
			assertTrue(home.isFinishing());
		}
	}

	@Test
	public void holdingBothThumbsThroughTheScanShowsACategoryWithSound() throws Exception {
		MainActivity scan = startScan().get();
		press(scan, R.id.Ivf2, R.id.Ivf1);
		// indexOf returns -1 for any name outside the seven categories, so the next assert fails
		// on an unknown result.
		int category = Arrays.asList(CATEGORIES).indexOf(MainActivity.friendCat);
		assertTrue(category >= 0);
		Intent result = assertStarted(FriendsActivity.class, scan);
		assertTrue(scan.mp.isPlaying());
		// Lifting a thumb after the scan must release the player, which leaves it in the END
		// state.
		touch(scan, R.id.Ivf2, MotionEvent.ACTION_UP);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(scan.mp).getState());

		MainActivity.friendCat = null; // as after the system restarts the process on the result screen
		// Built from the same intent the scan sent, so the background can only come from its
		// extras.
		FriendsActivity restored = Robolectric.buildActivity(FriendsActivity.class, result).setup().get();
		assertEquals(BACKGROUNDS[category], resIdOf(restored.findViewById(R.id.FriendsCategory).getBackground()));
	}

	@Test
	public void liftingAThumbDuringTheScanShowsTheErrorDialog() throws Exception {
		MainActivity scan = startScan().get();
		hold(scan, R.id.Ivf2, R.id.Ivf1);
		View upper = scan.findViewById(R.id.upperView);
		// Steps the looper one task at a time until upperView's animation has started; the cap of
		// 100 ends the loop instead of hanging if no animation starts, and idling here would run
		// the whole scan.
		for (int i = 0; i < 100 && (upper.getAnimation() == null || !upper.getAnimation().hasStarted()); i++) {
			shadowOf(getMainLooper()).runOneTask();
		}
		touch(scan, R.id.Ivf1, MotionEvent.ACTION_UP);
		Dialog error = ShadowDialog.getLatestDialog();
		assertTrue(error.isShowing());
		error.findViewById(R.id.IvOk).performClick();
		assertFalse(error.isShowing());
		// Drains what is left to show that the interrupted scan neither sets a category nor starts
		// the result screen.
		shadowOf(getMainLooper()).idle();
		assertNull(MainActivity.friendCat);
		assertNull(shadowOf(scan).getNextStartedActivity());
	}

	@Test
	public void thumb1PressedBeforeThumb2DoesNotScanAndBackReturnsHome() throws Exception {
		ActivityController<MainActivity> screen = startScan();
		MainActivity scan = screen.get();
		press(scan, R.id.Ivf1, R.id.Ivf2);
		assertNull(MainActivity.friendCat);
		assertNull(shadowOf(scan).getNextStartedActivity());
		scan.findViewById(R.id.IvBack1).performClick();
		assertStarted(HomeActivity.class, scan);
		assertTrue(scan.isFinishing());
		screen.pause().stop().destroy();
		try {
			// Scheduling on a cancelled Timer throws IllegalStateException, so reaching the catch
			// means destroying the screen stopped its poll.
			pollOf(scan).schedule(new TimerTask() {
				@Override
				public void run() {
				}
			}, 0);
			fail("the poll outlives its screen");
		} catch (IllegalStateException cancelled) {
		}
	}

	@Test
	public void resultShowsTheChosenCategoryAndBackFinishes() {
		// Each of the seven names is sent as the "friendCat" extra and must select the background
		// at the same index.
		for (int i = 0; i < CATEGORIES.length; i++) {
			Intent shown = new Intent(RuntimeEnvironment.getApplication(), FriendsActivity.class)
					.putExtra("friendCat", CATEGORIES[i]);
			FriendsActivity result = Robolectric.buildActivity(FriendsActivity.class, shown).setup().get();
			assertEquals(CATEGORIES[i], BACKGROUNDS[i],
					resIdOf(result.findViewById(R.id.FriendsCategory).getBackground()));
			result.findViewById(R.id.IvBack).performClick();
			assertTrue(result.isFinishing());
		}
	}

	@Test
	public void soundChoiceIsStoredShownAndHonouredByTheScan() throws Exception {
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		ImageView on = settings.findViewById(R.id.IvOn);
		// With no stored choice, On is shown as pressed.
		assertEquals(R.drawable.on_pressed, resIdOf(on.getDrawable()));
		settings.findViewById(R.id.IvOff).performClick();
		assertEquals("false", storedSound(settings));
		assertEquals(R.drawable.off_pressed, resIdOf(((ImageView) settings.findViewById(R.id.IvOff)).getDrawable()));
		assertEquals(R.drawable.on, resIdOf(on.getDrawable()));

		MainActivity scan = startScan().get();
		press(scan, R.id.Ivf2, R.id.Ivf1);
		assertStarted(FriendsActivity.class, scan);
		// With sound turned off, the scan never creates a player.
		assertNull(scan.mp);

		settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		on = settings.findViewById(R.id.IvOn);
		assertEquals(R.drawable.on, resIdOf(on.getDrawable()));
		on.performClick();
		assertEquals("true", storedSound(settings));
		assertEquals(R.drawable.on_pressed, resIdOf(on.getDrawable()));
		// A second click on the already chosen On stores "false" again, so the button toggles.
		on.performClick();
		assertEquals("false", storedSound(settings));
	}

	@Test
	public void rateUsOpensTheStoreAndBackReturnsHome() {
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		settings.findViewById(R.id.RateUs).performClick();
		Intent rate = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=com.veltezo.friendscanner", rate.getDataString());
		settings.findViewById(R.id.IvBack).performClick();
		assertStarted(HomeActivity.class, settings);
		assertTrue(settings.isFinishing());
	}

	@Test
	public void instructionsBackReturnsHome() {
		InstructionsActivity instructions = Robolectric.buildActivity(InstructionsActivity.class).setup().get();
		instructions.findViewById(R.id.IvBack).performClick();
		assertStarted(HomeActivity.class, instructions);
		assertTrue(instructions.isFinishing());
	}
}
