package callback;

import com.google.android.ump.ConsentInformation;

/**
 * Told when the home screen's consent-information update has succeeded.
 */
public interface MainActivityCallbackInterface extends ConsentInformation.OnConsentInfoUpdateSuccessListener {
}
