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
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.e_2;
import androidx.drawerlayout.widget.DrawerLayout;

import app.ui.BaseActivity;
import app.ui.MainActivityCallback;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.android.material.navigation.NavigationView;
import com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.R;
import com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.directChat.ChatDirect;
import com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.statusSaver.Activity.WhatzRecentStatusGBActivity;
import com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.statusSaver.Activity.WhatzSavedStatusActivity;

import f7.h_2;

import j5.ge0;
import j5.pr2;

import o5.c1_2;
import o5.e1_2;
import o5.f_2;
import o5.g_2;
import o5.j_2;
import o5.k_2;
import o5.l0_2;
import o5.l_2;
import o5.m;
import o5.n0_2;
import o5.o0_2;
import o5.o_2;
import o5.p_2;
import o5.q0_2;
import o5.q_2;
import o5.r0_2;
import o5.r_2;
import o5.s0_2;
import o5.s_2;
import o5.t_2;
import o5.u_2;
import o5.w0_2;
import o5.w_2;
import o5.x0_2;
import o5.x_2;
import o5.y0_2;

import ads.AdManager;

/**
 * Home screen. One click handler serves the main buttons and the drawer items, and consent is
 * requested on create.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Requested on API 32 and below.
     */
    public String[] story_permissions = {
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"
    };
    /**
     * Set by the first back press and cleared 2000 ms later. A second press inside that window
     * finishes the activity.
     */
    public boolean backPressedOnce = false;
    public EditText dialogInput;
    public DrawerLayout drawerLayout;
    public ImageView instaStoryButton;
    /**
     * Requested on API 33 and above, where media read permissions replace the storage pair.
     */
    public String[] media_permissions = {
            "android.permission.READ_MEDIA_IMAGES",
            "android.permission.READ_MEDIA_VIDEO",
            "android.permission.READ_MEDIA_AUDIO"
    };
    public ImageView moreFeatureButton;
    public ImageView myCreationButton;
    public ImageView whatsappButton;
    public y0_2 consentInfo;
    public ImageView createButton, drawerIcon;
    public View drawerView;

    // Builds the consent form in a WebView and shows it once loaded if consent is required.
    public final void loadConsentForm() {
        h_2 listener = new h_2() {
            @Override
            public final void a(l_2 consentForm) {
                // The form is shown only when the stored "consent_status" is 2. Any other value,
                // including the default 0, does nothing.
                int i = MainActivity.this.consentInfo.a.b.getInt("consent_status", 0);
                if (i == 2) {
                    MainActivity mainActivity = MainActivity.this;
                    ConsentCallback consentCallback = new ConsentCallback(this);
                    Handler handler = l0_2.a;
                    // Showing the form must happen on the main thread. Any other thread throws
                    // before touching the dialog.
                    if (Looper.myLooper() != Looper.getMainLooper()) {
                        throw new IllegalStateException("Method must be call on main thread.");
                    }
                    x0_2 errors;
                    // compareAndSet lets one form be shown at most once. A second attempt takes
                    // the error path below.
                    if (consentForm.h.compareAndSet(false, true)) {
                        j_2 lifecycleCallbacks = new j_2(consentForm, mainActivity);
                        consentForm.a.registerActivityLifecycleCallbacks(lifecycleCallbacks);
                        consentForm.k.set(lifecycleCallbacks);
                        consentForm.b.a = mainActivity;
                        // The dialog is not cancelable, so back cannot dismiss it. Its window
                        // fills the screen (-1 is MATCH_PARENT) with a transparent background.
                        Dialog dialog = new Dialog(mainActivity, android.R.style.Theme_Translucent_NoTitleBar);
                        dialog.setContentView(consentForm.g);
                        dialog.setCancelable(false);
                        Window window = dialog.getWindow();
                        if (window != null) {
                            window.setLayout(-1, -1);
                            window.setBackgroundDrawable(new ColorDrawable(0));
                            consentForm.j.set(consentCallback);
                            dialog.show();
                            consentForm.f = dialog;
                            consentForm.g.a("UMP_messagePresented", "");
                            return;
                        }
                        // A dialog without a window is reported instead of shown.
                        errors = new x0_2(3, "Activity with null windows is passed in.");
                    } else {
                        errors = new x0_2(3, "ConsentForm#show can only be invoked once.");
                    }
                    // Both failure cases end with the same two calls, so the callback runs whether
                    // or not the form appeared.
                    errors.a();
                    consentCallback.a();
                }
            }
        };
        EmptyConsentCallback emptyConsentCallback = new EmptyConsentCallback();
        o_2 formLoader = s0_2.a(this).c();
        Handler mainHandler = l0_2.a;
        // Loading the form must also run on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Method must be call on main thread.");
        }
        p_2 formSource = formLoader.b.get();
        // With no form source, the error is reported and the listener above never runs.
        if (formSource == null) {
            new x0_2(3, "No available form can be built.").a();
        } else {
            ge0 formBuilder = formLoader.a.E();
            formBuilder.d = formSource;
            f_2 component = (f_2) formBuilder.c;
            q0_2 appFactory = component.c;
            r0_2 clientProvider = o0_2.a(new u_2(appFactory));
            q0_2 sourceFactory = new q0_2<>(formSource);
            n0_2 formDelegate = new n0_2<>();
            q0_2 contextFactory = component.c;
            r0_2<w0_2> taskProvider = component.g;
            g_2 configFactory = component.h;
            r0_2<o5.h_2> identityProvider = component.d_4;
            x_2 webViewFactory = new x_2(contextFactory, clientProvider, taskProvider, configFactory, formDelegate, identityProvider);
            s_2 webViewHolder = new s_2(clientProvider, webViewFactory);
            r0_2<o5.d_2> deviceProvider = component.e;
            r0_2 formProvider = o0_2.a(new m(contextFactory, deviceProvider, clientProvider, identityProvider, sourceFactory, webViewHolder));
            // The delegate may be assigned only once. A second assignment throws.
            if (formDelegate.c != null) {
                throw new IllegalStateException();
            }
            formDelegate.c = formProvider;
            l_2 form = (l_2) formDelegate.E();
            s_2 holder = (s_2) form.e;
            t_2 client = holder.c.E();
            Handler handler = l0_2.a;
            c0.g_2.b(handler);
            w_2 webViewArgs = ((x_2) holder.d).E();
            r_2 webView = new r_2(client, handler, webViewArgs);
            form.g = webView;
            webView.setBackgroundColor(0);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new q_2(webView));
            form.i.set(new k_2(listener, emptyConsentCallback));
            WebView formView = form.g;
            p_2 source = form.d;
            // The HTML is loaded with the form source's base URL, as text/html in UTF-8.
            formView.loadDataWithBaseURL(source.a, source.b, "text/html", "UTF-8", null);
            // Runs 10000 ms after loading starts, on the main handler, whether or not loading has
            // finished.
            handler.postDelayed(new pr2(form, 1), 10000L);
        }
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onClick(View view) {
        DrawerLayout drawerLayout;
        // 3 is Gravity.LEFT, the drawer closed by the shared call at the end for drawer items.
        int gravity = 3;
        switch (view.getId()) {
            case R.id.ivDrawerIcon: {
                drawerLayout = this.drawerLayout;
                // 8388611 is Gravity.START. When the check on that view passes, gravity becomes 5
                // (Gravity.RIGHT) and control falls through to the shared call.
                View startDrawer = drawerLayout.e(8388611);
                if (startDrawer != null ? DrawerLayout.m(startDrawer) : false) {
                    gravity = 5;
                    break;
                }
                View leftDrawer = drawerLayout.e(3);
                if (leftDrawer == null) {
                    // The layout must contain a drawer with LEFT gravity, or this tap throws.
                    throw new IllegalArgumentException(e_2.b("No drawer view found with gravity ")
                            .append(DrawerLayout.j(3)).toString());
                }
                drawerLayout.o(leftDrawer);
                return;
            }
            case R.id.ivInstaStory_btn:
                // The screen starts first. The interstitial shows only if ready, and a reload is
                // requested after every tap either way. A null ad skips both.
                startActivity(new Intent(this, WhatzSavedStatusActivity.class));
                MaxInterstitialAd maxInterstitialAd = AdManager.interstitialAd;
                if (maxInterstitialAd != null) {
                    if (maxInterstitialAd.isReady()) {
                        AdManager.interstitialAd.showAd();
                    }
                    AdManager.interstitialAd.loadAd();
                    return;
                }
                return;
            case R.id.ivWhatsapp_btn:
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
                    // The whole dialog setup is inside try, so any failure is printed and the tap
                    // has no effect.
                    final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                    dialog.requestWindowFeature(1);
                    setFinishOnTouchOutside(false);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    dialog.setCancelable(true);
                    dialog.setContentView(R.layout.enter_text_dialog);
                    AdManager.nativeAds.showNative(this, (FrameLayout) dialog.findViewById(R.id.adContainer1));
                    this.dialogInput = (EditText) dialog.findViewById(R.id.inputtext);
                    // Focus plus toggleSoftInput brings up the keyboard. Cancel toggles again to
                    // hide it.
                    this.dialogInput.requestFocus();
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
                            // The text is trimmed before it is passed as "real_txt". Empty input
                            // still starts DisplayActivity.
                            intent.putExtra("real_txt", text.trim());
                            MainActivity.this.startActivity(intent);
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
            // Home only closes the drawer.
            case R.id.lvHome:
                drawerLayout = this.drawerLayout;
                break;
            case R.id.lvRateApp:
                try {
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + getPackageName())));
                } catch (ActivityNotFoundException notFound) {
                    Toast.makeText(this, "unable to find market app", Toast.LENGTH_LONG).show();
                }
                drawerLayout = this.drawerLayout;
                break;
            case R.id.lvPrivacy:
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://sites.google.com/view/example-privacy-policy/home")));
                drawerLayout = this.drawerLayout;
                break;
            case R.id.lvShare:
                // Share returns without closing the drawer, and any failure is silently dropped.
                try {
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
            default:
                return;
        }
        // Reached only through break: the drawer items, and the drawer icon when gravity was
        // switched to 5.
        drawerLayout.b(gravity);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);

        // Only the first permission of each set is checked. If it is missing, the whole set is
        // requested with code 927.
        if (Build.VERSION.SDK_INT <= 32) {
            if (c0.a_2.a(this, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                b0.b_2.c(this, story_permissions, 927);
            }
        } else if (c0.a_2.a(this, "android.permission.READ_MEDIA_IMAGES") != 0) {
            b0.b_2.c(this, media_permissions, 927);
        }
        this.init();
        f7.e_2.a_2 paramsBuilder = new f7.e_2.a_2();
        paramsBuilder.a = false;
        f7.e_2 params = new f7.e_2(paramsBuilder);
        this.consentInfo = s0_2.a(this).b();
        MainActivityCallback updateSuccessListener = new MainActivityCallback(this);
        androidx.lifecycle.o0_2 updateFailureListener = new androidx.lifecycle.o0_2();
        e1_2 consentUpdater = this.consentInfo.b;
        // The consent update runs on the updater's executor. Its result goes to
        // updateSuccessListener or updateFailureListener.
        consentUpdater.c.execute(new c1_2(consentUpdater, this, params, updateSuccessListener, updateFailureListener));
    }

    public final void init() {
        this.instaStoryButton = (ImageView) findViewById(R.id.ivInstaStory_btn);
        this.whatsappButton = (ImageView) findViewById(R.id.ivWhatsapp_btn);
        this.drawerIcon = (ImageView) findViewById(R.id.ivDrawerIcon);
        this.createButton = (ImageView) findViewById(R.id.ivcreate);
        this.moreFeatureButton = (ImageView) findViewById(R.id.morefeature);
        this.myCreationButton = (ImageView) findViewById(R.id.mycraetyeion);
        this.drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Drawer content is inflated on its own and added to the NavigationView, with its item
        // listeners set first.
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
        Toast.makeText(this, getResources().getString(R.string.pls_bck_again), 0).show();
        // new Handler() binds to this thread's looper, the main looper in onBackPressed, so the
        // reset runs on the UI thread.
        new Handler().postDelayed(new Runnable() {
            public final void run() {
                MainActivity.this.backPressedOnce = false;
            }
        }, 2000);
    }
}
