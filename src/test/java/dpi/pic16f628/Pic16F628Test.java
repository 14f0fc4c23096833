package dpi.pic16f628;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * A byte written to TXREG leaves TX as start bit, bits 0 to 7 and stop bit, one a period.
 */
public class Pic16F628Test {

	@Test
	public void byteLeavesTx() {
		Pic16F628 pic = new Pic16F628();
		pic.write(0x99, 0);                      // SPBRG: 16 steps a bit with BRGH
		pic.write(0x98, pic.read(0x98) | 0x04);  // TXSTA: BRGH
		pic.write(0x19, 0x25);                   // TXREG
		assertEquals(0, pic.read(0x0C) & 0x10);  // TXIF clear: byte waiting
		for (int n = 0; n < 32; n++)
			pic.clock(new int[4]);
		assertEquals(0, pic.read(0x0C) & 0x10);  // nothing sent while TXEN is clear
		pic.write(0x98, pic.read(0x98) | 0x20);  // TXEN

		// start bit, 0x25 least significant first, stop bit, then idle
		int[] tx = { 0, 1, 0, 1, 0, 0, 1, 0, 0, 1, 1 };
		// 0x25 is 00100101, so bits 0 to 7 go out as 1 0 1 0 0 1 0 0; the eleven periods take 16 *
		// 11 = 176 clocks.
		for (int bit = 0; bit < tx.length; bit++) {
			for (int n = 0; n < 16; n++) {
				// TX holds the previous bit until the period ends
				assertEquals("bit " + bit, bit == 0 ? 1 : tx[bit - 1], (pic.read(0x06) >> 2) & 1);
				pic.clock(new int[4]);
			}
			assertEquals("TX, bit " + bit, tx[bit], (pic.read(0x06) >> 2) & 1);
			assertEquals("TXIF, bit " + bit, 1, (pic.read(0x0C) >> 4) & 1);
			// TRMT reads 1 only in the idle period after the stop bit.
			assertEquals("TRMT, bit " + bit, bit == 10 ? 1 : 0, (pic.read(0x98) >> 1) & 1);
		}

		// TXIF, TRMT and C2OUT:C1OUT are read-only: clearing PIR1 sends nothing more
		pic.write(0x0C, 0);
		pic.write(0x98, 0x24);
		pic.write(0x1F, 0xC7);
		// 0x24 with TRMT, bit 1, still set reads back as 0x26.
		assertEquals(0x26, pic.read(0x98));
		// Bits 7 and 6 of 0xC7 are not taken.
		assertEquals(0x07, pic.read(0x1F));
		for (int n = 0; n < 16 * 11; n++) {
			pic.clock(new int[4]);
			assertEquals(1, (pic.read(0x06) >> 2) & 1);
		}
	}
}
