package net.alrotor.littlebattles;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Texture;

import net.alrotor.littlebattles.screens.LevelGroupSelectScreen;
import net.alrotor.littlebattles.screens.MenuScreen;

public class LittleBattles extends Game {
	public MenuScreen menuScreen;
	public LevelGroupSelectScreen levelGroupSelectScreen;
	public Music music;
	public PlatformCode platformCode;
	public Preferences prefs;
	
	public LittleBattles(PlatformCode pComp){
		this.platformCode = pComp;
	}
	
	/**
	 * The factory textures and the arrow's sound go into static fields here, so no Soldier or
	 * Projectile can be built before create() has run.
	 */
	public void create() {
		// Android's back key is delivered to the game instead of closing the activity.
		Gdx.input.setCatchBackKey(true);
		//Assets
		music = Gdx.audio.newMusic(Gdx.files.internal("sfx/maintheme.ogg"));
		music.setLooping(true);
		music.setVolume(0.6f);
		prefs = Gdx.app.getPreferences( "LB" );
		//Creamos las Pantallas
		menuScreen = new MenuScreen(this);
		levelGroupSelectScreen = new LevelGroupSelectScreen(this);
		//Creamos las factorias para generar los elementos
		SoldierFactory.avatars = new Texture(Gdx.files.internal("avatars.png"));
		ProjectileFactory.texture = new Texture(Gdx.files.internal("projectiles.png"));
		ProjectileFactory.hitSound = Gdx.audio.newSound(Gdx.files.internal("sfx/sword.ogg"));
		//Establecemos la pantalla del menu al iniciar el juego
		setScreen(menuScreen);
		
		//Mostramos un anuncio
		platformCode.showFullAd();
		
	}
}
