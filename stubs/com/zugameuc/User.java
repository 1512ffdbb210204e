// Stand-in for the channel SDK, which can't be had here: only what the app calls.
package com.zugameuc;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.EditText;

import com.google.gson.Gson;
import com.zugameuc.entity.GameRoleInfo;
import com.zugameuc.entity.UserInfo;

import java.util.UUID;

public class User {

    private static final User instance = new User();

    public static User getInstance() { return instance; }

    /**
     * Asks for an account name; each sign-in gets a new token.
     */
    public void login(Activity activity) {
        final EditText name = new EditText(activity);
        new AlertDialog.Builder(activity).setTitle("Sign in").setView(name).setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        signIn(name.getText().toString().trim());
                    }
                }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Platform.getInstance().loginNotifier.onCancel();
                    }
                }).show();
    }

    private void signIn(String uid) {
        Platform platform = Platform.getInstance();
        if (uid.isEmpty()) {
            platform.loginNotifier.onFailed("no account name", null);
            return;
        }
        UserInfo previous = platform.userInfo;
        platform.userInfo = new UserInfo(uid, UUID.randomUUID().toString());
        if (previous != null && !previous.getUID().equals(uid) && platform.switchAccountNotifier != null) {
            platform.switchAccountNotifier.onSuccess(platform.userInfo);
        } else {
            platform.loginNotifier.onSuccess(platform.userInfo);
        }
    }

    public void logout(Activity activity) {
        Platform platform = Platform.getInstance();
        if (platform.userInfo == null) {
            platform.logoutNotifier.onFailed("not signed in", null);
        } else {
            platform.userInfo = null;
            platform.logoutNotifier.onSuccess();
        }
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean createRole) {
        Log.i("zugameuc", "setGameRoleInfo " + createRole + " " + new Gson().toJson(roleInfo));
    }
}
