package rangesearch;

import java.io.IOException;
import java.io.StreamTokenizer;
import java.io.Writer;

import jdsl.core.algo.sorts.ArrayQuickSort;
import jdsl.core.api.ObjectIterator;
import jdsl.core.api.Sequence;
import jdsl.core.ref.ArraySequence;
import jdsl.geomobj.api.Point2D;
import jdsl.geomobj.ref.GeomTester2DImpl;
import jdsl.geomobj.ref.IntPoint2D;
import jdsl.geomobj.ref.RatPoint2D;

import rangesearch.api.Point2DIterator;

/**
 * A class with static methods to support JDSL-specific functionality such as
 * serialization, deserialization and pretty-printing.
 */
public class JDSLUtil {

    /**
     * Type tags written ahead of each serialized point. loadPoint switches on the same values, so
     * changing them makes previously saved files unreadable.
     */
    protected static final int TYPE_NULL = 0;
    protected static final int TYPE_INT  = 1;
    protected static final int TYPE_RAT  = 2;

    /**
     * Turns a set of points represented by a {@linkplain Point2DIterator}
     * into a pretty-printable {@linkplain String}.
     *
     * @param iter The iterator containing the points.
     *
     * @return A String describing the content of iter.
     */
    public static String pointListToString(Point2DIterator iter) {
        // create sequence from iterator
        Sequence points = new ArraySequence();
        // This drains the caller's iterator, so it cannot be read again afterwards.
        while(iter.hasNext())
            points.insertLast(iter.nextPoint2D());

        // sort
        {
            GeomTester2DImpl tester = new GeomTester2DImpl();
            LexographicComparator comparator = new LexographicComparator(tester);
            // Points are sorted by x, then by y, so the same set always prints the same string
            // whatever order the iterator gave.
            new ArrayQuickSort().sort(points, comparator);
        }

        // produce the string
        ObjectIterator i = points.elements();
        String result = "[ ";
        while(i.hasNext()) {
            Point2D p = (Point2D)i.nextObject();
            result += pointToString(p) + " ";
        }
        result += "]";
        return result; 
    }

    /**
     * Turns a single {@link Point2D} into a pretty-printable {@link String}.
     *
     * @param p The point.
     *
     * @return A {@link String} describing <i>p</i>.
     */
    public static String pointToString(Point2D p) {
        String result = "(";
        // Whole-number coordinates print without a fraction. For example, (3.0, 4.5) prints as is,
        // but (3.0, 4.0) prints as (3, 4).
        if (isInt(p.x())&&isInt(p.y())) {
            result += (int)p.x()+", "+(int)p.y()+")";
        }
        else {
            result += p.x()+", "+p.y()+")";
        }
        return result;
    }

    private static boolean isInt(double d) {
        // True only for whole numbers within int range. Larger values are clamped by the cast and
        // compare unequal, and NaN casts to 0 and also compares unequal.
        return d == (int)d;
    }

    /**
     * Serialize a {@link Point2D} to a {@link Writer}.
     *
     * @param w  The Writer.
     * @param p  The point.
     *
     * @throws IOException on general IO errors.
     */
    public static void savePoint(Writer w, Point2D p)
             throws IOException
    {
        // A null point is written as a lone tag with no coordinates. loadPoint turns it back into
        // null, which RangeModel uses for "no range".
        if (p == null) {
            w.write(TYPE_NULL+" ");
            w.flush();
            return;
        }
        // The format is chosen by trying casts in turn. The tag decides how many numbers loadPoint
        // reads back: two for an int point, three for a rational point.
        try {
            IntPoint2D ip = (IntPoint2D)p;
            w.write(TYPE_INT+" ");
            w.write(ip.intx()+" ");
            w.write(ip.inty()+" ");
            w.flush();
            return;
        }
        catch (ClassCastException e) {
            // ignore and try next
        }
        try {
            RatPoint2D rp = (RatPoint2D)p;
            w.write(TYPE_RAT+" ");
            w.write(rp.numx()+" ");
            w.write(rp.numy()+" ");
            w.write(rp.numw()+" ");
            w.flush();
            return;
        }
        catch (ClassCastException e) {
            // no known point type matched
        }
        // Any other Point2D implementation cannot be saved.
        throw new RuntimeException("Unrecognized point class.");
    }

    /**
     * Deserialize a {@link Point2D} from a {@link StreamTokenizer}.
     *
     * @param st  The StreamTokenizer.
     *
     * @return  The Point.
     *
     * @throws IOException on general IO errors.
     */
    public static Point2D loadPoint(StreamTokenizer st)
             throws IOException
    {
        // Reads the tag written by savePoint. Any fraction in the tag is dropped by the cast.
        int type = (int)readNumber(st);
        switch(type) {
            case TYPE_NULL: {
                return null;
            }
            case TYPE_INT: {
                // StreamTokenizer parses every number as a double, so int coordinates above 2^53
                // come back rounded.
                long x = (long)readNumber(st);
                long y = (long)readNumber(st);
                return new IntPoint2D(x, y);
            }
            case TYPE_RAT: {
                Double x = new Double(readNumber(st));
                Double y = new Double(readNumber(st));
                Double w = new Double(readNumber(st));
                return new RatPoint2D(x, y, w);
            }
        }
        // This is unchecked, so callers that catch only IOException do not catch it.
        throw new RuntimeException("Unrecognized point class.");
    }

    /**
     * Read a number from a {@link StreamTokenizer}.
     * This is simply a convenience method which turns a non-numeric token
     * into an IOException.
     */
    public static double readNumber(StreamTokenizer st)
           throws IOException
    {
        // Each call consumes exactly one token. A word, or the end of the stream, raises
        // IOException with the current line number.
        int type = st.nextToken();
        if (type!=StreamTokenizer.TT_NUMBER) {
System.out.println(StreamTokenizer.TT_NUMBER+" "+StreamTokenizer.TT_WORD+" "+type);
            throw new IOException("Invalid format: Expected number, got '"+st.toString()+"' on line "+st.lineno()+".");
        }

        // nval holds the parsed value only when the token type is TT_NUMBER.
        return st.nval;
    }
}
