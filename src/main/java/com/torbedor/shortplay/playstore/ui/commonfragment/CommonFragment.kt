/*
 * Shows one channel's list of dramas in a RecyclerView inside a load-more layout, and auto-plays a
 * preview of a fully visible item. Pages are requested through PlayChannelViewModel.getChannelBean
 * on first load, load-more, retry, a visitor-info bus event and player refresh requests. They come
 * back through channelBeanLiveData, whose observer calls setData and then changeUiStatus. One
 * preViewTask runnable is posted after resume, scroll idle, a data reload and the end of a
 * preview, and is removed on drag, settle, pause and refresh. The flags isPreViewEnable, isTouched
 * and isSettling, written by the touch and scroll listeners, decide when previews are scheduled or
 * stopped.
 */
package com.torbedor.shortplay.playstore.ui.commonfragment

import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.View.OnTouchListener
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.qihoo360.replugin.RePlugin
import com.torbedor.base.FragmentBase
import com.torbedor.base.router.OnPlayStatusListener
import com.torbedor.router.annotation.Module
import com.torbedor.router.annotation.Route
import com.torbedor.shortplay.playstore.Constant
import com.torbedor.shortplay.playstore.PlayStorePluginApp
import com.torbedor.shortplay.playstore.R
import com.torbedor.shortplay.playstore.helper.CollectHelper
import com.torbedor.shortplay.playstore.ui.adapter.BillBoardItemDecoration
import com.torbedor.shortplay.playstore.ui.adapter.FeatureDramaAdapter
import com.torbedor.shortplay.playstore.ui.model.BaseBean
import com.torbedor.shortplay.playstore.ui.vm.PlayChannelViewModel
import com.torbedor.ui.smartrefresh.SmartRefreshLayout
import com.torbedor.ui.smartrefresh.api.RefreshLayout
import com.torbedor.ui.smartrefresh.footer.common.CommonRefreshFooter
import com.torbedor.ui.smartrefresh.listener.OnMovingListener
import com.torbedor.ui.smartrefresh.listener.OnRefreshLoadMoreListener
import com.torbedor.utils.HandlerUtil
import com.torbedor.utils.LOG
import com.torbedor.utils.event.OnShelfItemDeleteListener
import com.torbedor.utils.event.OnShelfItemInsertListener
import com.torbedor.utils.event.SensorConst
import com.torbedor.utils.event.SensorEventUtil
import com.torbedor.utils.extension.dpToPx
import com.torbedor.utils.livedatabus.LiveDataBus

import java.util.ArrayList

import org.json.JSONObject

@Module("pluginwebdiff_playstore_shortplay")
@Route(path = "/playstore/commonpage")
class CommonFragment : FragmentBase() {
    /**
     * Created in onCreate by initViewModel, so it is set before any view or data callback runs.
     */
    var mPlayChannelViewModel: PlayChannelViewModel? = null
    private var recyclerView: RecyclerView? = null
    private var refreshRl: SmartRefreshLayout? = null
    private var mRootView: View? = null
    /**
     * Read from the "channel_key" argument in initData on the first onCreateView, and null before
     * that; it is the key for every page request.
     */
    private var mChannelKey: String? = null
    private var mTitle: String? = null
    /**
     * Created by the first page that is not a load-more in setData and null until then, which is
     * why most calls go through ?.
     */
    private var adapter: FeatureDramaAdapter? = null
    private var loadingPage: View? = null
    private var loadActiveError: LinearLayout? = null
    /**
     * False while a finger is down or moving on the list; checked on scroll idle and at the end of
     * a preview before preViewTask is posted.
     */
    private var isPreViewEnable = true
    /**
     * True from SETTLING until IDLE. Settling has already called stopAll, so onScrolled and the
     * footer listener skip their per-range stop meanwhile.
     */
    private var isSettling = false
    /**
     * Set on the first ACTION_MOVE and cleared only in onCreate, so scroll callbacks before any
     * user drag never stop playback.
     */
    private var isTouched = false

    /**
     * One Rect reused by isCompleteView so each visibility check does not allocate.
     */
    private val rectTmp = Rect()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Resets per-instance state; firstResume makes the first onResume use the longer preview
        // delay.
        adapter = null
        firstResume = true
        isPreViewEnable = true
        isTouched = false
        initListener()
        initViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The root view is cached across view recreation and a view can have only one parent, so
        // it is detached from its old container before being returned again.
        if (mRootView != null) {
            val parent = mRootView!!.parent
            if (parent is ViewGroup) {
                parent.removeView(mRootView)
            }
        }
        if (mRootView == null) {
            // Inflated with the plugin context so the plugin's layout and resources resolve;
            // initView and initData run only on this first inflation, keeping the list and its
            // data afterwards.
            mRootView = LayoutInflater.from(RePlugin.getPluginContext())
                .inflate(R.layout.fragment_playstore_common_layout, container, false)
            initView()
            initData()
        }
        return mRootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun onPause() {
        super.onPause()
        // Pausing cancels any pending preview and stops playback so nothing plays off-screen.
        adapter?.setPaused(true)
        LOG.D(TAG, "onPause:$mChannelKey")
        HandlerUtil.getCurrHandler().removeCallbacks(preViewTask)
        adapter?.stopAll()
    }

    override fun onResume() {
        super.onResume()
        adapter?.setPaused(false)
        LOG.D(TAG, "onResume ：$mChannelKey")
        SensorEventUtil.setPageInfo("剧场", "theater")
        // The first resume waits 1500 ms before previewing and later resumes wait 500 ms.
        if (firstResume) {
            HandlerUtil.getCurrHandler().postDelayed(preViewTask, 1500)
            firstResume = false
        } else {
            HandlerUtil.getCurrHandler().postDelayed(preViewTask, 500);
        }
        // Sends the page-entry tracking event on every resume.
        showEvent()
    }

    private fun initView() {
        loadingPage = mRootView?.findViewById(R.id.loading_page)
        loadActiveError = mRootView?.findViewById(R.id.load_active_error)
        recyclerView = mRootView?.findViewById(R.id.common_recyclerview)
        recyclerView?.layoutManager = LinearLayoutManager(activity)
        recyclerView?.addItemDecoration(
            BillBoardItemDecoration(
                1, dpToPx(16), 0f
            )
        )
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Runs only after a real drag and not while settling; the fully visible range is
                // passed to stopWhenMovingIfNeed, and any scheduled preview is cancelled.
                if (isTouched ) {
                    if (!isSettling) {
                        val fixFirstAndLast = getFixedFirstAndLastPosition()
                        HandlerUtil.getCurrHandler().removeCallbacks(preViewTask)
                        if (fixFirstAndLast.first >= 0 && fixFirstAndLast.second >= 0) {
                               adapter?.stopWhenMovingIfNeed(fixFirstAndLast)
                        }
                    }
                }
            }

            override fun onScrollStateChanged(
                recyclerView: RecyclerView,
                newState: Int
            ) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    // Idle ends settling and schedules a preview 500 ms later, but only when no
                    // finger is on the list.
                    RecyclerView.SCROLL_STATE_IDLE -> {
                            isSettling=false
                        if (isPreViewEnable) {
                            HandlerUtil.getCurrHandler().postDelayed(preViewTask, 500);
                        }
                    }
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        HandlerUtil.getCurrHandler().removeCallbacks(preViewTask)
                    }
                    // A fling stops all playback at once, so onScrolled no longer needs to check
                    // the range until idle.
                    RecyclerView.SCROLL_STATE_SETTLING -> {
                        isSettling=true
                        HandlerUtil.getCurrHandler().removeCallbacks(preViewTask)
                        adapter?.stopAll()
                    }
                }
            }
        })
        // Returns false so the RecyclerView still gets the event and scrolls. Preview is held off
        // from DOWN until UP or CANCEL, so an IDLE state reached while a finger is down schedules
        // nothing.
        recyclerView?.setOnTouchListener(OnTouchListener { v, event ->
            if (event?.action == MotionEvent.ACTION_UP || event?.action == MotionEvent.ACTION_CANCEL) {
                isPreViewEnable = true
            } else if (event?.action == MotionEvent.ACTION_DOWN) {
                isPreViewEnable = false
            } else if (event?.action == MotionEvent.ACTION_MOVE) {
                isPreViewEnable = false
                isTouched = true
            }
            false
        })
        refreshRl = mRootView?.findViewById(R.id.refresh_rl)
        // Pull-to-refresh starts disabled and is switched on by hideEmptyView once content is
        // shown; load-more is on from the start.
        refreshRl?.setEnableFooterFollowWhenNoMoreData(true)
        refreshRl?.setEnableOverScrollDrag(true)
        refreshRl?.setEnableRefresh(false)
        refreshRl?.setEnableLoadMore(true)
        refreshRl?.setEnableOverScrollDrag(true)
        val footer = CommonRefreshFooter(refreshRl?.context)
        refreshRl?.setRefreshFooter(footer)
        // Dragging the footer past the end of the list does not scroll the RecyclerView, so this
        // repeats the onScrolled stop logic for that overscroll.
        footer.setOnMovingListener(object : OnMovingListener {
            override fun onMoving(
                isDragging: Boolean,
                percent: Float,
                offset: Int,
                height: Int,
                maxDragHeight: Int
            ) {
                if (isDragging) {
                    if (isTouched && !isSettling) {
                        val fixFirstAndLast = getFixedFirstAndLastPosition()
                        HandlerUtil.getCurrHandler().removeCallbacks(preViewTask)
                        if (fixFirstAndLast.first >= 0 && fixFirstAndLast.second >= 0) {
                            adapter?.stopWhenMovingIfNeed(fixFirstAndLast)
                        }
                    }

                }
            }
        })
        refreshRl?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {

            // Refresh asks for the first page (false) and load-more for the next one (true); both
            // do nothing while there is no channel key.
            override fun onRefresh(refreshLayout: RefreshLayout) {
                if (!TextUtils.isEmpty(mChannelKey)) {
                    if (mPlayChannelViewModel != null) {
                        mPlayChannelViewModel!!.getChannelBean(mChannelKey!!, false)
                    }
                }
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                if (!TextUtils.isEmpty(mChannelKey)) {
                    if (mPlayChannelViewModel != null) {
                        mPlayChannelViewModel!!.getChannelBean(mChannelKey!!, true)
                    }
                }
            }
        })
    }

    /**
     * Narrows the LayoutManager's visible range to fully visible items. For example, with visible
     * 3..6, where 3 and 6 are cut off and 4 is whole, the scan stops at first = 4, fixLast = 6 - 1
     * = 5, and the result is (4, 5). When no scanned item is whole, first is -1, but fixLast may
     * still be non-negative, as in (-1, 5). Callers therefore treat either negative part as
     * "nothing fully visible".
     */
    private fun getFixedFirstAndLastPosition(): Pair<Int, Int> {
        val linearLayoutManager = recyclerView?.layoutManager as LinearLayoutManager
        var first = linearLayoutManager.findFirstVisibleItemPosition()
        val current = first
        val last = linearLayoutManager.findLastVisibleItemPosition()
        LOG.D(
            TAG,
            "getFirstAndLastPosition2: first$first  last:$last"
        )
        // Both positions are -1 (NO_POSITION) when nothing is laid out, which gives (-1, -1).
        if (current >= 0 && last >= 0) {
            if (current <= last) {
                var index: Int = current
                while (true) {
                    if (isCompleteView(index)) {
                        first = index;
                        break
                    }
                    if (index == last) {
                        first = -1
                        break
                    }
                    index++
                }

            } else {
                first = -1
            }
            // A cut-off last item is dropped by stepping back one position.
            var fixLast = if (isCompleteView(last)) {
                last;
            } else {
                last - 1;
            }
            // When trimming leaves first after fixLast, the range is empty and both parts become
            // -1.
            first = if (first <= fixLast) {
                first
            } else {
                fixLast = -1
                -1
            }
            return Pair(first, fixLast)
        } else {
            return Pair(-1, -1);
        }
    }

    /**
     * An item counts as whole when its on-screen rect is at least as tall as the view. For
     * example, height 300 with a visible rect from 100 to 350 gives 250, so the result is false.
     * getGlobalVisibleRect returning false (nothing on screen) also yields false.
     */
    private fun isCompleteView(position: Int): Boolean {
        val holder = recyclerView!!.findViewHolderForLayoutPosition(position)
        rectTmp.setEmpty()
        val flag = holder!!.itemView.getGlobalVisibleRect(rectTmp)
        var isVisible = false
        if (flag) {
            if (rectTmp.bottom - rectTmp.top >= holder.itemView.height) {
                isVisible = true
            }
        }
        LOG.D(TAG, "position:$position isVisible:$isVisible");
        return isVisible
    }

    /**
     * A single Runnable instance, so that one removeCallbacks call cancels it no matter which path
     * posted it.
     */
    private val preViewTask = Runnable {
        previewIfNeed()
    }

    /**
     * Skips an empty list, then asks the adapter for the best position within the fully visible
     * range and hands that position's ViewHolder to doPreView.
     */
    private fun previewIfNeed() {
        adapter?.apply {
            if (adapter!!.itemCount <= 0) {
                return@apply
            }
            val fixFirstAndLast = getFixedFirstAndLastPosition()
            if (fixFirstAndLast.first >= 0 && fixFirstAndLast.second >= 0) {
                 val bestPreView = adapter!!.findBestPreviewPosition(fixFirstAndLast)
                if (bestPreView >= 0) {
                    val holder = recyclerView!!.findViewHolderForLayoutPosition(bestPreView)
                    adapter!!.doPreView(bestPreView, holder as FeatureDramaAdapter.ViewHolder)
                }
            }
        }
    }

    private fun initData() {
        // Both arguments are read once, because initData runs only when the root view is first
        // inflated.
        mChannelKey = arguments?.getString("channel_key")
        mTitle = arguments?.getString("channel_title")
        if (!TextUtils.isEmpty(mChannelKey)) {
            if (mPlayChannelViewModel != null) {
                mPlayChannelViewModel!!.getChannelBean(mChannelKey!!, false)
            }
        }
    }

    /**
     * Receives player callbacks and forwards them to the adapter by playId.
     */
    private val onPlayStatusListener: OnPlayStatusListener =
        object : OnPlayStatusListener {
            override fun onStart(playId: Int, url: String) {
                adapter?.onPreView(playId);
            }

            override fun onComplete(playId: Int, url: String) {
                adapter?.onPreViewComplete(playId);
                // When a preview ends, the next one is posted at once so previews chain, unless a
                // finger is on the list.
                if (isPreViewEnable) {
                    HandlerUtil.getCurrHandler()
                        .post(preViewTask)
                }
            }

            override fun onError(playId: Int, url: String) {
                adapter?.onPreViewError(playId)
            }

            // Stops everything, cancels the pending preview and reloads the first page.
            override fun onNeedRefresh(playId: Int, url: String?) {
                adapter?.stopAll()
                HandlerUtil.getCurrHandler().removeCallbacks(preViewTask)
                mPlayChannelViewModel?.getChannelBean(mChannelKey!!, false)
            }
        }

    private fun initViewModel() {
        // Uses the plugin application for the factory; the ViewModel is scoped to this fragment.
        val viewModelFactory = ViewModelProvider.AndroidViewModelFactory(PlayStorePluginApp.mApplication)
        mPlayChannelViewModel =
            ViewModelProvider(
                this,
                viewModelFactory
            ).get(
                PlayChannelViewModel::class.java
            )

        // Observed with the fragment as lifecycle owner rather than the view's owner, which
        // matches the cached root view that outlives view recreation.
        mPlayChannelViewModel!!.channelBeanLiveData?.observe(this) { channelPageBean ->
            LOG.D(
                TAG,
                "data observe dataCode:" + channelPageBean.dataCode + "  from:" + channelPageBean.dataFrom + " channel:" + mChannelKey
            )
            // dataFrom 202 marks a load-more page
            if (channelPageBean.dataCode == Constant.CODE_HAS_DATA) {
                // Only CODE_HAS_DATA adds items, while changeUiStatus runs for every code except
                // CODE_I_NUMBER_NULL, so finishing the footer and picking the empty view also
                // happen when no data arrives.
                setData(
                    channelPageBean.beanList,
                    channelPageBean.dataFrom == Constant.FROM_LOAD_MORE
                )
            }
            if (channelPageBean.dataCode != Constant.CODE_I_NUMBER_NULL) {
                changeUiStatus(
                    channelPageBean.dataCode,
                    channelPageBean.dataFrom == Constant.FROM_LOAD_MORE,
                    channelPageBean.pageInfoBean != null && channelPageBean.pageInfoBean.haveNextPage
                )
            }

        }

    }

    /**
     * Hides the list and shows the error view. A click shows the loading page and reloads the
     * first page. Each call sets a new click listener, replacing the old one.
     */
    private fun showEmptyErrorView() {
        loadingPage?.visibility = View.GONE
        refreshRl?.visibility = View.INVISIBLE
        loadActiveError?.visibility = View.VISIBLE
        loadActiveError?.setOnClickListener {
            loadActiveError?.visibility = View.GONE
            loadingPage?.visibility = View.VISIBLE
            mPlayChannelViewModel?.getChannelBean(mChannelKey!!, false)
        }

    }

    /**
     * The empty state uses the same view and retry behaviour as the error state.
     */
    private fun showEmptyNoneView() {
        showEmptyErrorView()
    }

    /**
     * Shows the list and turns on pull-to-refresh, which initView left disabled.
     */
    private fun hideEmptyView(hasMore: Boolean) {
        loadingPage?.visibility = View.GONE
        loadActiveError?.visibility = View.GONE
        refreshRl?.visibility = View.VISIBLE
        refreshRl?.setEnableRefresh(true)
    }

    /**
     * checkDataStatus works on a copy of the incoming list. Load-more appends (true) only once an
     * adapter exists; a first page either builds the adapter or replaces its data.
     */
    private fun setData(beanList: List<BaseBean>, isLoadMore: Boolean) {
        val tempList: MutableList<BaseBean> = ArrayList(beanList)
        CollectHelper.checkDataStatus(tempList)
        if (isLoadMore) {
            adapter?.setData(tempList, true)
        } else {
            if (adapter == null) {
                // The first time, the adapter is created, attached, given the player listener and
                // hooked to collect-status changes; this path posts no preview itself.
                adapter = FeatureDramaAdapter(this.view!!.context)
                adapter!!.setData(
                    tempList,
                    false
                )
                adapter!!.setPlayStatusListener(onPlayStatusListener)
                if (recyclerView != null) {
                    recyclerView!!.adapter = adapter
                }
                // Shelf insert and delete events carry ids that are converted to Int and passed to
                // the adapter as collected (true) or not collected (false).
                CollectHelper.setCollectStatusChangeListener(
                    OnShelfItemInsertListener { ids ->
                        for (id in ids) {
                            adapter?.notifyCollectStatusChanged(id.toInt(), true)
                        }
                    }
                , OnShelfItemDeleteListener { ids ->
                    for (id in ids) {
                        adapter?.notifyCollectStatusChanged(id.toInt(), false)
                    }
                })
            } else {
                // Replaced data schedules a preview after 1000 ms, giving the new rows time to lay
                // out.
                adapter!!.setData(tempList, false)
                HandlerUtil.getCurrHandler().postDelayed(preViewTask, 1000)
            }
        }
    }

    private fun initListener() {
        // The bus value "1" triggers a first-page load; any other non-null value is shown as a
        // first-page error through changeUiStatus.
        LiveDataBus.get().with("key_get_first_visitor_info", String::class.java)
            .observe(this, object : Observer<String?> {
                override fun onChanged(value: String?) {
                    if (value != null) {
                        if (value == "1") {
                            if(mPlayChannelViewModel!=null){
                                mPlayChannelViewModel!!.getChannelBean(mChannelKey!!, false)
                            }
                        } else {
                            changeUiStatus(Constant.CODE_OTHER_ERR, false, false)
                        }
                    }

                }
            })
    }


    // statusCode 102 means the request failed, 101 a successful page load
    private fun changeUiStatus(
        statusCode: Int,
        loadMore: Boolean,
        haveNextPage: Boolean
    ) {
        // On load-more, an error finishes the footer as failed. No data while items exist and no
        // next page shows "no more data". Every other case finishes normally. Otherwise the
        // refresh is finished, marked successful unless the code is CODE_OTHER_ERR.
        if (loadMore) {
            if (statusCode == Constant.CODE_OTHER_ERR) {
                refreshRl?.finishLoadMore(false)
            } else if (statusCode == Constant.CODE_NO_DATA) {
                if (adapter!!.itemCount > 0 && !haveNextPage) {
                    refreshRl?.finishLoadMoreWithNoMoreData()
                } else {
                    refreshRl?.finishLoadMore()
                }
            } else {
                refreshRl?.finishLoadMore()
            }
        } else {
            refreshRl?.finishRefresh(statusCode != Constant.CODE_OTHER_ERR)
        }
        // Picks the page state. An error with an empty adapter shows the error view, and any other
        // empty or missing adapter shows the matching empty view. For example, an error on
        // load-more with 20 items leaves itemCount at 20, so the list stays visible.
        if (statusCode == Constant.CODE_OTHER_ERR && adapter != null && adapter!!.itemCount == 0) {
            showEmptyErrorView()
        } else {
            if ((adapter?.itemCount ?: 0) == 0) {
                showEmptyNoneView()
            } else {
                hideEmptyView(haveNextPage)
            }
        }
    }

    /**
     * True until the first onResume, and set back to true in onCreate.
     */
    private var firstResume = true

    /**
     * Errors while building or sending the tracking payload are logged and never reach the
     * lifecycle callback.
     */
    private fun showEvent() {
        try {
            val property = JSONObject()
            property.put("top_tab", mTitle)
            property.put("top_tab_type", mChannelKey)
            property.put(SensorConst.BAR_TAB, "剧场")
            SensorEventUtil.trackEvent("enter_theater_page", property)
        } catch (e: Exception) {
            LOG.E(TAG, e.message)
        }
    }

    companion object {
        /**
         * Log tag used by every LOG call in the fragment.
         */
        const val TAG = "CommonFragment"
    }
}
