package rangesearch.api;

import jdsl.core.api.Comparator;
import jdsl.core.api.ObjectIterator;

/** 
 * A two-dimensional range tree.
 */
public interface RangeTree2D {

    /**
     * Initializes to an iterator over a collection of 2D points,
     * and to two comparators that will allow the objects contained
     * in the iterator to be compared on the left-to-right and 
     * the above-below axes.
     * @param e An iterator over a collection of 2D points.
     * @param leftRightComparator jdsl.core.api.Comparator that
     * can compare objects from e on the left-to-right axis.
     * @param aboveBelowComparator jdsl.core.api.Comparator that
     * can compare objects from e on the above-below axis.
     */
    public void initialize(ObjectIterator e, 
			   Comparator leftRightComparator,
			   Comparator aboveBelowComparator);

    /**
     * Finds a subset of the objects in the range-tree that lie 
     * within the range given by [xlow, xhigh]x[ylow, yhigh].
     * @param xlow  smallest left-to-right point.
     * @param xhigh largest left-to-right point.
     * @param ylow  smallest above-below point.
     * @param yhigh largest above_below point.
     */
    public ObjectIterator query(Object xlow, Object xhigh,
				Object ylow, Object yhigh)
    throws RangeSearchException;

}
