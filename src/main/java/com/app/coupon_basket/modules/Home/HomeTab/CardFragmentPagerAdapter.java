/*
 * Creates one ImageSliderFragment per advertisement, in list order, and serves them to a pager
 * through FragmentStatePagerAdapter. Through CardAdapter it also exposes each page's CardView and
 * a shared base elevation. The fragments list is the one store that both roles read, and
 * instantiateItem keeps it pointing at the fragment the base class actually returned for each
 * position.
 */
package com.app.coupon_basket.modules.Home.HomeTab;

import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.app.coupon_basket.Utils.CardAdapter;
import com.app.coupon_basket.model.TAdvertisements;

import java.util.ArrayList;
import java.util.List;

public class CardFragmentPagerAdapter extends FragmentStatePagerAdapter implements CardAdapter {

    private List<ImageSliderFragment> fragments = new ArrayList<>();
    private float baseElevation;

    public CardFragmentPagerAdapter(FragmentManager fm, float baseElevation, List<TAdvertisements> advertisements) {
        super(fm);

        this.baseElevation = baseElevation;

        // Page order follows the advertisement list; an empty list gives a pager with zero pages.
        for (int i=0; i < advertisements.size(); i++) {
            addCardFragment(ImageSliderFragment_.builder().tAdvertisements(advertisements.get(i)).build());
        }
    }

    @Override
    public float getBaseElevation() {
        return baseElevation;
    }

    @Override
    public CardView getCardViewAt(int position) {
        return fragments.get(position).getCardView();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object fragment = super.instantiateItem(container, position);
        // Replaces the stored entry with the fragment the base class handed back, so getCardViewAt
        // reads the card of the attached page; the cast requires every page to be an
        // ImageSliderFragment.
        fragments.set(position, (ImageSliderFragment) fragment);
        return fragment;
    }

    public void addCardFragment(ImageSliderFragment fragment) {
        fragments.add(fragment);
    }

}
