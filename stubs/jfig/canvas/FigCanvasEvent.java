/*
 * Stand-in for jfig's canvas mouse event: a MouseEvent that also knows the point in world
 * (symbol) coordinates.
 */
package jfig.canvas;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;

public class FigCanvasEvent extends MouseEvent {

	private final Point world;

	public FigCanvasEvent(Component source, int id, Point world) {
		super(source, id, System.currentTimeMillis(), 0, 0, 0, 1, false, MouseEvent.BUTTON1);
		this.world = world;
	}

	public Point getWorldCoordinatePoint() {
		return world;
	}
}
