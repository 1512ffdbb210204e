// Stand-in for the channel SDK, which can't be had here: only what the app calls.
package com.zugameuc.notifier;

public interface InitNotifier {

    void onSuccess();

    void onFailed(String message, String trace);
}
