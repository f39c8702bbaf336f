/*
 * Moves this object through the points in PathTable, which come in four groups. moveBy steps
 * through the current group and spills into a neighbouring one. jump switches to an adjacent group
 * at a random point and starts a travel phase. update runs per frame: it feeds the chosen point
 * through two SmoothingFilters and applies the smoothed position and look target with y and z
 * swapped.
 */
package com.ralnonor.lwp.solar_power_free;

import com.a.a.ax;

import java.util.Random;

public class SunPathController extends com.a.a.f {
	private Random random;
	
	// Desired (target) position & target
	private float position[], target[];
	private float speed;
	
	private int previousGroup, group, index;
	
	private boolean moving;
	
	private SmoothingFilter positionFilter, targetFilter;
	
	public SunPathController() {
		random = new Random();
		position = new float[] {800f, 0f, 0f};
		target = new float[] {0f, 0f, 0f};
		speed = 50f;
		previousGroup = 2;
		group = 3;
		index = 0;
		moving = false;
		
		// The filters keep these first arrays as their own state, starting at (800, 0, 0) and the
		// origin. Later reassignments of position and target only change what they chase. From 800
		// toward 0, the first step gives velocity −800 × 0.001 × 0.9 = −0.72 and a value of
		// 799.28.
		positionFilter = new SmoothingFilter(position);
		positionFilter.setRate(0.001f);
		positionFilter.setDamping(0.9f);
		positionFilter.setThreshold(20f);
		
		targetFilter = new SmoothingFilter(target);
		targetFilter.setRate(0.001f);
		targetFilter.setDamping(0.9f);
		targetFilter.setThreshold(0.1f);
		
		// jump(0) moves from group 3 to group 2, so the first updates travel along −Y.
		jump(0);
	}
	
	public void setDynamics(float rate, float smooth) {
		positionFilter.setRate(rate);
		positionFilter.setDamping(smooth);
		
		targetFilter.setRate(rate);
		targetFilter.setDamping(smooth);
	}
	
	public void moveBy(int direction) {
		moving = false;
		
		// Directions other than 1 and 2 leave index unchanged but still reload the point.
		switch (direction) {
			case 1:
				index--;
				break;
			case 2:
				index++;
				break;
		}
		
		// Running past either end of a group enters the neighbouring group, and groups wrap
		// between 0 and 3.
		if (index < 0) {
			previousGroup = group;
			group--;
			if (group < 0) {
				group = 3;
			}
			index = PathTable.points[group].length - 1;
		}
		else if (index >= PathTable.points[group].length) {
			previousGroup = group;
			group++;
			if (group > 3) {
				group = 0;
			}
			index = 0;
		}
		
		position = PathTable.points[group][index][0];
		target = PathTable.points[group][index][1];
	}
	
	public int[] getIndex() {
		return new int[] {group, index};
	}
	
	public void update() {
		float[] nextPosition;
		float[] nextTarget;
		float[] positionDelta = new float[] {0f, 0f, 0f};
		float[] targetDelta = new float[] {0f, 0f, 0f};
		
		if (moving == false) {
			nextPosition = positionFilter.step(position);
			nextTarget = targetFilter.step(target);
		}
		else {
			// Determine which dimension we will be traveling along
			boolean x = true;
			
			if ((group == 0) & (previousGroup == 1)) {
				// Move along +Y
				positionDelta[1] = speed;
				x = false;
			}
			else if ((group == 1) & (previousGroup == 0)) {
				// Move along +Y
				positionDelta[1] = speed;
				x = false;
			}
			else if ((group == 1) & (previousGroup == 2)) {
				// Move along -X
				positionDelta[0] = -speed;
				x = true;
			}
			else if ((group == 2) & (previousGroup == 1)) {
				// Move along -X
				positionDelta[0] = -speed;
				x = true;
			}
			else if ((group == 2) & (previousGroup == 3)) {
				// Move along -Y
				positionDelta[1] = -speed;
				x = false;
			}
			else if ((group == 3) & (previousGroup == 2)) {
				// Move along -Y
				positionDelta[1] = -speed;
				x = false;
			}
			else if ((group == 3) & (previousGroup == 0)) {
				// Move along +X
				positionDelta[0] = speed;
				x = true;
			}
			else if ((group == 0) & (previousGroup == 3)) {
				// Move along +X
				positionDelta[0] = speed;
				x = true;
			}
			
			// While travelling, the filters chase positionDelta itself, e.g. (0, 50, 0), and the
			// origin. Travel ends once the one axis of motion is within 20 of that value.
			nextPosition = positionFilter.step(positionDelta);
			nextTarget = targetFilter.step(targetDelta);
			
			if (x == true) {
				if (positionFilter.getSettled()[0] == true) {
					moving = false;
				}
			}
			else {
				if (positionFilter.getSettled()[1] == true) {
					moving = false;
				}
			}
		}

		a(nextPosition[0], nextPosition[2], nextPosition[1]);
		b(new ax(nextTarget[0], nextTarget[2], nextTarget[1]));
	}
	
	public void jump(int direction) {
		moving = true;
		previousGroup = group;
		
		if (direction == 2) {
			// Direction 2 picks 0 or 1 at random. A direction of 0 steps back a group, and any
			// other value steps forward.
			direction = random.nextInt(2);
		}
		
		if (direction == 0) {
			group--;
		}
		else {
			group++;
		}
		
		if (group > 3) {
			group = 0;
		}
		else if (group < 0) {
			group = 3;
		}
		
		index = random.nextInt(PathTable.points[group].length);
		
		position = PathTable.points[group][index][0];
		target = PathTable.points[group][index][1];
	}
}
