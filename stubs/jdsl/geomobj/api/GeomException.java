/*
 * Stand-in for JDSL, which no registry serves: our own small replacement
 * with only the members that rangesearch calls.
 */
package jdsl.geomobj.api;

/**
 * Thrown when a geometric object cannot be built or used.
 */
public class GeomException extends RuntimeException {

    /** @param message the detail message. */
    public GeomException(String message) {
        super(message);
    }
}
