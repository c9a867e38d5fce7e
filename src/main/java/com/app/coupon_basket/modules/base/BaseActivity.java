package com.app.coupon_basket.modules.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.app.coupon_basket.app.MainApplication;

/**
 * Base of every screen. The generated subclasses fill mLayoutInflater, mApp and status_bar, and
 * call onAfterViewsAnnotation before the screen's own AfterViews.
 */
public class BaseActivity extends AppCompatActivity {

    protected LayoutInflater mLayoutInflater;
    protected MainApplication mApp;
    /**
     * Spacer under the system status bar. It is null when the layout has no view with that id.
     */
    protected View status_bar;

    /**
     * One dialog per screen, made on the first ShowProgress and reused after that.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onResume() {
        super.onResume();
        // The screen in front is the one that dialogs and the logout in BaseCallback act on.
        MainApplication.setBaseActivity(this);
    }

    /**
     * Sets the status_bar view, when the layout has one, to the height of the system status bar.
     */
    protected void onAfterViewsAnnotation() {
        fitStatusBar(this, status_bar);
    }

    /**
     * Shows a modal spinner that the user cannot dismiss. It stays until HideProgress, and a second
     * call while it shows does nothing.
     */
    public void ShowProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Dismisses the spinner if it shows. Without a previous ShowProgress it does nothing.
     */
    public void HideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Shared with BaseFragment. The height is the platform's status_bar_height dimension, or 0
     * where the platform has none.
     */
    static void fitStatusBar(Context context, View statusBar) {
        if (statusBar == null) {
            return;
        }
        int height = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            height = context.getResources().getDimensionPixelSize(resourceId);
        }
        ViewGroup.LayoutParams params = statusBar.getLayoutParams();
        params.height = height;
        statusBar.setLayoutParams(params);
    }
}
