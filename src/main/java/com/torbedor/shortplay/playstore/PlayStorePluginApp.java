/*
 * Keeps the running Application in a static field once onCreate has run; before that the field is
 * null.
 */
package com.torbedor.shortplay.playstore;

import android.app.Application;

/**
 * The plug-in's Application. The view models are built with it, so it must have run onCreate
 * before the first page is shown.
 */
public class PlayStorePluginApp extends Application {

    public static Application mApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        mApplication = this;
    }
}
