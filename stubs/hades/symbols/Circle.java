/*
 * Stand-in for the Hades symbol circle: centre and radii.
 */
package hades.symbols;

import jfig.objects.FigObject;

public class Circle extends FigObject {
}
