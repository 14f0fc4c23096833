/*
 * Stand-in for the Hades simulator's GenericGate, the base of the gate-like components.
 */
package hades.models.gates;

import hades.models.StdLogic1164;
import hades.signals.Signal;
import hades.simulator.Port;
import hades.simulator.SimEvent1164;
import hades.simulator.SimObject;

public class GenericGate extends SimObject {

	protected double t_delay = 0.0;

	/** Schedules value on the port's signal delay after now; an unwired port gets nothing. */
	public void scheduleOutputValueAfter(Port port, StdLogic1164 value, double delay) {
		Signal signal = port.getSignal();
		if (signal != null)
			simulator.scheduleEvent(SimEvent1164.createNewSimEvent(signal, simulator.getSimTime() + delay, value, port));
	}
}
