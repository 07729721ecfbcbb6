/*
 * Shows the play-store channels as a tab strip over a ViewPager2, with one CommonFragment per
 * channel. onCreate subscribes to LiveDataBus events and to the view model, onCreateView inflates
 * the layout and finds the views, and onViewCreated requests the channel list. Channel data
 * rebuilds the pager adapter and the MagicIndicator tabs, and every result code except
 * CODE_I_NUMBER_NULL goes through changeUIStatus to switch between content, loading and error
 * views. The selected index is shared through the SPHelperTemp key "last_currentItem". Jumps, the
 * daily preference choice, tab clicks and RegisterPageCallback all write it.
 */
package com.torbedor.shortplay.playstore.ui

import android.os.Bundle
import android.text.format.DateFormat
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.HandlerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.qihoo360.replugin.RePlugin
import com.torbedor.base.FragmentBase
import com.torbedor.base.router.IMainProvider
import com.torbedor.base.theme.ThemeProvider
import com.torbedor.modulep.router.PluginRouterClient
import com.torbedor.router.annotation.Module
import com.torbedor.router.annotation.Route
import com.torbedor.router.api.Router
import com.torbedor.shortplay.playstore.Constant
import com.torbedor.shortplay.playstore.PlayStorePluginApp
import com.torbedor.shortplay.playstore.R
import com.torbedor.shortplay.playstore.ui.adapter.FragmentAdapter
import com.torbedor.shortplay.playstore.ui.commonfragment.CommonFragment
import com.torbedor.shortplay.playstore.ui.model.ChannelBean
import com.torbedor.shortplay.playstore.ui.vm.PlayStoreViewModel
import com.torbedor.ui.widget.magicindicator.MagicIndicator
import com.torbedor.ui.widget.magicindicator.ViewPagerHelper
import com.torbedor.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator
import com.torbedor.utils.HandlerUtil
import com.torbedor.utils.LOG
import com.torbedor.utils.db.SPHelperTemp
import com.torbedor.utils.livedatabus.LiveDataBus
import java.util.Date

@Route(path = "/playstore/storepage")
@Module(value = "pluginwebdiff_playstore_shortplay")
class PlayStoreMainTabFragment : FragmentBase(){

     /**
      * Not private, because TabNavigatorAdapter sets currentItem on it directly when a tab is
      * clicked.
      */
     var playstoreViewpager: ViewPager2? = null
    private var playstoreTab: MagicIndicator? = null
    private var loadingPage: View? = null
    private var loadActiveError: View? = null

    private var mPlayStoreViewModel: PlayStoreViewModel? = null
    private var mMainProvider: IMainProvider? = null
    private var adapter: FragmentAdapter? = null

    /**
     * The inflated layout. initView finds every other view in it.
     */
    private var mRootView: View? = null

    companion object{
        const val TAG = "PlayStoreMainTabFragment"
    }
    /**
     * Joins the year, month and day digits of the current date in the default time zone into one
     * Int. Equal values therefore mean the same calendar day.
     */
    fun getCurrDate(): Int {
        return DateFormat.format("yyyyMMdd", Date()).toString().toInt()
    }
    /**
     * The 0 that is read when no date has been stored never equals an eight-digit current date, so
     * that case counts as not today.
     */
    fun isToday(saveDate: Int): Boolean {
        val currDate: Int = getCurrDate()
        return currDate == saveDate
    }
    /**
     * Runs from onCreate before any view exists. Each observer uses the fragment as lifecycle
     * owner, so LiveData delivers to it only once the fragment is started and its views have been
     * created.
     */
    private fun initListener() {
        Log.d("sssss","initListener")
        LiveDataBus.get().with("key_get_first_visitor_info", String::class.java).observe(this,object:Observer<String>{
            override fun onChanged(t: String?) {
                if(t !=null){
                    // "1" starts a channel fetch. Any other non-null string schedules the error
                    // state, and null is ignored.
                    if(t=="1"){
                        mPlayStoreViewModel?.getChannelList()
                    }else{
                        changeUIStatus(Constant.CODE_OTHER_ERR)
                    }
                }
            }
        })

        // Moves the pager to the channel whose key equals the bundle's "type". With keys [a, b, c]
        // and type "b", pos becomes 1. With no match or no loaded list, pos stays 0.
        LiveDataBus.get().with("jump_to_channel", Bundle::class.java).observe(
            this
        ) { bundle: Bundle? ->
            if (bundle != null) {
                val jumpType = bundle.getString("type", "")
                var pos = 0
                Log.d("sssss","type:"+jumpType)
                val value = mPlayStoreViewModel?.channelListLiveData?.value
                if(value !=null){
                    Log.d("sssss","value:"+value.toString())
                }
                // A later match overwrites an earlier one, so with duplicate keys the last index
                // is used.
                mPlayStoreViewModel?.channelListLiveData?.value?.channelBeans?.forEachIndexed { index, obj ->
                    if(jumpType == obj.key){
                        pos = index
                    }
                }
                // The index is stored before the pager moves, so it is already saved even if the
                // page callback has not been registered yet.
                SPHelperTemp.getInstance().setInt("last_currentItem", pos)
                // Posting queues the move behind pending work on the pager's view. smoothScroll
                // false jumps straight to the page, and onPageScrolled with offset 0 sets the tab
                // highlight on the same index.
                playstoreViewpager?.post(
                    Runnable {
                        playstoreViewpager?.setCurrentItem(pos, false)
                        playstoreTab?.onPageScrolled(pos, 0f, 0)
                    }
                )
                registerOnPageChangeCallBack()
            }
        }
        // Only a non-null value matters here; the Boolean itself is never read.
        LiveDataBus.get().with("key_toufang_preference", Boolean::class.java).observe(
            this
        ) { b: Boolean? ->
            if (b != null) {
                try{
                    var pos = SPHelperTemp.getInstance().getInt("last_currentItem", 0)
                    // The preference choice runs at most once per calendar day, because today's
                    // date goes into "jump_preference" first. On other calls the stored index is
                    // restored unchanged.
                    if (!isToday(SPHelperTemp.getInstance().getInt("jump_preference", 0))) {
                        SPHelperTemp.getInstance().setInt("jump_preference", getCurrDate())
                        var dramapos = 0
                        var videopos = 0
                        // Records the last index whose cate_ids is "1" and the last whose cate_ids
                        // is "3", each 0 if none matches. For cate_ids [2, 1, 3], dramapos is 1
                        // and videopos is 2.
                        mPlayStoreViewModel?.channelListLiveData?.value?.channelBeans?.forEachIndexed { index, obj ->
                            if(obj.cate_ids == "1"){
                                dramapos=index;
                            }else if(obj.cate_ids == "3"){
                                videopos=index;
                            }
                        }

                        var preference:String? = SPHelperTemp.getInstance().getString("preference", "");
                        LOG.E(TAG,"preference=="+preference)
                        // A stored preference that matches neither literal keeps the index read
                        // from "last_currentItem".
                        if(preference=="a2b3288c3290"){
                            pos = videopos
                        }else if(preference == "a2b3288c3289"){
                            pos = dramapos
                        }
                        SPHelperTemp.getInstance().setInt("last_currentItem",pos)
                    }
                    playstoreViewpager?.post(
                        Runnable {
                            playstoreViewpager?.setCurrentItem(pos, false)
                            playstoreTab?.onPageScrolled(pos, 0f, 0)
                        }
                    )
                    // Any Throwable raised in this block is caught and dropped, leaving the pager
                    // where it was.
                    registerOnPageChangeCallBack()
                }catch (e:Throwable){

                }
            }
        }
    }

    /**
     * The view model is scoped to this fragment and built with the plugin's Application through
     * AndroidViewModelFactory.
     */
    private fun initViewModel(){
        mPlayStoreViewModel = ViewModelProvider(
            this,
            ViewModelProvider.AndroidViewModelFactory(
                PlayStorePluginApp.mApplication
            )
        ).get(
            PlayStoreViewModel::class.java
        )
        // Each CODE_HAS_DATA delivery builds a new fragment list, adapter and tab navigator,
        // replacing the previous ones.
        mPlayStoreViewModel?.channelListLiveData?.observe(this) {
            if (it.dataCode == Constant.CODE_HAS_DATA) {
                var jumpPosition: Int? = null
                // Each CommonFragment gets its channel's key and title as arguments.
                val commonFragments = it.channelBeans.mapIndexed { index, channelBean ->
                    val commonFragment = CommonFragment()
                    val bundle = Bundle()
                    LOG.D("sssss","channel_key:"+channelBean.key + " channel_title:"+channelBean.title)
                    bundle.putString("channel_key", channelBean.key)
                    bundle.putString("channel_title", channelBean.title)
                    commonFragment.arguments = bundle
                    // The jump target comes from this fragment's own "type" argument. As in the
                    // bus jump, the last matching index wins.
                    if (arguments?.getString("type", "") == channelBean.key) jumpPosition = index
                    commonFragment
                }

                initViewPager(
                    commonFragments
                )

                initTab(channelList = it.channelBeans)
                // The saved index, page move and tab sync follow the same order as in the
                // jump_to_channel handler.
                jumpPosition?.let { jumpPosition ->
                    SPHelperTemp.getInstance().setInt("last_currentItem", jumpPosition)
                    playstoreViewpager?.post(
                        Runnable {
                            playstoreViewpager?.setCurrentItem(jumpPosition, false)
                            playstoreTab?.onPageScrolled(jumpPosition, 0f, 0)
                        }
                    )
                    registerOnPageChangeCallBack()
                }
            }
            // CODE_HAS_DATA also passes through here and shows the content views.
            if (it.dataCode != Constant.CODE_I_NUMBER_NULL){
                changeUIStatus(it.dataCode)

            }
        }
    }

    /**
     * Runs on every view creation, so a recreated view fetches the channel list again.
     */
    private fun initData() {
        mPlayStoreViewModel?.getChannelList()
    }

    /**
     * Set once a callback is on the current pager, so repeated jumps or preference events add only
     * one RegisterPageCallback. Until then, page swipes do not update the stored index.
     */
    private var mRegisterOnPageChangeFlag = false
    fun registerOnPageChangeCallBack(){
        if(!mRegisterOnPageChangeFlag){
            playstoreViewpager?.registerOnPageChangeCallback(RegisterPageCallback())
            mRegisterOnPageChangeFlag = true
        }
    }

    private fun initView() {
        // A new view has a new pager, which has no page callback yet.
        mRegisterOnPageChangeFlag = false
        playstoreViewpager = mRootView?.findViewById(R.id.playstore_viewpager)
        loadingPage = mRootView?.findViewById(R.id.loading_page)
        loadActiveError = mRootView?.findViewById(R.id.load_active_error)
        playstoreTab = mRootView?.findViewById(R.id.playstore_tab)
    }

    /**
     * A new adapter replaces any previous one on the pager.
     */
    private fun initViewPager(fragments: List<Fragment>) {
        adapter = FragmentAdapter(this, fragments)
        playstoreViewpager?.adapter = adapter
    }


    /**
     * A null playstoreTab makes the cast throw. The catch below only logs, and the tabs are left
     * unbound.
     */
    private fun initTab(channelList: List<ChannelBean>) {
        try {
            (playstoreTab as MagicIndicator).apply {
                val commonNavigator = CommonNavigator(activity)
                // Passed to CommonNavigator as scrollPivotX, the pivot it uses when scrolling the
                // tab strip to the selected tab.
                commonNavigator.scrollPivotX = 0.65f
                commonNavigator.adapter =
                    TabNavigatorAdapter(
                        tabs = channelList,
                        fragment = this@PlayStoreMainTabFragment
                    )
                this.navigator = commonNavigator
            }.also {
                // Links the indicator to the pager so that tab highlighting follows page changes.
                ViewPagerHelper.bind(
                    it,
                    playstoreViewpager
                )
            }
        } catch (e: Exception) {
            LOG.E(TAG,"SDASDASDA")
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        LOG.E(TAG,"onActivityCreated")
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LOG.E(TAG,"onCreate")
        // mMainProvider is null when the router returns nothing or an object that is not an
        // IMainProvider. The safe cast makes onResume skip the privacy dialog in that case.
        Router.getInstance()
        mMainProvider =
        (PluginRouterClient.getProvider(
            "pluginwebdiff_playstore_shortplay",
            "/main/main/MainProviderImpl"
        ) as? IMainProvider)

        initListener()
        initViewModel()
    }

    /**
     * Returns an inflater whose context is the plugin context themed with "Theme_Appcompat".
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        return LayoutInflater.from(
            ThemeProvider.getInstance().getThemeContextByName(
                RePlugin.getPluginContext(),
                "Theme_Appcompat"
            )
        )
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The supplied inflater is ignored. Inflation uses the context from RePlugin.getPluginContext().
        mRootView = LayoutInflater.from(RePlugin.getPluginContext())
            .inflate(R.layout.fragment_playstore_layout, container, false)
        // Runs after inflation, because the view lookups read mRootView.
        initView()
        return mRootView

    }
    private fun changeUIStatus(code: Int) {
        // Only views already in the opposite state are changed. An INVISIBLE view is never
        // touched. Content that arrives drops an error switch still waiting to run.
        if (code == Constant.CODE_HAS_DATA) {
            // The fragment is the token for the delayed error switch below, so this call cancels
            // only that pending switch. Example: an error followed by data within 500 ms ends with
            // the content shown and no error.
            HandlerUtil.getCurrHandler().removeCallbacksAndMessages(this)
            playstoreTab?.apply {
                if (visibility == View.GONE) visibility = View.VISIBLE
            }
            playstoreViewpager?.apply {
                if (visibility == View.GONE) visibility = View.VISIBLE
            }
            loadingPage?.apply {
                if (visibility == View.VISIBLE) visibility = View.GONE
            }
            loadActiveError?.apply {
                if (visibility == View.VISIBLE) visibility = View.GONE
            }
        } else {
            /**
             * 延迟500ms后切换到加载失败状态
             */


            HandlerCompat.postDelayed(HandlerUtil.getCurrHandler(), {
                // Runs 500 ms after an error code. It hides the tabs, the pager and the loading
                // view, then shows the error view.
                playstoreTab?.apply {
                    if (visibility == View.VISIBLE) visibility = View.GONE
                }
                playstoreViewpager?.apply {
                    if (visibility == View.VISIBLE) visibility = View.GONE
                }
                loadingPage?.apply {
                    if (visibility == View.VISIBLE) visibility = View.GONE
                }
                loadActiveError?.apply {
                    if (visibility == View.GONE) {
                        visibility = View.VISIBLE
                        // A click on the error view swaps it for the loading view and fetches
                        // again. The next result then goes through changeUIStatus once more.
                        setOnClickListener {
                            loadActiveError?.visibility = View.GONE
                            loadingPage?.visibility = View.VISIBLE
                            mPlayStoreViewModel?.getChannelList()
                        }
                    }
                }
            }, this, 500L)
        }
    }
    /**
     * Asks the main provider for the privacy dialog on every resume, not only the first.
     */
    override fun onResume() {
        super.onResume()
        mMainProvider?.privacyDialog(activity)
    }
}
