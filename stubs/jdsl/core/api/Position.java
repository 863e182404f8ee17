/*
 * Stand-in for JDSL, which no registry serves: our own small replacement
 * with only the members that rangesearch calls.
 */
package jdsl.core.api;

/**
 * A place in a container that holds an element and keyed decorations.
 */
public interface Position {

    /** @return the element stored at this position. */
    public Object element();

    /**
     * @param key the decoration's key.
     * @return the decoration stored under key, or null.
     */
    public Object get(Object key);

    /**
     * Stores a decoration under key.
     * @param key the decoration's key.
     * @param value the decoration.
     */
    public void set(Object key, Object value);
}
