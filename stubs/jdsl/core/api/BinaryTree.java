/*
 * Stand-in for JDSL, which no registry serves: our own small replacement
 * with only the members that rangesearch calls.
 */
package jdsl.core.api;

/**
 * A binary tree whose internal nodes have exactly two children.
 */
public interface BinaryTree {

    /** @return the root. */
    public Position root();

    /** @return true if p has no children. */
    public boolean isExternal(Position p);

    /** @return true if p has two children. */
    public boolean isInternal(Position p);

    /** @return the left child of the internal node p. */
    public Position leftChild(Position p);

    /** @return the right child of the internal node p. */
    public Position rightChild(Position p);

    /**
     * Gives the external node p two external children with null elements.
     * @param p an external node.
     */
    public void expandExternal(Position p);

    /**
     * Stores a new element at p.
     * @param p the node.
     * @param element the new element.
     * @return the element p held before.
     */
    public Object replaceElement(Position p, Object element);
}
