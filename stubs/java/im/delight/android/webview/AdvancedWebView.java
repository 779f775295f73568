// Stand-in for AdvancedWebView of the im.delight Android-AdvancedWebView library, which no
// repository here serves: a WebView with the members the app calls.
package im.delight.android.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.ref.WeakReference;

public class AdvancedWebView extends WebView {
    /** The host's listener; no callbacks are used. */
    public interface Listener {
    }

    /** Request code of the file chooser. */
    public int filePickerRequestCode;
    /** Pending single-file and multi-file upload callbacks. */
    public ValueCallback<Uri> singleFileUploadCallback;
    public ValueCallback<Uri[]> multiFileUploadCallback;
    /** Host activity, which starts the file chooser. */
    public WeakReference<Activity> activity;
    public Listener listener;

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Links open in this view, so back can step through them.
        setWebViewClient(new WebViewClient());
        setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                multiFileUploadCallback = callback;
                // Ignores params, so one file at most; the library asks for several when the page
                // allows it.
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*");
                activity.get().startActivityForResult(pick, filePickerRequestCode);
                return true;
            }
        });
    }

    public void setMixedContentAllowed(boolean allowed) {
        getSettings().setMixedContentMode(allowed
                ? WebSettings.MIXED_CONTENT_ALWAYS_ALLOW : WebSettings.MIXED_CONTENT_NEVER_ALLOW);
    }
}
