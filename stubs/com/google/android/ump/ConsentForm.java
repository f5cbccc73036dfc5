// Stand-in for Google's User Messaging Platform: a consent form's listener.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        /** The error is null when the form closed normally. */
        void onConsentFormDismissed(FormError formError);
    }
}
