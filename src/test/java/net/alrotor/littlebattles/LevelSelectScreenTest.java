/*
 * Checks the level icons of group 0 with two levels completed. Completed, playable and locked
 * levels use different regions of levelselectscreen.png. Taps on completed or playable icons open
 * a BattleScreen for that level, and a tap on a locked icon opens nothing.
 */
package net.alrotor.littlebattles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import net.alrotor.littlebattles.screens.BattleScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelSelectScreenTest {
	private final Phone phone = new Phone();

	/** Group 0 with two levels completed. */
	@Before
	public void start() {
		phone.start();
		phone.game.prefs.putInteger("group0", 2);
		phone.game.prefs.flush();
		phone.command("tap 400 280");
		phone.command("tap 250 230");
		phone.changes();
	}

	@Test
	public void iconsFollowTheSavedProgressAndBackReturnsToTheGroups() {
		String look = phone.look();
		// Levels 0 and 1 use the completed region (0,90). Level 2, the next to play, uses (80,0),
		// and levels 3 onward use the locked region (90,90). Level 14, in the third row, lands at
		// 650,110 because rows step down by 240.
		assertTrue(look.contains("Button 50,350 90x90 levelselectscreen.png(0,90,90,90)"));
		assertTrue(look.contains("Button 200,350 90x90 levelselectscreen.png(0,90,90,90)"));
		assertTrue(look.contains("Button 350,350 90x90 levelselectscreen.png(80,0,90,90)"));
		assertTrue(look.contains("Button 500,350 90x90 levelselectscreen.png(90,90,90,90)"));
		assertTrue(look.contains("Button 650,110 90x90 levelselectscreen.png(90,90,90,90)"));
		assertTrue(look.contains("\"15\""));
		assertEquals("screen: LevelGroupSelectScreen\n", phone.command("tap 50 430"));
	}

	@Test
	public void completedAndPlayableLevelsOpenTheirBattleLockedOnesNothing() {
		// 545 85 is level 3, which is locked at progress 2. The tap prints nothing because the
		// screen stays the same.
		assertEquals("", phone.command("tap 545 85"));
		assertEquals("screen: BattleScreen\n", phone.command("tap 245 85"));
		assertEquals(1, ((BattleScreen) phone.screen()).numLevel);
		// Back pauses the battle and the pause scene's button at 50 430 leads to the groups. 250
		// 230 then reopens group 0's levels.
		phone.command("back");
		phone.command("tap 50 430");
		phone.command("tap 250 230");
		assertEquals("screen: BattleScreen\n", phone.command("tap 395 85"));
		assertEquals(2, ((BattleScreen) phone.screen()).numLevel);
		assertEquals(0, ((BattleScreen) phone.screen()).numGroup);
	}
}
