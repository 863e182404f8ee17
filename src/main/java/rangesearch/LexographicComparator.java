package rangesearch;

import jdsl.core.api.Comparator;
import jdsl.core.ref.AbstractComparator;
import jdsl.geomobj.api.GeomTester2D;
import jdsl.geomobj.api.Point2D;

/**
 * Orders points by x and then by y. JDSLUtil uses it to print point lists in a stable order.
 */
public class LexographicComparator extends AbstractComparator
                                   implements Comparator
{
    protected GeomTester2D m_tester;

    public LexographicComparator(GeomTester2D tester) {
        m_tester = tester;
    }

    /**
     * First compares along the x-axis, ties are broken by subsequently
     * comparing along the y-axis.
     *
     * @param o1  The first Point.
     * @param o2  The second Point.
     *
     * @return -1  if o1 comes before o2
     *          0  if o1 is equal to o2
     *          1  if o1 comes after o2
     */
    public int compare(Object o1, Object o2)
        throws ClassCastException
    {
        Point2D p1 = (Point2D)o1;
        Point2D p2 = (Point2D)o2;
        // Only -1 and 1 decide the order. Any other result is treated as a tie and falls through
        // to the y comparison.
        int lrResult = m_tester.leftRight(p1, p2);
        if (lrResult==-1)
            return -1;
        else
            if (lrResult==1)
                return 1;

        int abResult = m_tester.aboveBelow(p1, p2);
        if (abResult==-1)
            return -1;
        else
            if (abResult==1)
                return 1;

        // Points equal in both coordinates compare as 0, so duplicates are ties.
        return 0;
    }

    /**
     * Accepts any Point2D. It also returns true for null, because casting null never throws.
     */
    public boolean isComparable(Object o) {
        try {
            Point2D p = (Point2D)o;
            return true;
        }
        catch (ClassCastException e) {
            return false;
        }
    }
}
