/*
 * Applies the same square fixture and expected windows to RangeSearch2DImpl, so its results must
 * match the brute-force test string for string.
 */
package rangesearch.test;

import jdsl.geomobj.ref.GeomTester2DImpl;

import rangesearch.ref.RangeSearch2DImpl;

/**
 * Tests <code>RangeSearch2DImpl</code>
 * implementation of <code>RangeSearch2D</code>.
 **/
public class RangeSearch2DTest extends RangeSearch2DUtil {

    public RangeSearch2DTest(String name) {
	super(name);
    }

    public void testSquare() {

	// Setup.
	GeomTester2DImpl tester = new GeomTester2DImpl();
	RangeSearch2DImpl search = new RangeSearch2DImpl(tester);
	search.initialize(buildPointSequence(new int[]
	    {10, 10, 10, 20, 20, 20, 20, 10, 15, 15}));

	// Check.
	checkQuery(search, buildRect( 5,  5, 15, 15), "[ (10, 10) (15, 15) ]");
	checkQuery(search, buildRect(10,  5, 15, 15), "[ (10, 10) (15, 15) ]");
	checkQuery(search, buildRect( 5, 10, 15, 15), "[ (10, 10) (15, 15) ]");
	checkQuery(search, buildRect(10, 10, 15, 15), "[ (10, 10) (15, 15) ]");
	checkQuery(search, buildRect( 5,  5, 10, 10), "[ (10, 10) ]");
	checkQuery(search, buildRect(11, 11, 19, 14), "[ ]");
	// With x limited to 11 through 14, the centre at x 15 falls outside, so the result is empty.
	checkQuery(search, buildRect(11, 11, 14, 19), "[ ]");
	checkQuery(search, buildRect( 5,  5,  9,  9), "[ ]");
	// A window equal to the square's bounds returns all five points, in the order given by the
	// expected string.
	checkQuery(search, buildRect(10, 10, 20, 20),
		   "[ (10, 10) (10, 20) (15, 15) (20, 10) (20, 20) ]");
    }
}
