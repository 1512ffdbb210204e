/*
 * Application subclass whose startup is entirely the SDK base class's own onCreate.
 */
package com.cyralor.bloodpk.zywl;

public class GameApplication extends com.zugameuc.GameApplication {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
