package shared;

import com.android.billingclient.api.e_2;

/** One billing log record: why a call failed, which call it was, and the result it got. */
public final class LogEvents {
    public final int reason;
    public final int operation;
    public final int responseCode;
    public final String debugMessage;

    private LogEvents(int reason, int operation, int responseCode, String debugMessage) {
        this.reason = reason;
        this.operation = operation;
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    /**
     * result must be non-null; its code and message are copied into the record here.
     */
    public static LogEvents create(int reason, int operation, e_2 result) {
        return new LogEvents(reason, operation, result.a, result.b);
    }

    @Override
    public String toString() {
        // debugMessage is appended as is, so a null message prints as "null".
        return "reason=" + reason + " operation=" + operation + " code=" + responseCode + " " + debugMessage;
    }
}
