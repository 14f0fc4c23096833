/*
 * Stand-in for jfig's figure: the base of the figures a component puts on its symbol. Its
 * toString tells the host's "show" what the figure is, where, and how it is filled.
 */
package jfig.objects;

public class FigObject {

	public FigPainter painter;
	protected FigAttribs attribs = new FigAttribs();
	protected int[] coords = new int[4];

	public FigAttribs getAttributes() {
		return attribs;
	}

	public void setAttributes(FigAttribs attribs) {
		this.attribs = attribs;
	}

	/** Takes the figure's four numbers from a string. */
	public void initialize(String s) {
		String[] n = s.trim().split("\\s+");
		for (int i = 0; i < 4; i++)
			coords[i] = Integer.parseInt(n[i]);
	}

	public String toString() {
		String fill = attribs.fillColor == null ? "none" : String.format("#%06x", attribs.fillColor.getRGB() & 0xFFFFFF);
		return getClass().getSimpleName().toLowerCase() + " " + coords[0] + " " + coords[1] + " " + coords[2] + " "
				+ coords[3] + " fill " + fill;
	}
}
