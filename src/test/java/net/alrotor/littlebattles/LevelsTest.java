/*
 * Builds every level of both groups straight into BattleScreen, with no taps. For each side, the
 * first soldier class must be alive and any other slot either empty or alive. The test then steps
 * updateLevel(0) until the wave pointer reaches the ".." end marker. That marker must be the
 * level's last entry, and by then enemies must have been spawned.
 */
package net.alrotor.littlebattles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import net.alrotor.littlebattles.screens.BattleScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelsTest {

	/** Each level as BattleScreen reads it: its classes, then every wave up to "..". */
	@Test
	public void everyLevelReadsThroughWithEverySpawnNamingAnEnemyButton() {
		Phone phone = new Phone();
		phone.start();
		for (int group = 0; group < 2; group++) {
			for (int level = 0; level < 15; level++) {
				BattleScreen battle = new BattleScreen(phone.game, group, level);
				for (Player side : new Player[] { battle.player, battle.enemy }) {
					assertTrue(side.playerButtons[0].life > 0);
					for (SoldierButton button : side.playerButtons) {
						assertTrue(button == null || button.life > 0);
					}
				}
				// The loop ends only when updateLevel moves levelPointer onto "..". A level whose
				// reading never gets there keeps this loop running.
				while (!battle.level[battle.levelPointer].equals("..")) {
					battle.updateLevel(0);
				}
				assertEquals(battle.level.length - 1, battle.levelPointer);
				assertFalse(battle.enemy.isEmpty());
				battle.dispose();
			}
		}
	}
}
