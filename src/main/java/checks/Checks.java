/*
 * Each of these helpers throws at once with a message naming the value, so a missing parameter or
 * field fails where it is read and not later. Nothing in the class holds state.
 */
package checks;

/**
 * The null checks that the dialogs and listeners make on their parameters and fields.
 */
public final class Checks {
    private Checks() {
    }

    /**
     * This and valueNotNull differ only in the message text. Both throw NullPointerException and
     * return quietly otherwise.
     */
    public static void parameterNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static void valueNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
    }

    /**
     * Always throws: the named field was read before it was set.
     */
    public static void throwUninitialized(String name) {
        throw new IllegalStateException(name + " has not been initialized");
    }
}
