/*
 * Stand-in for JDSL, which no registry serves: our own small replacement
 * with only the members that rangesearch calls.
 */
package jdsl.geomobj.ref;

import jdsl.geomobj.api.GeomTester2D;
import jdsl.geomobj.api.Point2D;

/**
 * Orientation tests on the points' coordinates.
 */
public class GeomTester2DImpl implements GeomTester2D {

    public int leftRight(Point2D a, Point2D b) {
        return sign(a.x()-b.x());
    }

    public int aboveBelow(Point2D a, Point2D b) {
        return sign(a.y()-b.y());
    }

    protected int sign(double d) {
        return d < 0 ? -1 : (d > 0 ? 1 : 0);
    }
}
