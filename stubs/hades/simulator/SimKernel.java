/*
 * Stand-in for the Hades simulator's kernel. Events are applied in time order (in scheduling order
 * within one time); a signal whose value changes hands the event to each component that reads it
 * (port type 0 or 2) through evaluate. Simulated time moves only through runUntil. Components
 * schedule from their own animation and AWT threads too, so scheduling and running are
 * thread-safe: the queue has its own lock, held only briefly, so a component may hold its own lock
 * while it schedules.
 */
package hades.simulator;

import hades.signals.Signal;

import java.util.Comparator;
import java.util.PriorityQueue;

public class SimKernel {

	private final PriorityQueue<SimEvent> queue = new PriorityQueue<SimEvent>(11, new Comparator<SimEvent>() {
		public int compare(SimEvent a, SimEvent b) {
			int c = Double.compare(a.time, b.time);
			return c != 0 ? c : Long.compare(a.number, b.number);
		}
	});
	private final Object runLock = new Object();
	private volatile double simTime;
	private long count;

	public double getSimTime() {
		return simTime;
	}

	public void scheduleEvent(SimEvent event) {
		synchronized (queue) {
			event.number = count++;
			queue.add(event);
		}
	}

	/** Applies every event due up to time t, in order, then sets the time to t. */
	public void runUntil(double t) {
		synchronized (runLock) {
			while (true) {
				SimEvent event;
				synchronized (queue) {
					event = queue.peek();
					if (event == null || event.time > t)
						break;
					queue.poll();
				}
				if (event.time > simTime)
					simTime = event.time;
				Signal signal = event.getTargetSignal();
				if (signal.drive(event.getSource(), event.getValue()))
					for (Port port : signal.getPorts())
						if (port.getType() != 1)
							port.getParent().evaluate(event);
			}
			if (t > simTime)
				simTime = t;
		}
	}
}
