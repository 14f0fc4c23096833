/*
 * Stand-in for the Hades simulator's IntegerSignal: a signal whose value is an Integer.
 */
package hades.models.ruge;

import hades.signals.Signal;

public class IntegerSignal extends Signal {
}
