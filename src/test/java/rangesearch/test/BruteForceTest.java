/*
 * Runs the shared square fixture through BruteForceRangeSearch2D, checking each window by
 * checkQuery's string comparison.
 */
package rangesearch.test;

import jdsl.geomobj.ref.GeomTester2DImpl;

import rangesearch.api.RangeSearch2D;
import rangesearch.ref.BruteForceRangeSearch2D;

/**
 * Tests <code>BruteForceRangeSearch2D</code>
 * implementation of <code>RangeSearch2D</code>.
 **/
public class BruteForceTest extends RangeSearch2DUtil {

    public BruteForceTest(String name) {
	super(name);
    }

    public void testSquare() {

	// Setup.
	GeomTester2DImpl tester = new GeomTester2DImpl();
	RangeSearch2D search = new BruteForceRangeSearch2D(tester);
	// Pairs read as x, y: the four corners of the square from 10 to 20 plus its centre (15, 15).
	search.initialize(buildPointSequence(new int[]
	    {10, 10, 10, 20, 20, 20, 20, 10, 15, 15}));

	// Check.
	checkQuery(search, buildRect( 5,  5, 15, 15), "[ (10, 10) (15, 15) ]");
	checkQuery(search, buildRect(10,  5, 15, 15), "[ (10, 10) (15, 15) ]");
	checkQuery(search, buildRect( 5, 10, 15, 15), "[ (10, 10) (15, 15) ]");
	checkQuery(search, buildRect(10, 10, 15, 15), "[ (10, 10) (15, 15) ]");
	// A window whose corner only touches (10, 10) still returns it, so the expected results treat
	// window edges as inclusive.
	checkQuery(search, buildRect( 5,  5, 10, 10), "[ (10, 10) ]");
	// Here y stops at 14, just short of the centre, so nothing matches.
	checkQuery(search, buildRect(11, 11, 19, 14), "[ ]");
	checkQuery(search, buildRect(11, 11, 14, 19), "[ ]");
	checkQuery(search, buildRect( 5,  5,  9,  9), "[ ]");
	checkQuery(search, buildRect(10, 10, 20, 20),
		   "[ (10, 10) (10, 20) (15, 15) (20, 10) (20, 20) ]");
    }
}
