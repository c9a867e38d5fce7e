package com.app.coupon_basket.Utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * The splash screen's video view. It behaves as a plain VideoView.
 */
public class IntroVideoView extends VideoView {

    public IntroVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
