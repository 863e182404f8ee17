package rangesearch.ref;

import jdsl.core.api.Sequence;
import jdsl.core.ref.ArraySequence;
import jdsl.core.ref.Assertion;
import jdsl.geomobj.api.GeomTester2D;
import jdsl.geomobj.api.Point2D;
import jdsl.geomobj.api.Rectangle2D;

import rangesearch.api.Point2DIterator;
import rangesearch.api.RangeSearch2D;

/**
 * This is a brute-force implementation of rangesearch.api.RangeSearch2D.
 * @see rangesearch.api.RangeSearch2D
 */
public class BruteForceRangeSearch2D implements RangeSearch2D
{

    protected Sequence       m_points;
    protected GeomTester2D   m_tester;

    /**
     * Constructor for the brute-force implementation of
     * rangesearch.api.RangeSearch2D
     *
     * @param tester A jdsl.geomobj.api.GeomTester2D
     */
    public BruteForceRangeSearch2D(GeomTester2D tester) 
    {
	m_points = null;
	m_tester = tester;
    }

    /**
     * Initializes to an iterator over a collection of 2D points.
     * @param e An iterator over a collection of 2D points.
     */
    public void initialize(Point2DIterator e) 
    {
        // Each call replaces earlier points and consumes the iterator.
        m_points = new ArraySequence();
        while (e.hasNext()) {
            m_points.insertLast(e.nextPoint2D());
        }
    }

    /**
     * Finds the points that lie within the given range by testing
     * every stored point.
     * @param r The query range.
     * @return An iterator over the points within the range.
     */
    public Point2DIterator query(Rectangle2D r)
    {
	Assertion.check(m_points != null, 
			"query called before initialize.");
	Assertion.check(r != null, "null query range");

	Sequence results = new ArraySequence();
	Point2D tl = r.topLeftPoint();
	Point2D br = r.bottomRightPoint();
	Point2DIterator iter = 
	    new Point2DIteratorAdapter(m_points.elements());
	while (iter.hasNext()) {
	    Point2D p = iter.nextPoint2D();
	    // Keeps p only if tl is left of or level with p and p is left of or level with br, so
	    // points on the x edges count.
	    int leftRightLeft  = m_tester.leftRight(tl, p);
	    int leftRightRight = m_tester.leftRight(p, br);
	    if ((leftRightLeft == -1  || leftRightLeft == 0) &&
		(leftRightRight == -1 || leftRightRight == 0)) {
		// Same inclusive test on the y axis: aboveBelow must give 1 or 0 from tl to p and from p
		// to br.
		int aboveBelowLeft  = m_tester.aboveBelow(tl, p);
		int aboveBelowRight = m_tester.aboveBelow(p, br);
		if ((aboveBelowLeft == 1  || aboveBelowLeft == 0) &&
		    (aboveBelowRight == 1 || aboveBelowRight == 0)) {
		    results.insertLast(p);
		}
	    }
	}
	// Every stored point is tested, so each query costs time linear in the number of points.
	return new Point2DIteratorAdapter(results.elements());
    }

}
