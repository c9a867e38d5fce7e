/*
 * Subclass of TestFragment that supplies its layout and binds its status_bar view. onCreate
 * registers this fragment with its own notifier. onCreateView keeps the superclass view or
 * inflates fragment_test, and onViewCreated fires the notifier, so status_bar is looked up and
 * onAfterViewsAnnotation runs on each new view. onDestroyView clears contentView_ and status_bar.
 * builder creates instances carrying arguments.
 */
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

public final class TestFragment_ extends TestFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public TestFragment_()
    {
    }

    public void onCreate(Bundle savedInstanceState)
    {
        // The static notifier is swapped so that the registration in init_, and any made during
        // super.onCreate, goes to this fragment's notifier; the previous one is then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id)
    {
        View view;
        // Before onCreateView or after onDestroyView there is no view, so every lookup returns
        // null.
        if (contentView_ == null)
            view = null;
        else
            view = contentView_.findViewById(id);
        return (T) view;
    }

    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The superclass view wins; fragment_test is inflated only when the superclass returns
        // null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null)
            contentView_ = inflater.inflate(R.layout.fragment_test, container, false);
        return contentView_;
    }

    public void onDestroyView()
    {
        super.onDestroyView();
        contentView_ = null;
        status_bar = null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    private void init_(Bundle savedInstanceState)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static FragmentBuilder_ builder()
    {
        return new FragmentBuilder_();
    }

    public void onViewChanged(HasViews hasViews)
    {
        status_bar = hasViews.internalFindViewById(R.id.status_bar);
        onAfterViewsAnnotation();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, TestFragment>
    {

        /**
         * The arguments collected by FragmentBuilder become the new fragment's arguments.
         */
        public TestFragment build()
        {
            TestFragment_ fragment_ = new TestFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
