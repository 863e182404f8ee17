/*
 * Exercises a RangeFrame through its mouse handling, toolbar, File menu, generate dialog and
 * save/open methods, then checks the view's model and query results. Each test gets a new frame
 * from setUp, and tearDown disposes it. The helpers send synthetic mouse events straight to the
 * view, find buttons by their label text, and turn points and rectangles into strings through
 * JDSLUtil so that results can be compared as text.
 */
package rangesearch;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.StreamTokenizer;
import java.io.StringReader;

import javax.swing.AbstractButton;
import javax.swing.JMenu;

import jdsl.geomobj.api.Rectangle2D;
import jdsl.geomobj.ref.IntPoint2D;
import jdsl.geomobj.ref.IntRectangle2D;

import junit.framework.TestCase;

import rangesearch.ref.Point2DIteratorAdapter;

/**
 * Tests the jobs of a <code>RangeFrame</code> built as <code>Main</code>
 * builds it.
 **/
public class RangeFrameTest extends TestCase {

    protected RangeFrame m_frame;

    public RangeFrameTest(String name) {
	super(name);
    }

    protected void setUp() {
	m_frame = new RangeFrame();
    }

    protected void tearDown() {
	m_frame.dispose();
    }

    public void testToolsAndQueries() {
	RangeModel model = m_frame.m_view.getModel();
	mouse(MouseEvent.MOUSE_PRESSED, 100, 100);
	mouse(MouseEvent.MOUSE_PRESSED, 150, 150);
	mouse(MouseEvent.MOUSE_PRESSED, 200, 200);
	mouse(MouseEvent.MOUSE_PRESSED, 100, 250);
	mouse(MouseEvent.MOUSE_PRESSED, 102, 101);  // snaps to (100, 100)
	assertEquals(4, model.getNumPoints());

	m_frame.m_rangeButton.doClick();
	mouse(MouseEvent.MOUSE_PRESSED, 200, 200);
	mouse(MouseEvent.MOUSE_DRAGGED, 100, 50);
	// The range is anchored at the press (200, 200) and dragged to (100, 50), yet it reads back as
	// min corner then max corner.
	assertEquals("(100, 50) (200, 200)", rangeString(model.getRange()));

	toolBarButton("Brute force").doClick();
	// (100, 250) is outside because its y exceeds 200, while points on the border are included;
	// both query buttons must give the same points in the same order.
	assertEquals("[ (100, 100) (150, 150) (200, 200) ]", resultString());
	toolBarButton("Range query").doClick();
	assertEquals("[ (100, 100) (150, 150) (200, 200) ]", resultString());

	// corners sharing an x make no range
	mouse(MouseEvent.MOUSE_DRAGGED, 200, 50);
	assertNull(model.getRange());
    }

    public void testSaveAndOpen() throws IOException {
	File file = File.createTempFile("range", ".pts");
	file.deleteOnExit();
	RangeModel model = m_frame.m_view.getModel();
	model.addPoint(new IntPoint2D(10, 20));
	model.addPoint(new IntPoint2D(30, 5));
	model.setRange(new IntRectangle2D(new IntPoint2D(40, 0),
					  new IntPoint2D(0, 25)));
	m_frame.saveFile(file.getPath());
	menuItem("New").doClick();
	m_frame.openFile(file.getPath());
	// The model is fetched again after openFile before the loaded points and range are checked.
	model = m_frame.m_view.getModel();
	assertEquals("[ (10, 20) (30, 5) ]", pointsString(model));
	assertEquals("(0, 0) (40, 25)", rangeString(model.getRange()));

	// a file saved with no range
	model.setRange(null);
	m_frame.saveFile(file.getPath());
	model.addPoint(new IntPoint2D(1, 1));
	mouse(MouseEvent.MOUSE_MOVED, 1, 1);  // selects the third point
	m_frame.openFile(file.getPath());
	assertEquals("[ (10, 20) (30, 5) ]", pointsString(model));
	assertNull(model.getRange());
	// Paints into a 400x400 off-screen image after the load has dropped the selected point; this
	// step fails only if painting throws.
	m_frame.m_view.paintComponent(new BufferedImage(400, 400,
	    BufferedImage.TYPE_INT_RGB).createGraphics());
    }

    public void testLoadMalformedFileChangesNothing() {
	RangeModel model = m_frame.m_view.getModel();
	model.addPoint(new IntPoint2D(10, 20));
	try {
	    // This input ends in a word token; load must throw, and the model must still hold its
	    // earlier point afterwards.
	    model.load(new StreamTokenizer(new StringReader("2 1 5 5 eggs")));
	    fail("no IOException");
	}
	catch (IOException e) {
	    assertTrue(e.getMessage(), e.getMessage().startsWith("Invalid format"));
	}
	assertEquals("[ (10, 20) ]", pointsString(model));
    }

    public void testNewEmptiesModel() {
	RangeModel model = m_frame.m_view.getModel();
	model.addPoint(new IntPoint2D(10, 20));
	model.setRange(new IntRectangle2D(new IntPoint2D(0, 0),
					  new IntPoint2D(40, 25)));
	menuItem("New").doClick();
	assertEquals(0, m_frame.m_view.getModel().getNumPoints());
	assertNull(m_frame.m_view.getModel().getRange());
    }

    public void testGenerateUsesOptions() {
	// Accepting the dialog with 37 and then pressing Generate must leave exactly 37 points in the
	// frame's initially empty model.
	m_frame.m_genDialog.m_genPointsField.setText("37");
	m_frame.m_genDialog.getRootPane().getDefaultButton().doClick();
	toolBarButton("Generate").doClick();
	assertEquals(37, m_frame.m_view.getModel().getNumPoints());
    }

    protected void mouse(int id, int x, int y) {
	// The event is dispatched synchronously to the view as a button-1 event with a click count of
	// 1, a time of 0 and no modifiers.
	m_frame.m_view.dispatchEvent(new MouseEvent(m_frame.m_view, id, 0, 0,
						    x, y, 1, false,
						    MouseEvent.BUTTON1));
    }

    protected AbstractButton toolBarButton(String text) {
	for (Component c : m_frame.m_toolBar.getComponents()) {
	    if (c instanceof AbstractButton
		&& text.equals(((AbstractButton)c).getText()))
		return (AbstractButton)c;
	}
	// An AssertionError makes the test fail with the missing label instead of a
	// NullPointerException.
	throw new AssertionError("no button " + text);
    }

    protected AbstractButton menuItem(String text) {
	// Only the first menu of the bar is searched; getItem gives null for entries such as
	// separators, which is why they are skipped.
	JMenu file = m_frame.getJMenuBar().getMenu(0);
	for (int i = 0; i < file.getItemCount(); i++) {
	    if (file.getItem(i) != null && text.equals(file.getItem(i).getText()))
		return file.getItem(i);
	}
	throw new AssertionError("no menu item " + text);
    }

    protected String pointsString(RangeModel model) {
	return JDSLUtil.pointListToString(model.getPoints());
    }

    protected String resultString() {
	// The view's result sequence is wrapped so that the same list formatter used for the model's
	// points can print it.
	return JDSLUtil.pointListToString(new Point2DIteratorAdapter
	    (m_frame.m_view.getResultPoints().elements()));
    }

    protected String rangeString(Rectangle2D r) {
	// Prints the min corner and then the max corner, whatever order the corners were built from; r
	// must not be null.
	return JDSLUtil.pointToString(r.bottomLeftPoint()) + " "
	    + JDSLUtil.pointToString(r.topRightPoint());
    }
}
