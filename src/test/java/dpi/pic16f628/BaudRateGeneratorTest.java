package dpi.pic16f628;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

/**
 * The baud-rate generator services the USART at the period TXSTA and SPBRG give.
 */
public class BaudRateGeneratorTest {

	/**
	 * Clock steps at which TX changes in the first 2000 steps, sending 0x55 (TX changes on every
	 * bit). The generator counts for 101 steps before SPBRG is written, so the write must clear it.
	 */
	private int[] txChanges(int txsta) {
		Pic16F628 pic = new Pic16F628();
		pic.write(0x98, txsta);
		for (int n = 0; n < 101; n++)
			pic.clock(new int[4]);
		// SPBRG 9 makes every period a multiple of 9 + 1 = 10 steps.
		pic.write(0x99, 9);
		pic.write(0x19, 0x55);

		int[] changes = new int[0];
		// TX is read as bit 2 of 0x06.
		int tx = pic.read(0x06) & 0x04;
		// Stops after two changes; 2000 steps is enough for the slowest case, whose changes come
		// at 640 and 1280.
		for (int n = 1; n <= 2000 && changes.length < 2; n++) {
			pic.clock(new int[4]);
			if ((pic.read(0x06) & 0x04) != tx) {
				tx = pic.read(0x06) & 0x04;
				changes = java.util.Arrays.copyOf(changes, changes.length + 1);
				changes[changes.length - 1] = n;
			}
		}
		return changes;
	}

	@Test
	public void periodFromTxstaAndSpbrg() {
		assertArrayEquals(new int[] { 40, 80 }, txChanges(0x30));   // SYNC: 4 x (9 + 1)
		assertArrayEquals(new int[] { 160, 320 }, txChanges(0x24)); // BRGH: 16 x (9 + 1)
		assertArrayEquals(new int[] { 640, 1280 }, txChanges(0x20)); // 64 x (9 + 1)
		assertArrayEquals(new int[0], txChanges(0x34));             // SYNC and BRGH: never
	}
}
