/*
 * Stand-in for JDSL, which no registry serves: our own small replacement
 * with only the members that rangesearch calls.
 */
package jdsl.geomobj.ref;

import jdsl.geomobj.api.Point2D;

/**
 * A point in homogeneous form (numx/numw, numy/numw).
 */
public class RatPoint2D implements Point2D {

    protected double m_numx;
    protected double m_numy;
    protected double m_numw;

    public RatPoint2D(Double x, Double y, Double w) {
        m_numx = x.doubleValue();
        m_numy = y.doubleValue();
        m_numw = w.doubleValue();
    }

    public double x() {
        return m_numx/m_numw;
    }

    public double y() {
        return m_numy/m_numw;
    }

    /** @return the numerator of x. */
    public double numx() {
        return m_numx;
    }

    /** @return the numerator of y. */
    public double numy() {
        return m_numy;
    }

    /** @return the common denominator. */
    public double numw() {
        return m_numw;
    }
}
