/*
 * Runs BillBoardMoreActivity against the example host's backend, started with an optional
 * billboard_id extra under a visitor account. The tests cover the first page of 12 ranked items,
 * and pull-ups that grow it to 24 and then 30 until the footer reports no more data. They also
 * cover reloads by pull-down or by the visitor event, the error page while the backend is down,
 * the back button, and a missing or empty id.
 */
package com.torbedor.shortplay.playstore.activity;

import static com.torbedor.example.PlayStoreHost.idle;
import static com.torbedor.example.PlayStoreHost.idleUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.torbedor.example.StartScreen;
import com.torbedor.shortplay.playstore.HostTestBase;
import com.torbedor.shortplay.playstore.R;
import com.torbedor.ui.smartrefresh.SmartRefreshLayout;
import com.torbedor.utils.ZYUrlParamUtil;
import com.torbedor.utils.livedatabus.LiveDataBus;
import com.torbedor.utils.statusbar.StatusBarUtil;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


/** BillBoardMoreActivity, started as the billboard card starts it. */
public class BillBoardMoreActivityTest extends HostTestBase {
    private ActivityController<BillBoardMoreActivity> controller;
    private BillBoardMoreActivity activity;

    private void start(String billboardId) {
        // Set directly rather than through host.signIn, so no visitor event fires and no reload
        // follows the first load.
        ZYUrlParamUtil.setUsrAccount("visitor-1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BillBoardMoreActivity.class);
        // A null id leaves the extra out, while an empty one is still put, so the two cases in the
        // last test differ.
        if (billboardId != null) {
            intent.putExtra("billboard_id", billboardId);
        }
        controller = Robolectric.buildActivity(BillBoardMoreActivity.class, intent).setup();
        activity = controller.get();
    }

    @After
    public void closeActivity() {
        // Runs before HostTestBase's stopHost, so the activity is gone before the backend stops.
        controller.pause().stop().destroy();
    }

    private RecyclerView grid() {
        return activity.findViewById(R.id.billboard_all_rv);
    }

    private SmartRefreshLayout refresh() {
        return activity.findViewById(R.id.refresh_rl);
    }

    private int count() {
        return grid().getAdapter() == null ? 0 : grid().getAdapter().getItemCount();
    }

    private TextView rank(int position) {
        // Only laid-out positions have a holder and for others this throws, which is why a test
        // scrolls to 12 before reading rank 12.
        return grid().findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.billboard_more_item_rank);
    }

    @Test
    public void firstPageOfTwelveInARankedGridOfThree() {
        start("1001");
        // The title bar is pushed down by the status bar's height so that it sits below it.
        assertEquals(R.style.Theme_AppCompat_Light_NoActionBar, (int) shadowOf(activity).callGetThemeResId());
        int statusBar = StatusBarUtil.getStatusBarHeight(activity);
        assertTrue(statusBar > 0);
        assertEquals(statusBar, ((FrameLayout.LayoutParams) activity.findViewById(R.id.title_bar_ll).getLayoutParams()).topMargin);

        idleUntil(() -> count() == 12);
        // One more idle after the 12 items arrive, so the hidden loading view and the bound
        // holders can be read.
        idle();
        assertEquals(View.GONE, activity.findViewById(R.id.loading_page).getVisibility());
        assertEquals(3, ((GridLayoutManager) grid().getLayoutManager()).getSpanCount());
        // Ranks count from 1; the first and third get their own backgrounds and the fourth gets
        // the common one.
        assertEquals("1", rank(0).getText().toString());
        assertEquals(R.drawable.shape_bg_billboard_rank_1, shadowOf(rank(0).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.shape_bg_billboard_rank_3, shadowOf(rank(2).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.shape_bg_billboard_rank_common, shadowOf(rank(3).getBackground()).getCreatedFromResId());
        assertEquals("逆风翻盘", ((TextView) grid().findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.billboard_more_item_title)).getText().toString());

        grid().findViewHolderForAdapterPosition(1).itemView.performClick();
        // Clicking the second card hands the host's play page the pair {2, 1}.
        assertArrayEquals(new int[]{2, 1}, host.playPage.opened.get(0));
    }

    @Test
    public void pullingUpLoadsTheNextPagesUntilNoMoreDataAndPullingDownReloads() {
        start("1001");
        idleUntil(() -> count() == 12);
        // Registered after the first page, so only later insertions are recorded.
        java.util.List<String> inserted = insertions(grid().getAdapter());
        loadMore(refresh());
        runUntil(() -> count() == 24);
        // The second page is appended as one range of 12 starting at 12.
        assertEquals(java.util.List.of("12+12"), inserted);
        grid().scrollToPosition(12);
        idle();
        assertEquals("13", rank(12).getText().toString());
        loadMore(refresh());
        runUntil(() -> count() == 30);
        loadMore(refresh());
        // The fourth pull-up adds nothing; the end is marked by the footer's no-more-data text
        // among the shown texts, with the count staying at 30.
        runUntil(() -> StartScreen.texts(refresh()).contains(activity.getString(R.string.srl_footer_nothing)));
        assertEquals(30, count());

        runUntil(() -> refresh().getState() == RefreshState.None);
        refresh().autoRefresh();
        // Pull-down drops back to a single page of 12.
        runUntil(() -> count() == 12);
    }

    @Test
    public void visitorSignInReloadsTheFirstPage() {
        start("1001");
        idleUntil(() -> count() == 12);
        loadMore(refresh());
        runUntil(() -> count() == 24);
        // The same event that host.signIn fires; it drops the loaded pages back to the first 12.
        LiveDataBus.get().with("key_get_first_visitor_info", String.class).setValue("1");
        runUntil(() -> count() == 12);
    }

    @Test
    public void failedFirstLoadShowsTheErrorPageWhoseClickLoadsAgain() throws Exception {
        host.server.stop();
        start("1001");
        // 400 ms of looper time into the failing load, the error view is still hidden.
        idleFor(400);
        assertEquals(View.GONE, activity.findViewById(R.id.load_active_error).getVisibility());
        runUntil(() -> activity.findViewById(R.id.load_active_error).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.loading_page).getVisibility());

        com.torbedor.backend.BookstoreServer server = com.torbedor.backend.BookstoreServer.start();
        // The new server listens on its own port, so the base URL is pointed at it before the
        // retry.
        com.torbedor.network.URL.URL_BASE_PHP = server.baseUrl();
        try {
            activity.findViewById(R.id.load_active_error).performClick();
            assertEquals(View.VISIBLE, activity.findViewById(R.id.loading_page).getVisibility());
            runUntil(() -> count() == 12);
            assertEquals(View.GONE, activity.findViewById(R.id.loading_page).getVisibility());
            assertEquals(View.GONE, activity.findViewById(R.id.load_active_error).getVisibility());
        } finally {
            server.stop();
        }
    }

    @Test
    public void backClosesTheScreen() {
        start("1001");
        activity.findViewById(R.id.img_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aMissingOrEmptyIdClosesTheScreenAtOnce() {
        start(null);
        assertTrue(activity.isFinishing());
        // Destroyed by hand, since closeActivity only tears down the activity held last in
        // controller.
        controller.pause().stop().destroy();
        start("");
        assertTrue(activity.isFinishing());
    }
}
