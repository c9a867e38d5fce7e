/*
 * Stand-in for the ResideMenu side-menu library (com.special.ResideMenu), which no package
 * registry serves. It has only the members this app calls, and instead of shrinking the screen
 * aside it lays the menu over it.
 */
package com.special.ResideMenu;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Full-screen layer over an activity's content that holds a left and a right menu panel. The layer
 * is hidden until openMenu; while it shows it takes every touch, so the screen below cannot be used.
 */
public class ResideMenu extends FrameLayout {

    public static final int DIRECTION_LEFT = 0;
    public static final int DIRECTION_RIGHT = 1;

    /**
     * Part of the screen width a panel takes.
     */
    private static final float MENU_WIDTH_RATIO = 0.8f;

    private View leftMenuView;
    private View rightMenuView;
    private boolean opened;

    /**
     * Inflates the layout of each side that is given; -1 means that side has no menu. Both panels
     * start hidden.
     */
    public ResideMenu(Activity activity, int leftMenuLayout, int rightMenuLayout) {
        super(activity);
        int menuWidth = (int) (activity.getResources().getDisplayMetrics().widthPixels * MENU_WIDTH_RATIO);
        LayoutInflater inflater = LayoutInflater.from(activity);
        if (leftMenuLayout != -1) {
            leftMenuView = inflater.inflate(leftMenuLayout, this, false);
            addView(leftMenuView, new LayoutParams(menuWidth, LayoutParams.MATCH_PARENT, Gravity.LEFT));
            leftMenuView.setVisibility(View.GONE);
        }
        if (rightMenuLayout != -1) {
            rightMenuView = inflater.inflate(rightMenuLayout, this, false);
            addView(rightMenuView, new LayoutParams(menuWidth, LayoutParams.MATCH_PARENT, Gravity.RIGHT));
            rightMenuView.setVisibility(View.GONE);
        }
        // Taking the touches keeps taps on the uncovered part from reaching the screen below.
        setClickable(true);
        setVisibility(View.GONE);
    }

    /**
     * Accepted for compatibility; this stand-in has no 3D effect.
     */
    public void setUse3D(boolean use3D) {
    }

    /**
     * Accepted for compatibility; the screen below is not scaled here.
     */
    public void setScaleValue(float scaleValue) {
    }

    /**
     * Accepted for compatibility; this stand-in never opens on a swipe, only through openMenu.
     */
    public void setSwipeDirectionDisable(int direction) {
    }

    /**
     * Adds the hidden layer on top of the activity's content. Call it after setContentView.
     */
    public void attachToActivity(Activity activity) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        content.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Shows the layer with the panel of direction, DIRECTION_LEFT or DIRECTION_RIGHT, and hides the
     * other one. A side without a menu leaves everything as it is.
     */
    public void openMenu(int direction) {
        View menuView = direction == DIRECTION_LEFT ? leftMenuView : rightMenuView;
        if (menuView == null) {
            return;
        }
        if (leftMenuView != null) {
            leftMenuView.setVisibility(View.GONE);
        }
        if (rightMenuView != null) {
            rightMenuView.setVisibility(View.GONE);
        }
        menuView.setVisibility(View.VISIBLE);
        setVisibility(View.VISIBLE);
        bringToFront();
        opened = true;
    }

    /**
     * Hides the layer and both panels.
     */
    public void closeMenu() {
        if (leftMenuView != null) {
            leftMenuView.setVisibility(View.GONE);
        }
        if (rightMenuView != null) {
            rightMenuView.setVisibility(View.GONE);
        }
        setVisibility(View.GONE);
        opened = false;
    }

    public boolean isOpened() {
        return opened;
    }
}
