/*
 * Stand-in for JDSL, which no registry serves: our own small replacement
 * with only the members that rangesearch calls.
 */
package jdsl.core.ref;

import java.util.ArrayList;
import java.util.NoSuchElementException;

import jdsl.core.api.ObjectIterator;
import jdsl.core.api.Position;
import jdsl.core.api.Sequence;

/**
 * A sequence kept in an array.
 */
public class ArraySequence implements Sequence {

    protected ArrayList m_positions = new ArrayList();

    /**
     * @return an iterator over a snapshot of the elements, first to last.
     */
    public ObjectIterator elements() {
        Object[] elements = new Object[size()];
        for (int i = 0; i < elements.length; i++) {
            elements[i] = atRank(i).element();
        }
        return new ArrayIterator(elements);
    }

    public int size() {
        return m_positions.size();
    }

    public Position atRank(int rank) {
        return (Position)m_positions.get(rank);
    }

    public Position insertLast(Object element) {
        return insertAtRank(size(), element);
    }

    public Position insertAtRank(int rank, Object element) {
        Position p = new PositionImpl(element);
        m_positions.add(rank, p);
        return p;
    }

    public Object removeAtRank(int rank) {
        return ((Position)m_positions.remove(rank)).element();
    }

    static class ArrayIterator implements ObjectIterator {
        protected Object[] m_elements;
        protected int m_next = 0;

        ArrayIterator(Object[] elements) {
            m_elements = elements;
        }

        public boolean hasNext() {
            return m_next < m_elements.length;
        }

        public Object nextObject() {
            if (!hasNext()) {
                throw new NoSuchElementException("No next object.");
            }
            return m_elements[m_next++];
        }

        public Object object() {
            if (m_next == 0) {
                throw new NoSuchElementException("No current object.");
            }
            return m_elements[m_next-1];
        }

        public void reset() {
            m_next = 0;
        }
    }
}
