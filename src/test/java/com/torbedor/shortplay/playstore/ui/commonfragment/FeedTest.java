/*
 * Drives the store page's first channel in a host activity signed in against a local bookstore
 * server, then checks the feed's cards, paging, error and loading states, the shelf-backed collect
 * button, the muted preview player and the billboard card. Every test starts with open(); the
 * helpers below then find cards by adapter position in the first fragment's feed, and views by id.
 * Tests that need another catalogue, or a recovered network, start a fresh BookstoreServer, point
 * URL.URL_BASE_PHP at it and stop it in a finally block.
 */
package com.torbedor.shortplay.playstore.ui.commonfragment;

import static com.torbedor.example.PlayStoreHost.idle;
import static com.torbedor.example.PlayStoreHost.idleUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.torbedor.backend.BookstoreServer;
import com.torbedor.example.HostActivity;
import com.torbedor.example.StartScreen;
import com.torbedor.host.PlayerVideoViewProviderImpl;
import com.torbedor.network.URL;
import com.torbedor.shortplay.playstore.HostTestBase;
import com.torbedor.shortplay.playstore.R;
import com.torbedor.shortplay.playstore.activity.BillBoardMoreActivity;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.torbedor.ui.smartrefresh.SmartRefreshLayout;
import com.torbedor.utils.Util;
import com.torbedor.utils.ZYUrlParamUtil;
import com.torbedor.utils.dao.CollectionDramaItem;
import com.torbedor.utils.db.SPHelperTemp;

import org.junit.Test;

import java.util.List;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * CommonFragment and FeatureDramaAdapter as the store page hosts them. The drama channel's first
 * page: billboard (plays 1-6), then cards of plays 7, 8, 9 (no preview), 10.
 */
@Config(qualifiers = "w400dp-h1200dp")
public class FeedTest extends HostTestBase {
    /**
     * Set by open(); every helper reads the feed and the fragments through it, so open() must run
     * before any of them.
     */
    private HostActivity activity;

    /**
     * Sign-in follows opening the page, so the page gets a second answer after its first load and
     * the wait below has to cover both.
     */
    private void open() {
        activity = host.openStorePage();
        host.signIn();
        idleUntil(() -> StartScreen.firstCard(activity) != null);
        // the sign-in event reaches the page after its own first load: let that second answer land too
        long until = System.currentTimeMillis() + 300;
        // Waits on the wall clock rather than on the feed, because the feed already looks loaded
        // once the first answer lands.
        idleUntil(() -> System.currentTimeMillis() > until);
    }

    private RecyclerView feed() {
        return StartScreen.firstFeed(activity);
    }

    /**
     * Only cards that are currently laid out have a holder, so a test must scroll a later card
     * into view before asking for it, as with position 5.
     */
    private View card(int position) {
        RecyclerView.ViewHolder holder = feed().findViewHolderForAdapterPosition(position);
        assertNotNull("card " + position + " is laid out", holder);
        return holder.itemView;
    }

    private TextView text(int position, int id) {
        return card(position).findViewById(id);
    }

    private CommonFragment fragment(int index) {
        // FragmentStateAdapter tags each page's fragment "f" plus its item id, so with default ids
        // index 0 is the first channel; findFragmentByTag gives null for a page the pager has not
        // created yet.
        return (CommonFragment) activity.storePage.getChildFragmentManager().findFragmentByTag("f" + index);
    }

    /**
     * Looks up views of the first channel's fragment, such as its refresh layout, rather than
     * views inside a card.
     */
    private View page(int id) {
        return child(fragment(0).getView(), id);
    }

    @Test
    public void cardsShowThePlaysOfTheFirstPage() {
        open();
        // Five items: the billboard card at 0 and the cards of plays 7 to 10 at 1 to 4, so
        // position 1 is play 7 and position 2 is play 8.
        assertEquals(5, feed().getAdapter().getItemCount());
        assertEquals("战神归来", text(1, R.id.flowed_item_title).getText().toString());
        assertEquals("更新至27集  连载中", text(1, R.id.flowed_item_episodes).getText().toString());
        assertEquals("73.3万热度", text(1, R.id.flowed_item_hot).getText().toString());
        assertEquals("5.7万点赞", text(1, R.id.flowed_item_like).getText().toString());
        assertEquals("战神归来：一段跌宕起伏的故事，第7部。", text(1, R.id.flowed_item_episodes_introduce).getText().toString());
        // The tag row is sized per card: zero height on play 7's card, 18 dp on play 8's, which
        // has tag text.
        assertEquals(0, text(1, R.id.flowed_item_episodes_tag).getLayoutParams().height);
        assertEquals("逆袭 都市 爽剧", text(2, R.id.flowed_item_episodes_tag).getText().toString());
        assertEquals(Util.dipToPixel2(18), text(2, R.id.flowed_item_episodes_tag).getLayoutParams().height);
        assertEquals("收藏", text(1, R.id.flowed_item_my_collect).getText().toString());
        // the placeholder (27 px wide) until the cover arrives, at the size the adapter asks for
        idleUntil(() -> ((BitmapDrawable) ((ImageView) card(1).findViewById(R.id.flowed_item_cover)).getDrawable())
                .getBitmap().getWidth() == Util.dipToPixel2(135));
        // 16 dp above the first card and between cards
        assertEquals(Util.dipToPixel2(16), card(0).getTop());
        assertEquals(Util.dipToPixel2(16), card(1).getTop() - card(0).getBottom());
    }

    @Test
    public void loadMoreAppendsByCursorsUntilNoMoreDataAndRefreshReloadsTheFirstPage() {
        open();
        SmartRefreshLayout refresh = (SmartRefreshLayout) page(R.id.refresh_rl);
        // Records the adapter's insertion notifications as start+count, so "5+4" proves load-more
        // inserted four items after the first five instead of resetting the list.
        List<String> inserted = insertions(feed().getAdapter());
        loadMore(refresh);
        runUntil(() -> feed().getAdapter().getItemCount() == 9);
        assertEquals(List.of("5+4"), inserted);
        // Position 5 starts off screen, so the feed is scrolled before card(5) can find its
        // holder.
        feed().scrollToPosition(5);
        idle();
        assertEquals("都市狂龙", text(5, R.id.flowed_item_title).getText().toString()); // play 11, the second page's first
        loadMore(refresh);
        runUntil(() -> feed().getAdapter().getItemCount() == 12);
        loadMore(refresh);
        // The fourth load-more finds no more data: the footer shows its nothing-more text and the
        // count stays at 12.
        runUntil(() -> StartScreen.texts(refresh).contains(activity.getString(R.string.srl_footer_nothing)));
        assertEquals(12, feed().getAdapter().getItemCount());

        // Waits for the layout to settle back to the None state, so autoRefresh starts from idle;
        // the refresh then drops the appended pages and leaves only the first five items.
        runUntil(() -> refresh.getState() == RefreshState.None);
        refresh.autoRefresh();
        runUntil(() -> feed().getAdapter().getItemCount() == 5);
    }

    @Test
    public void failedFirstLoadShowsTheErrorViewWhoseClickRetriesAndAnEmptyChannelShowsIt() throws Exception {
        open();
        // Stopping the server before switching to the second channel makes that channel's first
        // load fail.
        host.server.stop();
        ViewPager2 pager = activity.findViewById(R.id.playstore_viewpager);
        pager.setCurrentItem(1, false);
        // Fragment 1 exists only once the pager has moved to it, so the condition checks its view
        // before looking for the error view.
        runUntil(() -> fragment(1).getView() != null && child(fragment(1).getView(), R.id.load_active_error).isShown());
        View video = fragment(1).getView();
        assertEquals(View.GONE, child(video, R.id.loading_page).getVisibility());

        // A new server, with URL_BASE_PHP pointed at it, answers the retry the error view's click
        // sends.
        BookstoreServer server = BookstoreServer.start();
        URL.URL_BASE_PHP = server.baseUrl();
        try {
            child(video, R.id.load_active_error).performClick();
            // The click shows the loading view straight away, before the retried request has
            // completed.
            assertEquals(View.VISIBLE, child(video, R.id.loading_page).getVisibility());
            runUntil(() -> child(video, R.id.refresh_rl).isShown());
            assertEquals(View.GONE, child(video, R.id.load_active_error).getVisibility());
            assertEquals(5, feed().getAdapter().getItemCount());

            // The third channel's answer from this catalogue is empty, and it shows the same error
            // view as a failure.
            pager.setCurrentItem(2, false);
            runUntil(() -> fragment(2).getView() != null && child(fragment(2).getView(), R.id.load_active_error).isShown());
        } finally {
            server.stop();
        }
    }

    @Test
    public void refreshShowsTheNewBillboardInTheBillboardCard() throws Exception {
        open();
        // Reverses the billboard's play order in the served catalogue, so after the refresh rank 1
        // of the billboard card shows a different play, checked by its heat and title.
        BookstoreServer server = BookstoreServer.start(BookstoreServer.catalogue().replace("[1, 2, 3, 4, 5, 6]", "[6, 5, 4, 3, 2, 1]"));
        URL.URL_BASE_PHP = server.baseUrl();
        try {
            SmartRefreshLayout refresh = (SmartRefreshLayout) page(R.id.refresh_rl);
            runUntil(() -> refresh.getState() == RefreshState.None);
            refresh.autoRefresh();
            runUntil(() -> StartScreen.texts(card(0)).contains("[1] [62.8万热度] [替嫁新娘]"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void withoutAccountAChannelKeepsItsLoadingView() {
        open();
        // Clearing the account before the second channel's first load makes the view model answer
        // with its no-account result, so the channel keeps its loading view and never shows the
        // error view.
        ZYUrlParamUtil.setUsrAccount(null);
        ((ViewPager2) activity.findViewById(R.id.playstore_viewpager)).setCurrentItem(1, false);
        // A fixed second of idling, since no visible change is expected to wait for.
        idleFor(1000);
        View video = fragment(1).getView();
        assertEquals(View.VISIBLE, child(video, R.id.loading_page).getVisibility());
        assertEquals(View.GONE, child(video, R.id.load_active_error).getVisibility());
    }

    @Test
    public void collectButtonCollectsAndUncollectsThroughTheShelf() {
        // Putting play 8 on the shelf before open() makes its card load already showing the
        // collected label.
        CollectionDramaItem shelved = new CollectionDramaItem();
        shelved.collectionId = "8";
        host.shelf.shelf.put("8", shelved);
        open();
        assertEquals("已收藏", text(2, R.id.flowed_item_my_collect).getText().toString()); // flag from the shelf

        text(1, R.id.flowed_item_my_collect).performClick();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已收藏", text(1, R.id.flowed_item_my_collect).getText().toString());
        // Collecting builds the shelf entry from the card's play: its name, its cover URL on the
        // current server, the update and total episode counts, updateState 1 and watch index 1.
        CollectionDramaItem item = host.shelf.shelf.get("7");
        assertEquals("战神归来", item.collectionName);
        assertEquals(host.server.baseUrl() + "/cover/7.png", item.coverPath);
        assertEquals(27, item.updateWatchIndex);
        assertEquals(67, item.totalNum);
        assertEquals(1, item.updateState);
        assertEquals(1, item.currentWatchIndex);

        text(1, R.id.flowed_item_my_collect).performClick();
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        assertEquals("收藏", text(1, R.id.flowed_item_my_collect).getText().toString());
        assertFalse(host.shelf.inShelf("7"));

        // The shelf now holds play 7 while the card still shows it as uncollected; the click
        // collects it again and must keep the shelf's watch index of 5 rather than reset it to 1.
        CollectionDramaItem watched = new CollectionDramaItem();
        watched.currentWatchIndex = 5;
        host.shelf.shelf.put("7", watched); // on the shelf, the card not told
        text(1, R.id.flowed_item_my_collect).performClick();
        assertEquals(5, host.shelf.shelf.get("7").currentWatchIndex);
    }

    @Test
    public void shelfChangesMadeElsewhereUpdateTheCards() {
        open();
        CollectionDramaItem item = new CollectionDramaItem();
        item.collectionId = "10";
        // Changes made straight on the shelf reach the cards with no click; position 4 is play 10.
        host.shelf.upsertCollectToShelf(item);
        idle();
        assertEquals("已收藏", text(4, R.id.flowed_item_my_collect).getText().toString());
        host.shelf.deleteCollectInShelf("10");
        idle();
        assertEquals("收藏", text(4, R.id.flowed_item_my_collect).getText().toString());
    }

    /** The preview delays of the first resume and load have passed: play 7's card previews. */
    private void previewFirstCard() {
        idleFor(1500);
        assertTrue(host.player.isPlaying(7));
    }

    @Test
    public void previewStartsMutedAfterResumeAndMovesOnWhenComplete() {
        open();
        previewFirstCard();
        ImageView sound = card(1).findViewById(R.id.iv_sound_control);
        assertEquals(View.VISIBLE, sound.getVisibility());
        assertTrue(sound.isSelected());
        assertTrue(host.player.muted.contains(7));
        // While a card previews, its episode line is hidden.
        assertEquals(View.GONE, text(1, R.id.flowed_item_episodes).getVisibility());

        sound.performClick();
        assertFalse(sound.isSelected());
        assertFalse(host.player.muted.contains(7));
        assertFalse(SPHelperTemp.getInstance().getBoolean("key_mute", true));

        // After a full preview length the card shows its replay view and hides the sound control,
        // and the next card, play 8, starts previewing with the sound still on.
        idleFor(PlayerVideoViewProviderImpl.PREVIEW_MILLIS);
        assertEquals(View.VISIBLE, text(1, R.id.tv_replay).getVisibility());
        assertEquals(View.GONE, sound.getVisibility());
        assertTrue(host.player.isPlaying(8)); // the next card, with the sound still on
        assertFalse(host.player.muted.contains(8));

        // Replay restarts play 7 and stops play 8, so only one card previews at a time.
        text(1, R.id.tv_replay).performClick();
        idle();
        assertTrue(host.player.isPlaying(7));
        assertFalse(host.player.isPlaying(8));
    }

    @Test
    public void shelfChangesElsewhereStopAPreviewingCardAndKeepACompletedCardsReplay() {
        open();
        previewFirstCard();
        CollectionDramaItem item = new CollectionDramaItem();
        item.collectionId = "7";
        // Collecting play 7 elsewhere stops its running preview; a one-pixel scroll makes the feed
        // pick a card to preview again, and play 7 restarts.
        host.shelf.upsertCollectToShelf(item);
        idle();
        assertFalse(host.player.isPlaying(7));
        feed().smoothScrollBy(0, 1);
        runUntil(() -> host.player.isPlaying(7));

        // Once play 7's preview has completed, removing it from the shelf leaves the replay view
        // in place.
        idleFor(PlayerVideoViewProviderImpl.PREVIEW_MILLIS);
        assertTrue(text(1, R.id.tv_replay).isShown());
        host.shelf.deleteCollectInShelf("7");
        idle();
        assertTrue(text(1, R.id.tv_replay).isShown());
    }

    @Test
    public void previewErrorHidesThePreviewAndSkipsTheCard() {
        open();
        previewFirstCard();
        // The player reports an error for play 7's preview URL: the card hides its preview
        // container and shows the episode line again.
        host.player.listener.onError(7, host.server.baseUrl() + "/video/7.mp4");
        assertFalse(host.player.isPlaying(7));
        assertEquals(View.GONE, card(1).findViewById(R.id.preview_container).getVisibility());
        assertEquals(View.VISIBLE, text(1, R.id.flowed_item_episodes).getVisibility());

        // On the next scroll the feed passes over play 7 and previews play 8 instead.
        feed().smoothScrollBy(0, 1);
        runUntil(() -> host.player.isPlaying(8));
        assertFalse(host.player.isPlaying(7));
    }

    @Test
    public void previewStopsWhenDraggedOutOfViewOrFlung() {
        open();
        loadMore((SmartRefreshLayout) page(R.id.refresh_rl)); // a list long enough to scroll card 1 away
        runUntil(() -> feed().getAdapter().getItemCount() == 9);
        previewFirstCard();
        // A move event before the scroll makes it a drag; scrolling 700 dp takes card 1 off
        // screen, and its preview stops.
        feed().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 10, 0));
        feed().scrollBy(0, Util.dipToPixel2(700));
        assertFalse(host.player.isPlaying(7));

        // After the finger lifts and the feed scrolls back, a one-pixel smooth scroll lets the
        // preview start again, and a fast fling stops it at once.
        feed().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        feed().scrollBy(0, -Util.dipToPixel2(700));
        feed().smoothScrollBy(0, 1);
        runUntil(() -> host.player.isPlaying(7));
        feed().fling(0, 8000);
        assertFalse(host.player.isPlaying(7));
    }

    @Test
    public void previewStopsWhenThePageIsPausedAndStartsAgainHalfASecondAfterResume() {
        open();
        previewFirstCard();
        ViewPager2 pager = activity.findViewById(R.id.playstore_viewpager);
        // Moving the pager to another channel pauses the first one and stops the preview; after
        // coming back it is still off at 400 ms and playing by 600 ms, so it restarts after half a
        // second.
        pager.setCurrentItem(1, false);
        idle();
        assertFalse(host.player.isPlaying(7));
        pager.setCurrentItem(0, false);
        idleFor(400);
        assertFalse(host.player.isPlaying(7));
        idleFor(200);
        assertTrue(host.player.isPlaying(7));
    }

    @Test
    public void needRefreshStopsThePreviewAndReloadsTheFirstPage() {
        open();
        previewFirstCard();
        loadMore((SmartRefreshLayout) page(R.id.refresh_rl));
        runUntil(() -> feed().getAdapter().getItemCount() == 9);
        // onNeedRefresh from the player stops the preview and reloads the feed, which drops the
        // appended page and leaves the five first-page items.
        host.player.listener.onNeedRefresh(7, null);
        assertFalse(host.player.isPlaying(7));
        runUntil(() -> feed().getAdapter().getItemCount() == 5);
    }

    @Test
    public void cardsTheirPreviewsAndBillboardItemsOpenThePlayPageAtEpisodeOne() {
        open();
        card(1).performClick();
        // The play page records each open as {play id, episode}; the card, its preview view and a
        // billboard item all open at episode 1.
        assertArrayEquals(new int[]{7, 1}, host.playPage.opened.get(0));
        previewFirstCard();
        ((ViewGroup) card(1).findViewById(R.id.preview_container)).getChildAt(0).performClick();
        assertArrayEquals(new int[]{7, 1}, host.playPage.opened.get(1));
        RecyclerView grid = card(0).findViewById(R.id.billboard_rv);
        // Grid child 2 holds rank 3, which is play 3 in the billboard order 1 to 6.
        grid.getChildAt(2).performClick();
        assertArrayEquals(new int[]{3, 1}, host.playPage.opened.get(2));
    }

    @Test
    public void billboardCardShowsARankedGridAndAllOpensTheBillboardPage() {
        open();
        assertEquals("热剧排行榜", text(0, R.id.billboard_desc).getText().toString());
        RecyclerView grid = card(0).findViewById(R.id.billboard_rv);
        // Three columns for six ranked items; the first three ranks each get their own background
        // and the rest share a common one.
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(6, grid.getChildCount());
        int[] backgrounds = {R.drawable.shape_bg_billboard_rank_1, R.drawable.shape_bg_billboard_rank_2,
                R.drawable.shape_bg_billboard_rank_3, R.drawable.shape_bg_billboard_rank_common,
                R.drawable.shape_bg_billboard_rank_common, R.drawable.shape_bg_billboard_rank_common};
        for (int i = 0; i < 6; i++) {
            TextView rank = grid.getChildAt(i).findViewById(R.id.billboard_item_rank);
            assertEquals(String.valueOf(i + 1), rank.getText().toString());
            assertEquals(backgrounds[i], shadowOf(rank.getBackground()).getCreatedFromResId());
        }
        // Children 0 and 2 share a row and child 3 starts below it, which confirms the
        // three-column layout.
        assertEquals(grid.getChildAt(0).getTop(), grid.getChildAt(2).getTop());
        assertTrue(grid.getChildAt(3).getTop() > grid.getChildAt(0).getBottom());

        text(0, R.id.billboard_all).performClick();
        // The All button starts BillBoardMoreActivity with the billboard's section id, 1001, as
        // the billboard_id extra.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BillBoardMoreActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("1001", started.getStringExtra("billboard_id"));
    }

    @Test
    public void resumeReportsTheTheaterPage() {
        open();
        // Resuming the page logs a page view and an enter_theater_page event with its tab fields
        // under the SensorEventUtil tag.
        String events = ShadowLog.getLogsForTag("SensorEventUtil").toString();
        assertTrue(events.contains("page 剧场 theater"));
        assertTrue(events.contains("event enter_theater_page {\"top_tab\":\"短剧\",\"top_tab_type\":\"drama\",\"bar_tab\":\"剧场\"}"));
    }
}
