package com.app.coupon_basket.Utils;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

/**
 * Raises, and with scaling on enlarges, the card in front of a card pager. While a swipe is under
 * way the card coming in rises as the one going out sinks back, in step with the swipe.
 */
public class ShadowTransformer implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {

    /**
     * The card in front is this many times the base elevation, matching the maximum elevation that
     * ImageSliderFragment gives its card.
     */
    private static final float MAX_ELEVATION_FACTOR = 8;
    /**
     * Scale of the card in front when scaling is on. Cards at rest keep 1.
     */
    private static final float MAX_SCALE = 1.1f;

    private CardAdapter mAdapter;
    private boolean mScalingEnabled;

    /**
     * Registers itself on viewPager, so the cards follow every page change from then on.
     */
    public ShadowTransformer(ViewPager viewPager, CardAdapter adapter) {
        mAdapter = adapter;
        viewPager.addOnPageChangeListener(this);
    }

    /**
     * Takes effect from the next page movement.
     */
    public void enableScaling(boolean enable) {
        mScalingEnabled = enable;
    }

    /**
     * position is the page on the left of the screen and positionOffset how far the pager has moved
     * towards the next one, so position is fully in front at 0 and position + 1 at 1. Every other
     * card is put back at rest.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        float baseElevation = mAdapter.getBaseElevation();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            CardView cardView = mAdapter.getCardViewAt(i);
            // A page whose view does not exist yet has no card.
            if (cardView == null) {
                continue;
            }
            float front = 0;
            if (i == position) {
                front = 1 - positionOffset;
            } else if (i == position + 1) {
                front = positionOffset;
            }
            cardView.setCardElevation(baseElevation + baseElevation * (MAX_ELEVATION_FACTOR - 1) * front);
            float scale = mScalingEnabled ? 1 + (MAX_SCALE - 1) * front : 1;
            cardView.setScaleX(scale);
            cardView.setScaleY(scale);
        }
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Nothing is done per page here; the cards are changed in onPageScrolled.
     */
    @Override
    public void transformPage(View page, float position) {
    }
}
