package client;

/** Argument checks that fail fast. */
public final class Preconditions {
    /**
     * Private, so the class only offers static checks and is never instantiated.
     */
    private Preconditions() {
    }

    /** Returns the reference, or throws NullPointerException when it is null. */
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}
