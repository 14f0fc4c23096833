/*
 * Drives the LED panel through a Launcher with command lines, then reads back the colours that
 * "show" prints and the values on its ports. Each test gets a fresh Launcher from setUp, so the
 * ON/OFF state, the B0 and A4 toggles and the tone period all start anew. fills() reduces the
 * output to one 6-character colour per figure, joined by spaces, so fixed offsets pick out
 * figures. Offsets 0 to 55 are the 8 LEDs (8 × 6 + 7 spaces). Offsets 56 to 69 are the ON/OFF
 * boxes, 70 to 83 the B0 boxes, and from 98 the last two boxes, which are A4's.
 */
package dpi.led;

import static org.junit.Assert.assertEquals;

import hades.Launcher;
import hades.simulator.Port;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;

/**
 * The LED panel through the launcher: LEDs, ON/OFF, B0 and A4 drive, mirrors and tone.
 */
public class FlyPicLed1Test {

	/**
	 * Fill colours as "show" prints them, in hex RGB: white, black, red, green.
	 */
	private static final String W = "ffffff", K = "000000", R = "ff0000", G = "00ff00";

	/**
	 * Gathers everything the launcher prints, port-change lines included, which is why fills()
	 * resets it first.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Launcher l;

	@Before
	public void setUp() throws Exception {
		// With null params, initialize is skipped. The stream autoflushes, so output is complete
		// as soon as each command returns.
		l = new Launcher("dpi.led.FlyPicLed1", null, new PrintStream(out, true));
	}

	/** Runs the command lines, one after another */
	private void run(String... lines) throws Exception {
		for (String line : lines)
			l.command(line);
	}

	/** The fills that "show" prints, one a figure: 8 LEDs B0..B7, then the boxes */
	private String fills() throws Exception {
		out.reset();
		l.command("show");
		// Cuts each line up to and including " fill #", leaving only its colour, then joins the
		// lines with single spaces.
		return out.toString().replaceAll("[^\n]* fill #", "").replace("\n", " ").trim();
	}

	/**
	 * Returns the named port's signal value as text, such as "Z" or "1". Names are matched
	 * exactly, so "B1," and "B1." are different ports. An unknown name fails the test.
	 */
	private String pin(String name) {
		for (Port p : l.component.getPorts())
			if (p.getName().equals(name))
				return String.valueOf(p.getSignal().getValue());
		throw new AssertionError(name);
	}

	@Test
	public void ledsLightForStrict1RedOnEvenGreenOnOdd() throws Exception {
		// The first click is the one that switches the panel ON. Only a strict 1 lights an LED:
		// B0, B2 and B6 show red, B1 shows green, and Z, X, 0 and U all stay white.
		run("click 3300 5700", "B0 1", "B1 1", "B2 1", "B3 Z", "B4 X", "B5 0", "B6 1", "B7 U");
		assertEquals(R + " " + G + " " + R + " " + W + " " + W + " " + W + " " + R + " " + W, fills().substring(0, 55));
		// Once the panel drives B0 itself, its LED stays white. B3, now 1, shows green.
		run("B3 1", "click 3300 8700"); // B0 driven: dark
		assertEquals(W + " " + G + " " + R + " " + G, fills().substring(0, 27));
		// Clicking OFF darkens every LED, even with the inputs unchanged.
		run("click 3300 7200");
		assertEquals(W + " " + W + " " + W + " " + W + " " + W + " " + W + " " + W + " " + W, fills().substring(0, 55));
	}

	@Test
	public void onAndOffButtonsSwitchAndShowInTheirBoxes() throws Exception {
		// Before any click the first box is white and the second black. ON swaps them, and OFF
		// swaps them back.
		assertEquals(W + " " + K, fills().substring(56, 69));
		run("click 3300 5700");
		assertEquals(K + " " + W, fills().substring(56, 69));
		run("click 3000 7200");
		assertEquals(W + " " + K, fills().substring(56, 69));
	}

	@Test
	public void b0ToggleDrivesAt1AndPushGivesOne0Pulse() throws Exception {
		run("B1 0");
		assertEquals("Z", pin("B0"));
		// B0 reads Z until its toggle is clicked, then 1.
		run("click 3000 9000", "wait 2");
		assertEquals("1", pin("B0"));
		assertEquals(W + " " + K, fills().substring(70, 83));
		run("click 5400 8400");
		assertEquals("0", pin("B0"));
		// The push holds 0 for 2 s of simulated time: still 0 at 1.9 s, and back to 1 at 2.0 s.
		run("wait 1.9");
		assertEquals("0", pin("B0"));
		run("wait 0.1");
		assertEquals("1", pin("B0"));
		// Releasing the toggle returns B0 to Z and swaps its two boxes.
		run("click 3600 8400");
		assertEquals("Z", pin("B0"));
		assertEquals(K + " " + W, fills().substring(70, 83));
	}

	@Test
	public void a4ToggleDrivesAt1AndPushGivesOne0Pulse() throws Exception {
		run("B1 0");
		assertEquals("Z", pin("A4"));
		run("click 3600 600", "wait 2");
		assertEquals("1", pin("A4"));
		assertEquals(W + " " + K, fills().substring(98));
		// The A4 push pulse is likewise 0 until 2 s have passed.
		run("click 2400 1200");
		assertEquals("0", pin("A4"));
		run("wait 2");
		assertEquals("1", pin("A4"));
		run("click 4200 1200");
		assertEquals("Z", pin("A4"));
		assertEquals(K + " " + W, fills().substring(98));
	}

	@Test
	public void mirrorsEchoAtOnceAndZeroIs0() throws Exception {
		// A0 and B7 are driven twice, so each mirror must follow the latest value without any
		// wait.
		run("A0 1", "A1 0", "A2 Z", "A3 1", "B5 0", "B6 1", "B7 1", "B1 1", "A0 0", "B7 0");
		String[] in = { "A0", "A1", "A2", "A3", "B5", "B6", "B7", "B1", "B7" };
		String[] mirror = { "A0.", "A1.", "A2.", "A3.", "B5.", "B6.", "B7.", "B1,", "B7," };
		for (int i = 0; i < in.length; i++)
			assertEquals(mirror[i], pin(in[i]), pin(mirror[i]));
		// The port named "0" reads 0.
		assertEquals("0", pin("0"));
	}

	@Test
	public void timeBetweenA4LowsSetsTonePeriodOfMucodedSine() throws Exception {
		// The cast gives access to periode.
		FlyPicLed1 led = (FlyPicLed1) l.component;
		// The first A4 low comes 2.5 ms after start (400 Hz) and sets a period of 20 samples. At
		// 10 ms it would be 80, and both give 8000 samples a second.
		run("B1 0", "wait 0.0025", "A4 0", "A4 1");
		assertEquals(20, led.periode); // 400 Hz
		// B2 causes a second evaluation at the same instant while A4 is still low, and this must
		// not start a new period.
		run("wait 0.01", "A4 0", "B2 1", "A4 1"); // B2: a second low reading at the same time
		assertEquals(80, led.periode); // 100 Hz
		Field f = FlyPicLed1.class.getDeclaredField("sound");
		f.setAccessible(true);
		byte[] sound = (byte[]) f.get(led);
		// The table holds exactly one period, as many samples as periode.
		assertEquals(80, sound.length);
		// Sample 10 of 80 is an eighth of a turn, π/4. It is scaled by 10000 before coding.
		assertEquals(FlyPicLed1.mucode((int) (Math.sin(Math.PI / 4) * 10000)), sound[10]);
	}

	@Test
	public void mucodeGivesTheValuesOfItsComment() {
		// Checks zero, small positive and negative inputs, and two large ones.
		assertEquals((byte) 0xFF, FlyPicLed1.mucode(0));
		assertEquals((byte) 0xED, FlyPicLed1.mucode(40));
		assertEquals((byte) 0x7A, FlyPicLed1.mucode(-10));
		assertEquals((byte) 0x8F, FlyPicLed1.mucode(0xFE0));
		assertEquals((byte) 0x80, FlyPicLed1.mucode(0x1FE0));
	}
}
