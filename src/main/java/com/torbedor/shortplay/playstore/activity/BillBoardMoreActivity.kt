/*
 * Shows a billboard's video items in a three-column grid, loaded through BillBoardViewModel for
 * the id passed in the "billboard_id" intent extra. onCreate subscribes to a bus event, inflates
 * the layout, wires the view model's LiveData, binds the views and then requests the first page.
 * Each page bean that arrives updates the adapter and the refresh layout's refresh or load-more
 * state, and switches between the loading, list and error views. Pull-to-refresh and retry request
 * a fresh first page, while load-more appends. mBillBoardId, adapter and the view fields are set
 * during onCreate and read later by the callbacks.
 */
package com.torbedor.shortplay.playstore.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torbedor.modulep.proxy.AppCompatBaseActivityProxy
import com.torbedor.shortplay.playstore.Constant
import com.torbedor.shortplay.playstore.PlayStorePluginApp
import com.torbedor.shortplay.playstore.R
import com.torbedor.shortplay.playstore.ui.adapter.BillBoardItemDecoration
import com.torbedor.shortplay.playstore.ui.adapter.BillBoardMoreAdapter
import com.torbedor.shortplay.playstore.ui.model.BillBoardPageBean
import com.torbedor.shortplay.playstore.ui.model.VideoItem
import com.torbedor.shortplay.playstore.ui.vm.BillBoardViewModel
import com.torbedor.ui.smartrefresh.SmartRefreshLayout
import com.torbedor.ui.smartrefresh.api.RefreshLayout
import com.torbedor.ui.smartrefresh.listener.OnRefreshLoadMoreListener
import com.torbedor.utils.HandlerUtil
import com.torbedor.utils.LOG
import com.torbedor.utils.extension.dpToPx
import com.torbedor.utils.livedatabus.LiveDataBus
import com.torbedor.utils.statusbar.StatusBarUtil

class BillBoardMoreActivity : AppCompatBaseActivityProxy() {

    private var mViewModel: BillBoardViewModel? = null
    private var refreshRl: SmartRefreshLayout? = null
    private var adapter : BillBoardMoreAdapter?= null
    private var billboardAllRv: RecyclerView? = null
    private var imgBack: ImageView?= null
    private var titleBarLl: LinearLayout?= null
    private var mBillBoardId: String?= null

    private var loadingPage: View ?= null
    private var loadActiveError: View ?= null

    /**
     * initViewModel must run before initData, because initData calls mViewModel?.getBillBoardData
     * and a null view model would skip the first request without any error.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initListener()
        setContentView(R.layout.activity_billboard)
        initViewModel()
        initView()
        initData()
    }


    private fun initViewModel() {
        mViewModel = ViewModelProvider(
            this, ViewModelProvider.AndroidViewModelFactory(
                PlayStorePluginApp.mApplication!!
            )
        ).get(BillBoardViewModel::class.java)
        // Every page bean from the view model passes through this observer, whether it comes from
        // the first load, a refresh, a load-more or a retry.
        mViewModel?.billBoardBeanLiveData?.observe(
            this
        ) { pageBean: BillBoardPageBean ->
            LOG.D(TAG, "data observe dataCode:" + pageBean.dataCode +"  from:" +pageBean.dataFrom)
            // dataCode: 100 success, 101 no more data, 102 error; dataFrom 202 means load more
            when (pageBean.dataCode) {
                Constant.CODE_HAS_DATA -> {
                    // A bean whose dataFrom is FROM_LOAD_MORE is appended to the list; any other
                    // source replaces the list.
                    setData(pageBean.billBoardList, pageBean.dataFrom == Constant.FROM_LOAD_MORE)
                    refreshRl?.finishLoadMore(true)
                }
                // An empty result only changes the footer for load-more; a refresh that returns
                // nothing is finished further down.
                Constant.CODE_NO_DATA ->  if (pageBean.dataFrom == Constant.FROM_LOAD_MORE){
                    refreshRl?.finishRefreshWithNoMoreData()
                }
                Constant.CODE_OTHER_ERR -> {
                    if (pageBean.dataFrom == Constant.FROM_LOAD_MORE){
                        refreshRl?.finishLoadMore(false)
                    }else{
                        refreshRl?.finishRefresh ()
                    }
                }
            }
            // Beans with CODE_I_NUMBER_NULL leave the loading, list and error views as they are.
            if (pageBean.dataCode != Constant.CODE_I_NUMBER_NULL) {
                changeUiStatus(pageBean.dataCode, pageBean.dataFrom == Constant.FROM_LOAD_MORE)
            }

            // Any result that is not from load-more ends the refresh, which counts as successful
            // unless the code is CODE_OTHER_ERR.
            if (pageBean.dataFrom != Constant.FROM_LOAD_MORE) {
                refreshRl?.finishRefresh(pageBean.dataCode != Constant.CODE_OTHER_ERR)
            }
        }

    }

    private fun initView() {
        imgBack = findViewById(R.id.img_back)
        imgBack?.setOnClickListener {
            finish()
        }
        billboardAllRv = findViewById(R.id.billboard_all_rv)

        billboardAllRv?.layoutManager = GridLayoutManager(this, 3)
        // The span count of 3 given to the decoration must match the GridLayoutManager's span
        // count.
        billboardAllRv?.addItemDecoration(BillBoardItemDecoration(3, 0f, 12.dpToPx()))
        var statusBarHeight = StatusBarUtil.getStatusBarHeight(this)

        // Falls back to 25dp when no positive status bar height is reported, so the title bar
        // still clears the status bar.
        if (statusBarHeight <= 0) statusBarHeight = 25.dpToPx()
        titleBarLl = findViewById(R.id.title_bar_ll)
        // This cast needs title_bar_ll to sit inside a FrameLayout; otherwise it throws.
        val params = titleBarLl?.layoutParams as FrameLayout.LayoutParams
        params.topMargin = statusBarHeight
        titleBarLl?.layoutParams = params
        refreshRl = findViewById(R.id.refresh_rl)
        // With auto load-more off, a page is fetched only when the user drags up the footer.
        refreshRl?.setEnableAutoLoadMore(false)
        refreshRl?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The load-more request runs 500 ms later; mBillBoardId!! relies on initData,
                // which finishes the activity when there is no id.
                HandlerUtil.getCurrHandler().postDelayed(Runnable {
                    mViewModel?.getBillBoardData(
                        mBillBoardId!!,
                        true
                    )
                }, 500)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                mViewModel?.getBillBoardData(
                    mBillBoardId!!,
                    false
                )
                // This call does not wait for the data; the observer also calls finishRefresh when
                // a result arrives.
                refreshLayout.finishRefresh(10000)
            }
        })
        refreshRl?.setEnableFooterFollowWhenNoMoreData(true)
        refreshRl?.setEnableOverScrollDrag(true)
        loadingPage = findViewById(R.id.loading_page)
        loadActiveError = findViewById(R.id.load_active_error)
    }

    /**
     * After a successful first page this shows the list and hides the loading and error views; a
     * successful load-more changes nothing. Any other code, including CODE_NO_DATA, runs the
     * delayed branch below.
     */
    private fun changeUiStatus(dataCode: Int, isLoadMore: Boolean) {
        if (dataCode == Constant.CODE_HAS_DATA) {
            if (!isLoadMore) {
                loadingPage?.apply {
                    if (this.visibility == View.VISIBLE){
                        this.visibility = View.GONE
                    }
                }
                refreshRl?.apply {
                    if (this.visibility == View.GONE) {
                        this.visibility = View.VISIBLE
                    }
                }
                loadActiveError?.apply {
                    if (this.visibility == View.VISIBLE){
                        this.visibility = View.GONE
                    }
                }
            }
        } else {
            HandlerUtil.getCurrHandler().postDelayed({
                // The error view only replaces the screen when no adapter exists yet. Example:
                // after a refresh fails while items are already shown, adapter is non-null and the
                // old list stays visible.
                if (!isLoadMore && adapter == null) {
                    loadingPage?.apply {
                        if (this.visibility == View.VISIBLE){
                            this.visibility = View.GONE
                        }
                    }
                    refreshRl?.apply {
                        if (this.visibility == View.VISIBLE) {
                            this.visibility = View.GONE
                        }
                    }
                    loadActiveError?.apply {
                        if (this.visibility == View.GONE) {
                            this.visibility = View.VISIBLE
                        }
                        // Each failure sets a new listener in place of the old one; a tap hides
                        // the error view, shows the loading view and requests page one again.
                        setOnClickListener {
                            loadActiveError?.visibility = View.GONE
                            loadingPage?.visibility = View.VISIBLE
                            mViewModel?.getBillBoardData(mBillBoardId!!,false)
                        }
                    }

                }
            },500)
        }
    }

    private fun initData() {
        mBillBoardId = intent.getStringExtra("billboard_id")
        // A missing or empty id closes the activity, so the later mBillBoardId!! uses run only
        // when an id is present.
        if (!TextUtils.isEmpty(mBillBoardId)) {
            mViewModel?.getBillBoardData(mBillBoardId!!, false)
        } else {
            finish()
        }
    }

    private fun setData(billBoardList: List<VideoItem>, isLoadMore: Boolean) {
        // The adapter gets a copy of the incoming list, not the list itself.
        val boardList = ArrayList<VideoItem>(billBoardList)
        if (isLoadMore){
            // A load-more result that arrives before any adapter exists is dropped, because
            // adapter?. skips the call.
            adapter?.setData(boardList,true)
        }else{
            // The adapter is created on the first non-load-more page; changeUiStatus then reads
            // its existence as a sign that a list has already been shown.
            if (adapter == null){
                adapter = BillBoardMoreAdapter(this)
                adapter?.setData(boardList,false)
                billboardAllRv?.adapter = adapter
            }else{
                adapter?.setData(boardList,false)
            }
        }

    }

    override fun getThemeName(): String {
        return "Theme.AppCompat.Light.NoActionBar"
    }


    private fun initListener() {
        // A "1" on this bus key reloads page one if an id is already set; any other non-null value
        // goes through the error path of changeUiStatus.
        LiveDataBus.get().with("key_get_first_visitor_info", String::class.java).observe(this, Observer {
            it?.let { page->
                if (page =="1") {
                    mBillBoardId?.let {
                        mViewModel?.getBillBoardData(it,false)
                    }
                }else {
                    changeUiStatus(Constant.CODE_OTHER_ERR, false)
                }

            }
        })
    }

    companion object{
        /**
         * Tag used for this activity's log lines.
         */
        const val TAG = "BillBoardMoreActivity"
    }


}
