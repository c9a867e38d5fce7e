/*
 * Runs the app from its launcher intent under Robolectric against the local API stub, then prints
 * the texts of the splash screen and of the screen the splash opens, and saves a PNG of each.
 * AppHost supplies launch, settle and launchNext, and show reads the decor view through
 * AppHost.texts and draws it into a bitmap.
 */
package com.app.coupon_basket;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Paths;

import stubs.api.CouponApiStub;

/**
 * The README's start: `mvn test -Dtest=AppStart [-Dseed=FILE]`. Runs the app from its launcher
 * against the API stand-in and prints each screen it reaches, up to the first one after the splash.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        // The seed comes from the -Dseed system property, or CouponApiStub.DEFAULT_SEED without
        // it. AppHost must be built before the launch so that the app's API URL property points at
        // the stub.
        AppHost host = new AppHost(Paths.get(System.getProperty("seed", CouponApiStub.DEFAULT_SEED.toString())));
        System.out.println("API stand-in at " + host.server.baseUrl());
        // The package manager resolves this intent from the manifest, so the run starts at
        // whichever activity is declared as the launcher, not at a class named here.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = AppHost.launch(launcher);
        // settle runs the main looper until the server has had no new request for 500 ms, so the
        // replies are drawn before show reads the screen.
        host.settle();
        show(splash);

        // Robolectric plays no media: the video ends here, as the media player would report it.
        VideoView video = splash.findViewById(R.id.videoView);
        // launchNext fails with an AssertionError if the completion led the app to start no
        // activity.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        Activity next = AppHost.launchNext();
        host.settle();
        show(next);
        host.stop();
    }

    /**
     * Each text goes on one line, with newlines turned into spaces. The picture is written to
     * target/screens/ under the activity's simple class name.
     */
    private static void show(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        for (String text : AppHost.texts(activity.getWindow().getDecorView())) {
            System.out.println("   " + text.replace('\n', ' '));
        }
        View root = activity.getWindow().getDecorView();
        try {
            // Any failure while drawing or writing, such as createBitmap rejecting a zero width or
            // height, is caught and printed, so the text dump still completes.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File file = new File("target/screens/" + activity.getClass().getSimpleName() + ".png");
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   (picture: " + file + ")");
        } catch (Throwable e) {
            System.out.println("   (no picture: " + e + ")");
        }
    }
}
