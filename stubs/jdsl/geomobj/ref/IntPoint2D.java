/*
 * Stand-in for JDSL, which no registry serves: our own small replacement
 * with only the members that rangesearch calls.
 */
package jdsl.geomobj.ref;

import jdsl.geomobj.api.Point2D;

/**
 * A point with integer coordinates.
 */
public class IntPoint2D implements Point2D {

    protected long m_x;
    protected long m_y;

    public IntPoint2D(long x, long y) {
        m_x = x;
        m_y = y;
    }

    public double x() {
        return m_x;
    }

    public double y() {
        return m_y;
    }

    /** @return the x coordinate. */
    public long intx() {
        return m_x;
    }

    /** @return the y coordinate. */
    public long inty() {
        return m_y;
    }
}
