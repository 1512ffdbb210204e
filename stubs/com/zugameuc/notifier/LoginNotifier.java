// Stand-in for the channel SDK, which can't be had here: only what the app calls.
package com.zugameuc.notifier;

import com.zugameuc.entity.UserInfo;

public interface LoginNotifier {

    void onSuccess(UserInfo userInfo);

    void onCancel();

    void onFailed(String message, String trace);
}
