package rangesearch.api;

import jdsl.geomobj.api.Rectangle2D;

/** 
 * A search structure for 2D points that answers rectangular range queries.
 */
public interface RangeSearch2D {

    /**
     * Initializes to an iterator over a collection of 2D points.
     * @param e An iterator over a collection of 2D points.
     */
    public void initialize(Point2DIterator e) throws RangeSearchException;

    /**
     * Finds the points that lie within the given range.
     * @param r The query range.
     * @return An iterator over the points within the range.
     */
    public Point2DIterator query(Rectangle2D r) 
    throws RangeSearchException;

}
