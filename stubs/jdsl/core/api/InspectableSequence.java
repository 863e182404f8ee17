/*
 * Stand-in for JDSL, which no registry serves: our own small replacement
 * with only the members that rangesearch calls.
 */
package jdsl.core.api;

/**
 * A sequence of positions that can be read by rank.
 */
public interface InspectableSequence {

    /** @return an iterator over the elements, first to last. */
    public ObjectIterator elements();

    /** @return the number of elements. */
    public int size();

    /**
     * @param rank a rank from 0 to size()-1.
     * @return the position at that rank.
     */
    public Position atRank(int rank);
}
