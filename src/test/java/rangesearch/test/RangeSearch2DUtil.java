package rangesearch.test;

import jdsl.core.api.Sequence;
import jdsl.core.ref.ArraySequence;
import jdsl.core.ref.Assertion;
import jdsl.geomobj.api.Rectangle2D;
import jdsl.geomobj.ref.IntPoint2D;
import jdsl.geomobj.ref.IntRectangle2D;

import junit.framework.TestCase;

import rangesearch.JDSLUtil;
import rangesearch.api.Point2DIterator;
import rangesearch.api.RangeSearch2D;
import rangesearch.ref.Point2DIteratorAdapter;

/**
 * Utility test methods for all tests of
 * <code>RangeSearch2D</code> implementations.
 **/
class RangeSearch2DUtil extends TestCase {

    public RangeSearch2DUtil(String name) {
	super(name);
    }

    /**
     * Check a result list is as expected.
     * @param search search to check.
     * @param window range to check.
     * @param expected string representation of resulting points.
     **/
    protected void checkQuery(RangeSearch2D search, Rectangle2D window,
			      String expected) {
	// The printed list is compared exactly, so the implementation's output order is part of what
	// is checked.
	assertEquals(expected, JDSLUtil.pointListToString
		     (search.query(window)));
    }

    /**
     * Build a Point2DIterator from a list of points
     * represented as integer x and y values placed sequentially
     * in an array, ie
     * x0, y0, x1, y1, .. , xn, yn
     **/
    protected Point2DIterator buildPointSequence(int []points) {
	// Values come as x, y pairs, so an odd length would leave the last x without a y. For example,
	// {10, 10, 10, 20} gives (10, 10) and (10, 20).
	Assertion.check(points.length % 2 == 0);
	Sequence seq = new ArraySequence();
	for (int i=0; i<(points.length / 2); i++)
	    seq.insertLast(new IntPoint2D(points[2*i+0], points[2*i+1]));
	return new Point2DIteratorAdapter(seq.elements());
    }

    /**
     * Build a Rect from two points, top left and bottom right.
     **/
    protected Rectangle2D buildRect(int x1, int y1, int x2, int y2) {
	// The tests pass the smaller coordinates first, as in buildRect(5, 5, 15, 15).
	return new IntRectangle2D(new IntPoint2D(x1, y1), new IntPoint2D(x2, y2));
    }
}
