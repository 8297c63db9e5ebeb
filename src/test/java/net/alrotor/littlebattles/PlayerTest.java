/*
 * Builds a battle without a screen. The player has a swordsman and a bowman class, and a
 * PlayerEnemy has one orc class whose vel is negated so it walks left. The two sides point at each
 * other through enemy. add puts a soldier on a road in its running state at a chosen x, and update
 * runs the player's updatePlayer and then the enemy's. Each test places soldiers at exact x values
 * and reads their vel, attacking, enemy, life and points after one update.
 */
package net.alrotor.littlebattles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules of a battle, with swordsmen and a bowman against orcs facing left, as BattleScreen sets them. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
	private Player player;
	private PlayerEnemy enemy;

	@Before
	public void start() {
		new Phone().start();
		SoldierButton orc = SoldierFactory.getSoldierClass(SoldierFactory.SWORDORC);
		// The orc class's speed is flipped, so every orc it makes walks left, at -48 here.
		orc.vel = -orc.vel;
		player = new Player(new SoldierButton[] { SoldierFactory.getSoldierClass(SoldierFactory.SWORDMAN),
				SoldierFactory.getSoldierClass(SoldierFactory.BOWMAN) });
		enemy = new PlayerEnemy(new SoldierButton[] { orc });
		player.enemy = enemy;
		enemy.enemy = player;
	}

	private Soldier add(Player side, int button, int road, float x) {
		Soldier soldier = side.playerButtons[button].getSoldier();
		side.addSoldier(soldier, road);
		// As on the field, where every soldier walks in before it reaches x.
		soldier.setRunState();
		soldier.setX(x);
		return soldier;
	}

	private void update() {
		player.updatePlayer();
		enemy.updatePlayer();
	}

	@Test
	public void thePlayersFrontSoldierHoldsTheDefenceLineTheEnemysDoesNot() {
		Soldier ahead = add(player, 0, 0, 300);
		Soldier near = add(player, 0, 1, 285);
		Soldier behind = add(player, 0, 2, 250);
		Soldier orc = add(enemy, 0, 1, 400);
		update();
		// Each of the three is the front of its road. The soldier at 300 walks back at -48, the
		// one at 285 stops and the one at 250 advances at 48. The orc at 400 keeps walking left.
		assertEquals(-48, ahead.vel, 0);
		assertEquals(0, near.vel, 0);
		assertEquals(48, behind.vel, 0);
		assertEquals(-48, orc.vel, 0);
	}

	@Test
	public void frontSoldiersFightWithinReachAndFollowersWaitOrShoot() {
		// On road 0, front at 250 and the orc at 281 are 31 apart, close enough to fight. On road
		// 2, 250 and 282 are 32 apart, which is too far. On road 1 the bowman at 230 shoots the
		// orc at 380 past its own front man.
		Soldier front = add(player, 0, 0, 250);
		Soldier follower = add(player, 0, 0, 200);
		Soldier orc = add(enemy, 0, 0, 281);
		Soldier bowFront = add(player, 0, 1, 285);
		Soldier bowman = add(player, 1, 1, 230);
		add(enemy, 0, 1, 380);
		Soldier outOfReach = add(player, 0, 2, 250);
		Soldier orcOutOfReach = add(enemy, 0, 2, 282);
		update();
		assertTrue(front.attacking);
		assertSame(orc, front.enemy);
		assertTrue(orc.attacking);
		assertSame(front, orc.enemy);
		assertFalse(follower.attacking || follower.running);
		assertFalse(bowFront.attacking || bowFront.running);
		assertTrue(bowman.attacking);
		assertFalse(outOfReach.attacking || orcOutOfReach.attacking);
	}

	@Test
	public void newSoldiersQueueBehindThoseNotYetOnTheField() {
		Soldier first = player.playerButtons[0].getSoldier();
		Soldier second = player.playerButtons[0].getSoldier();
		Soldier third = player.playerButtons[0].getSoldier();
		player.addSoldier(first, 0);
		player.addSoldier(second, 0);
		// Waiting soldiers queue 64 apart off the left edge, at -64 and -128, on road 0's y of
		// 295. Once second has moved to x 1 it no longer counts, so third starts at -64 again.
		assertEquals(-64, first.getX(), 0);
		assertEquals(-128, second.getX(), 0);
		assertEquals(295, second.getY(), 0);
		second.setX(1);
		player.addSoldier(third, 0);
		assertEquals(-64, third.getX(), 0);

		Soldier orc = enemy.playerButtons[0].getSoldier();
		Soldier nextOrc = enemy.playerButtons[0].getSoldier();
		Soldier lastOrc = enemy.playerButtons[0].getSoldier();
		enemy.addSoldier(orc, 2);
		enemy.addSoldier(nextOrc, 2);
		// Orcs queue rightward from 800, and nextOrc sits at 864 on road 2's y of 145. At 735
		// nextOrc no longer counts, so lastOrc starts at 800.
		assertEquals(800, orc.getX(), 0);
		assertEquals(864, nextOrc.getX(), 0);
		assertEquals(145, nextOrc.getY(), 0);
		nextOrc.setX(735);
		enemy.addSoldier(lastOrc, 2);
		assertEquals(800, lastOrc.getX(), 0);
	}

	@Test
	public void anEnemyPastTheLeftEdgeDefeatsThePlayer() {
		// An orc at x -62 does not yet defeat the player, but at -65 it does. The enemy side is
		// not defeated by this.
		Soldier orc = add(enemy, 0, 0, -62);
		update();
		assertFalse(player.defeated);
		orc.setX(-65);
		update();
		assertTrue(player.defeated);
		assertFalse(enemy.defeated);
	}

	@Test
	public void aDeadSoldierGivesItsPointsToTheOtherSideUpTo24() {
		// Any life of 0 or below counts as dead. Each dead orc gives the player 1 point, 22 to 23
		// and then to 24, and is removed, which leaves the enemy empty.
		player.points = 22;
		add(enemy, 0, 0, 600).life = 0;
		update();
		assertEquals(23, player.points);
		add(enemy, 0, 2, 600).life = -5;
		update();
		assertEquals(24, player.points);
		assertTrue(enemy.isEmpty());
	}
}
