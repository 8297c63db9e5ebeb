/*
 * A scene2d actor for one soldier whose stats, direction and projectile come from its
 * SoldierButton. act moves it by vel each frame. While attacking, act calls attack each time the
 * attack animation completes, which deals melee damage or fires the projectile.
 */
package net.alrotor.littlebattles;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class Soldier extends Actor {
	public Animation<TextureRegion> walkAnimation;
	public Animation<TextureRegion> attackAnimation;
	public Animation<TextureRegion> standAnimation;
	public Animation<TextureRegion> currentAnimation;
	
	public SoldierButton soldierClass;
	
	float stateTime;
	public int force;
	public float attackDist;
	public float attackVel;
	public int life;
	public float vel;
	public boolean running;
	public boolean attacking;
	public Projectile projectile = null;
	public Soldier enemy;
	
	public Soldier(float x, float y, Texture text,SoldierButton sc) {
		stateTime = 0f;
		this.soldierClass = sc;
		// A projectile code of 0 or less leaves projectile null.
		if (soldierClass.projectile>0)
			projectile = ProjectileFactory.getProjectile(soldierClass.projectile);
		
		//Se dividen los frames y se colocan en las animaciones
		TextureRegion[][] tmp = TextureRegion.split(text, text.getWidth()
				/ 8, text.getHeight() / 4);

		//Se mira si es enemigo o aliado, y se da la vuelta al sprite
		if(soldierClass.vel<0){
			// A negative vel faces left, so the walk, attack and stand rows (0 to 2) are mirrored.
			// Row 3 is never read.
			for (int i = 0; i < 3; i++) {
				for (int j = 0; j < 8; j++) {
					tmp[i][j].flip(true, false);
				}
			}
		}

		this.force = soldierClass.force;
		this.attackDist = soldierClass.attackDist;
		this.attackVel = soldierClass.attackVel;
		
		this.life = soldierClass.life;
		this.vel = soldierClass.vel;
		
		walkAnimation = new Animation<TextureRegion>(0.05f, tmp[0]);
		// Each of the 8 frames lasts attackVel/1000 seconds, so with 100 a frame takes 0.1 s and
		// attack fires every 0.8 s.
		attackAnimation = new Animation<TextureRegion>(attackVel/1000, tmp[1]);
		standAnimation = new Animation<TextureRegion>(0.05f, tmp[2]);
		
		currentAnimation = walkAnimation;
		
		// The width is one frame, which Player's collision tests use.
		setWidth(text.getWidth()/8);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		TextureRegion currentFrame = currentAnimation.getKeyFrame(stateTime,
				true);
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		batch.draw(currentFrame, getX(),getY());
		
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		setPosition(getX() + vel*delta, getY());
		stateTime += delta;
		
		//Si se empezó a atacar y ha terminado se comprueba ataque
		if(attacking){
			// A completed cycle resets stateTime to 0, so the next attack also needs a full pass
			// of the animation.
			if(attackAnimation.isAnimationFinished(stateTime)){
				stateTime = 0f;
				attack();
			}
		}
	}

	public void setRunState() {
		if (!running) {
			running = true;
			attacking = false;
			vel = soldierClass.vel;
			stateTime = 0f;
			currentAnimation = walkAnimation;
		}
	}
	
	/**
	 * Unlike the no-argument version, this updates vel even while already running. Player can then
	 * reverse direction or match the soldier ahead each frame without restarting the walk
	 * animation.
	 */
	public void setRunState(float v) {
		if (!running) {
			running = true;
			attacking = false;
			vel = v;
			stateTime = 0f;
			currentAnimation = walkAnimation;
		}
		else
			vel = v;
	}

	public void setAttackState(Soldier enem) {
		if (!attacking) {
			attacking = true;
			running = false;
			vel = 0;
			stateTime = 0f;
			currentAnimation = attackAnimation;
		}
		//Se actualiza el enemigo
		enemy = enem;
	}

	public void setStandState() {
		// Does nothing when already standing, so stateTime isn't reset every frame.
		if (running || attacking) {
			attacking = false;
			running = false;
			vel = 0;
			stateTime = 0f;
			currentAnimation = standAnimation;
		}
	}
	
	/**
	 * Cuando se ha terminado el ataque se llama para comprobar si se ha hecho daño.
	 */
	public void attack(){
		// An attackDist of 0 or less is melee and subtracts force at once. Otherwise the
		// projectile launches from this soldier's position and deals damage when it hits.
		if(attackDist<=0){
			//Es un ataque cuerpo a cuerpo
			enemy.life-=force;
		}else{
			//Se comprueba si proyectil
			projectile.shoot(getX(),getY(), enemy);
		}
		if(soldierClass.attackSound!=null)
			soldierClass.attackSound.play(1f);
	}

	public void die(){
		
		// Called after Player removes the soldier from its road; it stops, fades out over 0.5 s,
		// and fades any projectile too.
		addAction(Actions.fadeOut(0.5f));
		setStandState();
		if(projectile!=null)
		projectile.addAction(Actions.fadeOut(0.5f));
		soldierClass.dieSound.play(1.5f);
	}
	
}
