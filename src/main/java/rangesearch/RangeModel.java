/*
 * Holds the point set and the optional query rectangle that the view draws and searches, and
 * notifies registered ModelChangedListeners after each change. Point mutators fire POINTS_CHANGED,
 * setRange fires RANGE_CHANGED, and load fires ALL_CHANGED once both have been replaced. Points
 * are kept in rank order in an ArraySequence; save writes them as text through JDSLUtil.savePoint
 * and load reads the same layout back through a StreamTokenizer.
 */
package rangesearch;

import java.io.IOException;
import java.io.StreamTokenizer;
import java.io.Writer;

import javax.swing.event.EventListenerList;

import jdsl.core.api.InspectableSequence;
import jdsl.core.api.ObjectIterator;
import jdsl.core.api.Sequence;
import jdsl.core.ref.ArraySequence;
import jdsl.geomobj.api.Point2D;
import jdsl.geomobj.api.Rectangle2D;
import jdsl.geomobj.ref.IntPoint2D;
import jdsl.geomobj.ref.RatRectangle2D;

import rangesearch.api.Point2DIterator;
import rangesearch.ref.Point2DIteratorAdapter;

public class RangeModel {
    /**
     * Rank order is insertion order; addPoint, setPoint, removePoint and getPoint use ranks from 0
     * to size-1.
     */
    protected Sequence m_points;
    /**
     * Null means there is no query rectangle; save then writes two null points and load restores
     * null.
     */
    protected Rectangle2D m_range;

    protected EventListenerList m_listenerList = new EventListenerList();

    public RangeModel() {
        m_points = new ArraySequence();
        m_range = null;
    }

    /**
     * Replaces all points with num random integer points. Math.random() lies in [0,1), so with
     * xMin 50 and xMax 350 the offset (int)(r*300) runs from 0 to 299 and x falls between 50 and
     * 349; the maximum is never produced. A num of 0 or less leaves an empty set but still fires
     * the event.
     */
    public void generatePoints(int num,
                               int xMin, int yMin, int xMax, int yMax) {
        int xRange = xMax-xMin;
        int yRange = yMax-yMin;
        m_points = new ArraySequence();
        for(int i = 0; i<num; i++) {
            int x = xMin+(int)(Math.random()*xRange);
            int y = yMin+(int)(Math.random()*yRange);
            m_points.insertLast(new IntPoint2D(x, y));
        }
        fireModelChanged(ModelChangedEvent.POINTS_CHANGED);
    }

    /**
     * Copies the elements into a new sequence, so later changes to the argument's structure do not
     * affect the model; each element must be a Point2D or the cast throws.
     */
    public void setPoints(InspectableSequence points) {
        // copy the sequence
        m_points = new ArraySequence();
        ObjectIterator i = points.elements();
        while (i.hasNext()) {
            m_points.insertLast((Point2D)i.nextObject());
        }
        fireModelChanged(ModelChangedEvent.POINTS_CHANGED);
    }

    /**
     * Returns the new point's rank: with 3 points already stored, the point goes to rank 3 and 3
     * is returned.
     */
    public int addPoint(Point2D p) {
        m_points.insertLast(p);
        fireModelChanged(ModelChangedEvent.POINTS_CHANGED);
        return m_points.size()-1;
    }

    /**
     * Replaces by removing and then reinserting at the same rank, so the other points keep their
     * ranks; i must be between 0 and size-1.
     */
    public void setPoint(int i, Point2D p) {
        m_points.removeAtRank(i);
        m_points.insertAtRank(i, p);
        fireModelChanged(ModelChangedEvent.POINTS_CHANGED);
    }

    /**
     * Later points shift down one rank, so any rank a caller is holding for them goes stale.
     */
    public void removePoint(int i) {
        m_points.removeAtRank(i);
        fireModelChanged(ModelChangedEvent.POINTS_CHANGED);
    }

    public Point2D getPoint(int i) {
        return (Point2D)m_points.atRank(i).element();
    }

    public Point2DIterator getPoints() {
        return new Point2DIteratorAdapter(m_points.elements());
    }

    public int getNumPoints() {
        return m_points.size();
    }

    public void setRange(Rectangle2D range) {
        m_range = range;
        fireModelChanged(ModelChangedEvent.RANGE_CHANGED);
    }

    public Rectangle2D getRange() {
        return m_range;
    }

    public void addModelChangedListener(ModelChangedListener listener) {
        m_listenerList.add(ModelChangedListener.class, listener);
    }

    public void removeModelChangedListener(ModelChangedListener listener) {
        m_listenerList.remove(ModelChangedListener.class, listener);
    }

    /**
     * getListenerList holds class and listener in alternating slots, so i steps by two over the
     * class slots and i+1 is the listener; with two listeners the array has length 4 and i visits
     * 2 and then 0. Each listener receives its own event object.
     */
    protected void fireModelChanged(int reason) {
        // Guaranteed to return a non-null array
        Object[] listeners = m_listenerList.getListenerList();
        // Process the listeners last to first, notifying
        // those that are interested in this event
        for (int i = listeners.length-2; i>=0; i-=2) {
            if (listeners[i]==ModelChangedListener.class) {
                ModelChangedEvent e = new ModelChangedEvent(this, reason);
                ((ModelChangedListener)listeners[i+1]).modelChanged(e);
            }
        }
    }

    /**
     * Writes the count, the points and the range corners in the order load reads them back;
     * savePoint flushes after each point, but the writer is left open for the caller to close.
     */
    public void save(Writer w) 
           throws IOException
    {
        // format:
        // number of points, followed by a newline
        // each point, as written by JDSLUtil.savePoint
        // the range as its top-right point followed by its bottom-left
        // point (null points when there is no range)

        w.write(m_points.size()+"\n");

        for(int i = 0; i<m_points.size(); i++) {
            Point2D p = (Point2D)m_points.atRank(i).element();
            JDSLUtil.savePoint(w, p);
        }

        // write range
        Point2D tr = null;
        Point2D bl = null;
        if (m_range!=null) {
            tr = m_range.topRightPoint();
            bl = m_range.bottomLeftPoint();
        }
        JDSLUtil.savePoint(w, tr);
        JDSLUtil.savePoint(w, bl);
    }

    /**
     * Parses into locals and assigns the fields only after all input has been read, so an
     * IOException or RuntimeException from a malformed file leaves the model unchanged and fires
     * no event.
     */
    public void load(StreamTokenizer st)
           throws IOException
    {
        // new structures
        Sequence points = new ArraySequence();
        Rectangle2D range = null;

        // read points
        int nPoints = (int)JDSLUtil.readNumber(st);
        for(int i = 0; i<nPoints; i++)
            points.insertLast(JDSLUtil.loadPoint(st));

        // read range
        Point2D tr = JDSLUtil.loadPoint(st);
        Point2D bl = JDSLUtil.loadPoint(st);
        // A null top-right point marks a model saved without a range, matching the two null points
        // that save writes.
        if (tr!=null)
            range = new RatRectangle2D(tr, bl);

        // commit
        m_points = points; 
        m_range = range;
        fireModelChanged(ModelChangedEvent.ALL_CHANGED);
    }
}
