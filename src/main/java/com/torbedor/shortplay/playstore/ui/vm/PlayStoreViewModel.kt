/*
 * Fetches the store's list of channels once per call and publishes the outcome as a
 * ChannelListBean on channelListLiveData. The bean's data code tells observers whether the user
 * has no account, the request failed, the list came back empty or channels are available. There is
 * no paging: each call replaces the previously published list. Failures and empty lists are both
 * reported to monitoring with the request URL.
 */
package com.torbedor.shortplay.playstore.ui.vm

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.torbedor.app.shortplay.login.open.utils.ZYAuxiliaryUtils
import com.torbedor.modulep.base.BaseViewModel
import com.torbedor.network.URL
import com.torbedor.readBasics.net.network.NetworkClient
import com.torbedor.readBasics.net.network.callback.RequestListener
import com.torbedor.readBasics.net.network.exception.BaseException
import com.torbedor.readBasics.net.network.response.ExceptionResponse
import com.torbedor.readBasics.net.network.response.NetResponse
import com.torbedor.shortplay.playstore.Constant
import com.torbedor.shortplay.playstore.ui.model.ChannelListBean
import com.torbedor.utils.LOG
import com.torbedor.utils.ZYUrlParamUtil
import com.torbedor.utils.monitor.MonitorUtil

import java.util.HashMap

class PlayStoreViewModel(application: Application) : BaseViewModel(application) {
    val mApplication = application

    /**
     * Holds only the latest outcome. Values are set with setValue, so calls and callbacks must run
     * on the main thread.
     */
    val channelListLiveData = MutableLiveData<ChannelListBean>()

    public fun getChannelList() {
        // Without a user account no request is made, and a bean with only CODE_I_NUMBER_NULL is
        // published.
        if (!ZYUrlParamUtil.hasUsrAccount()) {
            val pageBean = ChannelListBean()
            pageBean.dataCode = Constant.CODE_I_NUMBER_NULL
            channelListLiveData.value = (pageBean)
            return
        }
        val url = URL.URL_BASE_PHP + "/bookstore/nav"
        val params: MutableMap<String, String> = ZYAuxiliaryUtils.buildParamsMap(ZYUrlParamUtil.getP1())
        // The fixed from parameter is added before signing and URL building, so it is covered by
        // the signature and sent in the query.
        params["from"] = "nav_zy7c0708"
        val sign = ZYUrlParamUtil.getSignHeader("/bookstore/nav", null, params)
        val fullUrl = ZYUrlParamUtil.appendUrlQuery(url, params)
        val request = NetworkClient.get(fullUrl).headers(sign)
        request.execute(object : RequestListener<String>() {
            override fun onFailure(exceptionResponse: ExceptionResponse?, exception: BaseException?) {
                LOG.E(TAG, "onFailure: code " + exceptionResponse?.code + " +  msg" + exceptionResponse?.msg)
                val pageBean = ChannelListBean()
                // A failure bean carries only the error code, with no channels.
                pageBean.dataCode = Constant.CODE_OTHER_ERR
                channelListLiveData.value = (pageBean)
                val ext = HashMap<String, String>()
                ext["url"] = fullUrl
                MonitorUtil.reportCustomErr(
                    "code=" + exceptionResponse?.code + " msg:" + exceptionResponse?.msg,
                    "channel_list_fail", ext
                )
            }

            override fun onSuccess(result: NetResponse<String?>?) {
                LOG.D(TAG, "onSuccess:" + result?.body)
                val pageBean = ChannelListBean(result?.body)
                // A null or empty channel list is treated as no data and reported on every call,
                // since there is no load-more mode here.
                if (pageBean.channelBeans == null || pageBean.channelBeans.size <= 0) {
                    pageBean.dataCode = Constant.CODE_NO_DATA
                    val ext = HashMap<String, String>()
                    ext["url"] = fullUrl
                    MonitorUtil.reportCustomErr("no data", "channel_list_null", ext)
                } else {
                    pageBean.dataCode = Constant.CODE_HAS_DATA
                }
                channelListLiveData.value = (pageBean)
            }
        })
    }

    companion object {
        const val TAG = "PlayStoreViewModel"
    }
}
