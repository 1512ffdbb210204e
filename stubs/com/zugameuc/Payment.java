// Stand-in for the channel SDK, which can't be had here: only what the app calls.
package com.zugameuc;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;
import com.zugameuc.entity.GameRoleInfo;
import com.zugameuc.entity.OrderInfo;

public class Payment {

    private static final Payment instance = new Payment();

    public static Payment getInstance() { return instance; }

    /**
     * Billing can't be had here: every order stays unpaid.
     */
    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
        Gson gson = new Gson();
        Log.i("zugameuc", "pay " + gson.toJson(orderInfo) + " " + gson.toJson(roleInfo));
        Platform.getInstance().payNotifier.onFailed(orderInfo.getCpOrderID(), "unpaid", null);
    }
}
