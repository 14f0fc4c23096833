/*
 * Stand-in for the Hades simulator's GenericRtlibObject, the base of the register-transfer
 * components.
 */
package hades.models.rtlib;

import hades.models.StdLogic1164;
import hades.models.StdLogicVector;
import hades.signals.Signal;
import hades.simulator.Port;
import hades.simulator.SimEvent1164;
import hades.simulator.SimObject;

public class GenericRtlibObject extends SimObject {

	protected double delay = 0.0;
	protected StdLogicVector vector;

	/** Schedules value on the port's signal time after now; an unwired port gets nothing. */
	public void scheduleAfter(double time, Port port, StdLogic1164 value) {
		Signal signal = port.getSignal();
		if (signal != null)
			simulator.scheduleEvent(SimEvent1164.createNewSimEvent(signal, simulator.getSimTime() + time, value, port));
	}
}
