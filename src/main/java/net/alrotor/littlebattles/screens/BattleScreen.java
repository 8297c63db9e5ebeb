/*
 * Runs one battle. It builds the background, a road-selection arrow, three road groups and a
 * points meter, then splits one level string from Levels into tokens. levelPointer reads those
 * tokens in order: player classes up to '|', then enemy classes up to '.', then the spawn waves.
 * Each frame, render counts down waitTime, lets updateLevel spawn the next enemy wave, updates
 * both sides and redraws the points meter.
 */
package net.alrotor.littlebattles.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.util.ArrayList;

import net.alrotor.littlebattles.Levels;
import net.alrotor.littlebattles.LittleBattles;
import net.alrotor.littlebattles.Player;
import net.alrotor.littlebattles.PlayerEnemy;
import net.alrotor.littlebattles.Soldier;
import net.alrotor.littlebattles.SoldierButton;
import net.alrotor.littlebattles.SoldierFactory;

public class BattleScreen extends BaseScreen {

	/**
	 * Token arrays for all 15 levels of the group; only the one at numLevel is played.
	 */
	public ArrayList<String[]> groupLevels = new ArrayList<String[]>();
	/**
	 * Index of the next unread token. setPlayerButtons, setEnemyButtons and updateLevel all
	 * advance it, so they must run in that order.
	 */
	public int levelPointer = 0;

	/**
	 * Thirteen 200x50 frames of the points meter, cut from battlescreen.png two to a row.
	 */
	public TextureRegionDrawable[] pointsTexture = new TextureRegionDrawable[13];

	/**
	 * Road 0 is the top band and road 2 the bottom. The start value matches the arrow's initial y
	 * of 125.
	 */
	private int roadSelected = 2;
	private Group[] roadsEntities = new Group[3];

	Texture texture;
	private Texture bgTexture;
	private Image arrow;
	/**
	 * Seconds left before the next wave is read, so the first wave arrives after 3 seconds.
	 */
	private float waitTime = 3;
	public int numGroup, numLevel;
	public boolean levelCompleted = false;
	public String[] level;
	private Image points;

	public Player player;
	public PlayerEnemy enemy;

	public BattleScreen(final LittleBattles lb, final int numg, final int numl) {
		super(lb);

		bgTexture = new Texture(Gdx.files.internal("bg" + numg
				+ ".png"));
		bgTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		TextureRegion tr = new TextureRegion(bgTexture, 800, 480);

		Image bg = new Image(tr);
		stage.addActor(bg);

		texture = new Texture(Gdx.files.internal("battlescreen.png"));

		TextureRegion arrowtr = new TextureRegion(texture, 462, 0, 50, 60);

		arrow = new Image(arrowtr);
		stage.addActor(arrow);
		arrow.setY(125);

		this.numGroup = numg;
		this.numLevel = numl;

		roadsEntities[0] = new Group();
		roadsEntities[1] = new Group();
		roadsEntities[2] = new Group();

		stage.addActor(roadsEntities[0]);
		stage.addActor(roadsEntities[1]);
		stage.addActor(roadsEntities[2]);

		int i;
		for (i = 0; i < 13; i++) {
			// Frame i sits at column i%2 and row i/2, so frame 5 is cut at (200, 100).
			pointsTexture[i] = new TextureRegionDrawable(new TextureRegion(
					texture, (i % 2) * 200, (i / 2) * 50, 200, 50));
		}

		points = new Image(pointsTexture[0]);
		stage.addActor(points);
		points.setX(10);
		points.setY(420);

		for (i = 0; i < 15; i++) {
			groupLevels.add(Levels.levels[numGroup][i].split(" "));
		}

		// Seleccionador de camino
		stage.addListener(new InputListener() {
			@Override
			public boolean touchDown(final InputEvent event, final float x,
					final float y, final int pointer, final int button) {
				// A touch outside the three y bands, or exactly on a boundary such as 280, keeps
				// the current road.
				if ((y < 370) && (y > 280)) {
					roadSelected = 0;
					arrow.setY(270);
				} else if ((y < 280) && (y > 200)) {
					roadSelected = 1;
					arrow.setY(195);
				} else if ((y < 200) && (y > 120)) {
					roadSelected = 2;
					arrow.setY(125);
				}
				return true;
			}

			// The back key pauses the battle; PauseScene's resume returns to this same screen.
			@Override
			public boolean keyDown(final InputEvent event, final int keycode) {
				if (keycode == Keys.BACK) {
					game.setScreen(new PauseScene(game, BattleScreen.this));
				}
				return true;
			}
		});

		// numLevel must be below 15, and the string must hold the player section, then the enemy
		// section, then the waves.
		level = groupLevels.get(this.numLevel);

		// Player buttons must be read before enemy buttons, because both calls advance
		// levelPointer.
		player = new Player(setPlayerButtons());
		enemy = new PlayerEnemy(setEnemyButtons());

		player.enemy = enemy;
		enemy.enemy = player;
	}

	@Override
	public void render(final float delta) {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// Checked every frame; a defeat switches to PauseScene.
		if (player.defeated) {
			game.setScreen(new PauseScene(game, this));
		}

		if (waitTime <= 0) {
			updateLevel(delta);
		} else {
			waitTime -= delta;
		}

		player.updatePlayer();
		enemy.updatePlayer();

		// The meter runs backwards from points/2: 24 points shows frame 0 and 0 points shows frame
		// 12. The index stays within 0..12 only while points is 0..25.
		points.setDrawable(pointsTexture[12 - (player.points / 2)]);

		stage.act(delta);
		stage.draw();
	}

	/** Updates the level increasing the levelpointer*/
	public void updateLevel(final float pSecondsElapsed) {
		if (levelCompleted == true) {
			game.setScreen(new PauseScene(game, this));
		} else {

			// A wave is a run of tokens ended by '!', followed by a wait in seconds. The token
			// '..' marks that no waves remain.
			if (!level[levelPointer].equals("..")) {
				while (!level[levelPointer].equals("!")) {
					int i = Integer.valueOf(level[levelPointer]);
					// Token "23" gives road 2, which is group index 1, and enemy button 3.
					int road = i / 10;
					i -= road * 10;
					Soldier soldier = enemy.playerButtons[i].getSoldier();
					enemy.addSoldier(soldier, road - 1);
					roadsEntities[road - 1].addActor(soldier);
					if (soldier.projectile != null) {
						roadsEntities[road - 1].addActor(soldier.projectile);
					}
					levelPointer++;
				}
				levelPointer++;
				// The token after '!' is the delay before the next wave is read.
				waitTime = Integer.valueOf(level[levelPointer]);
				levelPointer++;
			} else {
				// After the last wave, the level counts as won once no enemies remain. updateLevel
				// then opens PauseScene after 2 more seconds.
				if (enemy.isEmpty()) {
					waitTime = 2;
					levelCompleted = true;
				}
			}
		}
	}

	/**
	 * PauseScene calls this once the battle is left for good. Its soldier classes' sheets and
	 * sounds were loaded for this battle alone, so they go with it.
	 */
	@Override
	public void dispose() {
		super.dispose();
		bgTexture.dispose();
		texture.dispose();
		// Null slots are the unused entries of each side's six-element button array.
		for (Player p : new Player[] { player, enemy }) {
			for (SoldierButton button : p.playerButtons) {
				if (button != null) {
					button.soldierTexture.dispose();
					button.buttonSound.dispose();
					if (button.attackSound != null)
						button.attackSound.dispose();
					button.dieSound.dispose();
				}
			}
		}
	}

	/** sets the player buttons*/
	public SoldierButton[] setPlayerButtons() {
		final SoldierButton[] buttons = new SoldierButton[6];

		// Player tokens start at index 0, so levelPointer is also the button slot and sets its x:
		// slot k sits at 130k + 10. At most six fit.
		while (!level[levelPointer].equals("|")) {
			buttons[levelPointer] = SoldierFactory
					.getSoldierClass(Integer.valueOf(level[levelPointer]));
			buttons[levelPointer].setPosition(levelPointer * 130 + 10, 10);
			stage.addActor(buttons[levelPointer]);

			buttons[levelPointer].addListener(new ChangeListener() {
				// Copies the slot index now, because levelPointer keeps moving after this listener
				// is built.
				int i = levelPointer;

				@Override
				public void changed(final ChangeEvent event, final Actor actor) {
					// A class costs twice its points value, so a 3-point class needs 6 player
					// points.
					if (player.points >= buttons[i].points * 2) {
						Soldier soldier = buttons[i].getSoldier();
						player.addSoldier(soldier, roadSelected);
						roadsEntities[roadSelected].addActor(soldier);
						if (soldier.projectile != null) {
							roadsEntities[roadSelected]
									.addActor(soldier.projectile);
						}
						player.points -= buttons[i].points * 2;
						buttons[i].buttonSound.play();
					}
				}
			});
			levelPointer++;
		}
		// Skips the '|' separator so that enemy parsing starts at the first enemy class.
		levelPointer++;
		return buttons;
	}

	/** sets the enemy player buttons*/
	public SoldierButton[] setEnemyButtons() {
		int firstPointer = levelPointer;
		SoldierButton[] buttons = new SoldierButton[6];

		// Enemy slots are counted from the first token after '|'; at most six fit.
		while (!level[levelPointer].equals(".")) {
			int buttonNumber = levelPointer - firstPointer;
			buttons[buttonNumber] = SoldierFactory
					.getSoldierClass(Integer.valueOf(level[levelPointer]));

			buttons[buttonNumber].vel = -buttons[buttonNumber].vel; // reverse the velocity
			
			levelPointer++;
		}
		// Skips '.' so that levelPointer points at the first wave token.
		levelPointer++;
		return buttons;
	}
}
