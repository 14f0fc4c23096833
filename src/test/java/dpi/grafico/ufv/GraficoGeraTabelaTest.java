/*
 * Starts GraficoGeraTabela through the launcher with its parameter string, hands it a table
 * through obterTabela, and checks what the "write", "Clock", "Loop" and "Reset" commands print.
 * Setters that show dialogs run on the event thread, and tearDown disposes every window, dialogs
 * included.
 */
package dpi.grafico.ufv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import hades.Launcher;

import java.awt.EventQueue;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JDialog;

import org.junit.After;
import org.junit.Test;

/**
 * The table generator as a Hades component, through the launcher.
 */
public class GraficoGeraTabelaTest {

	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Launcher l;

	private GraficoGeraTabela start(String params, String... x) throws Exception {
		l = new Launcher("dpi.grafico.ufv.GraficoGeraTabela", params, new PrintStream(out, true));
		GraficoGeraTabela g = (GraficoGeraTabela) l.component;
		Vector y = new Vector();
		// Each y is ten times its x, so x "1" gives y "10", printed on an 8-bit ValueY as
		// 00001010.
		for (String v : x)
			y.add(String.valueOf(10 * Integer.parseInt(v)));
		g.obterTabela(new Vector(Arrays.asList(x)), y);
		return g;
	}

	/** What the command lines print */
	private String run(String... lines) throws Exception {
		// Only the output of these lines is returned, with platform line separators turned into
		// "\n".
		out.reset();
		for (String line : lines)
			l.command(line);
		return out.toString().replace(System.lineSeparator(), "\n");
	}

	@After
	public void tearDown() {
		for (Window w : Window.getWindows())
			w.dispose();
	}

	@Test
	public void initializeSetsWidthsAndPathAndWriteGivesThemBack() throws Exception {
		start("8 12 nulo", "1");
		assertEquals(" 8 12 nulo\n", run("write"));
	}

	@Test
	public void eachClockSendsTheNextEntryThenHighImpedanceOrLoop() throws Exception {
		start("4 8 nulo", "1", "2");
		assertEquals("0.0 Clock = 1\n0.0 ValueX = 0001\n0.0 ValueY = 00001010\n0.0 Pulse = 1\n", run("Clock 1"));
		assertEquals("0.0 Clock = 0\n0.0 Pulse = 0\n", run("Clock 0"));
		assertTrue(run("Clock 1").contains("ValueX = 0010\n"));
		// With both entries sent and before Loop 1 is set, the falling edge drives both outputs to
		// high impedance, and the next rising edge sends nothing.
		assertEquals("0.0 Clock = 0\n0.0 ValueX = ZZZZ\n0.0 ValueY = ZZZZZZZZ\n0.0 Pulse = 0\n", run("Clock 0"));
		assertEquals("0.0 Clock = 1\n", run("Clock 1"));
		assertTrue(run("Clock 0", "Loop 1", "Clock 1").contains("ValueX = 0001\n"));
		run("Clock 0", "Clock 1", "Clock 0");
		assertEquals("0.0 Reset = 1\n", run("Reset 1"));
		assertEquals("0.0 Reset = 0\n", run("Reset 0"));
		assertTrue(run("Clock 1").contains("ValueX = 0001\n"));
		// an entry that is not a whole number is skipped
		start("4 8 nulo").obterTabela(new Vector(Arrays.asList("1.5", "2")), new Vector(Arrays.asList("15", "20")));
		run("Clock 1", "Clock 0");
		assertTrue(run("Clock 1").contains("ValueX = 0010\n"));
	}

	@Test
	public void refusedWidthLeavesTheSixteenTheFieldShows() throws Exception {
		final GraficoGeraTabela g = start("8 8 nulo", "1");
		run("edit");
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				g.setBitsValueX("40");
				g.setBitsValueY("0");
			}
		});
		long end = System.currentTimeMillis() + 30000;
		// Loops until two showing dialogs have been closed, one for each refused width, within 30
		// seconds.
		for (int closed = 0; closed < 2;) {
			assertTrue("two dialogs", System.currentTimeMillis() < end);
			Thread.sleep(50);
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing()) {
					w.dispose();
					closed++;
				}
		}
		// An empty task waits for the event queue to reach it, so the setters have finished before
		// "write" runs.
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
			}
		});
		assertEquals(" 16 16 nulo\n", run("write"));
	}
}
