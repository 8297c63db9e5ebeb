package net.alrotor.littlebattles;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class ProjectileFactory {

	public static final int ARROW = 1;
	public static final int BULLET = 2;
	public static final int SHOTGUNBULLET = 3;
	public static Texture texture;
	public static Sound hitSound;
	
	/**
	 * Speeds are multiples of 64: an arrow moves 256 per second and both bullets 512. Force is 3,
	 * 10 and 15. Any other code returns null. The texture and hitSound must be loaded before this
	 * is called.
	 */
	public static Projectile getProjectile(int proj){
		float unit = 64f;
		Projectile projectile = null;
		switch(proj){
			case ARROW:
				projectile = new Projectile(4*unit,3,55,15,new TextureRegion(texture,0,0,42,7)){
					@Override
					public void hit(Soldier enemy) {
						if(isVisible()){
						enemy.life-=force;
						hit.play();
						setVisible(false);
						}
					}
				};
				// Only the arrow gets a hit sound. The bullets leave hit unset, and their hit()
				// never plays it.
				projectile.hit = hitSound;
				break;
			case BULLET:
				projectile = new Projectile(2*4*unit,10,50,20,new TextureRegion(texture,0,510,6,2)){
					@Override
					public void hit(Soldier enemy) {
						if(isVisible()){
							enemy.life-=force;
							setVisible(false);
							}
					}
				};
				break;
			case SHOTGUNBULLET:
				projectile = new Projectile(2*4*unit,15,50,20,new TextureRegion(texture,0,8,22,15)){
					@Override
					public void hit(Soldier enemy) {
						if(isVisible()){
							enemy.life-=force;
							setVisible(false);
							}
					}
				};
				break;
		}
		return projectile;
	}
}
