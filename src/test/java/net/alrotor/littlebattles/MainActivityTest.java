/*
 * Captures System.out before the phone starts, so the "ad shown" lines printed by showing an
 * interstitial can be counted. It restores the stream after each test. Starting must land on
 * MenuScreen with the music playing and one ad shown.
 */
package net.alrotor.littlebattles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.alrotor.littlebattles.screens.MenuScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private final PrintStream out = System.out;
	private final Phone phone = new Phone();

	@Before
	public void start() {
		System.setOut(new PrintStream(printed, true));
		phone.start();
	}

	@After
	public void restoreOut() {
		System.setOut(out);
	}

	private int adsShown() {
		// The -1 limit keeps trailing empty pieces, so the count is always the pieces minus one.
		// For example, "ad shown\n" splits into 2 pieces and counts 1.
		return printed.toString().split("ad shown", -1).length - 1;
	}

	@Test
	public void startShowsTheMenuPlaysTheMusicAndShowsTheAd() {
		assertTrue(phone.screen() instanceof MenuScreen);
		assertTrue(phone.game.music.isPlaying());
		assertEquals(1, adsShown());
	}

	@Test
	public void onlyTheLatestInterstitialIsShown() {
		phone.game.platformCode.showFullAd();
		phone.game.platformCode.showFullAd();
		// Two frames let the loads posted to the main looper answer. Start's ad plus one more
		// makes 2, so the first of the two requests never shows.
		phone.frames(2);
		assertEquals(2, adsShown());
	}
}
