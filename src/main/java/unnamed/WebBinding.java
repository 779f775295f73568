/*
 * A data-binding base for the web page screen that holds its toolbar, web view and banner ad view
 * as final fields.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.AdView;

import im.delight.android.webview.AdvancedWebView;

/** The binding of the web page screen (layout activity_my): toolbar, web view and banner. */
public abstract class WebBinding extends ViewDataBinding {
    public final Toolbar toolbar;
    public final AdvancedWebView webView;
    public final AdView adView;

    protected WebBinding(BindingComponent component, View root, int localFieldCount,
                         Toolbar toolbar, AdvancedWebView webView, AdView adView) {
        // component, root and localFieldCount go to ViewDataBinding unchanged.
        super(component, root, localFieldCount);
        this.toolbar = toolbar;
        this.webView = webView;
        this.adView = adView;
    }
}
