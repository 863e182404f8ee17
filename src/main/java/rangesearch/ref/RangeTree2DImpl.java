package rangesearch.ref;

import jdsl.core.algo.sorts.ArrayQuickSort;
import jdsl.core.api.BinaryTree;
import jdsl.core.api.Comparator;
import jdsl.core.api.ObjectIterator;
import jdsl.core.api.Position;
import jdsl.core.api.Sequence;
import jdsl.core.ref.ArraySequence;
import jdsl.core.ref.Assertion;
import jdsl.core.ref.NodeBinaryTree;

import rangesearch.api.RangeTree2D;

/**
 * 2D Range tree implementation which stores
 * sequences at the internal and external nodes of a
 * binary tree.
 **/
public class RangeTree2DImpl implements RangeTree2D {
    /**
     * m_comp1 orders the leaves and sets each node's min and max bounds. m_comp2 orders the
     * sequence held at every node. Both stay null until initialize runs.
     */
    protected Comparator m_comp1, m_comp2;

    /**
     * Root of RangeTree.  A binary tree where each
     * external node contains a Sequence containing
     * one point, and each internal node contains a
     * Sequence describing the set of points in its
     * subtree, sorted by the second comparator.
     **/
    protected BinaryTree m_tree = null;

    /**
     * Constructor.
     **/
    public RangeTree2DImpl() {
	m_comp1 = m_comp2 = null;
    }


    /*
     * Public Interface
     */

    /**
     * See <code>RangeTree2D</code>.
     **/
    public void initialize(ObjectIterator points, Comparator comp1,
			   Comparator comp2) {
	m_comp1 = comp1;
	m_comp2 = comp2;

	// First sort the iterator:
	ArraySequence seq = new ArraySequence();
	while(points.hasNext()) {
	    Object p = points.nextObject();
	    seq.insertLast(p);
	}
	// Leaves are laid out in this order, so each subtree covers a contiguous run of points by
	// m_comp1. buildRangeBounds relies on this.
	new ArrayQuickSort().sort(seq, m_comp1);

	// With no points the tree stays null, and query then returns an empty iterator.
	if (seq.size() == 0)
	  m_tree = null;
	else {
	    // Construct tree, set ranges, then set bounds
	    m_tree = new NodeBinaryTree();
	    constructTree(m_tree.root(), seq, 0, seq.size());
	    buildRangeSet(m_tree.root());
	    buildRangeBounds(m_tree.root());
	}
    }

    /**
     * See <code>RangeTree2D</code>.
     **/
    public ObjectIterator query(Object xMin, Object xMax, Object yMin, Object yMax) {
	Assertion.check(m_comp1 != null, "query called before initialize.");
	Assertion.check(m_comp2 != null, "query called before initialize.");

	if (m_tree == null)
	    return (new ArraySequence()).elements();

	// Find allocation nodes:
	Sequence allocNodes = new ArraySequence();
	// Each collected position's element is a sequence sorted by m_comp2. Only those sequences are
	// searched on the second comparator.
	findAllocNode(m_tree.root(), allocNodes, xMin, xMax);

	// Perform search:
	ArraySequence resultSet = new ArraySequence();
	for(ObjectIterator iter = allocNodes.elements(); iter.hasNext(); )
	    queryAllocNode((ArraySequence)(((Position)iter.nextObject()).element()), resultSet, yMin, yMax);

	return resultSet.elements();
    }

    /*
     * Non-Public Interface
     */


    /**
     * Builds a tree by viewing seq in range [start, end)
     * and then constructing a tree whose external nodes
     * contain singleton sequences of the points.
     * The tree will be rooted at pos.
     * @param pos position where new tree will be rooted.
     * @param seq range of points
     * @param start start position of seq
     * @param end one past the last position of seq.
     **/
    protected void constructTree(Position pos, ArraySequence seq, int start, int end) {
	int rangeSize = end - start;
	Assertion.check(rangeSize > 0);
	if (rangeSize == 1) {
	    ArraySequence singleton = new ArraySequence();
	    singleton.insertLast(seq.atRank(start).element());
	    m_tree.replaceElement(pos, singleton);
	}
	else {
	    m_tree.expandExternal(pos);
	    // On an odd count the left half gets the smaller share. For example, 5 points split into 2
	    // and 3, then the 3 split into 1 and 2.
	    int mid = (start + end) / 2;
	    constructTree(m_tree.leftChild(pos), seq, start, mid);
	    constructTree(m_tree.rightChild(pos), seq, mid, end);
	}
    }

    /**
     * Destructively set all nodes' elements to be the
     * ranges of their children merged together (except
     * for original external nodes).  This occurs
     * recursively on subtrees.
     * @param pos position of node to operate on.
     **/
    protected void buildRangeSet(Position pos) {
	if (m_tree.isExternal(pos))
	    return;

	Position left = m_tree.leftChild(pos);
	Position right = m_tree.rightChild(pos);
	buildRangeSet(right);
	buildRangeSet(left);
	// Internal elements are replaced by the merge. Leaves keep their singleton sequences, which
	// buildRangeBounds reads at rank 0.
	m_tree.replaceElement(pos, mergeSortedArrays((Sequence)left.element(),
						     (Sequence)right.element()));
    }

    /**
     * Merge two sorted arrays of points into
     * a single sorted array.
     * @param arr1 the first array
     * @param arr2 the second array
     * @return a new array which is the merging of
     * arr1 and arr2.
     **/
    protected Sequence mergeSortedArrays(Sequence arr1, Sequence arr2) {
	Sequence result = new ArraySequence();
	int s1, s2;

	s1 = arr1.size();
	s2 = arr2.size();

	int end = s1 + s2;
	int p1 = 0;
	int p2 = 0;
	for (int i=0; i<end; i++) {
	    if (p1 >= s1)
		result.insertLast(arr2.atRank(p2++).element());
	    else if (p2 >= s2)
		result.insertLast(arr1.atRank(p1++).element());
	    else {
		Object n1 = arr1.atRank(p1).element();
		Object n2 = arr2.atRank(p2).element();
		// On ties arr1, the left subtree, goes first, so equal points keep their left-to-right
		// order.
		if (m_comp2.isLessThanOrEqualTo(n1, n2))
		    result.insertLast(arr1.atRank(p1++).element());
		else
		    result.insertLast(arr2.atRank(p2++).element());
	    }
	}

	return result;
    }

    /**
     * Build min and max properties of each node
     * from the leftmost and rightmost points of its subtree.
     **/
    protected void buildRangeBounds(Position pos) {

	if (m_tree.isExternal(pos)) {
	    ArraySequence seq = (ArraySequence)pos.element();
	    Object bound = seq.atRank(0).element();
	    pos.set("min", bound);
	    pos.set("max", bound);
	}
	else {
	    // Internal node
	    Position leftChild = m_tree.leftChild(pos);
	    Position rightChild = m_tree.rightChild(pos);
	    buildRangeBounds(leftChild);
	    buildRangeBounds(rightChild);
	    // This holds only because leaves are sorted by m_comp1: the leftmost leaf holds the
	    // smallest point and the rightmost leaf the largest.
	    pos.set("min", leftChild.get("min"));
	    pos.set("max", rightChild.get("max"));
	}
    }

    /**
     * Find allocation nodes for range search over [rMin, rMax]
     * and store them in seq.
     * @param pos node at which to start search
     * @param seq to store allocNodes at.
     * @param rMin range minimum.
     * @param rMax range maximum.
     **/
    protected void findAllocNode(Position pos, Sequence seq,
				 Object rMin, Object rMax) {
	// In comp1 we have an x value.
	Object min = pos.get("min");
	Object max = pos.get("max");
	if (m_comp1.isGreaterThanOrEqualTo(min, rMin) &&
	    m_comp1.isLessThanOrEqualTo(max, rMax)) {
	    // The whole subtree lies in [rMin, rMax] by m_comp1, so the node is taken without
	    // descending. A leaf outside the range is never added.
	    seq.insertLast(pos);
	}
	else if (m_tree.isInternal(pos) &&
		 ((m_comp1.isLessThanOrEqualTo(min, rMax) ||
		   m_comp1.isGreaterThanOrEqualTo(max, rMin)))) {
	    // Recurse to find answers.
	    Position leftChild = m_tree.leftChild(pos);
	    Position rightChild = m_tree.rightChild(pos);

	    findAllocNode(leftChild, seq, rMin, rMax);
	    findAllocNode(rightChild, seq, rMin, rMax);
	}
    }

    /**
     * Query a result set seq over [rMin, rMax]
     * and store them in resultSet.
     * @param seq sequence to operate on.
     * @param resultSet to store answers at.
     * @param rMin range minimum.
     * @param rMax range maximum.
     **/
    protected void queryAllocNode(ArraySequence seq, Sequence resultSet,
				  Object rMin, Object rMax) {
	// In comp2 we have a y value.
	int index1 = binarySearchAfter(seq, rMin, 0, seq.size());
	int index2 = binarySearchBefore(seq, rMax, 0, seq.size());
	// If nothing falls in [rMin, rMax], index1 exceeds index2 and nothing is added. For example, y
	// values 10, 15, 20 with range 11 to 14 give index1 1 and index2 0.
	for (int i=index1; i<=index2; i++)
	    resultSet.insertLast(seq.atRank(i).element());
    }

    /**
     * Modified binary search to find the first member
     * greater than or equal to o in seq.
     * @param seq sequence to search through.
     * @param o object to compare against.
     * @param start first rank within seq to search.
     * @param end one past the last rank within seq to search.
     * @return rank of found member.
     **/
    protected int binarySearchAfter(ArraySequence seq, Object o, int start, int end) {
	// Requires seq to be sorted by m_comp2 over [start, end).
	int len = end - start;

	if (len == 0) {
	    // Only reached for an empty seq, since the splits below never produce an empty range. The
	    // result then equals start.
	    return (seq.size());
	}
	else if (len == 1) {
	    if (m_comp2.isGreaterThanOrEqualTo(seq.atRank(start).element(), o))
		return start;
	    else
		return (start+1);
	}
	else {
	    int mid = (start+end)/2;
	    if (m_comp2.isGreaterThanOrEqualTo(seq.atRank(mid).element(), o))
		return binarySearchAfter(seq, o, start, mid);
	    else
		return binarySearchAfter(seq, o, mid, end);
	}
    }


    /**
     * Modified binary search to find the last member
     * less than or equal to o in seq.
     * @param seq sequence to search through.
     * @param o object to compare against.
     * @param start first rank within seq to search.
     * @param end one past the last rank within seq to search.
     * @return rank of found member.
     **/
    protected int binarySearchBefore(ArraySequence seq, Object o, int start, int end) {
	int len = end - start;

	if (len == 0) {
	    // Only reached for an empty seq. Returning -1 makes the caller's loop run zero times.
	    return (-1);
	}
	else if (len == 1) {
	    if (m_comp2.isLessThanOrEqualTo(seq.atRank(start).element(), o))
		return start;
	    else
		return (start-1);
	}
	else {
	    int mid = (start+end)/2;
	    if (m_comp2.isLessThanOrEqualTo(seq.atRank(mid).element(), o))
		return binarySearchBefore(seq, o, mid, end);
	    else
		return binarySearchBefore(seq, o, start, mid);
	}
    }
}
