/*
 * Stand-in for JDSL, which no registry serves: our own small replacement
 * with only the members that rangesearch calls.
 */
package jdsl.core.ref;

import java.util.HashMap;

import jdsl.core.api.Position;

/**
 * A position holding an element and its decorations, shared by the
 * containers of this package.
 */
class PositionImpl implements Position {

    protected Object m_element;
    protected HashMap m_decorations = new HashMap();

    PositionImpl(Object element) {
        m_element = element;
    }

    public Object element() {
        return m_element;
    }

    public Object get(Object key) {
        return m_decorations.get(key);
    }

    public void set(Object key, Object value) {
        m_decorations.put(key, value);
    }
}
