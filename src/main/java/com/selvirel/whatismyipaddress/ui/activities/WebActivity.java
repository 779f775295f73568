/*
 * Web page viewer with a banner ad. createIntent packs a URL and a subtitle into extras under two
 * fixed keys. onCreate reads them back, loads the URL into the bound AdvancedWebView and registers
 * this activity as the view's listener and file-picker host; onResume shows the subtitle on the
 * toolbar. Pause, resume and destroy are forwarded to both the web view and the ad view. Back
 * navigation walks the page history first, and file-chooser results are passed to the web view's
 * pending upload callbacks.
 */
package com.selvirel.whatismyipaddress.ui.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.selvirel.whatismyipaddress.R;

import im.delight.android.webview.AdvancedWebView;

import java.lang.ref.WeakReference;

import unnamed.ActivityBinder;
import unnamed.AppBaseActivity;
import unnamed.WebBinding;

public class WebActivity extends AppBaseActivity implements AdvancedWebView.Listener {
    public WebBinding binding;
    /**
     * Stays empty until onCreate reads the title extra, and becomes null if the extras exist
     * without that key.
     */
    public String subtitle = "";
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Hands the result of the file chooser back to the web view's pending upload callback
        AdvancedWebView webView = binding.webView;
        // Only results carrying the request code assigned in onCreate are handled; any other code
        // leaves both callbacks untouched.
        if (requestCode != webView.filePickerRequestCode) {
            return;
        }
        if (resultCode == RESULT_OK) {
            if (intent == null) {
                // A success without an intent returns before either callback is answered.
                return;
            }
            // singleFileUploadCallback takes a single Uri and is answered first;
            // multiFileUploadCallback takes an array and is only used when the first is not pending.
            if (webView.singleFileUploadCallback != null) {
                webView.singleFileUploadCallback.onReceiveValue(intent.getData());
                webView.singleFileUploadCallback = null;
                return;
            }
            if (webView.multiFileUploadCallback == null) {
                return;
            }
            Uri[] uris = null;
            try {
                // A single data string wins over clip data. If neither is present, or reading them
                // throws, multiFileUploadCallback receives a null array.
                if (intent.getDataString() != null) {
                    uris = new Uri[]{Uri.parse(intent.getDataString())};
                } else if (intent.getClipData() != null) {
                    int itemCount = intent.getClipData().getItemCount();
                    uris = new Uri[itemCount];
                    for (int i = 0; i < itemCount; i++) {
                        uris[i] = intent.getClipData().getItemAt(i).getUri();
                    }
                }
            } catch (Exception ignored) {
            }
            webView.multiFileUploadCallback.onReceiveValue(uris);
        } else {
            if (webView.singleFileUploadCallback != null) {
                webView.singleFileUploadCallback.onReceiveValue(null);
                webView.singleFileUploadCallback = null;
                return;
            }
            if (webView.multiFileUploadCallback == null) {
                return;
            }
            webView.multiFileUploadCallback.onReceiveValue(null);
        }
        // Reached only after multiFileUploadCallback has been answered, on success or cancel, so
        // it is cleared for the next upload.
        webView.multiFileUploadCallback = null;
    }

    @Override
    public void onBackPressed() {
        // Back steps one page back in the web view while it has history, and only leaves through
        // the dispatcher when it has none.
        if (!binding.webView.canGoBack()) {
            backPressedDispatcher.onBackPressed();
        } else {
            binding.webView.goBack();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (WebBinding) ActivityBinder.setContentView(this, R.layout.activity_my);
        getDelegate().setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_white_24dp);
        Bundle extras = getIntent().getExtras();
        // Without extras, the page is loaded with an empty string.
        String url = "";
        if (extras != null) {
            url = extras.getString("android.support.customtabs.otherurls.URL");
            subtitle = extras.getString("androidx.browser.browseractions.TITLE");
        }
        // The view holds the activity only through a weak reference, so it does not keep a
        // destroyed activity reachable.
        binding.webView.activity = new WeakReference<>(this);
        binding.webView.listener = this;
        // onActivityResult matches incoming results against this same field.
        binding.webView.filePickerRequestCode = 51426;
        // Plain HTTP resources are not loaded into HTTPS pages.
        binding.webView.setMixedContentAllowed(false);
        binding.webView.loadUrl(url);
        binding.adView.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onDestroy() {
        AdvancedWebView webView = binding.webView;
        // The view is detached from its parent before destroy(). A missing or non-ViewGroup parent
        // throws here, and that is ignored so teardown continues.
        try {
            ((ViewGroup) webView.getParent()).removeView(webView);
        } catch (Exception ignored) {
        }
        try {
            webView.removeAllViews();
        } catch (Exception ignored) {
        }
        webView.destroy();
        if (binding.adView != null) {
            binding.adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    @SuppressLint({"NewApi"})
    public void onPause() {
        // The web view and ad are paused before super.onPause(), mirroring onResume, which resumes
        // them after super.onResume().
        binding.webView.onPause();
        if (binding.adView != null) {
            binding.adView.pause();
        }
        super.onPause();
    }

    @Override
    @SuppressLint({"NewApi"})
    public void onResume() {
        super.onResume();
        // The subtitle is reapplied on every resume, not only once after onCreate.
        binding.toolbar.setSubtitle(subtitle);
        binding.webView.onResume();
        if (binding.adView != null) {
            binding.adView.resume();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        // Closes the page outright instead of stepping back through history as the back button
        // does.
        return false;
    }

    /**
     * These two extra keys must match the ones onCreate reads, or the page loads without its URL
     * or subtitle.
     */
    public static Intent createIntent(Context context, String url, String subtitle) {
        Intent intent = new Intent(context, WebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("android.support.customtabs.otherurls.URL", url);
        bundle.putString("androidx.browser.browseractions.TITLE", subtitle);
        intent.putExtras(bundle);
        return intent;
    }
}
