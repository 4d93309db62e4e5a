/*
 * Drives MainActivity under Robolectric and checks it through its views, its players, its dialog
 * and the intents it starts. launch records each MediaPlayer as it is created, so index i of
 * players and row i of SOUNDS name the same sound, and every helper relies on that pairing. Time
 * moves only when a test idles the main looper, which runs the countdowns the activity has posted.
 * Call states reach the activity through the shadow TelephonyManager, and each test gets a fresh
 * activity from launch.
 */
package com.solletor.vulture.relaxingnaturesounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.telephony.TelephonyManager;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Uses MainActivity as a user does: the activity started by Robolectric, its views tapped. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/** The pictures in the order onCreate creates their players, with their off and on images. */
	private static final int[][] SOUNDS = {
			{R.id.ivoceano, R.drawable.oceano, R.drawable.oceanoon},
			{R.id.ivagua, R.drawable.agua, R.drawable.aguaon},
			{R.id.ivlluvia, R.drawable.lluvia, R.drawable.lluviaon},
			{R.id.ivnoche, R.drawable.noche, R.drawable.nocheon},
			{R.id.ivpajaros, R.drawable.pajaros, R.drawable.pajaroson},
			{R.id.ivbosque, R.drawable.bosque, R.drawable.bosqueon},
			{R.id.ivamazonas, R.drawable.amazonas, R.drawable.amazonason},
			{R.id.ivfuego, R.drawable.fuego, R.drawable.fuegoon},
			{R.id.ivnieve, R.drawable.nieve, R.drawable.nieveon},
			{R.id.ivtruenos, R.drawable.trueno, R.drawable.truenoon}};

	/**
	 * Filled by the create listener in launch while setup runs onCreate, in creation order.
	 */
	private final List<MediaPlayer> players = new ArrayList<>();
	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	@Before
	public void launch() {
		// Robolectric decodes no audio, so every sound is declared a day long.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(24 * 60 * 60 * 1000, 0));
		// Must be set before setup, because the players are created inside onCreate and would
		// otherwise never reach the list.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		// setup runs the activity through onResume and makes its window visible, which the isShown
		// checks in startShowsTheScreen depend on.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		// From here a player used in a state that the real one refuses fails the test.
		for (MediaPlayer player : players) {
			shadowOf(player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
		}
	}

	@Test
	public void startShowsTheScreen() {
		assertFalse(activity.getWindow().hasFeature(android.view.Window.FEATURE_ACTION_BAR));
		for (int i = 0; i < SOUNDS.length; i++) {
			assertImage(i, false);
		}
		// One player per SOUNDS row, so the index pairing that the helpers use holds.
		assertEquals(10, players.size());
		Spinner spinner = activity.findViewById(R.id.spinner1);
		assertEquals(11, spinner.getCount());
		assertEquals("5 min", spinner.getSelectedItem());
		assertTrue(activity.findViewById(R.id.seekBar1).isShown());
		assertEquals("Info", ((TextView) activity.findViewById(R.id.botoninfo)).getText().toString());
		assertTrue(activity.findViewById(R.id.botonvota).isShown());
		assertTrue(activity.findViewById(R.id.botonmas).isShown());
		assertTrue(activity.findViewById(R.id.adView).isShown());
	}

	@Test
	public void tapsToggleSoundsThatPlayTogether() {
		tap(0);
		assertPlaying(0, true);
		tap(0);
		assertPlaying(0, false);
		tap(0);
		assertPlaying(0, true);
		tap(9);
		assertPlaying(9, true);
		assertPlaying(0, true);
	}

	@Test
	public void sleepTimerStopsTheSoundAtTheChosenTime() {
		// Position 3 is expected to be 30 minutes, so the sound must still play at minute 29 and
		// be off at minute 31.
		choose(3);
		assertStopsAfter(30);
		// Stopping one sound by hand leaves the countdown of a sound started after it running.
		tap(1);
		tap(2);
		tap(1);
		// Sound 2 started with a 30-minute countdown, and 31 minutes passes it even though sound 1
		// was stopped by hand in between.
		ShadowLooper.idleMainLooper(31, TimeUnit.MINUTES);
		assertPlaying(2, false);
	}

	@Test
	public void spinnerPositionsMapToMinutes() {
		// With no choice made, the default selection is expected to give 5 minutes.
		assertStopsAfter(5);
		choose(10);
		// Position 10, the last of the 11 items, is expected to mean 600 minutes.
		assertStopsAfter(600);
		Spinner spinner = activity.findViewById(R.id.spinner1);
		// Nothing selected is expected to fall back to the same 5 minutes as the start.
		spinner.getOnItemSelectedListener().onNothingSelected(spinner);
		assertStopsAfter(5);
	}

	@Test
	public void volumeBarSetsTheMusicStream() {
		AudioManager audio = activity.getSystemService(AudioManager.class);
		SeekBar bar = activity.findViewById(R.id.seekBar1);
		assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), bar.getMax());
		assertEquals(audio.getStreamVolume(AudioManager.STREAM_MUSIC), bar.getProgress());
		// setProgress from code reaches the listener with fromUser false, so the activity must
		// apply the volume whatever the source of the change.
		bar.setProgress(bar.getMax() - 1);
		assertEquals(bar.getMax() - 1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void ringingStopsEverySoundAndItsCountdown() {
		tap(0);
		tap(4);
		// setCallState notifies the listeners registered with the shadow TelephonyManager.
		ring(TelephonyManager.CALL_STATE_RINGING);
		assertPlaying(0, false);
		assertPlaying(4, false);
		// The countdown of the first start must not stop the sound started again after the call.
		ShadowLooper.idleMainLooper(2, TimeUnit.MINUTES);
		tap(4);
		// The clock is now at minute 6: the first countdown, due at minute 5, has passed, while
		// the new one, due at minute 7, has not.
		ShadowLooper.idleMainLooper(4, TimeUnit.MINUTES);
		assertPlaying(4, true);
	}

	@Test
	public void otherCallStatesLeaveSoundsPlaying() {
		tap(1);
		// Only RINGING stops sounds; answering and hanging up leave them playing.
		ring(TelephonyManager.CALL_STATE_OFFHOOK);
		ring(TelephonyManager.CALL_STATE_IDLE);
		assertPlaying(1, true);
	}

	@Test
	public void ringingAndBackWithNoSoundStartedDoNotThrow() {
		// Every player is still idle here, so a stop that the real player refuses would trip the
		// ASSERT behavior set in launch.
		ring(TelephonyManager.CALL_STATE_RINGING);
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void infoShowsTappableTextThatOkCloses() {
		activity.findViewById(R.id.botoninfo).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		TextView text = (TextView) shadowOf(dialog).getView();
		assertEquals(activity.getText(R.string.info).toString(), text.getText().toString());
		// Exactly one link in the text, and LinkMovementMethod is what makes it respond to taps.
		assertEquals(1, ((Spanned) text.getText()).getSpans(0, text.length(), URLSpan.class).length);
		assertTrue(text.getMovementMethod() instanceof LinkMovementMethod);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The button click posts the dismiss, so it runs only once the looper idles.
		ShadowLooper.idleMainLooper();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void rateAndMoreAppsOpenTheStorePages() {
		activity.findViewById(R.id.botonvota).performClick();
		// getNextStartedActivity removes the intent it returns, so the second call sees only the
		// more-apps intent.
		Intent rate = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("com.solletor.vulture.relaxingnaturesounds", rate.getData().getQueryParameter("id"));
		activity.findViewById(R.id.botonmas).performClick();
		Intent more = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, more.getAction());
		assertEquals("/store/apps/developer", more.getData().getPath());
	}

	@Test
	public void backCancelsTheCountdownsAndDestroyReleasesThePlayers() {
		tap(1);
		tap(2);
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
		// Six minutes passes the five-minute default, so sounds still playing means back cancelled
		// both countdowns.
		ShadowLooper.idleMainLooper(6, TimeUnit.MINUTES);
		assertPlaying(1, true);
		assertPlaying(2, true);
		// Pausing and resuming once more before stop and destroy checks that a repeated pause does
		// not disturb the release.
		controller.pause().resume().pause().stop().destroy();
		for (MediaPlayer player : players) {
			// END is the state a player reaches after release.
			assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
		}
	}

	@Test
	public void noCountdownOrCallReachesTheReleasedPlayersAfterDestroy() {
		tap(1);
		tap(2);
		controller.pause().stop().destroy();
		// After destroy, neither a fired countdown nor a ringing call may touch the released
		// players; under ASSERT any such call throws and fails the test.
		ShadowLooper.idleMainLooper(6, TimeUnit.MINUTES);
		ring(TelephonyManager.CALL_STATE_RINGING);
	}

	private void tap(int sound) {
		activity.findViewById(SOUNDS[sound][0]).performClick();
	}

	private void choose(int position) {
		((Spinner) activity.findViewById(R.id.spinner1)).setSelection(position);
		// Runs any posted selection callback so the new duration applies to the next tap.
		ShadowLooper.idleMainLooper();
	}

	private void ring(int state) {
		shadowOf(activity.getSystemService(TelephonyManager.class)).setCallState(state, "555");
	}

	/** Starts the first sound and checks that it plays a minute before the time and is off a minute after. */
	private void assertStopsAfter(int minutes) {
		tap(0);
		ShadowLooper.idleMainLooper(minutes - 1, TimeUnit.MINUTES);
		assertPlaying(0, true);
		ShadowLooper.idleMainLooper(2, TimeUnit.MINUTES);
		assertPlaying(0, false);
	}

	private void assertPlaying(int sound, boolean on) {
		// Checks the player and its picture together, so the test fails if the two fall out of
		// step.
		assertEquals(on, players.get(sound).isPlaying());
		assertImage(sound, on);
	}

	private void assertImage(int sound, boolean on) {
		ImageView picture = activity.findViewById(SOUNDS[sound][0]);
		// getCreatedFromResId names the drawable the picture shows: column 2 when on, column 1
		// when off.
		assertEquals(SOUNDS[sound][on ? 2 : 1], shadowOf(picture.getDrawable()).getCreatedFromResId());
	}
}
