/*
 * Builds a scrolling row of TextView tabs inside a TabStrip, filled from the pager's adapter when
 * setViewPager is called. Pager events reach InternalViewPagerListener, which passes the position
 * and drag fraction to TabStrip.onViewPagerPageChanged for redrawing and to scrollToTab for
 * scrolling the row. Taps go the other way, through TabClickListener to the pager.
 * setDistributeEvenly is read only while tabs are built, so it must come before setViewPager;
 * getTabTextSizeSp lets subclasses change the title size.
 */
package com.dravavik.water;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tab titles over a ViewPager, one per page (the adapter's page titles). The selected
 * tab is underlined in the colour the TabColorizer gives for its position; the line slides with
 * the pager while it is dragged, and tapping a tab turns the pager to that page.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /** Gives the underline colour of the tab at a position. */
    public interface TabColorizer {
        int getIndicatorColor(int position);
    }

    /**
     * Scaled to pixels in the constructor; scrollToTab scrolls this much short of a tab.
     */
    private static final int TITLE_OFFSET_DIPS = 24;
    private static final int TAB_VIEW_PADDING_DIPS = 16;
    private static final int TAB_VIEW_TEXT_SIZE_SP = 12;

    private final int titleOffset;
    private boolean distributeEvenly;
    private ViewPager viewPager;
    private final TabStrip tabStrip;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Fill-viewport stretches the strip to at least the view's width, so equal-weight tabs
        // share the whole visible row.
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        // The cast truncates; at density 1.5 this gives 36 px.
        titleOffset = (int) (TITLE_OFFSET_DIPS * getResources().getDisplayMetrics().density);
        tabStrip = new TabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public void setCustomTabColorizer(TabColorizer tabColorizer) {
        tabStrip.setCustomTabColorizer(tabColorizer);
    }

    /** When true every tab gets an equal share of the width instead of its own text width. */
    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    /** Makes one tab per page of the pager's adapter and follows the pager from now on. */
    public void setViewPager(ViewPager viewPager) {
        // Clearing first means a repeat call rebuilds the row instead of appending to it.
        tabStrip.removeAllViews();
        this.viewPager = viewPager;
        // A null pager leaves the row empty.
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(new InternalViewPagerListener());
            populateTabStrip();
        }
    }

    /** Text size of the tab titles in sp. */
    protected int getTabTextSizeSp() {
        return TAB_VIEW_TEXT_SIZE_SP;
    }

    /**
     * Width and height are WRAP_CONTENT by default; populateTabStrip relies on these being
     * LinearLayout.LayoutParams when it casts them.
     */
    protected TextView createDefaultTabView(Context context) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, getTabTextSizeSp());
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        textView.setAllCaps(true);
        // At density 2, 16 dp becomes 32 px on each side.
        int padding = (int) (TAB_VIEW_PADDING_DIPS * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        return textView;
    }

    private void populateTabStrip() {
        final PagerAdapter adapter = viewPager.getAdapter();
        // With no adapter the row simply stays empty.
        if (adapter == null) {
            return;
        }
        // All tabs share one listener, which finds the tapped tab's index by identity.
        final OnClickListener tabClickListener = new TabClickListener();
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tabView = createDefaultTabView(getContext());
            // Zero width with weight 1 splits the strip's width equally, whatever the title
            // lengths.
            if (distributeEvenly) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                lp.width = 0;
                lp.weight = 1;
            }
            tabView.setText(adapter.getPageTitle(i));
            tabView.setOnClickListener(tabClickListener);
            tabStrip.addView(tabView);
            // Only the pager's current page starts selected; onPageSelected keeps this in step
            // afterwards.
            if (i == viewPager.getCurrentItem()) {
                tabView.setSelected(true);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Shows the current page's tab with no drag offset whenever the row is attached.
        if (viewPager != null) {
            scrollToTab(viewPager.getCurrentItem(), 0);
        }
    }

    private void scrollToTab(int tabIndex, int positionOffset) {
        final int tabStripChildCount = tabStrip.getChildCount();
        // Indexes outside the tab range, for example from a pager with more pages than tabs, are
        // ignored.
        if (tabStripChildCount == 0 || tabIndex < 0 || tabIndex >= tabStripChildCount) {
            return;
        }
        View selectedChild = tabStrip.getChildAt(tabIndex);
        if (selectedChild != null) {
            // For a tab at left 300 with drag offset 50 and titleOffset 48, the row scrolls to
            // 302.
            int targetScrollX = selectedChild.getLeft() + positionOffset;
            // The first tab at rest is left out, so the row is not pushed left of its start.
            if (tabIndex > 0 || positionOffset > 0) {
                // Leaves part of the previous tab showing so the row looks scrollable.
                targetScrollX -= titleOffset;
            }
            scrollTo(targetScrollX, 0);
        }
    }

    private class InternalViewPagerListener implements ViewPager.OnPageChangeListener {
        /**
         * Holds the last drag state so onPageSelected can tell a settled change from one in
         * motion.
         */
        private int scrollState;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            int tabStripChildCount = tabStrip.getChildCount();
            if (tabStripChildCount == 0 || position < 0 || position >= tabStripChildCount) {
                return;
            }
            // positionOffset runs from 0 to 1, the fraction of the way towards page position + 1.
            tabStrip.onViewPagerPageChanged(position, positionOffset);
            View selectedTitle = tabStrip.getChildAt(position);
            // A 200 px tab at offset 0.5 adds 100 px of scroll, so the row follows the drag.
            int extraOffset = selectedTitle != null
                    ? (int) (positionOffset * selectedTitle.getWidth()) : 0;
            scrollToTab(position, extraOffset);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            scrollState = state;
        }

        @Override
        public void onPageSelected(int position) {
            // While dragging or settling, onPageScrolled already moves the line; jumping here
            // would snap it early, so only idle changes move it at once.
            if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                tabStrip.onViewPagerPageChanged(position, 0f);
                scrollToTab(position, 0);
            }
            // Marks the tab at this position selected and clears the selected state of every other
            // tab.
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                tabStrip.getChildAt(i).setSelected(position == i);
            }
        }
    }

    private class TabClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            // A view that is not in the strip falls through and changes nothing.
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                if (v == tabStrip.getChildAt(i)) {
                    viewPager.setCurrentItem(i);
                    return;
                }
            }
        }
    }

    /** The row of tab views; it draws the bottom border and the selected tab's underline. */
    private static class TabStrip extends LinearLayout {
        /**
         * Zero thickness gives an empty border rectangle, so no border shows.
         */
        private static final int BOTTOM_BORDER_THICKNESS_DIPS = 0;
        private static final int SELECTED_INDICATOR_THICKNESS_DIPS = 3;
        /**
         * Used when no colorizer is set.
         */
        private static final int DEFAULT_INDICATOR_COLOR = 0xFF33B5E5;

        private final int bottomBorderThickness;
        private final Paint bottomBorderPaint;
        private final int selectedIndicatorThickness;
        private final Paint selectedIndicatorPaint;

        /**
         * Written only by onViewPagerPageChanged and read in onDraw; both start at 0, so the
         * underline begins under tab 0.
         */
        private int selectedPosition;
        private float selectionOffset;
        private TabColorizer customTabColorizer;

        TabStrip(Context context) {
            super(context);
            // A LinearLayout skips onDraw by default; without this line no underline or border is
            // drawn.
            setWillNotDraw(false);
            final float density = getResources().getDisplayMetrics().density;
            bottomBorderThickness = (int) (BOTTOM_BORDER_THICKNESS_DIPS * density);
            bottomBorderPaint = new Paint();
            // Black at alpha 0x26.
            bottomBorderPaint.setColor(Color.argb(0x26, 0, 0, 0));
            selectedIndicatorThickness = (int) (SELECTED_INDICATOR_THICKNESS_DIPS * density);
            selectedIndicatorPaint = new Paint();
        }

        void setCustomTabColorizer(TabColorizer customTabColorizer) {
            this.customTabColorizer = customTabColorizer;
            invalidate();
        }

        void onViewPagerPageChanged(int position, float positionOffset) {
            selectedPosition = position;
            selectionOffset = positionOffset;
            invalidate();
        }

        /**
         * The colorizer is asked again on every draw, for each position needed.
         */
        private int indicatorColor(int position) {
            return customTabColorizer != null
                    ? customTabColorizer.getIndicatorColor(position) : DEFAULT_INDICATOR_COLOR;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            final int height = getHeight();
            final int childCount = getChildCount();
            // Skips the underline when the stored position is past the current children, as after
            // the tabs are rebuilt.
            if (childCount > 0 && selectedPosition < childCount) {
                View selectedTitle = getChildAt(selectedPosition);
                int left = selectedTitle.getLeft();
                int right = selectedTitle.getRight();
                int color = indicatorColor(selectedPosition);
                // Blends only between two tabs; on the last tab the offset is ignored.
                if (selectionOffset > 0f && selectedPosition < childCount - 1) {
                    int nextColor = indicatorColor(selectedPosition + 1);
                    if (color != nextColor) {
                        // nextColor gets weight selectionOffset, so at 0.25 the colour is a
                        // quarter of the way to the next tab's.
                        color = blendColors(nextColor, color, selectionOffset);
                    }
                    // Moves the underline part of the way towards the next tab.
                    View nextTitle = getChildAt(selectedPosition + 1);
                    // Linear interpolation: left 0, next left 200 and offset 0.25 give 50.
                    left = (int) (selectionOffset * nextTitle.getLeft() + (1.0f - selectionOffset) * left);
                    right = (int) (selectionOffset * nextTitle.getRight() + (1.0f - selectionOffset) * right);
                }
                selectedIndicatorPaint.setColor(color);
                // The underline sits along the bottom edge, selectedIndicatorThickness pixels
                // tall.
                canvas.drawRect(left, height - selectedIndicatorThickness, right, height, selectedIndicatorPaint);
            }
            canvas.drawRect(0, height - bottomBorderThickness, getWidth(), height, bottomBorderPaint);
        }

        /** Mixes two colours; ratio 1 gives color1, 0 gives color2. */
        private static int blendColors(int color1, int color2, float ratio) {
            // Weight of color2.
            final float inverseRation = 1f - ratio;
            float r = (Color.red(color1) * ratio) + (Color.red(color2) * inverseRation);
            float g = (Color.green(color1) * ratio) + (Color.green(color2) * inverseRation);
            float b = (Color.blue(color1) * ratio) + (Color.blue(color2) * inverseRation);
            // Each channel is truncated, and alpha is dropped, so the result is always opaque.
            return Color.rgb((int) r, (int) g, (int) b);
        }
    }
}
