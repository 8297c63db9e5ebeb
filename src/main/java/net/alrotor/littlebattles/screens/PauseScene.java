/*
 * Shows an overlay for a battle on the background of that battle's group. The battle's flags pick
 * one central button: go on to the next level, retry the same level, or resume the paused battle.
 * A win also raises the saved progress, and wins and losses play a sound. Every way out except
 * resume disposes the battle first, and the overlay disposes itself when hidden.
 */
package net.alrotor.littlebattles.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import net.alrotor.littlebattles.LittleBattles;

public class PauseScene extends BaseScreen{

	private Sound sceneSound = null;
	private BattleScreen battle;
	private Texture bgTexture;

	public PauseScene(final LittleBattles gm, final BattleScreen bat) {

		super(gm);
		battle = bat;

		bgTexture = new Texture(Gdx.files.internal("bg"+bat.numGroup+".png"));
		TextureRegion tr = new TextureRegion(bgTexture, 800, 480);
		Image bg = new Image(tr);
		stage.addActor(bg);

		TextureRegionDrawable text;
		ChangeListener listener;

		// Completion is checked before defeat, so if both flags are set the win branch is taken.
		if(battle.levelCompleted){

			text = new TextureRegionDrawable(new TextureRegion(bat.texture, 150, 362, 150, 150));
			listener = new ChangeListener() {

				@Override
				public void changed(ChangeEvent event, Actor actor) {
					
					battle.dispose();

					// Level 14 is treated as the last in the group, so finishing it returns to
					// group selection instead of building level 15.
					if(battle.numLevel==14){
						game.setScreen(game.levelGroupSelectScreen);
					} else {
						game.setScreen(new BattleScreen(game, battle.numGroup, battle.numLevel + 1));
					}
				}
			};

			// The stored value is the highest level reached in this group and it only rises.
			// Finishing level 3 with 2 stored writes 4; with 6 stored it writes nothing.
			int maxLevel = game.prefs.getInteger("group"+battle.numGroup, 0);

			if(maxLevel < battle.numLevel + 1){
				game.prefs.putInteger("group" + battle.numGroup, battle.numLevel + 1);
				game.prefs.flush();				
			}

			sceneSound = Gdx.audio.newSound(Gdx.files.internal("sfx/victory.ogg"));


		} else if(battle.player.defeated){

			text = new TextureRegionDrawable(new TextureRegion(bat.texture, 300, 362, 150, 150));
			listener = new ChangeListener() {
				
				@Override
				public void changed(ChangeEvent event, Actor actor) {
					battle.dispose();
					// Retry builds a fresh BattleScreen for the same level instead of reusing the
					// disposed one.
					game.setScreen(new BattleScreen(game, battle.numGroup , battle.numLevel));
				}
			};
			
			sceneSound = Gdx.audio.newSound(Gdx.files.internal("sfx/jajaja.ogg"));

		} else {

			text = new TextureRegionDrawable(new TextureRegion(bat.texture, 0, 362, 150, 150));
			listener = new ChangeListener() {
				
				@Override
				public void changed(ChangeEvent event, Actor actor) {
					// Resume shows the existing battle again, so it is not disposed here.
					game.setScreen(battle);
				}
			};
		}

		Button button = new Button(text);
		button.setPosition(325, 200);
		button.addListener(listener);
		stage.addActor(button);


		TextureRegionDrawable but = new TextureRegionDrawable(new TextureRegion(bat.texture, 412, 60, 80, 80));
		Button menu = new Button(but);
		menu.setPosition(10, 10);
		menu.addListener(new ChangeListener() {

			@Override
			public void changed(ChangeEvent event, Actor actor) {
				battle.dispose();
				game.setScreen( game.levelGroupSelectScreen);
			}
		});
		stage.addActor(menu);
		
		
		
		// Only the win and loss branches load a sound, so a plain pause stays silent.
		if(sceneSound != null){
			sceneSound.play();
		}
		
				
	}

	/** Every pause builds a new overlay, so one that is left is never shown again. */
	@Override
	public void hide() {
		dispose();
	}

	@Override
	public void dispose() {
		super.dispose();
		// The background texture belongs to this overlay alone. The button art comes from the
		// battle's texture and is not released here.
		bgTexture.dispose();
		if(sceneSound != null){
			sceneSound.dispose();
		}
	}

}
