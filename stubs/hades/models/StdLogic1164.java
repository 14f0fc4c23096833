/*
 * Stand-in for the Hades simulator's StdLogic1164: one std_logic value, U X 0 1 Z
 * (as ints 0 to 4; 0 is U).
 */
package hades.models;

public class StdLogic1164 {

	private static final String CHARS = "UX01Z";

	private int value;

	public StdLogic1164(int value) {
		this.value = value;
	}

	public StdLogic1164(char c) {
		value = Math.max(0, CHARS.indexOf(Character.toUpperCase(c)));
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	public boolean is_0() {
		return value == 2;
	}

	public boolean is_1() {
		return value == 3;
	}

	public boolean equals(Object o) {
		return o instanceof StdLogic1164 && ((StdLogic1164) o).value == value;
	}

	public int hashCode() {
		return value;
	}

	public String toString() {
		return String.valueOf(CHARS.charAt(value));
	}
}
