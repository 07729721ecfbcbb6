/*
 * Tests PlayStoreMainTabFragment inside HostActivity against the example backend. The page shows
 * its loading view until the visitor event arrives, then loads the channel list and builds a tab
 * and a CommonFragment page per channel. It saves the selected page in SPHelperTemp under
 * last_currentItem. The tests cover the loading and error states, tab clicks and swipes, and the
 * three ways a channel gets chosen: a type argument, the jump_to_channel event and the
 * key_toufang_preference event.
 */
package com.torbedor.shortplay.playstore.ui;

import static com.torbedor.example.PlayStoreHost.idle;
import static com.torbedor.example.PlayStoreHost.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.torbedor.backend.BookstoreServer;
import com.torbedor.example.HostActivity;
import com.torbedor.network.URL;
import com.torbedor.shortplay.playstore.HostTestBase;
import com.torbedor.shortplay.playstore.R;
import com.torbedor.shortplay.playstore.ui.adapter.FragmentAdapter;
import com.torbedor.shortplay.playstore.ui.commonfragment.CommonFragment;
import com.torbedor.shortplay.playstore.ui.view.ColorFlipPagerTitleView;
import com.torbedor.ui.widget.magicindicator.MagicIndicator;
import com.torbedor.ui.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.torbedor.utils.db.SPHelperTemp;
import com.torbedor.utils.livedatabus.LiveDataBus;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** PlayStoreMainTabFragment as the example host shows it. */
public class StorePageTest extends HostTestBase {
    private HostActivity activity;

    private View view(int id) {
        // Looks only among the store page's direct children, so views with the same ids inside the
        // channel pages are not picked up.
        return child(activity.storePage.getView(), id);
    }

    private ViewPager2 pager() {
        return (ViewPager2) view(R.id.playstore_viewpager);
    }

    private int savedPage() {
        // -1 means no page has been saved yet.
        return SPHelperTemp.getInstance().getInt("last_currentItem", -1);
    }

    private List<View> found(View root, Class<?> type) {
        // Depth-first with parents before children, so the views come in layout order.
        List<View> views = new ArrayList<>();
        if (type.isInstance(root)) {
            views.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                views.addAll(found(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return views;
    }

    private List<View> titles() {
        // The titles sit deep inside the indicator's navigator, so they are found by type rather
        // than by id.
        return found(view(R.id.playstore_tab), ColorFlipPagerTitleView.class);
    }

    private void openAndSignIn(Intent intent) {
        activity = host.openStorePage(intent);
        host.signIn();
        // Waits for the tab strip to show, which follows the loaded channel list; the extra idle
        // then runs what that load posted.
        idleUntil(() -> view(R.id.playstore_tab).getVisibility() == View.VISIBLE);
        idle();
    }

    @Test
    public void loadingUntilSignedInThenATabAndAPagePerChannel() {
        activity = host.openStorePage();
        // A second of looper time without the visitor event does not get past the loading view.
        idleFor(1000);
        assertEquals(View.VISIBLE, view(R.id.loading_page).getVisibility());
        assertEquals(View.GONE, view(R.id.load_active_error).getVisibility());
        assertEquals(View.GONE, view(R.id.playstore_tab).getVisibility());

        host.signIn();
        idleUntil(() -> view(R.id.playstore_tab).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, view(R.id.loading_page).getVisibility());
        FragmentAdapter adapter = (FragmentAdapter) pager().getAdapter();
        List<String> pages = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Called directly, so these fragments are never attached; only their arguments are
            // read.
            CommonFragment page = (CommonFragment) adapter.createFragment(i);
            pages.add(page.getArguments().getString("channel_key") + " " + page.getArguments().getString("channel_title"));
        }
        assertEquals(List.of("drama 短剧", "video 视频", "new 新剧"), pages);
        // a page the pager drops and asks for again is a new fragment, not the one it added
        assertNotSame(activity.storePage.getChildFragmentManager().findFragmentByTag("f0"), adapter.createFragment(0));
        List<String> tabs = new ArrayList<>();
        for (View title : titles()) {
            tabs.add(((ColorFlipPagerTitleView) title).getText().toString());
        }
        assertEquals(List.of("短剧", "视频", "新剧"), tabs);
        idleUntil(() -> com.torbedor.example.StartScreen.firstCard(activity) != null);
        assertEquals(0, pager().getCurrentItem());
        assertTrue(host.main.asked > 0); // the privacy dialog is asked for on resume
    }

    @Test
    public void failedListShowsTheErrorViewAndAClickLoadsAgain() throws Exception {
        activity = host.openStorePage();
        // Stopped after opening but before sign-in, so the channel list request is the one that
        // fails.
        host.server.stop();
        host.signIn();
        idleUntil(() -> {
            idleFor(50); // the error view shows 500 ms after the failure
            return view(R.id.load_active_error).getVisibility() == View.VISIBLE;
        });
        assertEquals(View.GONE, view(R.id.loading_page).getVisibility());

        BookstoreServer server = BookstoreServer.start();
        // The new server listens on its own port, so the base URL is pointed at it before the
        // retry click.
        URL.URL_BASE_PHP = server.baseUrl();
        try {
            view(R.id.load_active_error).performClick();
            assertEquals(View.VISIBLE, view(R.id.loading_page).getVisibility());
            idleUntil(() -> view(R.id.playstore_tab).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, view(R.id.load_active_error).getVisibility());
            assertEquals(3, pager().getAdapter().getItemCount());
        } finally {
            server.stop();
        }
    }

    @Test
    public void anotherVisitorValueShowsTheErrorViewUnlessTheListArrivesWithinHalfASecond() {
        activity = host.openStorePage();
        // A value other than "1" is sent before sign-in; once the "1" from signIn has brought the
        // list, no error view follows within 500 ms.
        LiveDataBus.get().with("key_get_first_visitor_info", String.class).setValue("0");
        host.signIn();
        idleUntil(() -> view(R.id.playstore_tab).getVisibility() == View.VISIBLE);
        idleFor(500);
        assertEquals(View.VISIBLE, view(R.id.playstore_tab).getVisibility());
        assertEquals(View.GONE, view(R.id.load_active_error).getVisibility());

        // A second "0", sent while the list is already shown, brings up the error view within 500
        // ms.
        LiveDataBus.get().with("key_get_first_visitor_info", String.class).setValue("0");
        idleFor(500);
        assertEquals(View.VISIBLE, view(R.id.load_active_error).getVisibility());
        assertEquals(View.GONE, view(R.id.loading_page).getVisibility());
    }

    @Test
    public void tabClickSelectsAndSavesThePageAndTheStripMarksIt() {
        openAndSignIn(new Intent());
        titles().get(2).performClick();
        // 100 ms of looper time lets the pager settle on the clicked page.
        idleFor(100);
        assertEquals(2, pager().getCurrentItem());
        assertEquals(2, savedPage());
        List<View> titles = titles();
        // #222222 is the selected title's colour and #A6000000 is the colour of the others.
        assertEquals(Color.parseColor("#222222"), ((ColorFlipPagerTitleView) titles.get(2)).getCurrentTextColor());
        assertEquals(Color.parseColor("#A6000000"), ((ColorFlipPagerTitleView) titles.get(0)).getCurrentTextColor());
        LinePagerIndicator line = (LinePagerIndicator) found(view(R.id.playstore_tab), LinePagerIndicator.class).get(0);
        View selected = titles.get(2);
        // The indicator line is centred under the selected title, to within 1 px.
        assertEquals((selected.getLeft() + selected.getRight()) / 2f, line.getLineRect().centerX(), 1f);

        // while paging from the first tab to the second, the colours flip half-way
        MagicIndicator strip = (MagicIndicator) view(R.id.playstore_tab);
        // Page 0 scrolled 40 % of the way to page 1 is short of the half-way flip, and 0.6 is past
        // it.
        strip.onPageScrolled(0, 0.4f, 0);
        assertEquals(Color.parseColor("#222222"), ((ColorFlipPagerTitleView) titles.get(0)).getCurrentTextColor());
        assertEquals(Color.parseColor("#A6000000"), ((ColorFlipPagerTitleView) titles.get(1)).getCurrentTextColor());
        strip.onPageScrolled(0, 0.6f, 0);
        assertEquals(Color.parseColor("#A6000000"), ((ColorFlipPagerTitleView) titles.get(0)).getCurrentTextColor());
        assertEquals(Color.parseColor("#222222"), ((ColorFlipPagerTitleView) titles.get(1)).getCurrentTextColor());
    }

    @Test
    public void jumpToChannelSelectsItsPageAndThenSwipesAreSaved() {
        openAndSignIn(new Intent());
        Bundle jump = new Bundle();
        jump.putString("type", "video");
        // The bundle's type names a channel_key, and "video" is the second page.
        LiveDataBus.get().with("jump_to_channel", Bundle.class).setValue(jump);
        idle();
        assertEquals(1, pager().getCurrentItem());
        assertEquals(1, savedPage());

        pager().beginFakeDrag();
        // Dragging left by 70 % of the width moves forward from page 1 to page 2, and the swipe is
        // saved like a click.
        pager().fakeDragBy(-pager().getWidth() * 0.7f);
        pager().endFakeDrag();
        // A second of looper time lets the settling scroll finish.
        idleFor(1000);
        assertEquals(2, pager().getCurrentItem());
        assertEquals(2, savedPage());
    }

    @Test
    public void typeArgumentSelectsItsChannelOnTheFirstLoad() {
        openAndSignIn(new Intent().putExtra("type", "new"));
        // "new" is the third channel's key, so index 2 is selected and saved.
        assertEquals(2, pager().getCurrentItem());
        assertEquals(2, savedPage());
    }

    @Test
    public void preferenceSelectsItsChannelOnceADay() {
        openAndSignIn(new Intent());
        // The preference string is set before the event fires, for the page to act on.
        SPHelperTemp.getInstance().setString("preference", "a2b3288c3290");
        LiveDataBus.get().with("key_toufang_preference", Boolean.class).setValue(true);
        idle();
        assertEquals(1, pager().getCurrentItem()); // the video channel, cate_ids "3"
        assertEquals(1, savedPage());

        // Clicking the third tab selects and saves page 2, so the second event, on the same day,
        // leaves it in place.
        titles().get(2).performClick();
        SPHelperTemp.getInstance().setString("preference", "a2b3288c3289");
        LiveDataBus.get().with("key_toufang_preference", Boolean.class).setValue(true);
        idle();
        assertEquals(2, pager().getCurrentItem()); // already done today: the saved page stays
    }

    @Test
    public void dramaPreferenceSelectsTheDramaChannel() {
        // Starting on the new channel shows that the preference moves the page away from what the
        // type argument chose.
        openAndSignIn(new Intent().putExtra("type", "new"));
        SPHelperTemp.getInstance().setString("preference", "a2b3288c3289");
        LiveDataBus.get().with("key_toufang_preference", Boolean.class).setValue(true);
        idle();
        assertEquals(0, pager().getCurrentItem()); // the drama channel, cate_ids "1"
    }
}
