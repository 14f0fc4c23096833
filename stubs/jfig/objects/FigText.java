/*
 * Stand-in for jfig's text figure.
 */
package jfig.objects;

public class FigText extends FigObject {

	private String text = "";

	public void setText(String text) {
		this.text = text;
	}

	public void move(int dx, int dy) {
		coords[0] += dx;
		coords[1] += dy;
	}

	public String toString() {
		return "text " + coords[0] + " " + coords[1] + " " + text;
	}
}
