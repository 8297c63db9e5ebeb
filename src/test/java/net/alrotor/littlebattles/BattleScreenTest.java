/*
 * Drives BattleScreen through Phone by taps and frames, as a player would. open walks from the
 * menu into group 0 and onto one level's icon, and waitUntil advances frames until a condition
 * holds or a time limit fails the test. The tests cover choosing a road by tapping it, what a
 * soldier button costs, when the enemy waves arrive, and how soldiers fight and earn points.
 * Screen coordinates count from the top-left, while the stage's y counts up from the bottom of
 * 480.
 */
package net.alrotor.littlebattles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;

import net.alrotor.littlebattles.screens.BattleScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BattleScreenTest {
	private final Phone phone = new Phone();

	/** Opens a level of group 0 from the level select, with progress saved up to it. */
	static BattleScreen open(Phone phone, int level, int progress) {
		phone.game.prefs.putInteger("group0", progress);
		phone.game.prefs.flush();
		phone.command("tap 400 280");
		phone.command("tap 250 230");
		// Icons sit five to a row, 150 apart, with rows 120 apart. Level 7, for example, is tapped
		// at x 95 + 2*150 = 395 and y 85 + 1*120 = 205.
		phone.command("tap " + (95 + level % 5 * 150) + " " + (85 + level / 5 * 120));
		phone.changes();
		return (BattleScreen) phone.screen();
	}

	/** Runs frames until done, failing after the given seconds of game time. */
	static void waitUntil(Phone phone, BooleanSupplier done, double seconds) {
		for (int i = 0; !done.getAsBoolean(); i++) {
			// Each step is 0.05 s, which waitSeconds rounds to 3 frames, so the limit is 20 steps
			// a second. A wait of 15 s, for example, allows 300 steps.
			assertTrue("still waiting after " + seconds + " s", i < seconds * 20);
			phone.waitSeconds(0.05);
		}
	}

	@Before
	public void start() {
		phone.start();
	}

	@Test
	public void aTouchOnARoadMovesTheArrowAndTheNextSoldierThere() {
		BattleScreen battle = open(phone, 0, 0);
		// Screen y 180 is stage y 300, on road 0, so the arrow moves to y 270 and road 0's
		// soldiers stand at y 295. Road 1 follows at 220, and road 2, where soldiers go before any
		// road is tapped, at 145.
		phone.command("tap 400 180");
		assertTrue(phone.look().contains("Image 0,270 50x60 battlescreen.png(462,0,50,60)"));
		phone.command("tap 60 420");
		phone.command("tap 400 240");
		assertTrue(phone.look().contains("Image 0,195 50x60 battlescreen.png(462,0,50,60)"));
		phone.command("tap 60 420");
		assertEquals(295, battle.player.getFirstSoldier(0).getY(), 0);
		assertEquals(220, battle.player.getFirstSoldier(1).getY(), 0);
		assertTrue(battle.player.roads.get(2).isEmpty());
		assertTrue(phone.look().contains("Image 10,420 200x50 battlescreen.png(0,50,200,50)"));
	}

	@Test
	public void aSoldierButtonSpendsTwiceItsPointsOnlyWhileThereAreEnough() {
		BattleScreen battle = open(phone, 0, 0);
		// The battle starts with 24 points and a swordsman costs 2, so twelve taps spend
		// everything. The thirteenth finds 0 points and adds no one.
		for (int i = 0; i < 13; i++) {
			phone.command("tap 60 420");
		}
		assertEquals(12, battle.player.roads.get(2).size());
		assertEquals(0, battle.player.points);
		assertTrue(phone.look().contains("Image 10,420 200x50 battlescreen.png(0,300,200,50)"));
	}

	@Test
	public void wavesComeAfterTheirWaits() {
		BattleScreen battle = open(phone, 0, 0);
		// The first wave lands between 2.8 and 3.2 s, on road 0 at the right edge. The second
		// lands on road 2 between 7.8 and 8.2 s.
		phone.waitSeconds(2.8);
		assertTrue(battle.enemy.isEmpty());
		phone.waitSeconds(0.4);
		assertEquals(1, battle.enemy.roads.get(0).size());
		assertTrue(battle.enemy.getFirstSoldier(0).getX() > 780);
		phone.waitSeconds(4.6);
		assertTrue(battle.enemy.roads.get(2).isEmpty());
		phone.waitSeconds(0.4);
		assertEquals(1, battle.enemy.roads.get(2).size());
	}

	@Test
	public void soldiersFightHandToHandAndAtRangeAndAKillGivesPoints() {
		BattleScreen battle = open(phone, 5, 5);
		phone.command("tap 400 180");
		phone.command("tap 60 420");
		phone.command("tap 60 420");
		phone.command("tap 400 320");
		phone.command("tap 190 420");
		phone.waitSeconds(4);
		Soldier orc = battle.enemy.getFirstSoldier(0);
		Soldier target = battle.enemy.getFirstSoldier(2);
		// The bowman's projectile stays one object that shows while in flight and hides on a hit.
		// The test can therefore hold it and watch its visibility and x.
		Projectile arrow = battle.player.getFirstSoldier(2).projectile;
		waitUntil(phone, () -> arrow.isVisible(), 15);
		float x = arrow.getX();
		phone.waitSeconds(0.05);
		assertTrue(arrow.getX() > x);
		waitUntil(phone, () -> !arrow.isVisible(), 2);
		assertEquals(27, target.life);
		assertEquals(18, battle.player.points);
		// Killing the orc adds exactly one point, 18 to 19, and road 0's swordsmen survive the
		// fight.
		waitUntil(phone, () -> !battle.enemy.roads.get(0).contains(orc), 20);
		assertTrue(orc.life <= 0);
		assertEquals(19, battle.player.points);
		assertFalse(battle.player.roads.get(0).isEmpty());
	}
}
