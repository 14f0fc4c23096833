/*
 * Stand-in for the Hades simulator's SimEvent: a value that a port drives onto a signal at a time.
 */
package hades.simulator;

import hades.signals.Signal;

public class SimEvent {

	protected Signal target;
	protected double time;
	protected Object value;
	protected Port source;
	/** order of scheduling, so events of the same time are applied in that order */
	long number;

	public SimEvent(Signal target, double time, Object value, Port source) {
		this.target = target;
		this.time = time;
		this.value = value;
		this.source = source;
	}

	public Signal getTargetSignal() {
		return target;
	}

	public Object getValue() {
		return value;
	}

	public Port getSource() {
		return source;
	}
}
