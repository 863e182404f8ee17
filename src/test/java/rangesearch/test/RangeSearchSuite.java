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

	suite.addTestSuite(bruteForceTestClass ==
			   null ? (bruteForceTestClass =
		     loadClass("rangesearch.test.BruteForceTest"))
			   : bruteForceTestClass);

	
	suite.addTestSuite(rangeSearch2DTestClass == 
			   null ? (rangeSearch2DTestClass =
		     loadClass("rangesearch.test.RangeSearch2DTest"))
			   : rangeSearch2DTestClass);

	
	suite.addTestSuite(rangeTree2DImplTestClass == 
			   null ? (rangeTree2DImplTestClass =
		     loadClass("rangesearch.test.RangeTree2DImplTest"))
			   : rangeTree2DImplTestClass);

	return suite;
    }


    /**
     * Utility method for loading classes
     **/
    static Class loadClass(String s) {
	try {
	    return Class.forName(s);
	} catch(ClassNotFoundException x) {
	    throw new NoClassDefFoundError(x.getMessage());
	}
    }

    static Class bruteForceTestClass;
    static Class rangeSearch2DTestClass;
    static Class rangeTree2DImplTestClass;
}
