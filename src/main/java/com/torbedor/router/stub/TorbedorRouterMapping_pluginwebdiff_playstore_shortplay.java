/*
 * Registers the play store plugin's two screens with the plugin router, all under one plugin key.
 * Each route path is bound to its fragment class and, separately, to that class's name. map()
 * keeps no state, so each call repeats the same four registrations.
 */
package com.torbedor.router.stub;

import com.torbedor.modulep.router.PluginRouterClient;
import com.torbedor.router.api.IBinder;
import com.torbedor.router.api.Router;
import com.torbedor.shortplay.playstore.ui.PlayStoreMainTabFragment;
import com.torbedor.shortplay.playstore.ui.commonfragment.CommonFragment;

public class TorbedorRouterMapping_pluginwebdiff_playstore_shortplay implements IBinder {

    @Override
    public void map() {
        // The returned instance is not used; only the call itself happens before each
        // registration.
        Router.getInstance();
        PluginRouterClient.addFragment("pluginwebdiff_playstore_shortplay", "/playstore/commonpage", CommonFragment.class);
        Router.getInstance();
        PluginRouterClient.addPath("pluginwebdiff_playstore_shortplay", "/playstore/commonpage", CommonFragment.class.getName());
        Router.getInstance();
        PluginRouterClient.addFragment("pluginwebdiff_playstore_shortplay", "/playstore/storepage", PlayStoreMainTabFragment.class);
        Router.getInstance();
        PluginRouterClient.addPath("pluginwebdiff_playstore_shortplay", "/playstore/storepage", PlayStoreMainTabFragment.class.getName());
    }
}
