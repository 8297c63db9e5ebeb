/*
 * Plays whole battles with BattleScreenTest's helpers until the PauseScene appears. Its centre
 * button, at 325,200 and 150x150, shows resume, next or retry as a different region of
 * battlescreen.png, and a tap at 400 205 lands on it. The tests check pausing, the saved progress
 * after a win, where next leads, and retry after a defeat. Some also compare
 * Texture.getNumManagedTextures to check that leaving a battle gives its textures back.
 */
package net.alrotor.littlebattles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Texture;

import net.alrotor.littlebattles.screens.BattleScreen;
import net.alrotor.littlebattles.screens.PauseScene;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PauseSceneTest {
	private static final String RESUME = "Button 325,200 150x150 battlescreen.png(0,362,150,150)";
	private static final String NEXT = "Button 325,200 150x150 battlescreen.png(150,362,150,150)";
	private static final String RETRY = "Button 325,200 150x150 battlescreen.png(300,362,150,150)";
	private final Phone phone = new Phone();

	@Before
	public void start() {
		phone.start();
	}

	private BattleScreen open(int level, int progress) {
		return BattleScreenTest.open(phone, level, progress);
	}

	private void waitForPause(double seconds) {
		BattleScreenTest.waitUntil(phone, () -> phone.screen() instanceof PauseScene, seconds);
	}

	@Test
	public void backPausesTheBattleAndResumeGoesOnWhereItStood() {
		BattleScreen battle = open(0, 0);
		// The orc from the 3 s wave is already on the field. The tap spends 2 of the 24 points.
		phone.waitSeconds(4);
		phone.command("tap 60 420");
		assertEquals("screen: PauseScene\n", phone.command("back"));
		assertTrue(phone.look().contains(RESUME));
		Soldier orc = battle.enemy.getFirstSoldier(0);
		float x = orc.getX();
		phone.waitSeconds(2);
		assertEquals(x, orc.getX(), 0);
		assertEquals("screen: BattleScreen\n", phone.command("tap 400 205"));
		assertSame(battle, phone.screen());
		assertTrue(orc.getX() < x);
		assertEquals(22, battle.player.points);
		assertEquals(1, battle.player.roads.get(2).size());
		phone.command("tap 60 420");
		assertEquals(2, battle.player.roads.get(2).size());
		// The second wave comes on road 2 about 8 s into the battle. It arrives after 4 + 4 s of
		// play only if the 2 s of pause added no battle time.
		phone.waitSeconds(4);
		assertEquals(1, battle.enemy.roads.get(2).size());
	}

	@Test
	public void victoryRaisesTheProgressAndNextOpensTheFollowingLevel() {
		open(0, 0);
		// Four swordsmen on each road use all 24 points. That force has to win level 0 within 60
		// s.
		for (String road : new String[] { "180", "240", "320" }) {
			phone.command("tap 400 " + road);
			for (int i = 0; i < 4; i++) {
				phone.command("tap 60 420");
			}
		}
		waitForPause(60);
		assertTrue(phone.look().contains(NEXT));
		assertEquals(1, phone.game.prefs.getInteger("group0", 0));
		assertEquals("screen: BattleScreen\n", phone.command("tap 400 205"));
		assertEquals(1, ((BattleScreen) phone.screen()).numLevel);
	}

	@Test
	public void nextAfterTheFifteenthLevelOpensTheLevelGroups() {
		BattleScreen battle = open(14, 14);
		// Jumping to the ".." end skips every wave, so with no enemy on the field the battle is
		// won at once.
		battle.levelPointer = battle.level.length - 1;
		waitForPause(10);
		assertTrue(phone.look().contains(NEXT));
		// Winning level 14 raises group0 from 14 to 15, and next then has no sixteenth level to
		// open.
		assertEquals(15, phone.game.prefs.getInteger("group0", 0));
		assertEquals("screen: LevelGroupSelectScreen\n", phone.command("tap 400 205"));
	}

	@Test
	public void winningAnEarlierLevelKeepsTheProgressAndMenuOpensTheLevelGroups() {
		// Counted before the battle opens: leaving through the menu must free every texture the
		// battle loaded.
		int textures = Texture.getNumManagedTextures();
		BattleScreen battle = open(3, 6);
		battle.levelPointer = battle.level.length - 1;
		waitForPause(10);
		// Winning level 3 with progress 6 keeps 6, so a win never lowers the progress.
		assertEquals(6, phone.game.prefs.getInteger("group0", 0));
		assertEquals("screen: LevelGroupSelectScreen\n", phone.command("tap 50 430"));
		assertEquals(textures, Texture.getNumManagedTextures());
	}

	@Test
	public void defeatShowsRetryWhichOpensTheSameLevelAnew() {
		BattleScreen battle = open(1, 1);
		// Counted after the battle opens: the retried battle must load as many textures as the old
		// one frees.
		int textures = Texture.getNumManagedTextures();
		// No soldiers are sent, so level 1's enemies walk off the left edge within 40 s.
		waitForPause(40);
		assertTrue(battle.player.defeated);
		assertTrue(phone.look().contains(RETRY));
		assertEquals("screen: BattleScreen\n", phone.command("tap 400 205"));
		BattleScreen retry = (BattleScreen) phone.screen();
		assertNotSame(battle, retry);
		assertEquals(1, retry.numLevel);
		assertTrue(retry.enemy.isEmpty());
		assertEquals(24, retry.player.points);
		assertEquals(textures, Texture.getNumManagedTextures());
	}
}
