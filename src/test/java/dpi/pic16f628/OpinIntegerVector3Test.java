/*
 * Drives the integer display's in_int port through a Launcher and checks that "show" prints one
 * text figure at 3000 1000 holding the number, negatives included.
 */
package dpi.pic16f628;

import static org.junit.Assert.assertEquals;

import hades.Launcher;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/**
 * The integer display through the launcher.
 */
public class OpinIntegerVector3Test {

	@Test
	public void integerOnInIntShowsAsText() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Launcher l = new Launcher("dpi.pic16f628.OpinIntegerVector3", null, new PrintStream(out, true));
		l.command("in_int 42");
		// Drops the port-change line, so only the figure is compared.
		out.reset();
		l.command("show");
		assertEquals("text 3000 1000 42", out.toString().trim());
		l.command("in_int -7");
		out.reset();
		l.command("show");
		assertEquals("text 3000 1000 -7", out.toString().trim());
	}
}
