package com.solletor.vulture.relaxingnaturesounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Runs each job of MainActivity as a user does: the activity started by Robolectric, its views tapped. */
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

	private final List<MediaPlayer> players = new ArrayList<>();
	private MainActivity activity;

	@Before
	public void launch() {
		// The host's part: Robolectric decodes no audio, so every sound is declared a day long.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(24 * 60 * 60 * 1000, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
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

	private void assertImage(int sound, boolean on) {
		ImageView picture = activity.findViewById(SOUNDS[sound][0]);
		assertEquals(SOUNDS[sound][on ? 2 : 1], shadowOf(picture.getDrawable()).getCreatedFromResId());
	}
}
