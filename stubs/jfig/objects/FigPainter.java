/*
 * Stand-in for what paints a jfig figure on a canvas. Nothing renders here, so every figure's
 * painter stays null.
 */
package jfig.objects;

public interface FigPainter {

	void paint(FigObject figure);
}
