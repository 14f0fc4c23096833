/*
 * Stand-in launcher that does the Hades host's part for one component, and no more: creates it by
 * class name, names it, hands it a design and its kernel, initializes it with PARAMS where given,
 * gives it a symbol, wires each port to a signal of its own and elaborates it. Then it reads
 * commands, one a line, from standard input:
 *   PORT VALUE     drives the port's signal now (0 1 Z X U, or a decimal number for buses and
 *                  integer ports)
 *   wait SECONDS   moves simulated time on
 *   edit           configure(): opens the component's window
 *   click X Y      a mouse press at symbol coordinates X Y
 *   show           prints each figure on the symbol
 *   write          prints what write(PrintWriter) writes
 *   quit           ends it, as does the end of input
 * Each change of a port's signal is printed as "TIME PORT = VALUE", whichever thread caused it.
 * Usage: mvn -q exec:java -Dexec.args="CLASS [PARAMS]"
 */
package hades;

import hades.models.Design;
import hades.models.PortStdLogic1164;
import hades.models.PortStdLogicVector;
import hades.models.StdLogic1164;
import hades.models.StdLogicVector;
import hades.signals.Signal;
import hades.simulator.Port;
import hades.simulator.SimEvent;
import hades.simulator.SimKernel;
import hades.simulator.SimObject;
import hades.symbols.Symbol;
import jfig.canvas.FigCanvasEvent;
import jfig.objects.FigObject;

import java.awt.Canvas;
import java.awt.EventQueue;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

public class Launcher {

	public final SimKernel kernel = new SimKernel();
	public final SimObject component;
	private final PrintStream out;
	/** the launcher's own driver of each signal, for the commands */
	private final Map<Signal, Port> drivers = new HashMap<Signal, Port>();

	public Launcher(String className, String params, PrintStream out) throws Exception {
		this.out = out;
		component = (SimObject) Class.forName(className).getDeclaredConstructor().newInstance();
		component.setName(className.substring(className.lastIndexOf('.') + 1));
		component.setParent(new Design(kernel));
		if (params != null && !params.isEmpty())
			component.initialize(params);
		component.setSymbol(new Symbol());
		wire();
		component.elaborate(null);
		kernel.runUntil(kernel.getSimTime());
	}

	/** Wires each port that has no signal yet (a component may build its ports again). */
	private void wire() {
		for (Port port : component.getPorts()) {
			if (port == null || port.getSignal() != null)
				continue;
			Signal signal;
			try {
				signal = (Signal) port.getSignalClass().getDeclaredConstructor().newInstance();
			} catch (ReflectiveOperationException e) {
				signal = new Signal();
			}
			signal.connect(port);
			final String portName = port.getName();
			signal.connect(new Port(new SimObject() {
				public void evaluate(Object arg) {
					out.println(kernel.getSimTime() + " " + portName + " = " + ((SimEvent) arg).getTargetSignal().getValue());
				}
			}, portName, 0, null));
			drivers.put(signal, new Port(null, portName, 1, signal));
		}
	}

	/** Carries out one command line; false for quit. */
	public boolean command(String line) throws Exception {
		wire();
		String[] w = line.trim().split("\\s+");
		if (w[0].isEmpty()) {
			return true;
		} else if (w[0].equals("quit")) {
			return false;
		} else if (w[0].equals("wait") && w.length == 2) {
			kernel.runUntil(kernel.getSimTime() + Double.parseDouble(w[1]));
		} else if (w[0].equals("edit")) {
			EventQueue.invokeAndWait(new Runnable() {
				public void run() {
					component.configure();
				}
			});
		} else if (w[0].equals("click") && w.length == 3) {
			Point pos = component.getSymbol().getPos();
			final MouseEvent e = new FigCanvasEvent(new Canvas(), MouseEvent.MOUSE_PRESSED,
					new Point(pos.x + Integer.parseInt(w[1]), pos.y + Integer.parseInt(w[2])));
			final java.lang.reflect.Method pressed = component.getClass().getMethod("mousePressed", MouseEvent.class);
			EventQueue.invokeAndWait(new Runnable() {
				public void run() {
					try {
						pressed.invoke(component, e);
					} catch (ReflectiveOperationException ex) {
						throw new RuntimeException(ex.getCause());
					}
				}
			});
		} else if (w[0].equals("show")) {
			for (FigObject figure : component.getSymbol().getMembers())
				out.println(figure);
		} else if (w[0].equals("write")) {
			StringWriter s = new StringWriter();
			component.write(new PrintWriter(s, true));
			out.println(s);
		} else if (w.length == 2 && port(w[0]) != null) {
			Port port = port(w[0]);
			Object value;
			if (port instanceof PortStdLogic1164 && w[1].length() == 1 && "01ZXUzxu".indexOf(w[1]) >= 0)
				value = new StdLogic1164(w[1].charAt(0));
			else if (port instanceof PortStdLogicVector)
				value = new StdLogicVector(((PortStdLogicVector) port).getWidth(), Long.parseLong(w[1]));
			else if (!(port instanceof PortStdLogic1164))
				value = Integer.valueOf(w[1]);
			else
				throw new IllegalArgumentException(w[1]);
			kernel.scheduleEvent(new SimEvent(port.getSignal(), kernel.getSimTime(), value, drivers.get(port.getSignal())));
		} else {
			out.println("unknown port or command: " + line);
		}
		kernel.runUntil(kernel.getSimTime());
		return true;
	}

	private Port port(String name) {
		for (Port port : component.getPorts())
			if (port != null && port.getName().equals(name))
				return port;
		return null;
	}

	public static void main(String[] args) throws Exception {
		if (args.length == 0) {
			System.out.println("usage: CLASS [PARAMS]");
			return;
		}
		StringBuilder params = new StringBuilder();
		for (int i = 1; i < args.length; i++)
			params.append(i > 1 ? " " : "").append(args[i]);
		final Launcher launcher = new Launcher(args[0], params.toString(), System.out);
		// events that the components' own threads schedule for now are applied as they come
		Thread pump = new Thread(new Runnable() {
			public void run() {
				while (true) {
					launcher.kernel.runUntil(launcher.kernel.getSimTime());
					try {
						Thread.sleep(10);
					} catch (InterruptedException e) {
						return;
					}
				}
			}
		}, "pump");
		pump.setDaemon(true);
		pump.start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null) {
			try {
				if (!launcher.command(line))
					break;
			} catch (IllegalArgumentException e) {
				System.out.println("bad value: " + line);
			} catch (Exception e) {
				System.out.println("error: " + e);
			}
		}
		System.exit(0);
	}
}
