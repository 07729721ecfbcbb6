/*
 * Base activity that builds its view binding, makes the binding's root the content view, then
 * calls the subclass hooks in a fixed order during onCreate. Subclasses supply the binding through
 * getViewBinding and put their setup in the three init hooks. Nothing shown here assigns
 * mViewModel, so it stays null until a subclass sets it.
 */
package com.torbedor.shortplay.playstore.base

import android.app.Activity
import android.app.Application
import android.os.Bundle

import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

import com.torbedor.modulep.base.BaseViewModel
import com.torbedor.modulep.proxy.AppCompatBaseActivityProxy

abstract class AbMvvmActivity<T : ViewBinding?, V : BaseViewModel?> :
    AppCompatBaseActivityProxy() {
    protected var binding: T? = null
    protected var mViewModel: V? = null
    private var mFactory: ViewModelProvider.Factory? = null

    private fun getAppFactory(activity: Activity): ViewModelProvider.Factory {
        val application = checkApplication(activity)
        if (mFactory == null) {
            mFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(application)
        }
        return mFactory!!
    }

    private fun checkApplication(activity: Activity): Application {
        return checkNotNull<Application>(
            activity.application,
            { "Your activity/fragment is not yet attached to " +
                    "Application. You can't request ViewModel before onCreate call." })
    }

    private var mActivityProvider: ViewModelProvider? = null


    protected abstract fun initViewModel()

    protected abstract fun initView()

    protected abstract fun initData()

    protected abstract fun getViewBinding(): T

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getViewBinding runs after super.onCreate, and binding must be set before setContentView
        // reads its root.
        binding = getViewBinding()
        setContentView(binding?.root)
        // initViewModel runs before initView and initData, so those hooks can use whatever it
        // prepares; the content view is already set for all three.
        initViewModel()
        initView()
        initData()

    }


}
