package com.app.coupon_basket.modules.Home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.coupon_basket.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Adds view binding to TestFragment: after the view is created, `status_bar` is looked up and then
 * `onAfterViewsAnnotation()` runs.
 */
public final class TestFragment_ extends TestFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public TestFragment_()
    {
    }

    public void onCreate(Bundle bundle)
    {
        // Swaps in this fragment's notifier so that `init_` registers the listener with it. The
        // previous notifier is restored after `super.onCreate`.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
    }

    public <T extends View> T internalFindViewById(int i)
    {
        Object obj;
        // Returns null before `onCreateView` runs and after `onDestroyView`.
        if (contentView_ == null)
            obj = null;
        else
            obj = contentView_.findViewById(i);
        return (T)(View)obj;
    }

    public android.view.View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        contentView_ = super.onCreateView(layoutinflater, viewgroup, bundle);
        // Inflates `fragment_test` only if the superclass gives no view. It is not attached to the
        // container because the fragment manager adds it.
        if (contentView_ == null)
            contentView_ = layoutinflater.inflate(R.layout.fragment_test, viewgroup, false);
        return contentView_;
    }

    public void onDestroyView()
    {
        super.onDestroyView();
        // Drops view references so a destroyed view is not held between view lifecycles.
        contentView_ = null;
        status_bar = null;
    }

    public void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        // Triggers `onViewChanged`, so bound views exist before the after-views hook.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    private void init_(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static FragmentBuilder_ builder()
    {
        return new FragmentBuilder_();
    }

    public void onViewChanged(HasViews hasviews)
    {
        status_bar = hasviews.internalFindViewById(R.id.status_bar);
        onAfterViewsAnnotation();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, TestFragment>
    {

        public TestFragment build()
        {
            TestFragment_ testfragment_ = new TestFragment_();
            // The builder's accumulated `args` become the new fragment's arguments.
            testfragment_.setArguments(args);
            return testfragment_;
        }
    }
}
