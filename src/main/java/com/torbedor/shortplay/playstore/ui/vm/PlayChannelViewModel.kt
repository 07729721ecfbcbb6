/*
 * Loads one channel's paged content and publishes every outcome as a ChannelPageBean on
 * channelBeanLiveData. The most recently published bean is also the paging state: its pageInfoBean
 * tells a load-more whether another page exists and supplies the cursors to send. Success beans
 * replace that state with what the server returned, while error and end-of-list beans copy the
 * previous pageInfoBean forward, so paging can resume. The page counter follows the same
 * reset-on-refresh, advance-on-data rule.
 */
package com.torbedor.shortplay.playstore.ui.vm

import android.app.Application
import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.qihoo360.replugin.RePlugin
import com.torbedor.app.shortplay.login.open.utils.ZYAuxiliaryUtils
import com.torbedor.modulep.base.BaseViewModel
import com.torbedor.network.URL
import com.torbedor.readBasics.net.network.NetworkClient
import com.torbedor.readBasics.net.network.callback.RequestListener
import com.torbedor.readBasics.net.network.exception.BaseException
import com.torbedor.readBasics.net.network.response.ExceptionResponse
import com.torbedor.readBasics.net.network.response.NetResponse
import com.torbedor.shortplay.playstore.Constant
import com.torbedor.shortplay.playstore.ui.model.ChannelPageBean
import com.torbedor.utils.LOG
import com.torbedor.utils.ZYUrlParamUtil
import com.torbedor.utils.monitor.MonitorUtil

import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.HashMap

class PlayChannelViewModel(application: Application) : BaseViewModel(application) {
    val mApplication = application

    val channelBeanLiveData = MutableLiveData<ChannelPageBean>()
    val channelBeanLoadMoreLiveData = MutableLiveData<ChannelPageBean>()
    /**
     * Reset to 1 by a refresh and incremented only after a response with items, so a retry after a
     * failure or an empty page asks for the same page.
     */
    var page = 1

    var channelKey: String? = ""

    /**
     * 读取本地数据
     */
    private fun getFromAssets(context: Context, fileName: String): String {
        try {
            val inputReader = InputStreamReader(context.assets.open(fileName))
            val bufReader = BufferedReader(inputReader)
            var line: String?
            val result = StringBuilder()
            while ((bufReader.readLine().also { line = it }) != null) {
                result.append(line)
                result.append('\n')
            }
            return result.toString()
        } catch (e: Exception) {

        }
        return ""
    }

    /**
     * The result is delivered through channelBeanLiveData using setValue, so calls and callbacks
     * must run on the main thread.
     */
    public fun getChannelBean(channelKey: String, loadMore: Boolean) {
        // Without a user account no request is made: a bean with only CODE_I_NUMBER_NULL is
        // published.
        if (!ZYUrlParamUtil.hasUsrAccount()) {
            val channelPageBean = ChannelPageBean()
            channelPageBean.dataCode = Constant.CODE_I_NUMBER_NULL
            channelBeanLiveData.value = (channelPageBean)
            return
        }
        if (!loadMore) {
            page = 1
        }
        val url = URL.URL_BASE_PHP + "/bookstore/frequency_list"
        val params: MutableMap<String, String> =
            ZYAuxiliaryUtils.buildParamsMap(RePlugin.getPluginContext(), ZYUrlParamUtil.getP1())
        params["key"] = channelKey
        params["page"] = page.toString()
        // A load-more continues from the last published bean. On a first load, or when that bean
        // has no pageInfoBean, no cursors are sent and only key and page go out.
        if (loadMore && channelBeanLiveData.value != null) {
            if (channelBeanLiveData.value!!.pageInfoBean != null) {
                // When the server has said there is no next page, no request is sent. A
                // CODE_NO_DATA load-more bean is published straight away.
                if (!channelBeanLiveData.value!!.pageInfoBean!!.haveNextPage) {
                    val pageBean = ChannelPageBean()
                    // The old pageInfoBean is copied into the new bean, so it becomes the
                    // published state and every further load-more short-circuits here too, until a
                    // refresh replaces it.
                    pageBean.pageInfoBean = channelBeanLiveData.value!!.pageInfoBean
                    pageBean.dataCode = Constant.CODE_NO_DATA
                    pageBean.dataFrom = Constant.FROM_LOAD_MORE
                    channelBeanLiveData.value = (pageBean)
                    return
                }
                // Both cursors are added before the URL and the signature are built, so they are
                // part of the signed query.
                params["start_cursor"] =
                    channelBeanLiveData.value!!.pageInfoBean?.startCursor.toString()
                params["current_cursor"] =
                    channelBeanLiveData.value!!.pageInfoBean?.currentCursor.toString()
            }
        }
        LOG.D(TAG, "channel key:" + channelKey + " page:" + page)
        val fullUrl = ZYUrlParamUtil.appendUrlQuery(url, params)
        val sign = ZYUrlParamUtil.getSignHeader("/bookstore/frequency_list", null, params)
        val request = NetworkClient.get(fullUrl).headers(sign)
        request.execute(object : RequestListener<String>() {
            override fun onFailure(exceptionResponse: ExceptionResponse?, exception: BaseException?) {
                LOG.E(TAG, "onFailure: code " + exceptionResponse?.code + " +  msg" + exceptionResponse?.msg)
                val pageBean = ChannelPageBean()
                // Keeps the previous paging info on failure, so a retried load-more still sends
                // the same cursors and haveNextPage is not lost.
                pageBean.pageInfoBean = channelBeanLiveData.value?.pageInfoBean
                pageBean.dataCode = Constant.CODE_OTHER_ERR
                if (loadMore) {
                    pageBean.dataFrom = Constant.FROM_LOAD_MORE
                } else {
                    pageBean.dataFrom = Constant.FROM_REFRESH_OR_INIT
                }
                channelBeanLiveData.value = (pageBean)

                val ext = HashMap<String, String>()
                ext["channel"] = channelKey
                ext["loadMore"] = loadMore.toString()
                ext["url"] = fullUrl
                MonitorUtil.reportCustomErr(
                    "code=" + exceptionResponse?.code + " msg:" + exceptionResponse?.msg,
                    "channel_page_fail", ext
                )
            }

            override fun onSuccess(result: NetResponse<String?>?) {
                LOG.D(TAG, "onSuccess:" + result?.body)
                val pageBean = ChannelPageBean(result?.body)
                // A null or empty list is no data. As with failure, page stays put, and only a
                // non-load-more empty result is reported to monitoring.
                if (pageBean.beanList == null || pageBean.beanList.size <= 0) {
                    pageBean.dataCode = Constant.CODE_NO_DATA
                    if (!loadMore) {
                        val ext = HashMap<String, String>()
                        ext["channel"] = channelKey
                        ext["url"] = fullUrl
                        MonitorUtil.reportCustomErr("no data", "channel_page_null", ext)
                    }
                } else {
                    pageBean.dataCode = Constant.CODE_HAS_DATA
                    page++
                }
                if (loadMore) {
                    pageBean.dataFrom = Constant.FROM_LOAD_MORE
                } else {
                    pageBean.dataFrom = Constant.FROM_REFRESH_OR_INIT
                }
                // On success the parsed bean replaces the published state wholesale, including
                // whatever pageInfoBean the response body yields.
                channelBeanLiveData.value = (pageBean)
            }
        })
    }

    fun loadMoreData(channelKey: String) {
    }

    companion object {
        const val TAG = "PlayChannelViewModel"
    }
}
