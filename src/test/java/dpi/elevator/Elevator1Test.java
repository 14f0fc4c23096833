/*
 * Uses the same launcher setup for the Elevator1 model, but the window opens only in tests that
 * send "edit". Each click is followed by "wait 0", so its printed change lands before the next
 * step. waitFor returns where a text first appears at or after a given index, which lets a test
 * chain searches past earlier matches.
 */
package dpi.elevator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import hades.Launcher;

import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class Elevator1Test {

	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Launcher l;
	private Elevator1.Janela jan;

	@Before
	public void setUp() throws Exception {
		l = new Launcher("dpi.elevator.Elevator1", null, new PrintStream(out, true));
		jan = (Elevator1.Janela) l.component.getPropertySheet();
	}

	@After
	public void tearDown() {
		jan.dispose();
	}

	private void click(int x, int y) throws Exception {
		jan.elevador.dispatchEvent(new MouseEvent(jan.elevador, MouseEvent.MOUSE_CLICKED, 0, 0, x, y, 1, false));
		l.command("wait 0");
	}

	private int waitFor(String s, int from) throws Exception {
		for (long end = System.currentTimeMillis() + 15000; out.toString().indexOf(s, from) < 0; Thread.sleep(20)) {
			assertTrue(out.toString(), System.currentTimeMillis() < end);
			l.command("wait 0");
		}
		return out.toString().indexOf(s, from);
	}

	@Test
	public void startValuesWindowAndToggleButtons() throws Exception {
		// Exact match: the six start values at time 0, with nothing else printed before any input.
		assertEquals("0.0 out_up = 0\n0.0 up = 0\n0.0 out_down = 0\n0.0 FirstSensor = 0\n0.0 GroundSensor = 1\n"
				+ "0.0 down = 0\n", out.toString());
		l.command("edit");
		assertTrue(jan.isShowing());
		click(43, 288);
		click(43, 288);
		click(43, 88);
		click(82, 272);
		click(82, 272);
		click(82, 287);
		// Each pair of clicks at one point prints the signal going to 1 and back to 0, so a second
		// click on the same button undoes the first.
		assertTrue(out.toString().endsWith("out_up = 1\n0.0 out_up = 0\n0.0 out_down = 1\n0.0 up = 1\n0.0 up = 0\n"
				+ "0.0 down = 1\n"));
	}

	@Test
	public void carStopsAtEachFloorClearingItsCalls() throws Exception {
		l.command("edit");
		click(82, 272);
		click(43, 88);
		l.command("direction 1");
		l.command("engine 1");
		// Polls the ground sensor for up to 5 seconds, until the car has left the ground floor.
		for (long end = System.currentTimeMillis() + 5000; jan.elevador.get_terreo_sensor(); Thread.sleep(10))
			assertTrue(System.currentTimeMillis() < end);
		l.command("engine 0");
		l.command("edit");
		int at = waitFor("GroundSensor = 0", 0);
		l.command("engine 1");
		at = waitFor("FirstSensor = 1", at);
		assertTrue(out.toString().substring(at).contains("up = 0\n0.0 out_down = 0\n"));
		click(82, 87);
		click(43, 288);
		l.command("direction 0");
		at = waitFor("GroundSensor = 1", at);
		assertTrue(out.toString().substring(at).contains("FirstSensor = 0\n0.0 down = 0\n0.0 out_up = 0\n"));
	}
}
