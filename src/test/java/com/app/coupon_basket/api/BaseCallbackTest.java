/*
 * Checks which responses make BaseCallback end the session by calling its onResponse directly with
 * hand-built Retrofit responses, so no request reaches the network. Before each test, prefs hold a
 * token, a login flag and a user name, and AboutUsActivity_ is launched and resumed. The end of
 * the session then shows in two places: the cleared prefs and the screen finishing.
 */
package com.app.coupon_basket.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.app.coupon_basket.AppTestBase;
import com.app.coupon_basket.app.MainApplication;
import com.app.coupon_basket.model.BaseModel.BaseModel;
import com.app.coupon_basket.model.BaseModel.TStatus;
import com.app.coupon_basket.modules.Setting.AboutUsActivity_;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import org.junit.Before;
import org.junit.Test;
import retrofit2.Response;

/** Job 20: BaseCallback ends the session on HTTP 401 or status code 16/32, and only then. */
public class BaseCallbackTest extends AppTestBase {

    /**
     * Launching it resumes it, and BaseActivity.onResume registers it with MainApplication as the
     * screen in front.
     */
    private Activity screen;

    @Before
    public void signIn() {
        MainApplication.sMyPrefs.AccessToken().put("token-1");
        MainApplication.sMyPrefs.ISLogin().put(true);
        MainApplication.sMyPrefs.UserName().put("سارة");
        screen = launch(AboutUsActivity_.intent(app()).get());
    }

    /**
     * Response.success always gives HTTP 200, so only the status in the BaseModel body, its
     * success flag and code, can decide the outcome.
     */
    private static Response<Object> body(boolean success, int code) {
        TStatus status = new TStatus();
        status.setSuccess(success);
        status.setCode(code);
        BaseModel model = new BaseModel();
        model.setStatus(status);
        return Response.success(model);
    }

    /**
     * Response.error accepts only codes of 400 and above. The body "{}" carries no fields, so only
     * the HTTP code differs between cases.
     */
    private static Response<Object> httpError(int code) {
        return Response.error(code, ResponseBody.create(MediaType.parse("application/json"), "{}"));
    }

    /**
     * Ending the session must reset the token and name to empty strings, not leave the old values,
     * and set the login flag to false.
     */
    private void assertSignedOut() {
        assertEquals("", MainApplication.sMyPrefs.AccessToken().get());
        assertFalse(MainApplication.sMyPrefs.ISLogin().get());
        assertEquals("", MainApplication.sMyPrefs.UserName().get());
        assertTrue(screen.isFinishing());
    }

    /** Job 20: HTTP 401 clears the stored user and closes the current screen. */
    @Test
    public void http401EndsTheSession() {
        // null is passed for the Call, so only the response itself is read.
        new BaseCallback<>().onResponse(null, httpError(401));

        assertSignedOut();
    }

    /** Job 20: a failed status with code 16, or with code 32, ends the session too. */
    @Test
    public void statusCodes16And32EndTheSession() {
        new BaseCallback<>().onResponse(null, body(false, 16));
        assertSignedOut();

        // The first screen is already finishing, so signIn restores the prefs and launches a fresh
        // screen for the code 32 check.
        signIn();
        new BaseCallback<>().onResponse(null, body(false, 32));
        assertSignedOut();
    }

    /** Rule: other failures, other HTTP errors and successes keep the session and the screen. */
    @Test
    public void otherResponsesKeepTheSession() {
        BaseCallback<Object> callback = new BaseCallback<>();
        // Code 0 with a failed status shows that only certain codes end the session. Code 16 with
        // a successful status shows that the code counts only on failure. HTTP 500 shows that
        // other HTTP errors keep the session.
        callback.onResponse(null, body(false, 0));
        callback.onResponse(null, body(true, 16));
        callback.onResponse(null, httpError(500));

        assertEquals("token-1", MainApplication.sMyPrefs.AccessToken().get());
        assertTrue(MainApplication.sMyPrefs.ISLogin().get());
        assertFalse(screen.isFinishing());
    }
}
