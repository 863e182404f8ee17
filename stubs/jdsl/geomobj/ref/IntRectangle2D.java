/*
 * Stand-in for JDSL, which no registry serves: our own small replacement
 * with only the members that rangesearch calls.
 */
package jdsl.geomobj.ref;

import jdsl.geomobj.api.Point2D;

/**
 * A rectangle whose corners are IntPoint2Ds.
 */
public class IntRectangle2D extends RatRectangle2D {

    /**
     * @param a a corner.
     * @param b the opposite corner.
     * @throws jdsl.geomobj.api.InvalidPointException when a corner is null
     *         or the two share an x or a y.
     */
    public IntRectangle2D(Point2D a, Point2D b) {
        super(a, b);
    }

    protected Point2D corner(double x, double y) {
        return new IntPoint2D((long)x, (long)y);
    }
}
