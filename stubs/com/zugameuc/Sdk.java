// Stand-in for the channel SDK, which can't be had here: only what the app calls.
package com.zugameuc;

import android.app.Activity;

public class Sdk {

    private static final Sdk instance = new Sdk();

    public static Sdk getInstance() { return instance; }

    public void init(Activity activity, String productCode, String productKey) {
        Platform.getInstance().initNotifier.onSuccess();
    }

    public void exit(Activity activity) {
        Platform.getInstance().exitNotifier.onSuccess();
    }
}
