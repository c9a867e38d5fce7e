/*
 * Fragment with layout fragment_test and no behavior of its own beyond BaseFragment.
 */
package com.app.coupon_basket.modules.Home;

import com.app.coupon_basket.R;
import com.app.coupon_basket.modules.base.BaseFragment;

import org.androidannotations.annotations.EFragment;

@EFragment(R.layout.fragment_test)
public class TestFragment extends BaseFragment
{

}
