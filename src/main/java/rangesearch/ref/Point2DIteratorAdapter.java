package rangesearch.ref;

import java.util.NoSuchElementException;

import jdsl.core.api.ObjectIterator;
import jdsl.geomobj.api.Point2D;

import rangesearch.api.Point2DIterator;

/**
 * Adapts an ObjectIterator over 2D points to a Point2DIterator.
 */
public class Point2DIteratorAdapter implements Point2DIterator
{

    /**
     * Holds the given iterator, so advancing or resetting this adapter moves that iterator too.
     */
    private ObjectIterator m_iter;

    public Point2DIteratorAdapter(ObjectIterator iter) {
	m_iter = iter;
    }

    /**
     * This method has the same result as object(), cast to Point2D.
     * @see #object()
     */
    public Point2D point2D() 
         throws NoSuchElementException {return (Point2D)object();}

    /**
     * This method has the same result as nextObject(), cast to Point2D.
     * @see #nextObject()
     */
    public Point2D nextPoint2D()
        throws NoSuchElementException {return (Point2D)nextObject();}

    public boolean hasNext() {return m_iter.hasNext();}

    public Object nextObject() 
         throws NoSuchElementException {return m_iter.nextObject();}

    public Object object()
        throws NoSuchElementException {return m_iter.object();}

    public void reset() {m_iter.reset();}

}
