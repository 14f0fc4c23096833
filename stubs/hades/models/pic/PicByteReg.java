/*
 * Stand-in for the Hades simulator's PIC byte register, written from its callers in dpi.pic16f628.
 * Hades is not served by any package registry; this plain 8-bit register lets the PIC parts run.
 */
package hades.models.pic;

public class PicByteReg {

	protected int value;

	public int read() {
		return value;
	}

	public void write(int value) {
		this.value = value & 0xFF;
	}

	public boolean getBit(int bit) {
		return ((value >> bit) & 1) != 0;
	}

	public void setBit(int bit, boolean set) {
		if (set)
			value |= 1 << bit;
		else
			value &= ~(1 << bit);
	}
}
