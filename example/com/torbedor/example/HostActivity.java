/*
 * Shows one page looked up from the plug-in router by its path, inside a container built in code,
 * with the starting intent's extras handed on as the page's arguments.
 */
package com.torbedor.example;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.torbedor.base.ActivityBase;
import com.torbedor.modulep.router.PluginRouterClient;

/** The host's activity: shows the page registered under "/playstore/storepage", its extras as the page's arguments. */
public class HostActivity extends ActivityBase {
    public Fragment storePage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // The fragment transaction needs a container id, and a view built in code has none until
        // it is given one.
        container.setId(View.generateViewId());
        setContentView(container);
        storePage = PluginRouterClient.getFragment("/playstore/storepage");
        storePage.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(container.getId(), storePage).commitNow();
    }
}
