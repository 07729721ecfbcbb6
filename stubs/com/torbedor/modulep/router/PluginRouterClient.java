// Stand-in for the host's router registry: plug-ins register their pages in it (through their
// route mapping), the host registers providers, and both look each other up by path.
package com.torbedor.modulep.router;

import androidx.fragment.app.Fragment;

import com.torbedor.utils.LOG;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PluginRouterClient {
    private static final String TAG = "PluginRouterClient";
    private static final Map<String, Class<?>> FRAGMENTS = new ConcurrentHashMap<>();
    private static final Map<String, String> PATHS = new ConcurrentHashMap<>();
    private static final Map<String, Object> PROVIDERS = new ConcurrentHashMap<>();

    public static void addFragment(String module, String path, Class<?> fragment) {
        LOG.D(TAG, module + " adds fragment " + path);
        FRAGMENTS.put(path, fragment);
    }

    public static void addPath(String module, String path, String className) {
        PATHS.put(path, className);
    }

    public static void addProvider(String path, Object provider) {
        PROVIDERS.put(path, provider);
    }

    /** The provider registered under path, for the module that asks; null when there is none. */
    public static Object getProvider(String module, String path) {
        return PROVIDERS.get(path);
    }

    /** A new page of the fragment registered under path; null when the path is unknown. */
    public static Fragment getFragment(String path) {
        try {
            Class<?> page = FRAGMENTS.get(path);
            if (page == null && PATHS.containsKey(path)) {
                page = Class.forName(PATHS.get(path));
            }
            return page == null ? null : (Fragment) page.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + path, e);
        }
    }
}
