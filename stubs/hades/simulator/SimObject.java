/*
 * Stand-in for the Hades simulator's SimObject, the base of every component. Hades is not served
 * by any package registry; this plain class holds what the components call and what the host
 * (hades.Launcher) needs to load, wire and run them. Nothing here renders.
 */
package hades.simulator;

import hades.symbols.Symbol;

import java.awt.Component;
import java.io.PrintWriter;

public class SimObject {

	protected Port[] ports = new Port[0];
	protected SimKernel simulator;
	protected SimObject parent;
	protected Symbol symbol;
	protected String name = "";

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Symbol getSymbol() {
		return symbol;
	}

	public void setSymbol(Symbol symbol) {
		this.symbol = symbol;
	}

	/** The host's part: the design that holds this object. */
	public void setParent(SimObject parent) {
		this.parent = parent;
	}

	public SimKernel getSimulator() {
		return simulator;
	}

	/** The host's part: the ports to wire. */
	public Port[] getPorts() {
		return ports;
	}

	public void elaborate(Object arg) {
	}

	public void evaluate(Object arg) {
	}

	public void configure() {
	}

	public boolean initialize(String s) {
		return true;
	}

	public void write(PrintWriter out) {
	}

	public Component getPropertySheet() {
		return null;
	}

	public void message(String s) {
		System.err.println(s);
	}

	public void updateSymbol() {
	}

	public String toString() {
		return getClass().getName() + " " + name;
	}
}
