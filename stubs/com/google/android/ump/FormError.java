// Stand-in for the User Messaging Platform's FormError (the real SDK is not served to this build).
package com.google.android.ump;

public class FormError {
    /**
     * Drops both values, unlike the SDK's FormError getters.
     */
    public FormError(int errorCode, String message) {
    }
}
