/*
 * Stand-in for JDSL, which no registry serves: our own small replacement
 * with only the members that rangesearch calls.
 */
package jdsl.geomobj.api;

/**
 * Thrown when points cannot make the object asked for.
 */
public class InvalidPointException extends GeomException {

    /** @param message the detail message. */
    public InvalidPointException(String message) {
        super(message);
    }
}
