package com.app.coupon_basket.modules.Home.HomeTab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;


import com.app.coupon_basket.R;
import com.app.coupon_basket.model.TAdvertisements;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Fragment subclass that reads the advertisement argument, finds the layout's views, wires the
 * card click and then calls AfterViews once the view exists.
 */
public final class ImageSliderFragment_ extends ImageSliderFragment
        implements HasViews, OnViewChangedListener {

    /**
     * This key must match the one written by FragmentBuilder_.tAdvertisements and read by
     * injectFragmentArguments_.
     */
    public static final String TADVERTISEMENTS_ARG = "tAdvertisements";

    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listener registration in init_ goes to this fragment's notifier. The previous notifier
        // is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onDestroyView() {
        // Drops every view reference so the fragment does not keep a destroyed layout alive. While
        // they are null, getCardView returns null too.
        super.onDestroyView();
        contentView_ = null;
        status_bar = null;
        image = null;
        market_image = null;
        title = null;
        details = null;
        discount = null;
        mCardView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The argument is read before the view exists, so AfterViews already sees it.
        injectFragmentArguments_();
    }

    private void injectFragmentArguments_() {
        // Leaves tAdvertisements null when there are no arguments or the key is missing.
        Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey(TADVERTISEMENTS_ARG)) {
                tAdvertisements = ((TAdvertisements) args_.getSerializable(TADVERTISEMENTS_ARG));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if ((contentView_ == null)) {
            // Falls back to inflating fragment_image_slider when the parent returns no view.
            // attachToRoot is false because the pager attaches it.
            contentView_ = inflater.inflate(R.layout.fragment_image_slider, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView.
        if (contentView_ == null) {
            return null;
        }
        return (T) contentView_.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        status_bar = hasViews.internalFindViewById(R.id.status_bar);
        image = hasViews.internalFindViewById(R.id.image);
        market_image = hasViews.internalFindViewById(R.id.market_image);
        title = hasViews.internalFindViewById(R.id.title);
        details = hasViews.internalFindViewById(R.id.details);
        discount = hasViews.internalFindViewById(R.id.discount);
        mCardView = hasViews.internalFindViewById(R.id.cardView);
        View view_cardView = hasViews.internalFindViewById(R.id.cardView);
        // The click target may be absent, so it is wired only when found.
        if (view_cardView != null) {
            view_cardView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ImageSliderFragment_.this.cardView();
                }

            });
        }
        onAfterViewsAnnotation();
        AfterViews();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, ImageSliderFragment> {

        @Override
        public ImageSliderFragment build() {
            // Returns the ImageSliderFragment_ subclass, because the argument injection, view
            // lookups and click wiring live there.
            ImageSliderFragment_ fragment_ = new ImageSliderFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Stored as a Serializable under TADVERTISEMENTS_ARG.
         */
        public ImageSliderFragment_.FragmentBuilder_ tAdvertisements(TAdvertisements tAdvertisements) {
            args.putSerializable(TADVERTISEMENTS_ARG, tAdvertisements);
            return this;
        }
    }

}
