/*
 * Stand-in for the Hades simulator's Signal: the wire between ports. Each port that drives it
 * keeps its own value; StdLogic1164 values are resolved as on a bus (Z gives way to any other
 * value, two different strong values give X), any other kind of value is the last one driven.
 */
package hades.signals;

import hades.models.StdLogic1164;
import hades.simulator.Port;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Signal {

	protected Object value;
	private final List<Port> ports = new ArrayList<Port>();
	private final Map<Port, Object> drivers = new LinkedHashMap<Port, Object>();

	public Object getValue() {
		return value;
	}

	/** The host's part: wires a port to this signal. */
	public void connect(Port port) {
		ports.add(port);
		port.setSignal(this);
	}

	public List<Port> getPorts() {
		return ports;
	}

	/** Takes a driver's new value; true when the signal's value changed. */
	public boolean drive(Port source, Object newValue) {
		drivers.put(source, newValue);
		Object resolved = newValue;
		if (newValue instanceof StdLogic1164) {
			resolved = new StdLogic1164('Z');
			for (Object v : drivers.values()) {
				if (!(v instanceof StdLogic1164) || v.equals(new StdLogic1164('Z')))
					continue;
				if (resolved.equals(new StdLogic1164('Z')))
					resolved = v;
				else if (!resolved.equals(v))
					resolved = new StdLogic1164('X');
			}
		}
		if (resolved.equals(value))
			return false;
		value = resolved;
		return true;
	}
}
