// Stands in for SpinKit's SpinKitView (com.github.ybq:Android-SpinKit, not served): a ProgressBar
// whose indeterminate animation is the project's twelve fading dots (unnamed.SpinnerSpecProvider).
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.selvirel.whatismyipaddress.R;

import unnamed.SpinnerSpecProvider;

public class SpinKitView extends ProgressBar {

    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.SpinKitView);
        // Ignores SpinKit_Style, unlike SpinKit, which picks its animation by it.
        SpinnerSpecProvider drawable = new SpinnerSpecProvider();
        drawable.setColor(attributes.getColor(R.styleable.SpinKitView_SpinKit_Color, Color.WHITE));
        attributes.recycle();
        setIndeterminateDrawable(drawable);
    }
}
