package consent;

/** An error of the consent SDK: its code and message. */
public class ConsentFormError {
    /**
     * Both fields are fixed at construction; message may be null.
     */
    public final int code;
    public final String message;

    public ConsentFormError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
