/*
 * Stand-in for jfig's figure attributes: how a figure is filled.
 */
package jfig.objects;

import java.awt.Color;

public class FigAttribs {

	public int fillStyle;
	public Color fillColor;
}
