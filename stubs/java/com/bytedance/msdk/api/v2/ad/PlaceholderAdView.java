/* Stand-in for the GroMore ad mediation SDK: no ad network, nothing is sent; see README "Stand-ins". */
package com.bytedance.msdk.api.v2.ad;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/** The stand-in's ad: a plain coloured panel (a click on it is an ad click) with a "跳过" skip control. */
public class PlaceholderAdView extends FrameLayout {
    public final TextView skip;

    public PlaceholderAdView(Context context, OnClickListener onAdClick, OnClickListener onSkip) {
        super(context);
        setBackgroundColor(0xFF3949AB);
        setOnClickListener(onAdClick);
        TextView label = new TextView(context);
        label.setText("AD");
        label.setTextColor(Color.WHITE);
        label.setTextSize(32);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        skip = new TextView(context);
        skip.setText("跳过");
        skip.setTextColor(Color.WHITE);
        skip.setBackgroundColor(0x99000000);
        skip.setPadding(40, 20, 40, 20);
        skip.setOnClickListener(onSkip);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        params.setMargins(0, 120, 40, 0);
        addView(skip, params);
    }
}
