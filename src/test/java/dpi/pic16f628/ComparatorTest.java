package dpi.pic16f628;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Comparator modes, run through CMCON, VRCON and clock steps.
 */
public class ComparatorTest {

	/** RA2 and RA3 above RA0 and RA1, and RA0 and RA1 below Vref: every output 1 */
	private static final int[] HIGH = { 0, 0, 5000, 5000 };
	/** every output 0 */
	private static final int[] LOW = { 5000, 5000, 0, 0 };

	/**
	 * Clears CMIF, steps once and checks CMCON bits 7:6 and CMIF
	 */
	private void step(Pic16F628 pic, int[] inputs, int outs, int cmif, String msg) {
		// Clearing CMIF (bit 6 of 0x0C) first means that each step shows only the flag raised by
		// its own change.
		pic.write(0x0C, pic.read(0x0C) & ~0x40);
		pic.clock(inputs);
		assertEquals(msg, outs, pic.read(0x1F) & 0xC0);
		assertEquals(msg + " CMIF", cmif, (pic.read(0x0C) >> 6) & 1);
	}

	@Test
	public void eachModeFlagsOnlyOnChange() {
		for (int mode = 0; mode <= 6; mode++) {
			Pic16F628 pic = new Pic16F628();
			pic.write(0x9F, 0xA6); // Vref 1250 mV
			pic.write(0x1F, mode);
			// Mode 0 keeps both outputs at 0, and mode 5 drives only bit 7, so only the modes that
			// can change an output are expected to raise CMIF.
			int outs = mode == 0 ? 0 : mode == 5 ? 0x80 : 0xC0;
			int cmif = outs == 0 ? 0 : 1;
			step(pic, LOW, 0, 0, "mode " + mode + " low");
			step(pic, HIGH, outs, cmif, "mode " + mode + " high");
			step(pic, HIGH, outs, 0, "mode " + mode + " high again");
			step(pic, LOW, 0, cmif, "mode " + mode + " low again");
		}
	}

	@Test
	public void mode2ComparesWithVref() {
		Pic16F628 pic = new Pic16F628();
		pic.write(0x1F, 2);
		pic.write(0x9F, 0xA1); // VRR: 1 / 24 x 5000 = 208.33 mV
		// The inputs straddle Vref by under 1 mV: RA0 at 208 is below 208.33 and sets bit 6, while
		// RA1 at 209 is above and leaves bit 7 clear.
		step(pic, new int[] { 208, 209, 0, 0 }, 0x40, 1, "VRR set");
		pic.write(0x9F, 0x81); // 5000 / 4 + 1 / 32 x 5000 = 1406.25 mV
		// RA0 at 1407 is above 1406.25 and clears bit 6, while RA1 at 1406 is below and sets bit
		// 7; CMIF is raised because the outputs changed.
		step(pic, new int[] { 1407, 1406, 0, 0 }, 0x80, 1, "VRR clear");
		pic.write(0x9F, 0x2F); // VREN clear: 0 mV
		step(pic, new int[] { 1, 1, 0, 0 }, 0, 1, "VREN clear");
	}

	@Test
	public void mode6PutsCout1OnRA3() {
		Pic16F628 pic = new Pic16F628();
		pic.write(0x1F, 6);
		step(pic, new int[] { 0, 0, 5000, 0 }, 0xC0, 1, "RA2 above RA0");
		// Bit 3 of 0x05 is RA3, which carries comparator 1's output in this mode.
		assertEquals(0x08, pic.read(0x05) & 0x08);
		step(pic, new int[] { 5000, 0, 2500, 0 }, 0x80, 1, "RA2 below RA0");
		assertEquals(0, pic.read(0x05) & 0x08);
	}

	@Test
	public void mode7ForcesOutputsTo0() {
		Pic16F628 pic = new Pic16F628();
		pic.write(0x1F, 1);
		step(pic, HIGH, 0xC0, 1, "mode 1");
		pic.write(0x1F, pic.read(0x1F) | 0x07); // outputs kept, mode 7
		step(pic, HIGH, 0, 1, "mode 7");
	}
}
