/*
 * Stand-in for the Hades symbol rectangle: two corners.
 */
package hades.symbols;

import jfig.objects.FigObject;

public class Rectangle extends FigObject {
}
