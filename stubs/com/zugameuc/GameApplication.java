// Stand-in for the channel SDK, which can't be had here: only what the app calls.
package com.zugameuc;

import android.app.Application;

public class GameApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // each start of the app begins signed out, with no notifiers
        Platform.instance = new Platform();
    }
}
