/*
 * Stand-in for the Hades simulator's one-bit port.
 */
package hades.models;

import hades.signals.Signal;
import hades.simulator.Port;
import hades.simulator.SimObject;

public class PortStdLogic1164 extends Port {

	public PortStdLogic1164(SimObject parent, String name, int type, Signal signal) {
		super(parent, name, type, signal);
	}

	/** The signal's value, or U while the port is unwired or the signal unset. */
	public StdLogic1164 getValueOrU() {
		if (signal == null || !(signal.getValue() instanceof StdLogic1164))
			return new StdLogic1164('U');
		return (StdLogic1164) signal.getValue();
	}
}
