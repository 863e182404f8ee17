/*
 * Stand-in for JDSL, which no registry serves: our own small replacement
 * with only the members that rangesearch calls.
 */
package jdsl.geomobj.api;

/**
 * An axis-parallel rectangle; "top" is the larger y.
 */
public interface Rectangle2D {

    /** @return the corner (min x, max y). */
    public Point2D topLeftPoint();

    /** @return the corner (max x, min y). */
    public Point2D bottomRightPoint();

    /** @return the corner (min x, min y). */
    public Point2D bottomLeftPoint();

    /** @return the corner (max x, max y). */
    public Point2D topRightPoint();
}
