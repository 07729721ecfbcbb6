/*
 * Loads the plug-in's route mapping by module name and checks that the router client turns the
 * store and channel paths into the expected fragment types, with no host set up.
 */
package com.torbedor.shortplay.playstore;

import static org.junit.Assert.assertTrue;

import com.torbedor.modulep.router.PluginRouterClient;
import com.torbedor.router.api.Router;
import com.torbedor.shortplay.playstore.ui.PlayStoreMainTabFragment;
import com.torbedor.shortplay.playstore.ui.commonfragment.CommonFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The plug-in's route mapping registers its two pages, and the host finds them. */
@RunWith(RobolectricTestRunner.class)
public class RouterMappingTest {

    @Test
    public void mappingRegistersStoreAndChannelPages() throws Exception {
        // The same name that PlayStoreHost.MODULE holds; the load must come before the lookups.
        Router.getInstance().loadModule("pluginwebdiff_playstore_shortplay");
        assertTrue(PluginRouterClient.getFragment("/playstore/storepage") instanceof PlayStoreMainTabFragment);
        assertTrue(PluginRouterClient.getFragment("/playstore/commonpage") instanceof CommonFragment);
    }
}
