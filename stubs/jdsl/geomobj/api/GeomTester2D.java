/*
 * Stand-in for JDSL, which no registry serves: our own small replacement
 * with only the members that rangesearch calls.
 */
package jdsl.geomobj.api;

/**
 * Orientation tests between two points.
 */
public interface GeomTester2D {

    /** @return -1, 0 or 1 as a.x is less than, equal to or greater than b.x. */
    public int leftRight(Point2D a, Point2D b);

    /** @return 1 when a is above b (a.y greater than b.y), 0 when level, -1 when below. */
    public int aboveBelow(Point2D a, Point2D b);
}
