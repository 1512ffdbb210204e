// Stand-in for the channel SDK, which can't be had here: only what the app calls.
package com.zugameuc.entity;

public class UserInfo {

    private final String uid;
    private final String token;

    public UserInfo(String uid, String token) {
        this.uid = uid;
        this.token = token;
    }

    public String getUID() { return uid; }
    public String getToken() { return token; }

    @Override
    public String toString() {
        return "UserInfo{uid=" + uid + ", token=" + token + "}";
    }
}
