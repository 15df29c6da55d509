/*
 * Lets the user type a message and a phone number, choose a country calling code, and open a
 * WhatsApp chat with that number. onCreate wires the views, presets the country from the network
 * and can prefill the number from an intent extra. A tap on the send button checks the input, then
 * loads a new interstitial ad. The chat is opened only from the ad listener, once the ad is
 * dismissed or fails to load.
 */
package com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.directChat;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.hbb20.CountryCodePicker;
import com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.R;

import listeners.FinishOnClickListener;

public class ChatDirect extends AppCompatActivity {
    public EditText messageInput;
    public EditText numberInput;
    public CountryCodePicker countryCodePicker;
    public SharedPreferences preferences;
    /**
     * Replaced by a new instance on every valid send tap. The listener's onAdLoaded reads it back
     * through this field to show the ad.
     */
    public InterstitialAd interstitialAd;

    /**
     * Does nothing on country changes, because the calling code is read from the picker only when
     * the send button is tapped.
     */
    public final class CountryChangeListener implements CountryCodePicker.OnCountryChangeListener {
        @Override
        public void onCountrySelected() {
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main_chat_direct);
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new FinishOnClickListener(this));
        this.messageInput = (EditText) findViewById(R.id.msg);
        this.numberInput = (EditText) findViewById(R.id.input_text);
        this.countryCodePicker = (CountryCodePicker) findViewById(R.id.ccp);
        ((Button) findViewById(R.id.go)).setOnClickListener(new SendMessageClickListener());
        this.preferences = PreferenceManager.getDefaultSharedPreferences(this);
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService("phone");
        // When the telephony service is unavailable, null is passed to the picker in place of a
        // network country ISO code.
        this.countryCodePicker.setCountryForNameCode(telephonyManager != null ? telephonyManager.getNetworkCountryIso() : null);
        this.countryCodePicker.setOnCountryChangeListener(new CountryChangeListener());
        // A caller can prefill the number through the "number" extra; without it the field stays
        // empty.
        if (getIntent().getStringExtra("number") != null) {
            this.numberInput.setText(getIntent().getStringExtra("number"));
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    public final class SendMessageClickListener implements View.OnClickListener {
        @Override
        @SuppressLint("WrongConstant")
        public final void onClick(View view) {
            final String message = ChatDirect.this.messageInput.getText().toString();
            final String number = ChatDirect.this.numberInput.getText().toString();
            // The picker's code is put in front of the number exactly as typed, with no cleanup:
            // code 44 and number 7700900123 give 447700900123.
            final String phone = ChatDirect.this.countryCodePicker.getSelectedCountryCode() + number;
            Toast toast = null;

            // The checks run in order and the first failure picks the toast: empty message, then
            // empty number, then a number shorter than 7 characters such as 12345. Each failing
            // branch sets toast, and the valid branch returns early, so the final show call always
            // has a toast.
            if (message.length() == 0) {
                toast = Toast.makeText(ChatDirect.this, "Please enter message", Toast.LENGTH_SHORT);
            } else if (number.length() == 0) {
                toast = Toast.makeText(ChatDirect.this, R.string.message_number_empty, Toast.LENGTH_SHORT);
            } else if (number.length() < 7 || message.length() <= 0) {
                toast = Toast.makeText(ChatDirect.this, R.string.message_number_error, Toast.LENGTH_SHORT);
            } else {
                ChatDirect chatDirect = ChatDirect.this;
                // The ad unit id comes from a string resource.
                chatDirect.interstitialAd = new InterstitialAd(chatDirect, chatDirect.getResources().getString(R.string.fbinter));
                InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                    @Override
                    public final void onAdClicked(Ad ad) {
                    }

                    @Override
                    public final void onAdLoaded(Ad ad) {
                        // Showing the ad delays the chat until onInterstitialDismissed runs after
                        // the user closes the ad.
                        ChatDirect.this.interstitialAd.show();
                    }

                    @Override
                    public final void onError(Ad ad, AdError adError) {
                        // If the ad fails to load, the chat opens at once, so the send still goes
                        // through without an ad.
                        try {
                            Intent intent = new Intent("android.intent.action.VIEW");
                            try {
                                intent.setPackage("com.whatsapp");
                                // Only the message is encoded, so "hi there" becomes hi%20there,
                                // while phone is appended as it is. Setting the package makes
                                // startActivity throw when that app is not installed, and the
                                // inner catch only logs that.
                                intent.setData(Uri.parse("https://api.whatsapp.com/send?phone=" + phone + "&text=" + Uri.encode(message)));
                                ChatDirect.this.startActivity(intent);
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                        } catch (Exception e3) {
                            Toast.makeText(ChatDirect.this, new StringBuilder("Error/n").append(e3.toString()).toString(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public final void onInterstitialDismissed(Ad ad) {
                        try {
                            Intent intent = new Intent("android.intent.action.VIEW");
                            try {
                                intent.setPackage("com.whatsapp");
                                intent.setData(Uri.parse("https://api.whatsapp.com/send?phone=" + phone + "&text=" + Uri.encode(message)));
                                ChatDirect.this.startActivity(intent);
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                        } catch (Exception e3) {
                            Toast.makeText(ChatDirect.this, new StringBuilder("Error/n").append(e3.toString()).toString(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public final void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public final void onLoggingImpression(Ad ad) {
                    }
                };
                InterstitialAd ad = ChatDirect.this.interstitialAd;
                // Loading is asynchronous. The result arrives through the listener above, which
                // keeps the phone and message captured at tap time.
                ad.loadAd(ad.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
                return;
            }

            toast.show();
        }
    }
}
