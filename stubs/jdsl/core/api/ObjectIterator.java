/*
 * Stand-in for JDSL, which no registry serves: our own small replacement
 * with only the members that rangesearch calls.
 */
package jdsl.core.api;

import java.util.NoSuchElementException;

/**
 * An iterator over objects that can be read again from its start.
 */
public interface ObjectIterator {

    /** @return true if nextObject() has another object to give. */
    public boolean hasNext();

    /** @return the next object, which becomes the current one. */
    public Object nextObject() throws NoSuchElementException;

    /** @return the current object, the one nextObject() gave last. */
    public Object object() throws NoSuchElementException;

    /** Goes back to before the first object. */
    public void reset();
}
