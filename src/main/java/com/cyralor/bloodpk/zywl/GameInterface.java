/*
 * Declares the SDK actions the web game can trigger: startup, login, logout, exit, payment, role
 * reporting and account switching.
 */
package com.cyralor.bloodpk.zywl;

/**
 * js方法接口类，Activity实现该接口
 *
 */
public interface GameInterface {

    public void initSDK();

    public void login();

    public void logout();

    public void exit();

    public void toPay(String information);

    // createRole,levelup,enterServer
    public void setRData(String key, String data);

    public void switchAccount();

}
