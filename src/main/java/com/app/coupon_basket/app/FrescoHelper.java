/*
 * Initializes Fresco with downsampling enabled and a request-logging listener, so images are
 * decoded at reduced size and each image request is logged. MainApplication calls it from
 * onCreate, which runs before any activity shows images.
 */
package com.app.coupon_basket.app;

import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.listener.RequestListener;
import com.facebook.imagepipeline.listener.RequestLoggingListener;

import java.util.HashSet;
import java.util.Set;

public class FrescoHelper
{
    public static void init(Context context)
    {
        Set<RequestListener> requestListeners = new HashSet<>();

        requestListeners.add(new RequestLoggingListener());


        Fresco.initialize(
                context,
                ImagePipelineConfig.newBuilder(context)
                        .setDownsampleEnabled(true)
                        .setRequestListeners(requestListeners)
                        .build());
    }
}
