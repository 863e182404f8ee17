/*
 * Stand-in for JDSL, which no registry serves: our own small replacement
 * with only the members that rangesearch calls.
 */
package jdsl.core.ref;

import jdsl.core.api.BinaryTree;
import jdsl.core.api.Position;

/**
 * A binary tree of linked nodes. A new tree is one external root holding
 * null.
 */
public class NodeBinaryTree implements BinaryTree {

    protected Node m_root = new Node();

    public Position root() {
        return m_root;
    }

    public boolean isExternal(Position p) {
        return ((Node)p).m_left == null;
    }

    public boolean isInternal(Position p) {
        return !isExternal(p);
    }

    public Position leftChild(Position p) {
        Assertion.check(isInternal(p), "external node has no children");
        return ((Node)p).m_left;
    }

    public Position rightChild(Position p) {
        Assertion.check(isInternal(p), "external node has no children");
        return ((Node)p).m_right;
    }

    public void expandExternal(Position p) {
        Assertion.check(isExternal(p), "node is not external");
        ((Node)p).m_left = new Node();
        ((Node)p).m_right = new Node();
    }

    public Object replaceElement(Position p, Object element) {
        Object old = p.element();
        ((Node)p).m_element = element;
        return old;
    }

    static class Node extends PositionImpl {
        protected Node m_left;
        protected Node m_right;

        Node() {
            super(null);
        }
    }
}
