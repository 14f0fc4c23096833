/*
 * Stand-in for the Hades design that holds the components: it hands them its kernel.
 */
package hades.models;

import hades.simulator.SimKernel;
import hades.simulator.SimObject;

public class Design extends SimObject {

	public Design(SimKernel kernel) {
		simulator = kernel;
	}
}
