/*
 * Stand-in for the Hades simulator's bus port of a given width.
 */
package hades.models;

import hades.signals.Signal;
import hades.simulator.Port;
import hades.simulator.SimObject;

public class PortStdLogicVector extends Port {

	protected int n;

	public PortStdLogicVector(SimObject parent, String name, int type, Signal signal, int n) {
		super(parent, name, type, signal);
		this.n = n;
	}

	/** The host's part: the width of the bus. */
	public int getWidth() {
		return n;
	}
}
