/*
 * Stand-in for the Hades simulator's Port: a named connection of a component to a signal.
 * Type 0 is read by the component, 1 driven by it, 2 both.
 */
package hades.simulator;

import hades.signals.Signal;

public class Port {

	protected SimObject parent;
	protected String name;
	protected int type;
	protected Signal signal;
	protected Class signalClass;

	public Port(SimObject parent, String name, int type, Signal signal) {
		this(parent, name, type, signal, Signal.class);
	}

	public Port(SimObject parent, String name, int type, Signal signal, Class signalClass) {
		this.parent = parent;
		this.name = name;
		this.type = type;
		this.signal = signal;
		this.signalClass = signalClass;
	}

	public Signal getSignal() {
		return signal;
	}

	/** The host's part: Signal.connect sets it. */
	public void setSignal(Signal signal) {
		this.signal = signal;
	}

	public SimObject getParent() {
		return parent;
	}

	public String getName() {
		return name;
	}

	public int getType() {
		return type;
	}

	/** The kind of signal this port is wired to. */
	public Class getSignalClass() {
		return signalClass;
	}
}
