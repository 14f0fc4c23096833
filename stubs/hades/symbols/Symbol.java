/*
 * Stand-in for the Hades symbol: the figure of a component in the editor, here a list of its
 * figures at a place. Nothing renders.
 */
package hades.symbols;

import jfig.objects.FigObject;

import java.awt.Point;
import java.util.ArrayList;
import java.util.List;

public class Symbol {

	private final List<FigObject> members = new ArrayList<FigObject>();
	private final Point pos = new Point(0, 0);

	public void setInstanceLabel(String label) {
	}

	public void addMember(FigObject figure) {
		members.add(figure);
	}

	public Point getPos() {
		return pos;
	}

	/** The host's part: the figures to show. */
	public List<FigObject> getMembers() {
		return members;
	}
}
