/*
 * Stand-in for JDSL, which no registry serves: our own small replacement
 * with only the members that rangesearch calls.
 */
package jdsl.core.ref;

import jdsl.core.api.Comparator;

/**
 * A comparator that answers the order tests through compare().
 */
public abstract class AbstractComparator implements Comparator {

    public boolean isLessThanOrEqualTo(Object o1, Object o2) {
        return compare(o1, o2) <= 0;
    }

    public boolean isGreaterThanOrEqualTo(Object o1, Object o2) {
        return compare(o1, o2) >= 0;
    }
}
