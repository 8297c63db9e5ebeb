/*
 * Shows the two level groups as buttons, each with a "completed/15" label read from the
 * preferences group0 and group1, plus a back button to the menu. The first group always opens its
 * LevelSelectScreen. The second opens only once the "rated" preference is set, and the first tap
 * instead shows a rating prompt and sets that preference. show rereads both counts, so the labels
 * are refreshed every time the screen is shown.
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

public class LevelGroupSelectScreen extends BaseScreen {

	public Label number;
	public Label number2;

	public LevelGroupSelectScreen(final LittleBattles lb) {
		super(lb);

		Texture texture = new Texture(
				Gdx.files.internal("levelgroupselectscreen.png"));

		TextureRegion tr = new TextureRegion(texture, 800, 480);

		Image bg = new Image(tr);
		stage.addActor(bg);

		TextureRegion group1 = new TextureRegion(texture, 800, 0, 200, 200);
		Button group1Button = new Button(new TextureRegionDrawable(group1));
		group1Button.setPosition(150, 150);
		group1Button.addListener(new ChangeListener() {

			@Override
			public void changed(final ChangeEvent event, final Actor actor) {
				game.setScreen(new LevelSelectScreen(game, 0));
			}

		});
		stage.addActor(group1Button);

		// Number of completed levels in group 0, with 0 when none is stored yet.
		int numlevel = game.prefs.getInteger("group0", 0);
		BitmapFont font = new BitmapFont();
		number = new Label(numlevel + "/15", new Label.LabelStyle(font,
				Color.WHITE));
		// Centres the label under the first button: 250 is its x of 150 plus half its 200-pixel
		// width.
		number.setPosition(250 - (number.getWidth() / 2), 160);
		stage.addActor(number);

		TextureRegion group2 = new TextureRegion(texture, 800, 200, 200, 200);
		Button group2Button = new Button(new TextureRegionDrawable(group2));
		group2Button.setPosition(450, 150);
		group2Button.addListener(new ChangeListener() {

			@Override
			public void changed(final ChangeEvent event, final Actor actor) {
				// Group 1 stays locked until the "rated" flag is true.
				if (game.prefs.getBoolean("rated", false)) {
					game.setScreen(new LevelSelectScreen(game, 1));
				} else {
					game.platformCode
							.alertBoxUrl(
									"http://play.google.com/store/apps/details?id=com.example.littlebattles",
									"Rate the game with 5 stars on Google Play to unlock new levels!!");
					// Because the flag is set right after the prompt, the next tap opens the group
					// whatever the user chose.
					game.prefs.putBoolean("rated", true);
					game.prefs.flush();
				}
			}

		});
		stage.addActor(group2Button);

		int numlevel2 = game.prefs.getInteger("group1", 0);
		number2 = new Label(numlevel2 + "/15", new Label.LabelStyle(font,
				Color.WHITE));
		// 550 is the second button's x of 450 plus half its width.
		number2.setPosition(550 - (number2.getWidth() / 2), 160);
		stage.addActor(number2);

		TextureRegion back = new TextureRegion(texture, 824, 432, 80, 80);
		Button backButton = new Button(new TextureRegionDrawable(back));
		backButton.setPosition(10, 10);
		backButton.addListener(new ChangeListener() {

			@Override
			public void changed(final ChangeEvent event, final Actor actor) {
				game.setScreen(game.menuScreen);
			}

		});
		stage.addActor(backButton);

		// Music starts when this screen is built, not each time it is shown.
		game.music.play();
	}

	@Override
	public void show() {
		super.show();

		// The counts can change while the screen is hidden, so they are read again here.
		int numlevel = game.prefs.getInteger("group0", 0);
		number.setText(numlevel + "/15");

		int numlevel2 = game.prefs.getInteger("group1", 0);
		number2.setText(numlevel2 + "/15");
	}

}
