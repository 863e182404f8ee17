/*
 * Stand-in for JDSL, which no registry serves: our own small replacement
 * with only the members that rangesearch calls.
 */
package jdsl.core.ref;

/**
 * Checks of conditions that must hold.
 */
public class Assertion {

    /**
     * @param condition the condition that must hold.
     * @throws RuntimeException when it does not.
     */
    public static void check(boolean condition) {
        check(condition, "Assertion failed.");
    }

    /**
     * @param condition the condition that must hold.
     * @param message what is wrong when it does not.
     * @throws RuntimeException when it does not.
     */
    public static void check(boolean condition, String message) {
        if (!condition) {
            throw new RuntimeException(message);
        }
    }
}
