/*
 * Shared plumbing for every screen. A scene2d stage on a StretchViewport is cleared, advanced and
 * drawn on each render. It becomes the input processor whenever the screen is shown, is resized
 * with the window and is disposed with the screen. Subclasses add their actors to stage and
 * override only the callbacks they need.
 */
package net.alrotor.littlebattles.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import net.alrotor.littlebattles.LittleBattles;

/**
 * Base of every screen: the game it belongs to and a stage whose world is 800x480, the size every
 * screen lays itself out in.
 */
public abstract class BaseScreen implements Screen {
	public LittleBattles game;
	public Stage stage;

	public BaseScreen(LittleBattles lb) {
		this.game = lb;
		stage = new Stage(new StretchViewport(800, 480));
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		stage.act(delta);
		stage.draw();
	}

	/** A screen returned to takes touches again. */
	@Override
	public void show() {
		Gdx.input.setInputProcessor(stage);
	}

	@Override
	public void resize(int width, int height) {
		// The true centres the camera on the 800x480 world, so stage (0,0) stays at the
		// bottom-left. StretchViewport scales the world to fill any window, even when the aspect
		// ratio differs.
		stage.getViewport().update(width, height, true);
	}

	@Override
	public void dispose() {
		stage.dispose();
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}
}
