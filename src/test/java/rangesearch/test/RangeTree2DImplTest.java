/*
 * Checks the internal layout RangeTree2DImpl builds, using a subclass that reads its protected
 * tree and a small wrapper that drives initialize and query. The wrapper builds the tree with a
 * left-right and an above-below comparator. The test then compares both the leaf shape and the
 * root's merged point sequence against fixed strings.
 */
package rangesearch.test;

import jdsl.core.api.BinaryTree;
import jdsl.core.api.Position;
import jdsl.core.api.Sequence;
import jdsl.core.ref.Assertion;
import jdsl.geomobj.api.GeomTester2D;
import jdsl.geomobj.api.Point2D;
import jdsl.geomobj.api.Rectangle2D;
import jdsl.geomobj.ref.GeomTester2DImpl;

import rangesearch.JDSLUtil;
import rangesearch.api.Point2DIterator;
import rangesearch.ref.AboveBelowComparator;
import rangesearch.ref.LeftRightComparator;
import rangesearch.ref.Point2DIteratorAdapter;
import rangesearch.ref.RangeTree2DImpl;

/**
 * Tests <code>RangeTree2DImpl</code>
 * implementation of <code>RangeTree2D</code>.
 **/
public class RangeTree2DImplTest extends RangeSearch2DUtil {

    public RangeTree2DImplTest(String name) {
	super(name);
    }

    // Subclass exposing the tree for inspection
    class PublicRangeTree2D extends RangeTree2DImpl {
	/**
	 * Requires a non-empty initialize, since initialize leaves m_tree null when given no points.
	 */
	public String getTreeRepr() {
	    return getNodeRepr(m_tree.root());
	}

	public BinaryTree getTree() {
	    return m_tree;
	}

	protected String getNodeRepr(Position node) {
	    if (m_tree.isExternal(node)) {
		// buildRangeSet leaves external nodes untouched, so each leaf still holds its singleton
		// sequence and rank 0 is its point.
		Point2D currentPoint = (Point2D)((Sequence)node.element()).atRank(0).element();
		return JDSLUtil.pointToString(currentPoint);
	    }
	    else {
		return ("[" +
			getNodeRepr(m_tree.leftChild(node)) + " " +
			getNodeRepr(m_tree.rightChild(node)) + "]");
	    }
	}
    }

    class PublicRangeSearch2D {
	protected PublicRangeTree2D m_rangeTree = null;
	protected GeomTester2D m_tester;

	public PublicRangeSearch2D() {
	    this.m_tester = new GeomTester2DImpl();
	}

	public void initialize(Point2DIterator points) {
	    LeftRightComparator comp1 = new LeftRightComparator(m_tester);
	    AboveBelowComparator comp2 = new AboveBelowComparator(m_tester);
	    m_rangeTree = new PublicRangeTree2D();
	    m_rangeTree.initialize(points, comp1, comp2);
	}

	public Point2DIterator query(Rectangle2D range) {
	    Assertion.check(m_rangeTree != null, "query called before initialize.");
	    Assertion.check(range != null, "null query range");
	    
	    Point2D topLeft = range.topLeftPoint();
	    Point2D bottomRight = range.bottomRightPoint();
	    
	    // The corner points serve as bounds for both axes; RangeTree2DImpl compares the first pair
	    // with comp1 and the second pair with comp2.
	    return (Point2DIterator)m_rangeTree.query(topLeft, bottomRight,
						      topLeft, bottomRight);
	}

	/**
	 * For testing purposes only.
	 * @return tree representation of range tree.
	 **/
	public String getTreeRepr() {
	    return m_rangeTree.getTreeRepr();
	}

	/**
	 * For testing purposes only.
	 * @return tree of range tree.
	 **/
	public BinaryTree getTree() {
	    return m_rangeTree.getTree();
	}
    }


    /**
     * Tests tree shape and root range set for a square of points with its center.
     **/
    public void testSquare() {
	PublicRangeSearch2D range = new PublicRangeSearch2D();

	range.initialize(buildPointSequence(new int[] 
	    { 10, 10, 10, 20, 20, 20, 20, 10, 15, 15 }));

	// Five sorted points split at mid (0+5)/2 = 2 into two leaves and three; the three split at
	// (2+5)/2 = 3 into (15, 15) alone and a pair.
	String expected = "[[(10, 20) (10, 10)] [(15, 15) [(20, 10) (20, 20)]]]";
	assertEquals(expected, range.getTreeRepr());

	// Hack into the root to make sure range gets done properly
	BinaryTree tree = range.getTree();
	// After buildRangeSet the root holds the merge, under comp2, of every leaf sequence, so it
	// lists all five points.
	Sequence rootSet = (Sequence)tree.root().element();

	assertEquals("[ (10, 10) (10, 20) (15, 15) (20, 10) (20, 20) ]",
		     JDSLUtil.pointListToString(new Point2DIteratorAdapter(rootSet.elements())));
    }
}
