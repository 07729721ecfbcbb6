/*
 * Loads one billboard's paged list from the server and posts each outcome to billBoardBeanLiveData
 * as a BillBoardPageBean. Each bean carries a data code and, except on the no-account path,
 * whether a refresh or a load-more produced it. getBillBoardData builds signed query parameters
 * from the shared page counter. A refresh resets that counter to 1, and only a non-empty success
 * advances it, so a failed or empty request leaves the next call asking for the same page.
 * loadMoreData instead parses a bundled asset file into the separate load-more LiveData.
 */
package com.torbedor.shortplay.playstore.ui.vm

import android.app.Application
import android.content.Context
import android.text.TextUtils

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
import com.torbedor.shortplay.playstore.ui.model.BillBoardPageBean
import com.torbedor.utils.LOG
import com.torbedor.utils.ZYUrlParamUtil
import com.torbedor.utils.monitor.MonitorUtil

import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.HashMap

class BillBoardViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Kept so loadMoreData can open the app's assets without taking a Context argument.
     */
    val mApplication = application

    val billBoardBeanLiveData = MutableLiveData<BillBoardPageBean>()
    val billBoardBeanLoadMoreLiveData = MutableLiveData<BillBoardPageBean>()
    /**
     * Next page number to request. A refresh resets it to 1, and each non-empty response
     * increments it. Example: a first load sends page=1, gets items and sets 2, so the next
     * load-more sends page=2.
     */
    var page = 1

    /**
     * 读取本地数据
     */
    private fun getFromAssets(context: Context, fileName: String): String {
        // Reads the asset line by line and appends a newline after each line, so a non-empty
        // result ends with one. Any exception, such as a missing file, falls through to the
        // empty-string return.
        try {
            val inputReader = InputStreamReader(context.assets.open(fileName))
            val bufReader = BufferedReader(inputReader)
            var line: String?
            val result = StringBuilder()
            while ((bufReader.readLine().also { line = it }) != null) {
                result.append(line)
                result.append('\n')
            }
            bufReader.close()
            return result.toString()
        } catch (e: Exception) {

        }
        return ""
    }

    /**
     * Fetches page `page` of the given billboard; loadMore false starts again from the first page.
     * The outcome arrives asynchronously through the listener below, never as a return value.
     */
    public fun getBillBoardData(billboard_id: String, loadMore: Boolean) {
        // Without a user account no request is made: a bean with only CODE_I_NUMBER_NULL is
        // posted, and its dataFrom is left unset.
        if (!ZYUrlParamUtil.hasUsrAccount()) {
            val billBoardPageBean = BillBoardPageBean()
            billBoardPageBean.dataCode = Constant.CODE_I_NUMBER_NULL
            billBoardBeanLiveData.postValue(billBoardPageBean)
            return
        }
        if (!loadMore) {
            page = 1
        }
        val url = URL.URL_BASE_PHP + "/bookstore/section/more/list"
        val params: MutableMap<String, String> = ZYAuxiliaryUtils.buildParamsMap(ZYUrlParamUtil.getP1())
        params["billboard_id"] = billboard_id
        params["page"] = page.toString()
        // Every request asks for a fixed page size of 12 items.
        params["size"] = "12"
        LOG.D(TAG, "billboard_id :" + billboard_id)
        // The signature header is computed over the same params map that is then appended to the
        // URL, so a parameter must be added before this line to be covered by both.
        val sign = ZYUrlParamUtil.getSignHeader("/bookstore/section/more/list", null, params)
        val fullUrl = ZYUrlParamUtil.appendUrlQuery(url, params)
        val request = NetworkClient.get(fullUrl).headers(sign)
        request.execute(object : RequestListener<String>() {
            override fun onFailure(exceptionResponse: ExceptionResponse?, exception: BaseException?) {
                LOG.D(TAG, "onFailure: code " + exceptionResponse?.code + " +  msg " + exceptionResponse?.msg)
                val billBoardPageBean = BillBoardPageBean()
                billBoardPageBean.dataCode = Constant.CODE_OTHER_ERR
                // Failure beans carry no list, only the error code and the request mode, so
                // observers can tell a failed refresh from a failed load-more.
                if (loadMore) {
                    billBoardPageBean.dataFrom = Constant.FROM_LOAD_MORE
                } else {
                    billBoardPageBean.dataFrom = Constant.FROM_REFRESH_OR_INIT
                }
                billBoardBeanLiveData.postValue(billBoardPageBean)

                // The report includes the billboard, the mode and the full URL, so the failing
                // request can be reproduced.
                val ext = HashMap<String, String>()
                ext["billboard_id"] = billboard_id
                ext["loadMore"] = loadMore.toString()
                ext["url"] = fullUrl
                MonitorUtil.reportCustomErr(
                    "code=" + exceptionResponse?.code + " msg:" + exceptionResponse?.msg,
                    "billboard_page_fail", ext
                )
            }

            override fun onSuccess(result: NetResponse<String?>?) {
                LOG.D(TAG, "onSuccess:" + result?.body)
                val billBoardPageBean = BillBoardPageBean(result?.body)
                // A null or empty list counts as no data. page is not advanced, so another
                // load-more requests the same page.
                if (billBoardPageBean.billBoardList == null || billBoardPageBean.billBoardList.size <= 0) {
                    billBoardPageBean.dataCode = Constant.CODE_NO_DATA
                    // Only an empty first page or refresh is reported; an empty load-more page is
                    // not.
                    if (!loadMore) {
                        val ext = HashMap<String, String>()
                        ext["billboard_id"] = billboard_id
                        ext["url"] = fullUrl
                        MonitorUtil.reportCustomErr("no data", "billboard_page_null", ext)
                    }
                } else {
                    billBoardPageBean.dataCode = Constant.CODE_HAS_DATA
                    page++
                }
                if (loadMore) {
                    billBoardPageBean.dataFrom = Constant.FROM_LOAD_MORE
                } else {
                    billBoardPageBean.dataFrom = Constant.FROM_REFRESH_OR_INIT
                }
                billBoardBeanLiveData.postValue(billBoardPageBean)
            }
        })
    }

    fun loadMoreData(billboard_id: String) {

        // An empty string from a failed read skips parsing, and a parsed list with no entries
        // leaves the LiveData unchanged.
        val result = getFromAssets(mApplication, "billboard.json")
        if (!TextUtils.isEmpty(result)) {
            val pageBean = BillBoardPageBean(result)
            if (pageBean.billBoardList != null && pageBean.billBoardList.size > 0) {
                // Uses setValue, which LiveData only allows on the main thread.
                billBoardBeanLoadMoreLiveData.value = pageBean
            }
        }
    }

    companion object {
        const val TAG = "BillBoardViewModel"
    }
}
