// The router's interface of a plug-in's route mapping.
package com.torbedor.router.api;

public interface IBinder {
    void map();
}
