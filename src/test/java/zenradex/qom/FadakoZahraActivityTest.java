/*
 * Robolectric tests for FadakoZahraActivity: a list of four lines in two alternating styles, a
 * popup opened from a row with play, previous and next buttons and a seek bar, and pausing and
 * releasing across the lifecycle. Each test starts from a fresh activity built in startActivity,
 * where every data source reports a 60000 ms track. The tests read the activity's fields
 * trackNames, popupView, track, currentTrack and isTuning directly, so those fields must stay
 * reachable from this package.
 */
package zenradex.qom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;

@RunWith(RobolectricTestRunner.class)
public class FadakoZahraActivityTest {

	/**
	 * The controller is kept so that later tests can drive pause, stop and destroy on the same
	 * activity.
	 */
	ActivityController<FadakoZahraActivity> controller;
	FadakoZahraActivity activity;
	ListView list;

	@Before
	public void startActivity() {
		// Stands in for the device's decoder: every track lasts a minute.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new MediaInfo(60000, 0));
		Intent intent = new Intent().setClassName("zenradex.qom", "zenradex.qom.FadakoZahraActivity");
		// setup() takes the activity through creation to resumed and visible, so the list and its
		// child rows exist before any test runs.
		controller = Robolectric.buildActivity(FadakoZahraActivity.class, intent).setup();
		activity = controller.get();
		list = activity.findViewById(R.id.list);
	}

	@Test
	public void listsTheLinesInAlternatingStyles() {
		// Rows are built with a null convert view so that each one is inflated fresh. Even
		// positions must use the Arabic selector and BZarBd, and odd positions the Farsi selector
		// and BNazanin.
		assertEquals(4, list.getAdapter().getCount());
		TextView even = (TextView) list.getAdapter().getView(0, null, list);
		TextView odd = (TextView) list.getAdapter().getView(1, null, list);
		assertEquals("السلام علیکم و رحمة الله", even.getText().toString());
		assertEquals("سلام و رحمت خدا بر شما باد", odd.getText().toString());
		// getCreatedFromResId names the drawable resource that built the background, so the test
		// can tell the two selectors apart.
		assertEquals(R.drawable.khotbeh_arabic_selector, shadowOf(even.getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.khotbeh_farsi_slector, shadowOf(odd.getBackground()).getCreatedFromResId());
		assertEquals("font/BZarBd.ttf", shadowOf(even.getTypeface()).getFontDescription().getFamilyName());
		assertEquals("font/BNazanin.ttf", shadowOf(odd.getTypeface()).getFontDescription().getFamilyName());
	}

	@Test
	public void popupPlaysPausesAndStepsThroughTheTracks() {
		// The names are compared as a list, so order matters: track1 is index 0 and track3 is
		// index 2.
		assertEquals(Arrays.asList("track1.ogg", "track2.ogg", "track3.ogg"), activity.trackNames);
		list.performItemClick(list.getChildAt(1), 1, 0);
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

		ImageButton play = activity.popupView.findViewById(R.id.btnPlay_khorshid);
		// Each press toggles the state. The first press plays and shows btn_pause, and the second
		// press pauses and shows btn_play.
		play.performClick();
		assertTrue(activity.track.isPlaying());
		assertEquals(R.drawable.btn_pause, shadowOf(play.getDrawable()).getCreatedFromResId());
		play.performClick();
		assertFalse(activity.track.isPlaying());
		assertEquals(R.drawable.btn_play, shadowOf(play.getDrawable()).getCreatedFromResId());

		// Previous from the first track wraps to the last, next from the last to the first; the
		// new track plays while playback is wanted.
		View previous = activity.popupView.findViewById(R.id.btnPrevious_khorshid);
		View next = activity.popupView.findViewById(R.id.btnNext_khorshid);
		// With three tracks, previous from index 0 wraps to 2. The new track stays paused because
		// the last play press paused playback.
		previous.performClick();
		assertEquals(2, activity.currentTrack);
		assertFalse(activity.track.isPlaying());
		// Play followed by next wraps from index 2 back to 0, and the new track starts at once,
		// with the pause icon kept.
		play.performClick();
		next.performClick();
		assertEquals(0, activity.currentTrack);
		assertTrue(activity.track.isPlaying());
		assertEquals(R.drawable.btn_pause, shadowOf(play.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void seekBarFollowsPlaybackAndTouchSeeksOnlyWhilePlaying() {
		list.performItemClick(list.getChildAt(0), 0, 0);
		SeekBar bar = activity.popupView.findViewById(R.id.songProgressBar_jameeye_kabireh);
		View play = activity.popupView.findViewById(R.id.btnPlay_khorshid);
		// The bar's maximum is the track's duration, 60000 here.
		assertEquals(60000, bar.getMax());
		play.performClick();
		// Advancing the main looper by 3000 ms moves the player's position and runs the posted
		// progress updates, so the bar reads 3000.
		ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
		assertEquals(3000, bar.getProgress());

		bar.setProgress(30000);
		// setProgress alone does not seek. Only the touch moves the player to 30000, and only
		// while the track plays.
		touch(bar);
		assertEquals(30000, activity.track.getCurrentPosition());

		// Once the track is paused, the touch at 50000 leaves the position at 30000.
		play.performClick();
		bar.setProgress(50000);
		touch(bar);
		assertEquals(30000, activity.track.getCurrentPosition());

		// The next track is longer, and the bar's range follows it.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new MediaInfo(90000, 0));
		activity.popupView.findViewById(R.id.btnNext_khorshid).performClick();
		assertEquals(90000, bar.getMax());
	}

	@Test
	public void onPausePausesPlaybackAndOnDestroyReleasesIt() {
		list.performItemClick(list.getChildAt(0), 0, 0);
		activity.popupView.findViewById(R.id.btnPlay_khorshid).performClick();
		// onPause must both pause the track and clear isTuning.
		controller.pause();
		assertFalse(activity.track.isPlaying());
		assertFalse(activity.isTuning);

		// A device's player throws when it is used after release.
		shadowOf(activity.track.mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
		controller.stop().destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(activity.track.mediaPlayer).getState());
		// Idling for two seconds runs any update still posted. With ASSERT set, an update that
		// touched the released player would throw here and fail the test.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
	}

	/**
	 * Sends a single ACTION_DOWN at (0,0) with zero times, then idles the main looper so the work
	 * it posts has run before the caller asserts.
	 */
	private static void touch(View view) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		ShadowLooper.idleMainLooper();
	}
}
