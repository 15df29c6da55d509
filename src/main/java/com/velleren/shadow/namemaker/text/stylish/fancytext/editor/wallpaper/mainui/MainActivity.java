/*
 * Runs the home screen: buttons that open the status, chat, creation and text-entry screens, plus
 * a navigation drawer with home, rate, share and privacy items. onCreate asks for storage or media
 * permissions, init routes every button and drawer item to the single onClick, and then a consent
 * information update starts with MainActivityCallback handling success. Consent forms load through
 * loadConsentForm, and ConsentListener shows them. Most navigation taps also show the shared
 * AdManager interstitial when it is ready and then load the next one. The user must press back
 * twice within two seconds to leave.
 */
package com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.mainui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.ui.BaseActivity;
import app.ui.MainActivityCallback;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.android.material.navigation.NavigationView;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.R;
import com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.directChat.ChatDirect;
import com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.statusSaver.Activity.WhatzRecentStatusGBActivity;
import com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.statusSaver.Activity.WhatzSavedStatusActivity;

import ads.AdManager;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Requested from onCreate on API level 32 and below. On newer levels media_permissions is
     * requested instead.
     */
    public String[] story_permissions = {
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"
    };
    /**
     * True during the two seconds after the first back press. A second press in that window
     * finishes the activity.
     */
    public boolean backPressedOnce = false;
    /**
     * Holds the text field of the create dialog that was opened last, so the Next listener can
     * read it.
     */
    public EditText dialogInput;
    public DrawerLayout drawerLayout;
    public ImageView instaStoryButton;
    public String[] media_permissions = {
            "android.permission.READ_MEDIA_IMAGES",
            "android.permission.READ_MEDIA_VIDEO",
            "android.permission.READ_MEDIA_AUDIO"
    };
    public ImageView moreFeatureButton;
    public ImageView myCreationButton;
    public ImageView whatsappButton;
    public ConsentInformation consentInfo;
    public ImageView createButton, drawerIcon;
    /**
     * Inflated in init and added to the NavigationView in code. Its item clicks arrive in onClick.
     */
    public View drawerView;

    // Loads the consent form and shows it once loaded if consent is required.
    public final void loadConsentForm() {
        // Load failures go to EmptyConsentCallback, which drops them.
        UserMessagingPlatform.loadConsentForm(this, new ConsentListener(), new EmptyConsentCallback());
    }

    /**
     * Handles a successful form load. It reads the status from consentInfo, so onCreate must have
     * set consentInfo before any form is loaded.
     */
    public final class ConsentListener implements UserMessagingPlatform.OnConsentFormLoadSuccessListener {
        public final MainActivity activity = MainActivity.this;

        @Override
        public final void onConsentFormLoadSuccess(ConsentForm consentForm) {
            // The form is shown only when the consent status is 2 (REQUIRED). Any other value
            // does nothing.
            int i = MainActivity.this.consentInfo.getConsentStatus();
            if (i == 2) {
                consentForm.show(MainActivity.this, new ConsentCallback(this));
            }
        }
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onClick(View view) {
        DrawerLayout drawerLayout;
        // Default gravity for the shared closeDrawer call. Every path that breaks out of the
        // switch uses it, except the open-drawer case, which replaces it.
        int gravity = 3;
        switch (view.getId()) {
            case R.id.ivDrawerIcon: {
                drawerLayout = this.drawerLayout;
                // 8388611 is Gravity.START. When that drawer is open, gravity becomes START and
                // control falls through to the shared call, which closes it.
                if (drawerLayout.isDrawerOpen(8388611)) {
                    gravity = 8388611;
                    break;
                }
                // The drawer is closed, so it is opened and the method returns, which skips the
                // shared close call.
                drawerLayout.openDrawer(3);
                return;
            }
            case R.id.ivInstaStory_btn:
                // The new screen starts before the ad is shown. When an ad object exists, loadAd
                // runs whether or not it was ready, so a later tap has one queued.
                startActivity(new Intent(this, WhatzSavedStatusActivity.class));
                MaxInterstitialAd maxInterstitialAd = AdManager.interstitialAd;
                // A null AdManager.interstitialAd only skips the ad; the tap still navigates.
                if (maxInterstitialAd != null) {
                    if (maxInterstitialAd.isReady()) {
                        AdManager.interstitialAd.showAd();
                    }
                    AdManager.interstitialAd.loadAd();
                    return;
                }
                return;
            case R.id.ivWhatsapp_btn:
                // Same start, show-if-ready and reload steps as the story button.
                startActivity(new Intent(this, WhatzRecentStatusGBActivity.class));
                MaxInterstitialAd maxInterstitialAd2 = AdManager.interstitialAd;
                if (maxInterstitialAd2 != null) {
                    if (maxInterstitialAd2.isReady()) {
                        AdManager.interstitialAd.showAd();
                    }
                    AdManager.interstitialAd.loadAd();
                    return;
                }
                return;
            case R.id.ivcreate:
                try {
                    // A new full-screen text entry dialog is built on each tap. Any exception
                    // while building it is only logged, and then the tap shows nothing.
                    final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                    dialog.requestWindowFeature(1);
                    setFinishOnTouchOutside(false);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    dialog.setCancelable(true);
                    dialog.setContentView(R.layout.enter_text_dialog);
                    // A native ad is placed in the dialog's adContainer1 frame.
                    AdManager.nativeAds.showNative(this, (FrameLayout) dialog.findViewById(R.id.adContainer1));
                    this.dialogInput = (EditText) dialog.findViewById(R.id.inputtext);
                    this.dialogInput.requestFocus();
                    // The keyboard is toggled after the dialog is shown so the focused input
                    // receives it. Cancel toggles it again.
                    dialog.show();
                    ((InputMethodManager) getSystemService("input_method")).toggleSoftInput(1, 0);
                    ((Button) dialog.findViewById(R.id.btncanceled)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View cancelView) {
                            dialog.dismiss();
                            ((InputMethodManager) MainActivity.this.getSystemService("input_method"))
                                    .toggleSoftInput(1, 0);
                        }
                    });
                    ((Button) dialog.findViewById(R.id.btnnext)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View nextView) {
                            String text = MainActivity.this.dialogInput.getText().toString();
                            Intent intent = new Intent(MainActivity.this, DisplayActivity.class);
                            // The text is trimmed before it goes into the real_txt extra, so "
                            // hello  " arrives as "hello". An empty entry is still sent.
                            intent.putExtra("real_txt", text.trim());
                            MainActivity.this.startActivity(intent);
                            // The dialog is closed after DisplayActivity starts. The next tap
                            // builds a new dialog and replaces dialogInput.
                            dialog.dismiss();
                            MaxInterstitialAd nextAd = AdManager.interstitialAd;
                            if (nextAd != null) {
                                if (nextAd.isReady()) {
                                    AdManager.interstitialAd.showAd();
                                }
                                AdManager.interstitialAd.loadAd();
                            }
                        }
                    });
                    return;
                } catch (Exception exception) {
                    exception.printStackTrace();
                    return;
                }
            case R.id.morefeature:
                // Same start, show-if-ready and reload steps as the story button.
                startActivity(new Intent(this, ChatDirect.class));
                MaxInterstitialAd maxInterstitialAd3 = AdManager.interstitialAd;
                if (maxInterstitialAd3 != null) {
                    if (maxInterstitialAd3.isReady()) {
                        AdManager.interstitialAd.showAd();
                    }
                    AdManager.interstitialAd.loadAd();
                    return;
                }
                return;

            case R.id.mycraetyeion:
                // Same start, show-if-ready and reload steps as the story button.
                startActivity(new Intent(this, MyCreationActivity.class));
                MaxInterstitialAd maxInterstitialAd4 = AdManager.interstitialAd;
                if (maxInterstitialAd4 != null) {
                    if (maxInterstitialAd4.isReady()) {
                        AdManager.interstitialAd.showAd();
                    }
                    AdManager.interstitialAd.loadAd();
                    return;
                }
                return;
            case R.id.lvHome:
                // Home only closes the drawer.
                drawerLayout = this.drawerLayout;
                break;
            case R.id.lvRateApp:
                try {
                    // When no app can handle the store intent it throws ActivityNotFoundException,
                    // and the toast covers that case. The drawer closes in both cases because
                    // control then breaks out of the switch.
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + getPackageName())));
                } catch (ActivityNotFoundException notFound) {
                    Toast.makeText(this, "unable to find market app", Toast.LENGTH_LONG).show();
                }
                drawerLayout = this.drawerLayout;
                break;
            case R.id.lvPrivacy:
                // Opens the privacy policy page in a viewer app, then closes the drawer.
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://sites.google.com/view/example-privacy-policy/home")));
                drawerLayout = this.drawerLayout;
                break;
            case R.id.lvShare:
                try {
                    // The share text is a fixed sentence followed by the store listing for this
                    // package name, and a chooser lets the user pick the target. Share returns
                    // directly, so the drawer stays open.
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.SUBJECT", getResources().getString(R.string.app_name));
                    StringBuilder sb = new StringBuilder();
                    sb.append("Name Art Maker Shadow Effect Easily Add Image And Text from below link : \n\n");
                    sb.append("https://play.google.com/store/apps/details?id=" + getPackageName());
                    intent.putExtra("android.intent.extra.TEXT", sb.toString());
                    startActivity(Intent.createChooser(intent, "choose one"));
                    return;
                } catch (Exception ignored) {
                    return;
                }
            // Any other view id is ignored.
            default:
                return;
        }
        // Reached only through break: the drawer items, and the drawer icon when gravity was
        // switched to START.
        drawerLayout.closeDrawer(gravity);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);

        // On API 32 and below only WRITE_EXTERNAL_STORAGE is checked, but both storage permissions
        // are requested. Above 32 only READ_MEDIA_IMAGES is checked before all three media
        // permissions are requested.
        if (Build.VERSION.SDK_INT <= 32) {
            if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                ActivityCompat.requestPermissions(this, story_permissions, 927);
            }
        } else if (ContextCompat.checkSelfPermission(this, "android.permission.READ_MEDIA_IMAGES") != 0) {
            ActivityCompat.requestPermissions(this, media_permissions, 927);
        }
        // Views are wired before the consent request starts, so the screen works while the
        // asynchronous update is still pending.
        this.init();
        // This request marks the user as not under the age of consent.
        ConsentRequestParameters params = new ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build();
        this.consentInfo = UserMessagingPlatform.getConsentInformation(this);
        MainActivityCallback updateSuccessListener = new MainActivityCallback(this);
        // Update failures are dropped with no retry and no message.
        ConsentInformation.OnConsentInfoUpdateFailureListener updateFailureListener = (FormError formError) -> { };
        // Its result goes to updateSuccessListener or updateFailureListener.
        this.consentInfo.requestConsentInfoUpdate(this, params, updateSuccessListener, updateFailureListener);
    }

    /**
     * Binds the home buttons and drawer items to this activity's onClick, which then sends each
     * tap to the right action by view id.
     */
    public final void init() {
        this.instaStoryButton = (ImageView) findViewById(R.id.ivInstaStory_btn);
        this.whatsappButton = (ImageView) findViewById(R.id.ivWhatsapp_btn);
        this.drawerIcon = (ImageView) findViewById(R.id.ivDrawerIcon);
        this.createButton = (ImageView) findViewById(R.id.ivcreate);
        this.moreFeatureButton = (ImageView) findViewById(R.id.morefeature);
        this.myCreationButton = (ImageView) findViewById(R.id.mycraetyeion);
        this.drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Inflated with no parent and then added to the NavigationView. Its item ids are therefore
        // looked up on drawerView, not on the activity.
        this.drawerView = LayoutInflater.from(this).inflate(R.layout.drawer_view, null);
        this.drawerView.findViewById(R.id.lvHome).setOnClickListener(this);
        this.drawerView.findViewById(R.id.lvRateApp).setOnClickListener(this);
        this.drawerView.findViewById(R.id.lvShare).setOnClickListener(this);
        this.drawerView.findViewById(R.id.lvPrivacy).setOnClickListener(this);
        ((NavigationView) findViewById(R.id.nav_view_drawer)).addView(this.drawerView);
        this.instaStoryButton.setOnClickListener(this);
        this.moreFeatureButton.setOnClickListener(this);
        this.whatsappButton.setOnClickListener(this);
        this.drawerIcon.setOnClickListener(this);
        this.myCreationButton.setOnClickListener(this);
        this.createButton.setOnClickListener(this);
        // A native ad fills the home screen's my_template frame.
        AdManager.nativeAds.showNative(this, (FrameLayout) findViewById(R.id.my_template));
    }

    @Override
    @SuppressLint("WrongConstant")
    public final void onBackPressed() {
        if (this.backPressedOnce) {
            finish();
            return;
        }
        this.backPressedOnce = true;
        Toast.makeText(this, getResources().getString(R.string.pls_bck_again), Toast.LENGTH_SHORT).show();
        // Clears the flag after 2000 ms. Presses at 0 s and 1.5 s exit; presses at 0 s and 2.5 s
        // only show the toast twice.
        new Handler().postDelayed(new Runnable() {
            public final void run() {
                MainActivity.this.backPressedOnce = false;
            }
        }, 2000);
    }
}
