/*
 * Stand-in for the Hades string tokenizer: white-space separated tokens, and the rest of the line
 * after the last token read.
 */
package hades.utils;

import java.util.NoSuchElementException;

public class StringTokenizer {

	private final String s;
	private int pos;

	public StringTokenizer(String s) {
		this.s = s;
	}

	public String nextToken() {
		while (pos < s.length() && Character.isWhitespace(s.charAt(pos)))
			pos++;
		if (pos == s.length())
			throw new NoSuchElementException();
		int start = pos;
		while (pos < s.length() && !Character.isWhitespace(s.charAt(pos)))
			pos++;
		return s.substring(start, pos);
	}

	/** The rest of the line, with its leading space. */
	public String restOfLine() {
		String rest = s.substring(pos);
		pos = s.length();
		return rest;
	}
}
