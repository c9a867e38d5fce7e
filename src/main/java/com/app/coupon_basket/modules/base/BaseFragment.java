package com.app.coupon_basket.modules.base;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Base of every tab page and slider page. The generated subclasses fill status_bar and call
 * onAfterViewsAnnotation before the fragment's own AfterViews.
 */
public class BaseFragment extends Fragment {

    /**
     * Spacer under the system status bar. It is null when the layout has no view with that id, and
     * again after onDestroyView.
     */
    protected View status_bar;

    /**
     * Sets the status_bar view, when the layout has one, to the height of the system status bar,
     * as BaseActivity does. A fragment may change it again in its own AfterViews.
     */
    protected void onAfterViewsAnnotation() {
        BaseActivity.fitStatusBar(requireContext(), status_bar);
    }
}
