package rangesearch.test;

import junit.framework.Test;
import junit.framework.TestSuite;

/** 
 * Forms a test suite for all RangeSearch testing methods
 * defined in this directory.
 **/
public class RangeSearchSuite {

    public static Test suite() {
	TestSuite suite = new TestSuite();

	// Only the classes added here run in this suite; a test class not added is skipped.
	suite.addTestSuite(BruteForceTest.class);

	
	suite.addTestSuite(RangeSearch2DTest.class);

	
	suite.addTestSuite(RangeTree2DImplTest.class);

	return suite;
    }
}
