/*
 * Stand-in for the Hades simulator's SimEvent1164: an event that carries a StdLogic1164 value.
 */
package hades.simulator;

import hades.models.StdLogic1164;
import hades.signals.Signal;

public class SimEvent1164 extends SimEvent {

	public SimEvent1164(Signal target, double time, StdLogic1164 value, Port source) {
		super(target, time, value, source);
	}

	public static SimEvent1164 createNewSimEvent(Signal target, double time, StdLogic1164 value, Port source) {
		return new SimEvent1164(target, time, value, source);
	}
}
