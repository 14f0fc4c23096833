/*
 * Runs the elevator model through the Hades launcher, which prints each signal change with its
 * simulated time into a byte buffer. Tests click the panel and send commands such as "engine",
 * "direction" and "wait", then check that text or the painted image. setUp opens the window with
 * "edit", and tearDown disposes it.
 */
package dpi.elevator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import hades.Launcher;

import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ElevadorTest {

	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Launcher l;
	private Elevador.Janela jan;

	@Before
	public void setUp() throws Exception {
		l = new Launcher("dpi.elevator.Elevador", null, new PrintStream(out, true));
		jan = (Elevador.Janela) l.component.getPropertySheet();
		l.command("edit");
	}

	@After
	public void tearDown() {
		jan.dispose();
	}

	private void click(int x, int y) {
		jan.elevador.dispatchEvent(new MouseEvent(jan.elevador, MouseEvent.MOUSE_CLICKED, 0, 0, x, y, 1, false));
	}

	private int count(String s) {
		// Split with limit -1 keeps trailing empty parts, so the part count minus one is the
		// number of matches; "a x b x" split on "x" gives three parts, so two. The argument is a
		// regular expression.
		return out.toString().split(s, -1).length - 1;
	}

	/** polls, moving simulated time on, until s has been printed n times */
	private void waitFor(String s, int n) throws Exception {
		// Fails after 15 seconds of wall time, with the whole output as the message; each round
		// moves simulated time on by 0.01 and sleeps 20 ms.
		for (long end = System.currentTimeMillis() + 15000; count(s) < n; Thread.sleep(20)) {
			assertTrue(out.toString(), System.currentTimeMillis() < end);
			l.command("wait 0.01");
		}
	}

	private int pixel(int x, int y) {
		// Masking drops the alpha byte, so the value compares as plain RGB.
		return ((BufferedImage) jan.elevador.tela).getRGB(x, y) & 0xffffff;
	}

	@Test
	public void startValuesWindowAndCallButtons() throws Exception {
		assertTrue(out.toString().startsWith("0.0 button = 00000\n0.0 sensor = 00001\n0.0 door = 0\n"));
		assertTrue(jan.isShowing());
		click(43, 263);
		click(43, 263);
		click(43, 79);
		l.command("wait 1");
		assertTrue(out.toString().endsWith("button = 00100\n0.001 button = 10100\n"));
	}

	@Test
	public void carStopsAtFloorsUpAndDown() throws Exception {
		click(43, 355);
		l.command("direction 1");
		l.command("engine 1");
		waitFor("sensor = 00010", 1);
		waitFor("sensor = 00000", 2);
		String s = out.toString();
		// The cleared call must be printed after the set one, not just anywhere in the log.
		assertTrue(s.indexOf("button = 00000", s.indexOf("button = 00010")) > 0);
		l.command("direction 0");
		waitFor("sensor = 00010", 2);
	}

	@Test
	public void doorPulsesWhileEngineIsNotOn() throws Exception {
		l.command("engine 0");
		l.command("wait 3");
		assertTrue(out.toString().contains("0.0 door = 1\n2.0 door = 0\n"));
		l.command("engine 1");
		l.command("direction 1");
		l.command("wait 3");
		assertEquals(1, count("door = 1"));
		l.command("engine X");
		l.command("wait 3");
		assertEquals(2, count("door = 1"));
		assertEquals(3, count("door = 0"));
	}

	@Test
	public void keypadIsPaintedBesideTheFloorsAndLitByClicks() throws Exception {
		click(236, 82);
		// Polls because the image may be repainted only after the click has returned.
		for (long end = System.currentTimeMillis() + 10000; pixel(235, 45) != 0xb20000
				|| pixel(235, 92) != 0xff0000; Thread.sleep(20))
			assertTrue(System.currentTimeMillis() < end);
	}
}
