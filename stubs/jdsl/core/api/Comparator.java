/*
 * Stand-in for JDSL, which no registry serves: our own small replacement
 * with only the members that rangesearch calls.
 */
package jdsl.core.api;

/**
 * A total order over the objects it can compare.
 */
public interface Comparator {

    /** @return a negative number, 0 or a positive number as o1 is before, equal to or after o2. */
    public int compare(Object o1, Object o2);

    /** @return true if o can be compared. */
    public boolean isComparable(Object o);

    /** @return true if o1 is before or equal to o2. */
    public boolean isLessThanOrEqualTo(Object o1, Object o2);

    /** @return true if o1 is after or equal to o2. */
    public boolean isGreaterThanOrEqualTo(Object o1, Object o2);
}
