// Stand-in for the host's router: loads a plug-in's generated route mapping, which fills the
// registry (PluginRouterClient).
package com.torbedor.router.api;

public class Router {
    private static final Router INSTANCE = new Router();

    public static Router getInstance() {
        return INSTANCE;
    }

    /** Runs com.torbedor.router.stub.TorbedorRouterMapping_&lt;module&gt;.map(). */
    public void loadModule(String module) throws ReflectiveOperationException {
        Class<?> mapping = Class.forName("com.torbedor.router.stub.TorbedorRouterMapping_" + module);
        ((IBinder) mapping.getDeclaredConstructor().newInstance()).map();
    }
}
