/*
 * Drives PlayStoreViewModel, PlayChannelViewModel and BillBoardViewModel against a local
 * BookstoreServer and checks each value they post to their LiveData: the channel list, channel
 * pages fetched by cursor, billboard pages of twelve, and the billboard that loadMoreData gives.
 * Each result carries a dataCode: 100 for data, 101 for an empty answer, 102 for a failed request
 * and 103 without an account. It also carries a dataFrom: 201 for a first load and 202 for a
 * load-more. Empty and failed answers are also checked in the MonitorUtil log, which reports()
 * joins into one string.
 */
package com.torbedor.shortplay.playstore.ui.vm;

import static com.torbedor.example.PlayStoreHost.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.torbedor.backend.BookstoreServer;
import com.torbedor.network.URL;
import com.torbedor.shortplay.playstore.ui.model.BaseBean;
import com.torbedor.shortplay.playstore.ui.model.BillBoardPageBean;
import com.torbedor.shortplay.playstore.ui.model.ChannelBean;
import com.torbedor.shortplay.playstore.ui.model.ChannelListBean;
import com.torbedor.shortplay.playstore.ui.model.ChannelPageBean;
import com.torbedor.shortplay.playstore.ui.model.VideoItem;
import com.torbedor.utils.ZYUrlParamUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Channel list, channel pages, billboard pages and the bundled billboard, through the view models
 * against the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewModelsTest {
    /**
     * Tests that need a stopped or different server replace this field, so tearDown always stops
     * the current one.
     */
    private BookstoreServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = BookstoreServer.start();
        URL.URL_BASE_PHP = server.baseUrl();
        // An account is set for every test, because without one each view model posts 103 instead
        // of sending a request.
        ZYUrlParamUtil.setUsrAccount("visitor-1");
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Observes forever, so every posted value is kept in order from the first one on; the observer
     * is never removed.
     */
    private static <T> List<T> record(LiveData<T> data) {
        List<T> values = new ArrayList<>();
        data.observeForever(values::add);
        return values;
    }

    /**
     * count is 1-based: it waits until the count-th value has arrived, then returns that value.
     */
    private static <T> T next(List<T> values, int count) {
        idleUntil(() -> values.size() >= count);
        return values.get(count - 1);
    }

    /** What monitoring got, one line a report. */
    private static String reports() {
        return ShadowLog.getLogsForTag("MonitorUtil").stream().map(log -> log.msg).collect(Collectors.joining("\n"));
    }

    @Test
    public void channelListGivesTheCatalogueChannelsInOrder() {
        PlayStoreViewModel viewModel = new PlayStoreViewModel(app);
        List<ChannelListBean> values = record(viewModel.getChannelListLiveData());
        viewModel.getChannelList();
        // The first posted value carries dataCode 100 because the catalogue has channels.
        ChannelListBean list = next(values, 1);
        assertEquals(100, list.dataCode);
        List<String> channels = new ArrayList<>();
        for (ChannelBean channel : list.channelBeans) {
            channels.add(channel.getKey() + " " + channel.getTitle() + " " + channel.getCate_ids());
        }
        assertEquals(List.of("drama 短剧 1", "video 视频 3", "new 新剧 2"), channels);
    }

    @Test
    public void channelListEmptyFailedAndWithoutAccount() throws Exception {
        server.stop();
        // A catalogue with no channels makes the list answer 101 and report channel_list_null
        // along with the request URL.
        server = BookstoreServer.start("{\"channels\": [], \"billboards\": {}, \"plays\": []}");
        URL.URL_BASE_PHP = server.baseUrl();
        PlayStoreViewModel viewModel = new PlayStoreViewModel(app);
        List<ChannelListBean> values = record(viewModel.getChannelListLiveData());
        viewModel.getChannelList();
        assertEquals(101, next(values, 1).dataCode);
        assertTrue(reports().contains("channel_list_null: no data ext={url=" + server.baseUrl() + "/bookstore/nav?"));

        // With the server stopped the request fails: the answer is 102, with a channel_list_fail
        // report carrying code -1.
        server.stop();
        viewModel.getChannelList();
        assertEquals(102, next(values, 2).dataCode);
        assertTrue(reports().contains("channel_list_fail: code=-1"));
        assertTrue(reports().contains("ext={url=" + server.baseUrl()));

        // Without an account the 103 answer is posted at once, so the third value is read with no
        // waiting.
        ZYUrlParamUtil.setUsrAccount(null);
        viewModel.getChannelList();
        assertEquals(3, values.size());
        assertEquals(103, values.get(2).dataCode);
    }

    @Test
    public void channelPagesLoadByCursorsUntilTheLastPage() {
        PlayChannelViewModel viewModel = new PlayChannelViewModel(app);
        List<ChannelPageBean> values = record(viewModel.getChannelBeanLiveData());
        // false asks for the first page, so dataFrom is 201.
        viewModel.getChannelBean("drama", false);
        ChannelPageBean first = next(values, 1);
        assertEquals(100, first.dataCode);
        assertEquals(201, first.dataFrom);
        // sections 1001 (billboard of plays 1-6), 2001 (plays 7, 8), 2002 (plays 9, 10)
        List<BaseBean> beans = first.getBeanList();
        assertEquals(5, beans.size());
        BaseBean billboard = beans.get(0);
        assertEquals(2, billboard.type);
        assertEquals("1001", billboard.sectionId);
        assertTrue(billboard.showMore);
        // The billboard bean is type 2 and holds its six plays, and the play beans are type 1; a
        // preview state of 301 marks a play with a preview and 300 one without.
        assertEquals(List.of(1, 2, 3, 4, 5, 6), billboard.videoItems.stream().map(VideoItem::getId).collect(Collectors.toList()));
        assertEquals(1, beans.get(1).type);
        assertEquals(301, beans.get(1).getPreviewState());
        VideoItem limited = beans.get(2).videoItems.get(0);
        assertEquals(8, limited.getId());
        assertEquals("全9集  已完结", limited.getEpisodes());
        assertEquals("逆袭 都市 爽剧", limited.getTags());
        assertEquals(300, beans.get(3).getPreviewState()); // play 9 has no first chapter
        assertEquals("更新至29集  连载中", beans.get(3).videoItems.get(0).getEpisodes());

        // the page number alone would ask for the first page again: the cursors lead
        viewModel.setPage(1);
        viewModel.getChannelBean("drama", true);
        ChannelPageBean second = next(values, 2);
        assertEquals(100, second.dataCode);
        assertEquals(202, second.dataFrom);
        assertEquals(11, second.getBeanList().get(0).videoItems.get(0).getId());
        // The second page's cursor is kept on pageInfoBean for the next request.
        assertEquals(3, second.pageInfoBean.startCursor);

        viewModel.getChannelBean("drama", true);
        ChannelPageBean third = next(values, 3);
        assertEquals(3, third.getBeanList().size());
        assertTrue(!third.pageInfoBean.haveNextPage);

        // haveNextPage is now false, so this load-more gets the empty answer straight away.
        viewModel.getChannelBean("drama", true);
        assertEquals(4, values.size()); // answered at once, without a request
        assertEquals(101, values.get(3).dataCode);
        assertEquals(202, values.get(3).dataFrom);
    }

    @Test
    public void channelPageFailureKeepsCursorsAndEmptyChannelIsReported() throws Exception {
        PlayChannelViewModel viewModel = new PlayChannelViewModel(app);
        List<ChannelPageBean> values = record(viewModel.getChannelBeanLiveData());
        viewModel.getChannelBean("drama", false);
        ChannelPageBean first = next(values, 1);

        server.stop();
        viewModel.getChannelBean("drama", true);
        ChannelPageBean failed = next(values, 2);
        assertEquals(102, failed.dataCode);
        assertEquals(202, failed.dataFrom);
        // A failed load-more posts 102 but keeps the very same pageInfoBean, so a retry asks again
        // from the same cursor.
        assertSame(first.pageInfoBean, failed.pageInfoBean);
        assertTrue(reports().contains("channel_page_fail: code=-1"));
        assertTrue(reports().contains("url=" + server.baseUrl() + "/bookstore/frequency_list?"));

        server = BookstoreServer.start();
        URL.URL_BASE_PHP = server.baseUrl();
        // The new channel has nothing to show in this catalogue, so it answers 101 and reports
        // channel_page_null.
        viewModel.getChannelBean("new", false);
        assertEquals(101, next(values, 3).dataCode);
        assertTrue(reports().contains("channel_page_null: no data ext={"));

        // An empty account counts as no account: 103 is posted at once.
        ZYUrlParamUtil.setUsrAccount("");
        viewModel.getChannelBean("drama", false);
        assertEquals(103, values.get(3).dataCode);
    }

    @Test
    public void billboardPagesOfTwelveUntilAnEmptyAnswer() {
        BillBoardViewModel viewModel = new BillBoardViewModel(app);
        List<BillBoardPageBean> values = record(viewModel.getBillBoardBeanLiveData());
        viewModel.getBillBoardData("1001", false);
        BillBoardPageBean first = next(values, 1);
        assertEquals(100, first.dataCode);
        assertEquals(201, first.dataFrom);
        assertEquals(12, first.getBillBoardList().size());
        // After a full page of 12 the page counter is 2, the next page to ask for.
        assertEquals(2, viewModel.getPage());

        viewModel.getBillBoardData("1001", true);
        BillBoardPageBean second = next(values, 2);
        assertEquals(202, second.dataFrom);
        assertEquals(13, second.getBillBoardList().get(0).getId());

        viewModel.getBillBoardData("1001", true);
        // The third page holds the last six plays; the fourth request comes back empty, posts 101
        // as a load-more, and leaves the counter at 4.
        assertEquals(6, next(values, 3).getBillBoardList().size());
        viewModel.getBillBoardData("1001", true);
        BillBoardPageBean end = next(values, 4);
        assertEquals(101, end.dataCode);
        assertEquals(202, end.dataFrom);
        assertEquals(4, viewModel.getPage());
    }

    @Test
    public void billboardFailureAndNoAccount() {
        BillBoardViewModel viewModel = new BillBoardViewModel(app);
        List<BillBoardPageBean> values = record(viewModel.getBillBoardBeanLiveData());
        server.stop();
        viewModel.getBillBoardData("1001", false);
        BillBoardPageBean failed = next(values, 1);
        assertEquals(102, failed.dataCode);
        // A failed first load leaves the page counter at 1, so the next request asks for the first
        // page again.
        assertEquals(1, viewModel.getPage());
        assertTrue(reports().contains("url=" + server.baseUrl() + "/bookstore/section/more/list?"));

        ZYUrlParamUtil.setUsrAccount(null);
        viewModel.getBillBoardData("1001", false);
        assertEquals(103, next(values, 2).dataCode);
    }

    @Test
    public void loadMoreDataReadsTheBundledBillboard() {
        BillBoardViewModel viewModel = new BillBoardViewModel(app);
        viewModel.loadMoreData("1001");
        // The value is read right after the call with no idling, so the billboard is posted
        // synchronously.
        BillBoardPageBean bundled = viewModel.getBillBoardBeanLoadMoreLiveData().getValue();
        assertEquals(6, bundled.getBillBoardList().size());
        assertEquals("逆风翻盘", bundled.getBillBoardList().get(0).getTitle());
    }
}
