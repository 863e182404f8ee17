package rangesearch.ref;

import jdsl.core.api.ObjectIterator;
import jdsl.core.ref.Assertion;
import jdsl.geomobj.api.GeomException;
import jdsl.geomobj.api.GeomTester2D;
import jdsl.geomobj.api.Point2D;
import jdsl.geomobj.api.Rectangle2D;

import rangesearch.api.Point2DIterator;
import rangesearch.api.RangeSearch2D;
import rangesearch.api.RangeSearchException;
import rangesearch.api.RangeTree2D;

/**
 * This is a range-tree based implementation of rangesearch.api.RangeSearch2D.
 * @see rangesearch.api.RangeSearch2D
 */
public class RangeSearch2DImpl implements RangeSearch2D
{

    protected RangeTree2D    m_rangeTree;
    protected GeomTester2D   m_tester;

    /**
     * Constructor for the Default implementation of rangesearch.api.RangeSearch2D
     *
     * @param tester A jdsl.geomobj.api.GeomTester2D
     */
    public RangeSearch2DImpl(GeomTester2D tester) 
    {
	m_rangeTree = null;
	m_tester = tester;
    }

    /**
     * Initializes to an iterator over a collection of 2D points.
     * @param e An iterator over a collection of 2D points.
     */
    public void initialize(Point2DIterator e) 
    throws RangeSearchException
    {
	LeftRightComparator  leftRightComparator = 
	    new LeftRightComparator(m_tester);
	AboveBelowComparator aboveBelowComparator = 
	    new AboveBelowComparator(m_tester);
	// Each initialize builds a fresh tree, discarding earlier points.
	m_rangeTree = new RangeTree2DImpl();
	try {
	    m_rangeTree.initialize(e, leftRightComparator,
				   aboveBelowComparator);
	}
	catch (GeomException ge) {
            throw new RangeSearchException(ge.getMessage());
        }
    }

    /**
     * Finds the points that lie within the given range.
     * @param r The query range.
     * @return An iterator over the points within the range.
     */
    public Point2DIterator query(Rectangle2D r)
    throws RangeSearchException
    {
	Assertion.check(m_rangeTree != null, 
			"query called before initialize.");
	Assertion.check(r != null, "null query range");

	// bl is the low corner and tr the high corner on both axes.
	Point2D bl = r.bottomLeftPoint();
	Point2D tr = r.topRightPoint();

	ObjectIterator result;
	try {
	    // The same two points serve as x and y bounds: the left-right comparator reads only x and
	    // the above-below one only y, so the query covers [bl.x, tr.x] x [bl.y, tr.y].
	    result = m_rangeTree.query(bl, tr, bl, tr);
	}
	catch (GeomException ge) {
            throw new RangeSearchException(ge.getMessage());
        }
	return new Point2DIteratorAdapter(result);
    }

}
