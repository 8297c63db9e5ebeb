/*
 * Lays out the fifteen levels of one group as a 3x5 grid of buttons numbered 1 to 15. Each
 * button's image and tap behaviour depend on how many of the group's levels the preferences record
 * as completed. Completed levels and the next one start a BattleScreen for that level; later
 * levels have no listener. The back button returns to the shared group screen.
 */
package net.alrotor.littlebattles.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import net.alrotor.littlebattles.LittleBattles;

public class LevelSelectScreen extends BaseScreen {

	private int levelsCompleted;
	private int levelGroup;
	private Texture bgTexture, icons;
	private BitmapFont font;

	public LevelSelectScreen(final LittleBattles lb, final int group) {
		super(lb);

		levelGroup = group;
		// For example, a stored 4 marks levels 0-3 completed, enables level 4 and disables levels
		// 5-14.
		levelsCompleted = game.prefs.getInteger("group" + group, 0);

		bgTexture = new Texture(Gdx.files.internal("bg"
				+ levelGroup + ".png"));
		TextureRegion tr = new TextureRegion(bgTexture, 800, 480);

		Image bg = new Image(tr);
		stage.addActor(bg);

		icons = new Texture(Gdx.files.internal("levelselectscreen.png"));

		TextureRegion levelenabled = new TextureRegion(icons, 80, 0, 90, 90);
		TextureRegion levelcompleted = new TextureRegion(icons, 0, 90, 90, 90);
		TextureRegion leveldisabled = new TextureRegion(icons, 90, 90, 90, 90);

		TextureRegion back = new TextureRegion(icons, 0, 0, 80, 80);

		// One font is shared by the fifteen level numbers.
		font = new BitmapFont();
		int row, col;
		for (row = 0; row < 3; row++) {
			for (col = 0; col < 5; col++) {
				TextureRegion texture = leveldisabled;

				// Row 1, column 2 gives x = 350, y = 230 and level index 7.
				float x = (col * 150) + 50;
				float y = 350 - (row * 120);

				final int numLevel = (row * 5) + col;

				if (numLevel == levelsCompleted) {
					texture = levelenabled;
				} else if (numLevel < levelsCompleted) {
					texture = levelcompleted;
				}

				// This creates the button
				Button level = new Button(new TextureRegionDrawable(texture));
				level.setName(String.valueOf(numLevel));
				level.setPosition(x, y);
				// Only levels up to levelsCompleted get a listener, so locked buttons do nothing
				// when tapped.
				if (numLevel <= levelsCompleted) {
					level.addListener(new ChangeListener() {
						int i = numLevel;

						@Override
						public void changed(final ChangeEvent event,
								final Actor actor) {
							game.setScreen(new BattleScreen(game, levelGroup, i));
						}

					});
				}

				stage.addActor(level);

				// Label over the image
				Label number = new Label(String.valueOf(numLevel + 1),
						new Label.LabelStyle(font, Color.WHITE));
				// 45 is half the 90-pixel icon, so the label is centred horizontally over its
				// button.
				number.setPosition(45 + x - (number.getWidth() / 2), y);
				stage.addActor(number);
			}
		}

		Button backButton = new Button(new TextureRegionDrawable(back));
		backButton.setPosition(10, 10);
		backButton.addListener(new ChangeListener() {

			@Override
			public void changed(final ChangeEvent event, final Actor actor) {
				// Goes back to the long-lived group screen instance; hide then disposes this one.
				game.setScreen(game.levelGroupSelectScreen);
			}

		});
		stage.addActor(backButton);
	}

	/** Every group tap builds a new level select, so one that is left is never shown again. */
	@Override
	public void hide() {
		dispose();
	}

	@Override
	public void dispose() {
		super.dispose();
		bgTexture.dispose();
		icons.dispose();
		font.dispose();
	}
}
