package com.app.coupon_basket.Utils;

import androidx.cardview.widget.CardView;

/**
 * Pager adapter whose pages are cards, as ShadowTransformer needs them.
 */
public interface CardAdapter {

    /**
     * Elevation of a card at rest, in pixels.
     */
    float getBaseElevation();

    /**
     * The card shown on the page at position, or null while that page has no view.
     */
    CardView getCardViewAt(int position);

    int getCount();
}
