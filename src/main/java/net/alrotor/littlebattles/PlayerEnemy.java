package net.alrotor.littlebattles;

/**
 * Mirror of Player on the right side of an 800-wide field. It never defends, and its defend line
 * is 800 - 280 = 520.
 */
public class PlayerEnemy extends Player{
	
	public PlayerEnemy(SoldierButton[] pb) {
		super(pb);
		defending = false;
		defendLine = 800-defendLine;
	}
	
	/**
	 * Añade un soldado nuevo.
	 * @param soldier Es el soldado a añadir.
	 * @param numroad El número de carretera donde se añadirá, de 0 a 2.
	 */
	public void addSoldier(Soldier soldier, int numroad){
		//Si la carretera está vacía
		float x = 800;
		
		// Spawns at x=800. It queues behind the last soldier while that soldier's right edge is
		// still at or beyond 800.
		if(!roads.get(numroad).isEmpty()){
			Soldier last = getLastSoldier(numroad);
			if(last.getX()+last.getWidth()>=800)
				x = last.getX()+last.getWidth();
		}
		float y = 295-numroad*75;
		soldier.setPosition(x,y);
		roads.get(numroad).add(soldier);
	}
	
	public float checkDefense(Soldier soldier){
		return defendLine-soldier.getX();
	}
	
	public boolean checkFrontCollision(Soldier soldier, Soldier nextSoldier){
		return soldier.getX()<nextSoldier.getX()+nextSoldier.getWidth();
	}
	
	/**
	 * Reach extends leftward from the soldier's centre to the enemy's right edge.
	 */
	public boolean checkEnemyCollision(Soldier soldier, Soldier enemy){
		return (enemy!=null &&
				soldier.getX()+soldier.getWidth()/2-soldier.attackDist< enemy.getX()+enemy.getWidth());
	}
}
