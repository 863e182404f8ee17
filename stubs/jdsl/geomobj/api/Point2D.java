/*
 * Stand-in for JDSL, which no registry serves: our own small replacement
 * with only the members that rangesearch calls.
 */
package jdsl.geomobj.api;

/**
 * A point in the plane.
 */
public interface Point2D {

    /** @return the x coordinate. */
    public double x();

    /** @return the y coordinate. */
    public double y();
}
