/*
 * Opens the traffic-light component's window through the launcher's edit command, then checks the
 * road drawing, the light states and the printed port changes as the tests drive the light ports.
 * setUp finds the showing janela frame and takes two things from it: its first component, the
 * Estrada canvas, and the first button of its second component, which sends a farm car. The
 * drawing moves in wall-clock time, so until() polls a condition every 5 ms and fails with all the
 * printed port changes once its time limit passes. tearDown disposes the frame so that the next
 * test's search finds only its own.
 */
package dpi.trafficlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import hades.Launcher;

import java.awt.Button;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class Semaforo2Test {

	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Launcher l;
	private Frame jan;
	private Semaforo2.Estrada estrada;
	private Button sendCar;

	@Before
	public void setUp() throws Exception {
		l = new Launcher("dpi.trafficlight.Semaforo2", null, new PrintStream(out, true));
		l.command("edit");
		for (Frame f : Frame.getFrames())
			if (f instanceof Semaforo2.janela && f.isShowing())
				jan = f;
		estrada = (Semaforo2.Estrada) jan.getComponent(0);
		sendCar = (Button) ((Container) jan.getComponent(1)).getComponent(0);
	}

	@After
	public void tearDown() {
		jan.dispose();
	}

	private void until(Callable<Boolean> done, long ms) throws Exception {
		for (long end = System.currentTimeMillis() + ms; !done.call(); Thread.sleep(5)) {
			assertTrue(out.toString(), System.currentTimeMillis() < end);
			// Runs the events due now, including those that the window's own threads scheduled.
			l.command("wait 0");
		}
	}

	/**
	 * True only when every x,y pair in tela has the given RGB, with the alpha byte masked off.
	 */
	private boolean drawn(int rgb, int... xy) {
		for (int i = 0; i < xy.length; i += 2)
			if ((((BufferedImage) estrada.tela).getRGB(xy[i], xy[i + 1]) & 0xffffff) != rgb)
				return false;
		return true;
	}

	/** of 20 looks, how many find the highway car at its stop line */
	private int carAtLine() throws Exception {
		int n = 0;
		// Twenty looks 10 ms apart, counted against a threshold rather than a single look.
		for (int i = 0; i < 20; i++, Thread.sleep(10))
			n += drawn(0xff0000, 243, 180, 297, 180) ? 1 : 0;
		return n;
	}

	@Test
	public void farmCarHoldsOnRedAndYellowDrivingCAndCrossesOnGreen() throws Exception {
		// TS and TL go to 1 at time 0, and these are the first lines printed.
		assertTrue(out.toString().startsWith("0.0 TS = 1\n0.0 TL = 1\n"));
		until(() -> out.toString().contains("C = 1"), 10000);
		Thread.sleep(600);
		l.command("FY 1");
		Thread.sleep(600);
		// With the farm light yellow, the waiting car is seen by the sensor.
		assertTrue(estrada.getSensor());
		// Later searches for "C = 0" start after this last "C = 1".
		int at = out.toString().lastIndexOf("C = 1");
		l.command("FG 1");
		until(() -> out.toString().indexOf("C = 0", at) > 0, 10000);
	}

	@Test
	public void highwayCarStopsAtItsLineUnlessGreen() throws Exception {
		l.command("HR 1");
		// On red, the car sits at its line for more than 15 of 20 looks. On green it must leave
		// within 2 s.
		until(() -> carAtLine() > 15, 10000);
		l.command("HG 1");
		until(() -> carAtLine() < 5, 2000);
	}

	@Test
	public void lightsTakeGreenBeforeYellowBeforeRedAndKeepStateOtherwise() throws Exception {
		l.command("HR 1");
		l.command("HY 1");
		// Green outranks yellow, and yellow outranks red.
		assertEquals(Semaforo2.Estrada.YELLOW, estrada.getStateP());
		l.command("HG 1");
		assertEquals(Semaforo2.Estrada.GREEN, estrada.getStateP());
		l.command("HG 0");
		l.command("HY 0");
		l.command("HR 0");
		// Turning every light off keeps the last state: red after the red port is cleared, and
		// yellow after the farm yellow pulse.
		assertEquals(Semaforo2.Estrada.RED, estrada.getStateP());
		l.command("FY 1");
		l.command("FY 0");
		assertEquals(Semaforo2.Estrada.YELLOW, estrada.getStateF());
		PrintStream sysout = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// ST prints to System.out, not to the launcher's stream, so System.out is swapped and then
		// restored before the assert.
		System.setOut(new PrintStream(printed, true));
		l.command("ST 1");
		System.setOut(sysout);
		assertEquals("INICIO TL TC", printed.toString().trim());
	}

	@Test
	public void sendCarQueuesUpToFourFarmCarsAtTheRedLight() throws Exception {
		for (int i = 0; i < 4; i++)
			sendCar.dispatchEvent(new ActionEvent(sendCar, ActionEvent.ACTION_PERFORMED, ""));
		// Four blue cars stand 88 pixels apart at x 220.
		until(() -> drawn(0x0000ff, 220, 268, 220, 356, 220, 444, 220, 532), 10000);
	}

	@Test
	public void aPressTakesAFreeSlotAfterCarsLeave() throws Exception {
		// The farm light is green, so each sent car drives off.
		l.command("FG 1");
		sendCar.dispatchEvent(new ActionEvent(sendCar, ActionEvent.ACTION_PERFORMED, ""));
		until(() -> estrada.atual == 0, 20000); // car 0 left
		sendCar.dispatchEvent(new ActionEvent(sendCar, ActionEvent.ACTION_PERFORMED, ""));
		until(() -> estrada.atual == 0, 20000); // car 1 left; car 0 drives
		sendCar.dispatchEvent(new ActionEvent(sendCar, ActionEvent.ACTION_PERFORMED, ""));
		// After two cars have cycled through, the third press gives atual 2.
		assertEquals(2, estrada.atual);
	}
}
