/*
 * A Swing panel that draws a RangeModel's points, any highlighted result points and the query
 * rectangle, and edits them with the mouse according to the current tool mode. In point mode, a
 * press selects the nearest point within the snap distance or adds a new point there, and dragging
 * moves that point. In range mode, a press anchors one corner and each drag rebuilds the model's
 * range from that anchor and the cursor. The panel listens to its model, and every model change
 * clears the result highlight and repaints. Tool mode changes are broadcast to registered
 * ToolChangedListeners.
 */
package rangesearch;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JPanel;
import javax.swing.event.EventListenerList;

import jdsl.core.api.ObjectIterator;
import jdsl.core.api.Sequence;
import jdsl.geomobj.api.InvalidPointException;
import jdsl.geomobj.api.Point2D;
import jdsl.geomobj.api.Rectangle2D;
import jdsl.geomobj.ref.IntPoint2D;
import jdsl.geomobj.ref.IntRectangle2D;

import rangesearch.api.Point2DIterator;
import rangesearch.ref.Point2DIteratorAdapter;

/** 
 * A panel that displays and edits the points and the query range of a
 * RangeModel.
 */
public class RangeView extends JPanel 
    implements MouseListener, MouseMotionListener, ModelChangedListener {

    /**
     * Holds one of the TOOL_ constants; setToolMode stores any int without checking it.
     */
    protected int          m_toolMode      = TOOL_NONE;
    protected EventListenerList m_listenerList    = new EventListenerList();
    protected RangeModel   m_model;
    /**
     * Index into the model's points of the point under the cursor, or -1 when no point is
     * selected; drawPoints skips it so drawSelPoint can draw it in white.
     */
    protected int          m_selPoint;
    /**
     * True from a range-mode press until the release; while it is set the rectangle is drawn dark
     * gray instead of black.
     */
    protected boolean      m_draggingRange;
    /**
     * Sequence of Point2D drawn in green; it must hold only Point2D elements, because the adapter
     * casts each one.
     */
    protected Sequence     m_resultPoints;
    /**
     * Anchor corner fixed on a range-mode press; the opposite corner follows the drag.
     */
    protected Point2D      m_rangePoint1;

    public static final int TOOL_NONE  = 0;
    public static final int TOOL_POINT = 1;
    public static final int TOOL_RANGE = 2;

    private static final int BIG_POINT_WIDTH = 5;
    /**
     * Pixel radius within which a press or move picks an existing point.
     */
    private static final int SNAP_DIST       = 10;

    public RangeView() 
    {
	setPreferredSize(new Dimension(400, 400));
	// m_model must be null before setModel runs so that setModel does not try to unregister from
	// an old model.
	m_model         = null;
	m_resultPoints  = null;
	m_selPoint      = -1;
	m_draggingRange = false;

	setModel(new RangeModel());

	addMouseListener(this);
        addMouseMotionListener(this);

    } 

    /**
     * Sets the data model for the view.
     * @param model The new data model.
     */
    public void setModel(RangeModel model)
    {
	// Unregisters from the old model so its changes no longer repaint this view.
	if (m_model != null) {
	    m_model.removeModelChangedListener(this);
	}

        m_model = model;
	if (m_model != null) {
	    m_model.addModelChangedListener(this);
	}
	// Selection and results are indices and points from the previous model, so they are dropped.
	m_resultPoints  = null;
	m_selPoint      = -1;
    	m_draggingRange = false;
	repaint();
    }

    /**
     * Gets the data model for the view.
     * @return The current data model.
     */
    public RangeModel getModel()
    {
        return m_model;
    }

    /**
     * Sets new result points for highlighting.
     * @param resultPoints The new result points to highlight.
     */
    public void setResultPoints(Sequence resultPoints) 
    {
	m_resultPoints = resultPoints;
	repaint();
    }

    /**
     * Gets the result points that are highlighted.
     * @return The current result points.
     */
    public Sequence getResultPoints()
    {
        return m_resultPoints;
    }

    // event stuff
    public void addToolChangedListener(ToolChangedListener l) 
    {
        m_listenerList.add(ToolChangedListener.class, l);
    }

    public void removeToolChangedListener(ToolChangedListener l) 
    {
        m_listenerList.remove(ToolChangedListener.class, l);
    }

    protected void fireToolChanged() 
    {
        Object[] listeners = m_listenerList.getListenerList();
        // EventListenerList keeps a flat array of class/listener pairs, so the loop steps by two
        // from the end and notifies listeners in reverse order of registration.
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == ToolChangedListener.class) {
                ToolChangedEvent e =
                    new ToolChangedEvent(this, m_toolMode);
		((ToolChangedListener)listeners[i+1]).toolChanged(e);
	    }
	}
    }

    /** 
     * Sets the mode for the tool.  Valid tool modes are:
     * TOOL_NONE, TOOL_POINT and TOOL_RANGE.
     * @param toolMode The new mode for the tool.
     */
    public void setToolMode(int toolMode) 
    {
	m_toolMode = toolMode;
	// Outside point mode drawSelPoint is never called while drawPoints still skips the selected
	// index, so a kept selection would make that point vanish.
	if (m_toolMode != TOOL_POINT) {
	    m_selPoint = -1;
	    repaint();
	}
	// Fires even when the new mode equals the old one.
	fireToolChanged();
    }

    /**
     * Gets the mode for the tool.  Valid tool modes are:
     * TOOL_NONE, TOOL_POINT and TOOL_RANGE.
     * @return The current mode of the tool.
     */
    public int getToolMode() {
	return m_toolMode;
    }

    protected void paintComponent(Graphics g)
    {
	Graphics2D g2 = (Graphics2D)g;
	g2.setPaint(new Color(192, 192, 192));
	g2.fillRect(0,0, getWidth(), getHeight());

        if (m_model == null) {return;}

	g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
			    RenderingHints.VALUE_ANTIALIAS_ON);

        // Paint order matters: result points cover the black points, and the selected point is
        // drawn last so it stays on top.
        drawPoints(g2);
	drawResultPoints(g2);
	drawRange(g2);

	if (m_toolMode == TOOL_POINT) {
	    drawSelPoint(g2);
	}

    }

    protected void drawPoints(Graphics2D g2) 
    {
        if (m_model == null) {return;}

	int w = BIG_POINT_WIDTH;
	g2.setPaint(Color.black);
	for (int i=0; i<m_model.getNumPoints(); i++) {
	    if (i == m_selPoint) {continue;}
	    Point2D pnt = m_model.getPoint(i);
	    // Centers a 5-pixel disc on the point: w/2 is 2, so a point at (100,50) gives an oval
	    // starting at (98,48).
	    g2.fillOval((int)pnt.x()-w/2,
			(int)pnt.y()-w/2, w, w);
	}
    }

    protected void drawResultPoints(Graphics2D g2) 
    {
        if (m_model == null) {return;}
        if (m_resultPoints == null) {return;}

	int w = BIG_POINT_WIDTH;
	g2.setPaint(Color.green);
	ObjectIterator iter = m_resultPoints.elements();
	Point2DIterator pIter = new Point2DIteratorAdapter(iter);
	while (pIter.hasNext()) {
	    Point2D pnt = pIter.nextPoint2D();
	    g2.fillOval((int)pnt.x()-w/2,
			(int)pnt.y()-w/2, w, w);
	}
    }

    protected void drawSelPoint(Graphics2D g2) 
    {
        if (m_model == null) {return;}
	if (m_selPoint == -1) {return;}

	int w = BIG_POINT_WIDTH;
	g2.setPaint(Color.white);
	Point2D pnt = m_model.getPoint(m_selPoint);
	g2.fillOval((int)pnt.x()-w/2,
		    (int)pnt.y()-w/2, w, w);
    }

    protected void drawRange(Graphics2D g2) 
    {
        if (m_model == null) {return;}

	Rectangle2D rect = m_model.getRange();
	if (rect == null) {return;}

	// The stroke is restored afterwards so later drawing on the same Graphics is unaffected.
	Stroke saveStroke = g2.getStroke();
	g2.setStroke(new BasicStroke(1.0f));

	if (m_draggingRange) {
	    g2.setPaint(Color.darkGray);
	}
	else {
	    g2.setPaint(Color.black);
	}
	Point2D topLeft = rect.bottomLeftPoint();
	Point2D bottomRight = rect.topRightPoint();
	// Width and height are the corner differences: with bottomLeftPoint (10,20) and topRightPoint
	// (60,80) the outline is 50 by 60 at (10,20).
	g2.drawRect((int)(topLeft.x()), (int)(topLeft.y()),
		    (int)(bottomRight.x()-topLeft.x()), 
		    (int)(bottomRight.y()-topLeft.y()));
	g2.setStroke(saveStroke);
    }

    protected void recalcSelPoint(int x, int y) 
    {
        if (m_model == null) {return;}

	m_selPoint = -1;
	// Range mode never selects a point, so the selection stays cleared.
	if (m_toolMode == TOOL_RANGE) {return;}

	// Starts at 101, one above the squared snap distance, so a point exactly 10 pixels away (100 <
	// 101) still qualifies; with the strict comparison, the lowest index wins ties.
	double bestDistSqr = SNAP_DIST*SNAP_DIST+1;
	for (int i=0; i<m_model.getNumPoints(); i++) {
	    Point2D pnt = m_model.getPoint(i);
	    double dx = x-pnt.x();
	    double dy = y-pnt.y();
	    double distSqr = dx*dx+dy*dy;
	    if (distSqr < bestDistSqr) {
		bestDistSqr = distSqr;
		m_selPoint  = i;
	    }
	}
    }

    public void modelChanged(ModelChangedEvent evt) 
    {
	// Results were computed for the old data, so any model change removes the highlight.
	m_resultPoints = null;
	// Removing points can leave the index past the end, which would make getPoint fail during the
	// next paint.
	if (m_selPoint >= m_model.getNumPoints()) {
	    m_selPoint = -1;
	}
	repaint();
    }

    public void mouseClicked(MouseEvent evt) {}
    public void mouseEntered(MouseEvent evt) {}
    public void mouseExited(MouseEvent evt) {}

    public void mousePressed(MouseEvent evt) 
    {
        if (m_model == null) {return;}

        int x = evt.getX();
        int y = evt.getY();

	// Recomputes the selection at the press position so the press does not depend on the last
	// mouseMoved.
	recalcSelPoint(x, y);

	if (m_toolMode == TOOL_POINT) {
	    if (m_selPoint == -1) {
		// If no point lies within the snap distance, the new point's index from addPoint becomes
		// the selection, so the following drags move it.
		m_selPoint = 
		    m_model.addPoint(new IntPoint2D(x, y));
	    }
	}
	else if (m_toolMode == TOOL_RANGE) {
	    // The old range is cleared at the start of a new drag.
	    m_model.setRange(null);
	    m_rangePoint1 = new IntPoint2D(x, y);
	    m_draggingRange = true;
	}
    }

    public void mouseReleased(MouseEvent evt) 
    {
        if (m_model == null) {return;}

	if (m_toolMode == TOOL_RANGE) {
	    m_draggingRange = false;
	    // Repaints so the finished rectangle is drawn in black.
	    repaint();
	}
    }

    public void mouseDragged(MouseEvent evt) 
    {
        if (m_model == null) {return;}

        int x = evt.getX();
	int y = evt.getY();
	if (m_toolMode == TOOL_POINT) {
	    // Moves the point that was chosen or added on the press to the cursor.
	    m_model.setPoint(m_selPoint, 
			     new IntPoint2D(x, y));
	}
	else if (m_toolMode == TOOL_RANGE) {
	    Point2D p = 
		new IntPoint2D(x, y);
	    try {
		// If IntRectangle2D rejects the two corners with InvalidPointException, the range is
		// cleared instead of keeping a stale one.
		Rectangle2D rect = 
		    new IntRectangle2D(m_rangePoint1, p);
		m_model.setRange(rect);
	    }
	    catch (InvalidPointException ipe) {
	    	m_model.setRange(null);
	    }
	}
    }

    public void mouseMoved(MouseEvent evt) 
    {
        int oldSelPt = m_selPoint;
        recalcSelPoint(evt.getX(), evt.getY());
	// Repaints only when the hovered selection changes, not on every movement.
	if (oldSelPt != m_selPoint) {
	    repaint();
	}
    }
}
