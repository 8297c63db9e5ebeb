/*
 * Starts the game on Android: it creates AndroidCode, gives it this activity, then hands a
 * LittleBattles built on it to libGDX's initialize with the default configuration, which then
 * drives the game's lifecycle.
 */
package net.alrotor.littlebattles;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

/**
 * The Android start: runs LittleBattles with the Android side of PlatformCode.
 */
public class MainActivity extends AndroidApplication {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AndroidCode androidCode = new AndroidCode();
		// Nothing in AndroidCode assigns game, so it is set here before the game can call it.
		androidCode.game = this;
		initialize(new LittleBattles(androidCode), new AndroidApplicationConfiguration());
	}
}
