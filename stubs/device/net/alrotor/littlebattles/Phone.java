/*
 * Stand-in for the phone, on Robolectric's Android: starts MainActivity, plays the GPU's part (GL
 * that answers every call, frames at 60 a second of Robolectric's clock) and the media player's
 * (long tracks), and reads commands from standard input, one a line, until quit or the end of
 * input. After each command it prints what the phone shows that changed. Tests use it to start the
 * game, tap and wait.
 */
package net.alrotor.littlebattles;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.FileTextureData;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Array;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.opengles.GL10;

import net.alrotor.littlebattles.screens.BaseScreen;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class Phone {
	public MainActivity activity;
	public LittleBattles game;
	private AndroidGraphics graphics;
	private GL10 gl10;
	private long frames;
	private Object shownScreen;
	private AlertDialog shownDialog;

	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(Phone.class);
		for (Failure failure : result.getFailures()) {
			System.err.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	/** The command loop that main runs on Robolectric. */
	@Test
	public void play() throws IOException {
		start();
		System.out.print(changes());
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null && !line.trim().equals("quit")) {
			System.out.print(command(line));
		}
	}

	/** Starts MainActivity and hands its graphics a surface, which runs LittleBattles.create(). */
	public void start() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		graphics = (AndroidGraphics) activity.getGraphics();
		gl10 = gl(GL10.class);
		graphics.onSurfaceCreated(gl10, null);
		graphics.setGL20(gl(com.badlogic.gdx.graphics.GL20.class));
		graphics.onSurfaceChanged(gl10, 800, 480);
		game = (LittleBattles) activity.getApplicationListener();
		frames(1);
	}

	/** A GL that has compiled and linked every shader and answers 1 for every other number. */
	private static <T> T gl(Class<T> type) {
		// Every call succeeds, and every int answer is 1. So each generated texture, buffer or
		// shader gets id 1, unlike a real driver, which hands out distinct ids and reports real
		// compile results.
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
			String name = method.getName();
			Class<?> returned = method.getReturnType();
			if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
				((IntBuffer) args[2]).put(0, 1);
			}
			if (name.equals("glGetString")) {
				return "OpenGL ES 2.0";
			}
			if (returned == int.class) {
				return 1;
			}
			if (returned == boolean.class) {
				return true;
			}
			if (returned == String.class) {
				return "";
			}
			return returned.isPrimitive() && returned != void.class ? Array.get(Array.newInstance(returned, 1), 0) : null;
		}));
	}

	/** Runs n frames, each after 1/60 s of the main looper's clock. */
	public void frames(long n) {
		for (long i = 0; i < n; i++) {
			// Idles 16 or 17 ms, so 60 frames add up to exactly 1000 ms. From frame 0 to 1 the
			// step is 16 - 0 = 16 ms, and from 1 to 2 it is 33 - 16 = 17 ms. A phone's frames
			// follow its display instead.
			ShadowLooper.idleMainLooper((frames + 1) * 1000 / 60 - frames * 1000 / 60, TimeUnit.MILLISECONDS);
			frames++;
			graphics.onDrawFrame(gl10);
		}
	}

	public void waitSeconds(double seconds) {
		frames(Math.round(seconds * 60));
	}

	/** Touch down and up at pixel (x, y) of the screen, counted from the top-left. */
	public void tap(float x, float y) {
		long down = SystemClock.uptimeMillis();
		graphics.getView().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		frames(3);
		graphics.getView().dispatchTouchEvent(
				MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
		frames(3);
	}

	public void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		frames(3);
	}

	public BaseScreen screen() {
		return (BaseScreen) game.getScreen();
	}

	/** The dialog on screen, or null. */
	public AlertDialog dialog() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	/** Runs one command line and returns what it printed. */
	public String command(String line) {
		String[] words = line.trim().split("\\s+");
		switch (words[0]) {
		case "tap":
			tap(Float.parseFloat(words[1]), Float.parseFloat(words[2]));
			break;
		case "back":
			back();
			break;
		case "wait":
			waitSeconds(Double.parseDouble(words[1]));
			break;
		case "look":
			return look() + changes();
		case "ok":
		case "cancel":
			if (dialog() == null) {
				return "no dialog\n";
			}
			dialog().getButton(words[0].equals("ok") ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE)
					.performClick();
			frames(3);
			break;
		default:
			return "unknown command: " + line + "\n";
		}
		return changes();
	}

	/** The current screen's class, then a line for each visible actor of its stage. */
	public String look() {
		StringBuilder out = new StringBuilder(screen().getClass().getSimpleName()).append('\n');
		look(screen().stage.getRoot(), out);
		return out.toString();
	}

	private void look(Group group, StringBuilder out) {
		for (Actor actor : group.getChildren()) {
			if (!actor.isVisible()) {
				continue;
			}
			Class<?> type = actor.getClass().isAnonymousClass() ? actor.getClass().getSuperclass() : actor.getClass();
			out.append(String.format("%s %d,%d %dx%d", type.getSimpleName(), Math.round(actor.getX()),
					Math.round(actor.getY()), Math.round(actor.getWidth()), Math.round(actor.getHeight())));
			if (actor instanceof Label) {
				out.append(" \"").append(((Label) actor).getText()).append('"');
			}
			Drawable drawable = actor instanceof Image ? ((Image) actor).getDrawable()
					: actor instanceof Button ? ((Button) actor).getStyle().up : null;
			if (drawable instanceof TextureRegionDrawable) {
				TextureRegion region = ((TextureRegionDrawable) drawable).getRegion();
				out.append(String.format(" %s(%d,%d,%d,%d)",
						((FileTextureData) region.getTexture().getTextureData()).getFileHandle().path(),
						region.getRegionX(), region.getRegionY(), region.getRegionWidth(), region.getRegionHeight()));
			}
			out.append('\n');
			if (actor instanceof Group) {
				look((Group) actor, out);
			}
		}
	}

	/** What the phone shows that changed since the last call: screen, dialog, browser. */
	public String changes() {
		StringBuilder out = new StringBuilder();
		if (game.getScreen() != shownScreen) {
			shownScreen = game.getScreen();
			out.append("screen: ").append(shownScreen.getClass().getSimpleName()).append('\n');
		}
		AlertDialog dialog = dialog();
		if (dialog != null && dialog != shownDialog) {
			shownDialog = dialog;
			out.append("dialog: ").append(shadowOf(shownDialog).getMessage()).append('\n');
		}
		Intent intent;
		while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
			if (Intent.ACTION_VIEW.equals(intent.getAction())) {
				out.append("browser: ").append(intent.getDataString()).append('\n');
			}
		}
		return out.toString();
	}
}
