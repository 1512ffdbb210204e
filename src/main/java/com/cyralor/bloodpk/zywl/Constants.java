/*
 * Fixed server URLs; GameActivity loads the login-check one, with uid and token appended, after
 * sign-in.
 */
package com.cyralor.bloodpk.zywl;

/**
 * 常量
 *
 */
public class Constants {

    public static final String PAY_CALLBACKURL = "http://pay.game.example:24000/pay/ygame";

    public static final String CP_LOGIN_CHECK_URL = "https://cdn.game.example/client";

}
