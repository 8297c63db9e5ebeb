/*
 * Builds a SoldierButton from a numeric soldier class id. The tens digit picks a row of the shared
 * avatars sheet and the units digit picks a column. Each call loads that class's own sprite
 * texture and sounds, starts from default stats and lets a switch override them per class. It then
 * scales attack distance and speed by a pixel unit. avatars must be assigned before the first
 * call, because the avatar region is cut from it.
 */
package net.alrotor.littlebattles;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/** This class will create a soldier button given its class id*/
public class SoldierFactory {
	// Allied

	public static final int SWORDMAN = 10;
	public static final int BOWMAN = 11;
	public static final int SHIELDMAN = 12;

	// Native

	public static final int SWORDORC = 20;
	public static final int GOBLIN = 21;
	public static final int TROLL = 22;
	
	// Modern

	public static final int PISTOLMAN = 30;
	public static final int SHOTGUNMAN = 31;
	public static final int RIFLEMAN = 32;


	// Undead

	public static final int ZOMBIE = 40;
	public static final int QUICKZOMBIE = 41;
	public static final int REDZOMBIE = 42;

	/**
	 * Avatar sheet made of 100-pixel cells, one row for each tens digit starting at 1. It is
	 * static, so it is shared by every call.
	 */
	public static Texture avatars;

	public static SoldierButton getSoldierClass(
			final int soldierClass) {
		// Pixel size of one distance unit: attack distance is multiplied by it and speed by half
		// of it.
		final float unit = 64f;

		// For example, class 32 takes the 100x100 cell at x = 2*100 = 200, y = (3-1)*100 = 200.
		TextureRegion avatar = new TextureRegion(SoldierFactory.avatars,
				soldierClass % 10 * 100, ((soldierClass / 10) - 1) * 100, 100,
				100);

		// A new texture is loaded on every call and nothing here releases it; BattleScreen.dispose
		// releases it through the button.
		Texture soldierTexture = new Texture(Gdx.files.internal("soldiers/" + soldierClass + ".png"));

		// Sounds

		Sound buttonSound = Gdx.audio
				.newSound(Gdx.files.internal("sfx/yessir.ogg"));
		// Stays null for any class that never sets it, BOWMAN among them, so users must check it
		// before playing or disposing.
		Sound attackSound = null;
		Sound dieSound = null;

		// Defaults

		int projectile = 0;
		// Default stats. An id that no case matches keeps all of them, so its button has zero life
		// and zero force.
		int points = 1;
		int force = 0;
		float attackDistance = 0;
		int attackVel = 50;
		int life = 0;
		float vel = 1.5f;

		// Ids outside the listed constants skip every case and get neither an attack sound nor a
		// die sound.
		switch (soldierClass) {
		case SWORDMAN:
			points = 1;
			force = 5;
			life = 20;
			attackSound = Gdx.audio.newSound(Gdx.files
					.internal("sfx/sword.ogg"));
			dieSound = Gdx.audio.newSound(Gdx.files
					.internal("sfx/humandie.ogg"));

			break;

		// Ranged class: it has no melee force, fires ARROW projectiles and attacks from 2 units
		// away.
		case BOWMAN:
			points = 1;
			attackDistance = 2;
			attackVel = 100;
			life = 5;
			projectile = ProjectileFactory.ARROW;
			dieSound = Gdx.audio.newSound(Gdx.files
					.internal("sfx/humandie.ogg"));

			break;

		case SHIELDMAN:
			points = 2;
			force = 1;
			life = 100;
			attackSound = Gdx.audio.newSound(Gdx.files
					.internal("sfx/sword.ogg"));
			dieSound = Gdx.audio.newSound(Gdx.files
					.internal("sfx/humandie.ogg"));

			break;

		case SWORDORC:
			points = 1;
			force = 5;
			life = 30;
			attackSound = Gdx.audio.newSound(Gdx.files
					.internal("sfx/sword.ogg"));
			dieSound = Gdx.audio.newSound(Gdx.files
					.internal("sfx/orcdie.ogg"));

			break;

		case GOBLIN:
			points = 1;
			force = 50;
			life = 3;
			vel = 4.2f;
			attackSound = Gdx.audio.newSound(Gdx.files
					.internal("sfx/sword.ogg"));
			dieSound = Gdx.audio.newSound(Gdx.files
					.internal("sfx/orcdie.ogg"));

			break;

		case TROLL:
			points = 3;
			force = 15;
			life = 50;
			vel = 1.4f;
			attackSound = Gdx.audio.newSound(Gdx.files
					.internal("sfx/punch.ogg"));
			dieSound = Gdx.audio.newSound(Gdx.files
					.internal("sfx/orcdie.ogg"));

			break;

		case PISTOLMAN:
			points = 3;
			attackDistance = 4;
			attackVel = 120;
			life = 20;
			projectile = ProjectileFactory.BULLET;
			attackSound = Gdx.audio.newSound(Gdx.files
					.internal("sfx/gun.ogg"));
			dieSound = Gdx.audio.newSound(Gdx.files
					.internal("sfx/humandie.ogg"));

			break;

		case SHOTGUNMAN:
			points = 4;
			attackDistance = 1.5f;
			attackVel = 80;
			life = 30;
			projectile = ProjectileFactory.SHOTGUNBULLET;
			attackSound = Gdx.audio.newSound(Gdx.files
					.internal("sfx/shotgun.ogg"));
			dieSound = Gdx.audio.newSound(Gdx.files
					.internal("sfx/humandie.ogg"));

			break;

		case RIFLEMAN:
			points = 5;
			attackDistance = 5;
			attackVel = 100;
			life = 50;
			projectile = ProjectileFactory.BULLET;
			attackSound = Gdx.audio.newSound(Gdx.files
					.internal("sfx/gun.ogg"));
			dieSound = Gdx.audio.newSound(Gdx.files
					.internal("sfx/humandie.ogg"));

			break;

		case ZOMBIE:
			points = 2;
			force = 20;
			life = 30;
			vel = 3;
			attackSound = Gdx.audio.newSound(Gdx.files
					.internal("sfx/punch.ogg"));
			dieSound = Gdx.audio.newSound(Gdx.files
					.internal("sfx/orcdie.ogg"));

			break;

		case QUICKZOMBIE:
			points = 4;
			force = 20;
			life = 20;
			vel = 4;
			attackSound = Gdx.audio.newSound(Gdx.files
					.internal("sfx/punch.ogg"));
			dieSound = Gdx.audio.newSound(Gdx.files
					.internal("sfx/orcdie.ogg"));

			break;

		case REDZOMBIE:
			points = 5;
			force = 50;
			life = 45;
			vel = 2.5f;
			attackSound = Gdx.audio.newSound(Gdx.files
					.internal("sfx/punch.ogg"));
			dieSound = Gdx.audio.newSound(Gdx.files
					.internal("sfx/orcdie.ogg"));

			break;
		}

		// Worked example: RIFLEMAN gets attack distance 5*64 = 320 and speed 1.5*32 = 48. The two
		// leading zeros are position arguments that the constructor ignores.
		return new SoldierButton(0f, 0f, avatar, soldierTexture, buttonSound, attackSound, dieSound, projectile,
				points, force, attackDistance * unit, attackVel, life, vel
				* (unit / 2));
	}
}
