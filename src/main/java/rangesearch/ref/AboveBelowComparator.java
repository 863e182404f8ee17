/*
 * Orders Point2D objects along the above/below axis for the range tree by passing the pair to the
 * GeomTester2D's aboveBelow test. The result is normalized to -1, 0 or 1. isComparable accepts any
 * non-null Point2D.
 */
package rangesearch.ref;

import jdsl.core.api.Comparator;
import jdsl.core.ref.AbstractComparator;
import jdsl.geomobj.api.GeomTester2D;
import jdsl.geomobj.api.Point2D;

/**
 * An implementation of jdsl.core.api.Comparator that allows comparison of
 * 2D points on the above/below (y) axis.
 */
public class AboveBelowComparator
    extends AbstractComparator
    implements Comparator
{

    protected GeomTester2D m_tester;

    public AboveBelowComparator(GeomTester2D tester) 
    {
	m_tester = tester;
    }

    public int compare(Object o1, Object o2)
	throws ClassCastException
    {
        Point2D p1 = (Point2D)o1;
        Point2D p2 = (Point2D)o2;
	// Any result other than -1 or 1 is treated as equal.
	int result = m_tester.aboveBelow(p1, p2);
	if (result == -1) {
	    return -1;
	}
	else if (result == 1) {
	    return 1;
	}
	else {
	    return 0;
	}
    }

    public boolean isComparable(Object o)
    {
        if (o == null) {return false;}
        // The cast is used only as a type test; a ClassCastException means the object is not
        // comparable.
        try {
            Point2D p = (Point2D)o;
            return true;
        }
        catch (ClassCastException cce) {
        }
        return false;
    }

}
