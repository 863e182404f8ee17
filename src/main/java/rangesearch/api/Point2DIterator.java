package rangesearch.api;

import java.util.NoSuchElementException;

import jdsl.core.api.ObjectIterator;
import jdsl.geomobj.api.Point2D;

/**
 * An iterator over 2D points.
 */
public interface Point2DIterator extends ObjectIterator {

    /** Returns the object from the current position in the iteration.
     *
     * @return the object from the current position in the iteration.
     */
    public Point2D point2D() throws NoSuchElementException;

    /** Returns the object from the current position in the iteration,
     * and advances the current position in the iteration.
     *
     * @return the element from the current position in the iteration.
     */
    public Point2D nextPoint2D()  throws NoSuchElementException;

}
