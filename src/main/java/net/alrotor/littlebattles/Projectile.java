package net.alrotor.littlebattles;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public abstract class Projectile extends Actor {

	public float vel;
	public float localX;
	public float localY;
	public TextureRegion texture;
	public int force;
	public Sound hit;
	public Soldier enemy;
	
	public Projectile(float v,int fc,float locX, float locY, TextureRegion pTextureRegion){
		this.vel = v;
		this.localX=locX;
		this.localY=locY;
		this.texture = pTextureRegion;
		this.force=fc;
		this.setVisible(false);
	}
	
	/**
	 * Mirrors the projectile for a left-facing shooter. Calling it twice restores the original
	 * state.
	 */
	public void isEnemy(){
		texture.flip(true, false);
		vel=-vel;
		localX = -localX;
		
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		Color color = getColor();
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		batch.draw(texture, getX(),getY());
		
	}
	
	/**
	 * With no target, the projectile flies straight on. A rightward shot hits when its right edge
	 * passes the target's left edge. A leftward shot hits when its left edge passes the target's
	 * centre. It stops moving once it overlaps, so hit() runs every frame, and the isVisible()
	 * check inside each hit() limits damage to once per shot.
	 */
	@Override
	public void act (float delta) {
		super.act(delta);
		//Si el enemigo es nulo, es infinita en el sentido de la velocidad
		if(enemy==null)
			setPosition(getX()+vel*delta,getY());
		else
			//Se gestiona la colisión cuando el enemigo ya está definido
			//Si vel positiva colisiona con el borde izquieroa del enemigo
			if(vel>0 && getX()+getWidth()>enemy.getX() ){
				hit(enemy);
				setVisible(false);
			}
		else
			//si vel negativa colisiona con la mitad del enemigo
			if(vel<0  && getX()<enemy.getX()+enemy.getWidth()/2 ){
				hit(enemy);
				setVisible(false);
		}
		else
			setPosition(getX()+vel*delta,getY());
		
	}
	
	/**
	 * Método abstracto a redefinir por cada proyectil. Implementa qué hace un proyectil 
	 * cuando le alcanza al enemigo.
	 * @param enemy Es el enemigo alcanzado.
	 */
	public abstract void hit(Soldier enemy);

	/**
	 * The start point is the shooter's position plus the local offset. The same object is reused
	 * for every shot.
	 */
	public void shoot(float x, float y, Soldier enemy){
		setPosition(localX+x, localY+y);
		setVisible(true);
		this.enemy=enemy;
	}
}
