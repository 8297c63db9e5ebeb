/*
 * Builds the main menu as a scene2d stage with a background, three soldiers walking across it, a
 * logo, and buttons that switch screens, pass links to the platform layer or quit. Actors are
 * added back to front, so later ones draw on top. The three link buttons exist only when the game
 * has a platform object, so their handlers can rely on it being non-null.
 */
package net.alrotor.littlebattles.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import net.alrotor.littlebattles.LittleBattles;

public class MenuScreen extends BaseScreen{
	
	public MenuScreen(LittleBattles lb){
		super(lb);

		Texture bgTexture = new Texture(Gdx.files.internal("bg0.png"));
		bgTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		// The region starts at the texture's origin and takes 800 by 480 pixels, so only that
		// corner of the image fills the stage.
		TextureRegion tr = new TextureRegion(bgTexture, 800, 480);
		Image bg = new Image(tr);
		stage.addActor(bg);

		// Soldiers are added after the background and before the logo and buttons, so they walk
		// behind the menu controls. The arguments are the row height and the seconds one crossing
		// takes.
		stage.addActor(new MenuSoldier(150,8));
		stage.addActor(new MenuSoldier(222,10));
		stage.addActor(new MenuSoldier(295,9));


		Texture buttons = new Texture(Gdx.files.internal("menuscreen.png"));
		buttons.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		// All menu graphics are cut from one sheet by pixel rectangle. The logo is 470 wide at x
		// 165, which leaves 165 on each side of an 800-wide stage.
		TextureRegion logo = new TextureRegion(buttons, 0,0, 470, 155);
		Image logoImage = new Image(logo);
		stage.addActor(logoImage);
		logoImage.setPosition(165,320);


		TextureRegion play = new TextureRegion(buttons, 0, 155, 176, 177);
		Button playButton = new Button(new TextureRegionDrawable(play));
		// At 176 wide and x 312 the button leaves 312 on each side, so it is centred horizontally.
		playButton.setPosition(312, 120);
		playButton.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				game.setScreen(game.levelGroupSelectScreen);
			}
		});
		stage.addActor(playButton);

		// Without platform code the three link buttons are left out entirely rather than added in
		// a disabled state.
		if(this.game.platformCode != null){
			TextureRegion games = new TextureRegion(buttons, 176, 155, 135, 136);
			Button gamesButton = new Button(new TextureRegionDrawable(games));
			gamesButton.setPosition(70, 170);
			gamesButton.addListener(new ChangeListener() {
				@Override
				public void changed(ChangeEvent event, Actor actor) {
					game.platformCode.openBrowser("https://store.example/apps/developer?id=PocketPlayStudio");
				}
			});
			stage.addActor(gamesButton);

			TextureRegion rate = new TextureRegion(buttons, 0, 332, 110, 111);
			Button rateButton = new Button(new TextureRegionDrawable(rate));
			rateButton.setPosition(600, 220);
			rateButton.addListener(new ChangeListener() {
				@Override
				public void changed(ChangeEvent event, Actor actor) {
					game.platformCode.alertBoxUrl("http://store.example/apps/details?id=YOUR_APP_ID", "Rate the game with 5 stars on Google Play if you like it!!");
				}
			});
			stage.addActor(rateButton);

			TextureRegion fb = new TextureRegion(buttons, 110, 332, 110, 111);
			Button fbButton = new Button(new TextureRegionDrawable(fb));
			fbButton.setPosition(600, 80);
			fbButton.addListener(new ChangeListener() {
				@Override
				public void changed(ChangeEvent event, Actor actor) {
					game.platformCode.alertBoxUrl("https://social.example/pocketplayfans", "Visit Pocket Play FB page and give me a like please! It will help me a lot :)");
				}
			});
			stage.addActor(fbButton);

		}

		TextureRegion exit = new TextureRegion(buttons, 311, 155, 80, 81);
		Button exitButton = new Button(new TextureRegionDrawable(exit));
		exitButton.setPosition(10, 10);
		exitButton.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				// Ends the JVM with status 2 straight from the click handler.
				System.exit(2);
			}
		});


		stage.addActor(exitButton);

	}
	
	
	 /**
	  * A decorative walker that plays a looping walk cycle while a repeating move action carries
	  * it across the screen.
	  */
	 class MenuSoldier extends Actor {
		    float stateTime = 0;  
		    /**
		     * Each soldier loads its own copy of the sheet.
		     */
		    Texture text = new Texture(Gdx.files.internal("soldiers/10.png"));
		    Animation<TextureRegion> walkAnimation;
		    
		    public MenuSoldier(float y, float duration){
		    	text.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		        // Cuts the sheet into an 8-by-4 grid and uses only the first row of eight frames.
		        // At 0.05 s per frame, one cycle lasts 0.4 s.
		        TextureRegion[][] tmp = TextureRegion.split(text, text.getWidth()/8, text.getHeight()/4);
		        walkAnimation = new Animation<TextureRegion>(0.05f, tmp[0]);      
		        
		        setPosition(-100,y);
		        // The soldier starts hidden off the left edge. Each pass moves it from x -100 to
		        // 850 over the given seconds, then snaps it back instantly; with duration 8 that
		        // is 950 pixels in 8 s, about 119 px/s. After 20 passes (160 s at duration 8) the
		        // action ends and the soldier stays off-screen at -100.
		        addAction(Actions.repeat(20, Actions.sequence(Actions.moveTo(850, y, duration), Actions.moveTo(-100, y))));
		        
		    }
		    
		    @Override
		    public void draw(Batch batch, float parentAlpha) {
		        // The frame is picked from the elapsed time with looping on, so the walk cycle
		        // keeps playing even after the movement stops.
		        batch.draw(walkAnimation.getKeyFrame(stateTime, true), getX(), getY());
		    }
		    
		    @Override
		    public void act(float delta) {
		            // super.act runs the move actions; without it the soldier would animate in
		            // place but never move.
		            super.act(delta);
		            stateTime += delta; 
		    }
		    		    
		}
	 
	
}
