package com.app.coupon_basket;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import stubs.api.CouponApiStub;

/**
 * Base of the app's tests: the application comes from the manifest, the API stand-in runs with
 * the seed that seed() names, and screens are launched the way the system would launch them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected AppHost host;
    protected CouponApiStub server;

    /** The stand-in's seed; a test class may name another. */
    protected Path seed() {
        return CouponApiStub.DEFAULT_SEED;
    }

    @Before
    public void startServer() throws Exception {
        host = new AppHost(seed());
        server = host.server;
    }

    @After
    public void stopServer() {
        host.stop();
    }

    /** Starts the stand-in again, from the seed, after a test stopped it. */
    protected void restartServer() throws IOException {
        host = new AppHost(seed());
        server = host.server;
    }

    /** Runs the steps while the stand-in holds back its replies, as on a slow network. */
    protected void whileRepliesWait(Runnable steps) {
        synchronized (server) { // the stand-in answers under its own lock
            steps.run();
        }
    }

    /**
     * Paged lists' error path: with the stand-in down, a scroll to the end asks for the next page,
     * which fails; once the stand-in is back, a change to the rows (as a row's copy or heart makes)
     * and another scroll to the end ask again. Returns the page number asked for then.
     */
    protected String pageAskedAfterAFailedOne(SuperRecyclerView list, String path) throws IOException {
        RecyclerView rows = list.getRecyclerView();
        int end = rows.getAdapter().getItemCount() - 1;
        host.stop();
        rows.scrollToPosition(end);
        host.settle();
        restartServer();
        rows.getAdapter().notifyDataSetChanged();
        rows.scrollToPosition(0);
        host.settle();
        rows.scrollToPosition(end);
        host.settle();
        return server.lastRequest(path).param("i_page_number");
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Launches an activity as the system would for this intent. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T launch(Intent intent) {
        return (T) AppHost.launch(intent);
    }

    /** The next activity the app asked the system to start, or null. */
    protected static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    protected static void waitUntil(BooleanSupplier condition) {
        AppHost.waitUntil(condition);
    }

    /** Runs what is due on the main looper, e.g. after a click. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the server has received a request for path, and returns the latest one. */
    protected CouponApiStub.Request awaitRequest(String path) {
        waitUntil(() -> server.lastRequest(path) != null);
        return server.lastRequest(path);
    }

    /** The message of the dialog shown last, or null when none, or only the progress, is showing. */
    protected static String dialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog == null || !dialog.isShowing() || dialog instanceof ProgressDialog) {
            return null;
        }
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
