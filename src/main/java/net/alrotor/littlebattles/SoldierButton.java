/*
 * A scene2d button, drawn from an avatar region, that also holds one soldier class's sprite
 * texture, sounds and combat stats. getSoldier turns those values into a new Soldier by passing
 * this button along with the texture.
 */
package net.alrotor.littlebattles;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class SoldierButton extends Button {
	public Texture soldierTexture;
	public Sound buttonSound;
	public Sound attackSound, dieSound;
	public int projectile, points;
	public int force;
	public float attackDist;
	public int attackVel, life;
	public float vel;

	/** Creates a soldier button*/
	public SoldierButton(final float pX, final float pY, TextureRegion avatar, Texture soldiertex,
			Sound bttn, Sound att, Sound die, final int proj, final int pts, final int fc, final float attdst,
			final int attvel, final int lf, final float v) {
		// The avatar becomes the button's drawable. pX and pY are never used, so callers place the
		// button with setPosition.
		super(new TextureRegionDrawable(avatar));
		this.soldierTexture = soldiertex;
		this.buttonSound = bttn;
		this.attackSound = att;
		this.dieSound = die;
		this.projectile = proj;
		this.force = fc;
		this.attackDist = attdst;
		this.attackVel = attvel;
		this.life = lf;
		this.vel = v;
		this.points = pts;
	}

	/** Gets a new copy of the object soldier from this button*/
	public Soldier getSoldier() {
		// Each call builds a new Soldier at the origin, so every spawn is its own actor that
		// reuses this button's texture reference.
		return new Soldier(0, 0, soldierTexture, this);
	}

}
