package consent;

/** Consent information of the user; its update reports failures to an OnFailureListener. */
public interface ConsentInfo {
    interface OnFailureListener {
        /**
         * Receives the error of a failed consent info update.
         */
        void onConsentInfoUpdateFailure(ConsentFormError error);
    }
}
