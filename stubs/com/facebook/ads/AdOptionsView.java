// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): no network, see README.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

/** The ad-choices mark: a small grey "i". */
public class AdOptionsView extends TextView {
    public AdOptionsView(Context context, Ad ad, NativeAdLayout adLayout) {
        super(context);
        setText("i");
        setTextColor(Color.GRAY);
        setPadding(8, 0, 8, 0);
    }
}
