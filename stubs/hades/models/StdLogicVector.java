/*
 * Stand-in for the Hades simulator's StdLogicVector: a bus value of a given width, kept as its
 * characters, most significant first. A string of z's is high impedance at any width.
 */
package hades.models;

public class StdLogicVector {

	private final String bits;

	public StdLogicVector(int n, long value) {
		StringBuilder b = new StringBuilder();
		for (int i = n - 1; i >= 0; i--)
			b.append(((value >> i) & 1) != 0 ? '1' : '0');
		bits = b.toString();
	}

	public StdLogicVector(int n, String chars) {
		String s = chars.toUpperCase();
		StringBuilder b = new StringBuilder();
		for (int i = n - 1; i >= 0; i--)
			b.append(i < s.length() ? s.charAt(s.length() - 1 - i) : s.charAt(0));
		bits = b.toString();
	}

	public static StdLogicVector toStdLogicVector(int n, long value) {
		return new StdLogicVector(n, value);
	}

	public boolean equals(Object o) {
		return o instanceof StdLogicVector && ((StdLogicVector) o).bits.equals(bits);
	}

	public int hashCode() {
		return bits.hashCode();
	}

	public String toString() {
		return bits;
	}
}
