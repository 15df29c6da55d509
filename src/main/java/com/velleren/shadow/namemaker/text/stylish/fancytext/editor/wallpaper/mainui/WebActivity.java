/*
 * Shows a fixed web page in a WebView that has JavaScript and built-in zoom controls turned on. A
 * back arrow calls onBackPressed, and a PolicyWebClient is set so that pages load inside the view.
 */
package com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.mainui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import app.ui.BaseActivity;

import com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.R;

public class WebActivity extends BaseActivity {
    public WebView webView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView, otherwise the call throws.
        requestWindowFeature(1);
        setContentView(R.layout.activity_web);
        this.webView = findViewById(R.id.webView1);
        ImageView imageView = findViewById(R.id.back_arr);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                WebActivity.this.onBackPressed();
            }
        });

        WebSettings settings = this.webView.getSettings();
        settings.setBuiltInZoomControls(true);
        settings.setJavaScriptEnabled(true);




        // With any WebViewClient set, links open in this WebView instead of being handed to
        // another app.
        this.webView.setWebViewClient(new PolicyWebClient());
        this.webView.loadUrl("https://policy.example/privacy");
    }

    public final class PolicyWebClient extends WebViewClient {
        public PolicyWebClient() {
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Delegating to the base class returns false, so the WebView loads every URL itself.
            return super.shouldOverrideUrlLoading(view, url);
        }
    }
}
