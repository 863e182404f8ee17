/*
 * Stand-in for JDSL, which no registry serves: our own small replacement
 * with only the members that rangesearch calls.
 */
package jdsl.core.api;

/**
 * A sequence that can be changed.
 */
public interface Sequence extends InspectableSequence {

    /**
     * Adds an element after the last one.
     * @param element the element.
     * @return the new position.
     */
    public Position insertLast(Object element);

    /**
     * Adds an element at a rank, moving the later ones up.
     * @param rank a rank from 0 to size().
     * @param element the element.
     * @return the new position.
     */
    public Position insertAtRank(int rank, Object element);

    /**
     * Removes the element at a rank, moving the later ones down.
     * @param rank a rank from 0 to size()-1.
     * @return the removed element.
     */
    public Object removeAtRank(int rank);
}
