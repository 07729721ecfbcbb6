/*
 * Checks the plug-in's reusable parts on their own, with no host or backend. Each generated view
 * binding inflates its layout, AbMvvmActivity runs its steps in order, and RoundImageView reads
 * its corner and stroke attributes. TablayoutCompat strips tab padding, and ViewPagerWrapper
 * decides which drags to keep. Each subject is built directly from the test application's context.
 */
package com.torbedor.shortplay.playstore;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.torbedor.modulep.base.BaseViewModel;
import com.torbedor.shortplay.playstore.base.AbMvvmActivity;
import com.torbedor.shortplay.playstore.databinding.ActivityBillboardBinding;
import com.torbedor.shortplay.playstore.databinding.BillboardCardBinding;
import com.torbedor.shortplay.playstore.databinding.BillboardItemBinding;
import com.torbedor.shortplay.playstore.databinding.BillboardMoreItemBinding;
import com.torbedor.shortplay.playstore.databinding.BillboardPageLayoutBinding;
import com.torbedor.shortplay.playstore.databinding.CommonFlowedItemBinding;
import com.torbedor.shortplay.playstore.databinding.FragmentFeaturedLayoutBinding;
import com.torbedor.shortplay.playstore.databinding.FragmentPlaystoreCommonLayoutBinding;
import com.torbedor.shortplay.playstore.databinding.FragmentPlaystoreLayoutBinding;
import com.torbedor.shortplay.playstore.databinding.StateviewLoadingProgressBinding;
import com.torbedor.shortplay.playstore.databinding.TabLayoutBinding;
import com.torbedor.shortplay.playstore.ui.view.RoundImageView;
import com.torbedor.shortplay.playstore.ui.view.TablayoutCompat;
import com.torbedor.shortplay.playstore.ui.view.ViewPagerWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The parts the plug-in offers to other callers. */
@RunWith(RobolectricTestRunner.class)
public class PartsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void everyBindingFindsTheViewsOfItsLayout() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // A generated binding's inflate throws if a view it requires is missing, so inflating each
        // one checks its whole layout; the parent checks also fix where some views sit.
        ActivityBillboardBinding billboard = ActivityBillboardBinding.inflate(inflater);
        assertSame(billboard.titleRootFl, billboard.titleBarLl.getParent());
        BillboardCardBinding.inflate(inflater);
        BillboardItemBinding.inflate(inflater);
        BillboardMoreItemBinding.inflate(inflater);
        BillboardPageLayoutBinding.inflate(inflater);
        CommonFlowedItemBinding item = CommonFlowedItemBinding.inflate(inflater);
        // tvReplay and ivSoundControl sit directly in previewContainer, and the episodes tag sits
        // directly in card, not merely somewhere below them.
        assertSame(item.previewContainer, item.tvReplay.getParent());
        assertSame(item.previewContainer, item.ivSoundControl.getParent());
        assertSame(item.card, item.flowedItemEpisodesTag.getParent());
        FragmentFeaturedLayoutBinding.inflate(inflater);
        FragmentPlaystoreCommonLayoutBinding.inflate(inflater);
        FragmentPlaystoreLayoutBinding.inflate(inflater);
        StateviewLoadingProgressBinding.inflate(inflater);
        TabLayoutBinding.inflate(inflater);
    }

    /** The smallest subclass: records what runs, and whether its binding's views were there. */
    public static class SampleActivity extends AbMvvmActivity<StateviewLoadingProgressBinding, BaseViewModel> {
        /**
         * Filled in call order by the three overrides below.
         */
        final List<String> calls = new ArrayList<>();

        @Override
        protected StateviewLoadingProgressBinding getViewBinding() {
            return StateviewLoadingProgressBinding.inflate(getLayoutInflater());
        }

        @Override
        protected void initViewModel() {
            // progress_wheel can be found here only once the base class has set this binding's
            // root as the content view.
            calls.add("viewModel " + (findViewById(R.id.progress_wheel) != null));
        }

        @Override
        protected void initView() {
            calls.add("view");
        }

        @Override
        protected void initData() {
            calls.add("data");
        }
    }

    @Test
    public void mvvmActivitySetsTheBindingThenRunsItsStepsInOrder() {
        // setup drives create through resume, so all three steps have run by the time get returns.
        SampleActivity activity = Robolectric.buildActivity(SampleActivity.class).setup().get();
        assertEquals(List.of("viewModel true", "view", "data"), activity.calls);
    }

    @Test
    public void roundImageViewTakesRoundForEachCornerItsOwnAttrOverrides() {
        // round sets all four corners; roundLeftTop and roundRightBottom override two of them.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.round, "4px")
                .addAttribute(R.attr.roundLeftTop, "10px")
                .addAttribute(R.attr.roundRightBottom, "6px")
                .addAttribute(R.attr.strokeColor, "#ff0000")
                .addAttribute(R.attr.strokeWidth, "2px")
                .build();
        RoundImageView view = new RoundImageView(context, attrs);
        // Read as x, y pairs clockwise from top left: 10 for left-top, the shared 4 for right-top,
        // 6 for right-bottom and 4 for left-bottom.
        assertArrayEquals(new float[]{10, 10, 4, 4, 6, 6, 4, 4}, view.getRadii(), 0f);
        assertEquals(2f, view.getStrokeWidth(), 0f);
        // "#ff0000" parses to opaque red, which equals Color.RED.
        assertEquals(Color.RED, view.getStrokeColor());
    }

    @Test
    public void tabLayoutCompatGivesNewTabsNoStartOrEndPadding() {
        // TabLayout checks for an AppCompat theme when it is built, so it gets a themed context.
        Context themed = new ContextThemeWrapper(context, R.style.Theme_AppCompat_Light_NoActionBar);
        TabLayout.Tab tab = new TablayoutCompat(themed).newTab();
        assertEquals(0, tab.view.getPaddingStart());
        assertEquals(0, tab.view.getPaddingEnd());
    }

    /** Records whether a child asked it not to intercept. */
    static class Parent extends FrameLayout {
        /**
         * Set by any true request and never cleared, so it tells whether disallow was asked at any
         * point.
         */
        boolean disallowed;

        Parent(Context context) {
            super(context);
        }

        @Override
        public void requestDisallowInterceptTouchEvent(boolean disallow) {
            // Or-ing keeps a later false from hiding an earlier true.
            disallowed |= disallow;
            super.requestDisallowInterceptTouchEvent(disallow);
        }
    }

    private boolean dragAsksParentsNotToIntercept(float dx, float dy) {
        Parent parent = new Parent(context);
        ViewPagerWrapper wrapper = new ViewPagerWrapper(context);
        wrapper.addView(new ViewPager2(context));
        parent.addView(wrapper);
        // Both events share the down time, with the move 10 ms later and coordinates in the
        // wrapper's own frame.
        long now = SystemClock.uptimeMillis();
        wrapper.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        wrapper.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 100 + dx, 100 + dy, 0));
        return parent.disallowed;
    }

    @Test
    public void viewPagerWrapperKeepsVerticalDragsForTheInnerList() {
        // A mostly vertical drag of 5 across and 80 down makes the wrapper ask its parents not to
        // intercept; a mostly horizontal drag of 80 across and 5 down does not.
        assertTrue(dragAsksParentsNotToIntercept(5, 80));
        assertFalse(dragAsksParentsNotToIntercept(80, 5));
    }
}
