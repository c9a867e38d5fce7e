/*
 * Checks two of MainApplication's static message helpers. Each test opens the about screen so a
 * current screen exists, calls the helper, and reads the shown dialog's text through
 * dialogMessage.
 */
package com.app.coupon_basket.app;

import static org.junit.Assert.assertEquals;

import com.app.coupon_basket.AppTestBase;
import com.app.coupon_basket.R;
import com.app.coupon_basket.modules.Setting.AboutUsActivity_;

import org.junit.Test;

/** Job 22: MainApplication's Toast family shows an OK dialog on the current screen. */
public class MessagesTest extends AppTestBase {

    @Test
    public void toastShowsCommasAsLinesOnTheCurrentScreen() {
        launch(AboutUsActivity_.intent(app()).get());

        // Each comma in the message is expected to become System.lineSeparator(), so this two-part
        // text shows as two lines.
        MainApplication.Toast("أولاً,ثانياً");

        assertEquals("أولاً" + System.lineSeparator() + "ثانياً", dialogMessage());
    }

    @Test
    public void errorToastShowsTheGenericError() {
        launch(AboutUsActivity_.intent(app()).get());

        MainApplication.ErrorToast();

        assertEquals(app().getString(R.string.unexpected_error), dialogMessage());
    }
}
