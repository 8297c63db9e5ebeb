/*
 * Checks the level-group screen, reached from the menu with progress group0 = 4 and group1 = 9
 * saved. Each group's label shows its progress out of 15. Group 1 at 250 230 opens the first
 * group's levels. Group 2 at 550 230 first asks for a rating.
 */
package net.alrotor.littlebattles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelGroupSelectScreenTest {
	private final Phone phone = new Phone();

	@Before
	public void start() {
		phone.start();
		phone.game.prefs.putInteger("group0", 4);
		phone.game.prefs.putInteger("group1", 9);
		phone.game.prefs.flush();
		phone.command("tap 400 280");
		phone.changes();
	}

	@Test
	public void countsFollowTheSavedProgress() {
		assertTrue(phone.look().contains("\"4/15\""));
		assertTrue(phone.look().contains("\"9/15\""));
		phone.command("tap 250 230");
		// Progress saved while on the level screen must appear on return, so the groups screen
		// reads the preferences again when it is shown.
		phone.game.prefs.putInteger("group0", 5);
		phone.game.prefs.flush();
		assertEquals("screen: LevelGroupSelectScreen\n", phone.command("tap 50 430"));
		assertTrue(phone.look().contains("\"5/15\""));
	}

	@Test
	public void group1OpensTheFirstGroupsLevelsAndBackTheMenu() {
		assertEquals("screen: LevelSelectScreen\n", phone.command("tap 250 230"));
		assertTrue(phone.look().contains("bg0.png"));
		// The first back tap returns to the groups and the second reaches the menu.
		phone.command("tap 50 430");
		assertEquals("screen: MenuScreen\n", phone.command("tap 50 430"));
	}

	@Test
	public void group2AsksForARatingTheFirstTime() {
		assertEquals("dialog: Rate the game with 5 stars on Google Play to unlock new levels!!\n",
				phone.command("tap 550 230"));
		// rated is saved as soon as the dialog appears, before any button is pressed. That is why
		// a cancel still lets the next tap open group 2.
		assertTrue(phone.game.prefs.getBoolean("rated", false));
		phone.command("cancel");
		assertEquals("screen: LevelSelectScreen\n", phone.command("tap 550 230"));
		assertTrue(phone.look().contains("bg1.png"));
		assertFalse(phone.look().contains("bg0.png"));
	}
}
