package net.alrotor.littlebattles;

import java.util.ArrayList;

/**
 * Clase que representa a un jugador.
 */
public class Player {
	public boolean defending;
	public boolean defeated;
	public Player enemy;
	public float defendLine;
	public ArrayList<ArrayList<Soldier>> roads; 
	public SoldierButton[] playerButtons;
	public int points;
	/**
	 * Points start at the cap of 24. Roads are indexed 0 to 2.
	 */
	public Player(SoldierButton[] pb){
		roads = new ArrayList<ArrayList<Soldier>>();
		defending = true;
		defeated = false;
		points = 24;
		
		this.playerButtons = pb;
		this.defendLine = 280f;
		//Se añaden los tres caminos
		roads.add(new ArrayList<Soldier>());
		roads.add(new ArrayList<Soldier>());
		roads.add(new ArrayList<Soldier>());
	}
	
	/**
	 * Actualiza todos los elementos del jugador, teniendo en cuenta a su contrario.
	 */
	public void updatePlayer(){
		/*Se recorren todas las carreteras, se saca el primer soldado del ejercito 
		 * enemigo y se comprueban las colisiones. Seguidamente se recorre el ejército del
		 * jugador y se comprueban las colisiones: first con el enemigo, followers con 
		 * delante. Si se quita vida al soldado y muere, se añade al jugador enemigo la 
		 * puntuación.
		 */
		for(int numRoad=0; numRoad<3; numRoad++){
			ArrayList<Soldier> road = roads.get(numRoad);
			if(!road.isEmpty()){
				// A soldier only ever fights the enemy's front soldier on the same road. This is
				// null when that road is empty.
				Soldier firstEnemy = (enemy.roads.get(numRoad).isEmpty())?null:enemy.getFirstSoldier(numRoad);
				for(int soldierPos=0; soldierPos<road.size(); soldierPos++){
					Soldier soldier = road.get(soldierPos);
					// Only the front soldier engages. While defending, it holds within 10 units of
					// defendLine instead of advancing.
					if(soldierPos==0){
						//first
						if (checkEnemyCollision(soldier, firstEnemy)) {
							soldier.setAttackState(firstEnemy);
						} else if (defending) {
							float distancetoLine = checkDefense(soldier);
							// Example with the line at 280: x=285 gives 5, so it stands. x=300
							// gives 20, so it walks back at -vel. x=250 gives -30, so it walks
							// forward.
							if (Math.abs(distancetoLine) < 10)
								soldier.setStandState();
							else if (distancetoLine > 0)
								soldier.setRunState(-soldier.soldierClass.vel);
							else
								soldier.setRunState(soldier.soldierClass.vel);
						} else
							soldier.setRunState(soldier.soldierClass.vel);
					}
					else{
						//follower
						Soldier frontSoldier = road.get(soldierPos-1);
						// A blocked follower matches the speed of the soldier ahead. If that
						// soldier has stopped, a ranged follower attacks the enemy front soldier
						// when in reach, and otherwise it stands.
						if(checkFrontCollision(soldier,frontSoldier)){
							if(frontSoldier.vel!=0)
								soldier.setRunState(frontSoldier.vel);
							else
							if(soldier.attackDist>0 && checkEnemyCollision(soldier, firstEnemy))
								soldier.setAttackState(firstEnemy);
							else
								soldier.setStandState();
						}else
							soldier.setRunState(soldier.soldierClass.vel);
					}
					
					// Any soldier of this player moving left whose right edge has passed x=0 marks
					// the opponent as defeated.
					if(soldier.vel<0 && soldier.getX()+soldier.getWidth()<0){
						enemy.defeated = true;
					}
					// A dead soldier gives its class points to the opponent, with the total capped
					// at 24.
					if(soldier.life<=0){
						enemy.points+=soldier.soldierClass.points;
						if(enemy.points>24)
							enemy.points=24;
						road.remove(soldierPos--);
						soldier.die();
					}
				}
			}
		}
	}
	
	/**
	 * Positive when the soldier is to the right of the defend line.
	 */
	public float checkDefense(Soldier soldier){
		return soldier.getX()-defendLine;
	}
	
	/**
	 * This player's soldiers advance rightward, so they overlap when the follower's right edge
	 * passes the left edge of the soldier ahead.
	 */
	public boolean checkFrontCollision(Soldier soldier, Soldier nextSoldier){
		return soldier.getX()+soldier.getWidth()>nextSoldier.getX();
	}
	
	/**
	 * Reach is measured from the soldier's centre. For example, x=100, width 64 and attackDist 50
	 * reach 182, so an enemy whose x is below 182 is in range. A null enemy is never in range.
	 */
	public boolean checkEnemyCollision(Soldier soldier, Soldier enemy){
		return (enemy!=null &&
				soldier.getX()+soldier.getWidth()/2+soldier.attackDist> enemy.getX());
	}
	
	/**
	 * Añade un soldado nuevo.
	 * @param soldier Es el soldado a añadir.
	 * @param numroad El número de carretera donde se añadirá, de 0 a 2.
	 */
	public void addSoldier(Soldier soldier, int numroad){
		//Si la carretera está vacía
		float x = -soldier.getWidth();
		// A new soldier spawns just off the left edge. If the last soldier has not fully entered
		// yet (x <= 0), the new one queues directly behind it.
		if(!roads.get(numroad).isEmpty()){
			Soldier last = getLastSoldier(numroad);
			if(last.getX()<=0)
				x = last.getX()-soldier.getWidth();
		}
		// Road rows sit at y = 295, 220 and 145 for roads 0, 1 and 2.
		float y = 295-numroad*75;
		soldier.setPosition(x,y);
		roads.get(numroad).add(soldier);
	}
	
	public Soldier getLastSoldier(int numroad){
		// This throws on an empty road, so callers check isEmpty() on the road first.
		return roads.get(numroad).get(roads.get(numroad).size()-1);
	}
	
	public Soldier getFirstSoldier(int numroad){
		return roads.get(numroad).get(0);
	}

	/**
	 * True only when all three roads are empty. The loop stops at the first road that has
	 * soldiers.
	 */
	public boolean isEmpty() {
		boolean empty = true;
		for(int i=0; i<3 && empty; i++){
			empty = roads.get(i).isEmpty();
		}
		return empty;
	}
}
