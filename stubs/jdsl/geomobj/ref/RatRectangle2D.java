/*
 * Stand-in for JDSL, which no registry serves: our own small replacement
 * with only the members that rangesearch calls.
 */
package jdsl.geomobj.ref;

import jdsl.geomobj.api.InvalidPointException;
import jdsl.geomobj.api.Point2D;
import jdsl.geomobj.api.Rectangle2D;

/**
 * A rectangle whose corners are RatPoint2Ds.
 */
public class RatRectangle2D implements Rectangle2D {

    protected double m_minX;
    protected double m_minY;
    protected double m_maxX;
    protected double m_maxY;

    /**
     * @param a a corner.
     * @param b the opposite corner.
     * @throws InvalidPointException when a corner is null or the two
     *         share an x or a y.
     */
    public RatRectangle2D(Point2D a, Point2D b) {
        if (a == null || b == null) {
            throw new InvalidPointException("A corner is null.");
        }
        if (a.x() == b.x() || a.y() == b.y()) {
            throw new InvalidPointException("The corners share an x or a y.");
        }
        m_minX = Math.min(a.x(), b.x());
        m_minY = Math.min(a.y(), b.y());
        m_maxX = Math.max(a.x(), b.x());
        m_maxY = Math.max(a.y(), b.y());
    }

    public Point2D topLeftPoint() {
        return corner(m_minX, m_maxY);
    }

    public Point2D bottomRightPoint() {
        return corner(m_maxX, m_minY);
    }

    public Point2D bottomLeftPoint() {
        return corner(m_minX, m_minY);
    }

    public Point2D topRightPoint() {
        return corner(m_maxX, m_maxY);
    }

    protected Point2D corner(double x, double y) {
        return new RatPoint2D(Double.valueOf(x), Double.valueOf(y), Double.valueOf(1));
    }
}
