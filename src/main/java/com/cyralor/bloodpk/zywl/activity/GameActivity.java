/*
 * Runs a web-based game inside a WebView and bridges it to the SDK. onCreate registers every SDK
 * callback, starts the SDK, then shows a native login button. Tapping the button starts the SDK
 * login, and the login-success callback builds a check URL from the user's uid and token and loads
 * it into the WebView, which only then becomes visible. The loaded page calls back through a
 * JavaScript object named app, and Gson turns its JSON into SDK payment requests or role reports.
 * Back presses lead to the SDK exit, whose success callback closes the activity.
 */
package com.cyralor.bloodpk.zywl.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyralor.bloodpk.zywl.Constants;
import com.cyralor.bloodpk.zywl.GameInterface;
import com.cyralor.bloodpk.zywl.R;
import com.cyralor.bloodpk.zywl.bean.PayBean;
import com.cyralor.bloodpk.zywl.bean.RoleInfo;
import com.google.gson.Gson;
import com.zugameuc.Payment;
import com.zugameuc.Platform;
import com.zugameuc.Sdk;
import com.zugameuc.User;
import com.zugameuc.entity.GameRoleInfo;
import com.zugameuc.entity.OrderInfo;
import com.zugameuc.entity.UserInfo;
import com.zugameuc.notifier.ExitNotifier;
import com.zugameuc.notifier.InitNotifier;
import com.zugameuc.notifier.LoginNotifier;
import com.zugameuc.notifier.LogoutNotifier;
import com.zugameuc.notifier.PayNotifier;
import com.zugameuc.notifier.SwitchAccountNotifier;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 游戏主界面加载类
 */
public class GameActivity extends BaseActivity implements GameInterface {

    private final static String TAG = "GameActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Listeners are registered before the SDK is started so they are already in place when
        // init, login, pay or exit results arrive.
        initListener();
        initSDK();
        // Builds the login screen last; the views it finds are the ones LoginCheck later switches,
        // and a login can only start from its button.
        initView(savedInstanceState);
    }

    /**
     * Native login screen; it stays visible until a successful login reaches LoginCheck.
     */
    RelativeLayout rl_login;

    TextView tv_login;

    /**
     * Kept hidden until LoginCheck has a URL for it; set to null in onDestroy.
     */
    WebView webView;

    /**
     * 初始化view,显示登录按钮,隐藏webview
     * @param savedInstanceState
     */
    protected void initView(Bundle savedInstanceState) {
        rl_login = findViewById(R.id.rl_login);
        webView = findViewById(R.id.webview_papa);

        rl_login.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);

        tv_login = findViewById(R.id.tv_login);
        tv_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    //---------------sdk 接口函数实现---------------

    public void initListener() {
        // Init results are only logged; nothing waits on them before the login button can be used.
        Platform.getInstance().setInitNotifier(new InitNotifier() {
            @Override
            public void onSuccess() {
                Log.e(TAG, "初始化成功");
            }

            @Override
            public void onFailed(String message, String trace) {
                Log.e(TAG, "初始化失败");
            }
        });

        // Only onSuccess moves the flow forward; cancel or failure leaves the login screen up so
        // the button can be tapped again.
        Platform.getInstance().setLoginNotifier(new LoginNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                Log.e(TAG, "登录成功，获取到用户信息userInfo");
                // 登录成功后去后台进行校验操作
                LoginCheck(userInfo);
            }

            @Override
            public void onCancel() {
                Log.e(TAG, "登录取消");
            }

            @Override
            public void onFailed(String message, String trace) {
                Log.e(TAG, "登录失败");
            }
        });

        Platform.getInstance().setLogoutNotifier(new LogoutNotifier() {
            @Override
            public void onSuccess() {
                Log.e(TAG, "注销成功");
            }

            @Override
            public void onFailed(String message, String trace) {
                Log.e(TAG, "注销失败，不做处理");
            }
        });

        // The only place the activity finishes itself; it is reached through exit(), including
        // from the back key.
        Platform.getInstance().setExitNotifier(new ExitNotifier() {
            @Override
            public void onSuccess() {
                Log.e(TAG, "退出成功，游戏在此做自身的退出逻辑处理");
                finish();
            }

            @Override
            public void onFailed(String message, String trace) {
                Log.e(TAG, "退出失败，不做处理");
            }
        });

        // Payment outcomes are only logged here and are not passed back to the page.
        Platform.getInstance().setPayNotifier(new PayNotifier() {
            @Override
            public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
                Log.e(TAG, "支付成功:" + "quick订单号:" + sdkOrderID + "游戏订单号:" + cpOrderID);
            }

            @Override
            public void onCancel(String cpOrderID) {
                Log.e(TAG, "支付取消");
            }

            @Override
            public void onFailed(String cpOrderID, String message, String trace) {
                Log.e(TAG, "支付失败");
            }
        });

    }

    @Override
    public void initSDK() {
        // Starts the SDK with this activity and a product code and key; the outcome arrives at the
        // InitNotifier set in initListener, not as a return value.
        Sdk.getInstance().init(this, "PRODUCT_CODE_PLACEHOLDER",
                "PRODUCT_KEY_PLACEHOLDER");
    }

    @Override
    public void login() {
        // The result comes back through the LoginNotifier from initListener, which calls
        // LoginCheck on success.
        User.getInstance().login(this);
    }

    //登录成功后可以去后台进行校验操作
    public void LoginCheck(final UserInfo userInfo) {
        // 拼接登录校验url,参数为userInfo.getUID(),userInfo.getToken()
        new Thread(new Runnable() {

            @Override
            public void run() {
                // Runs on a worker thread, so the UI thread is not held while the query string is
                // built.
                final StringBuilder params = new StringBuilder();
                try {
                    // Each value is URL-encoded: a uid of "a b" becomes "uid=a+b", so spaces and
                    // '&' cannot break the query.
                    params.append("?").append("uid=").append(URLEncoder.encode(userInfo.getUID(), "utf-8"));
                    params.append("&").append("token=").append(URLEncoder.encode(userInfo.getToken(), "utf-8"));
                    params.append("&").append("product_code=").append(URLEncoder.encode("", "utf-8"));
                    params.append("&").append("channel_code=").append(URLEncoder.encode("", "utf-8"));
                } catch (UnsupportedEncodingException e) {
                    // Every Java platform must support UTF-8, so this branch is not expected to
                    // run; if it did, params would keep only the pairs appended before the
                    // failure.
                    e.printStackTrace();
                }

                final String url = Constants.CP_LOGIN_CHECK_URL + params.toString();

                // View visibility and WebView loading must happen on the main thread, so this work
                // is posted back from the worker thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 隐藏登录界面,在webview中加载登录url
                        rl_login.setVisibility(View.GONE);
                        webView.setVisibility(View.VISIBLE);
                        openUrl(url);
                    }
                });
            }
        }).start();
    }

    // 加载登录url
    private void openUrl(String url) {
        // Settings are applied again on every call, because openUrl runs after each successful
        // login.
        WebSettings webSetting = webView.getSettings();
        webSetting.setSupportZoom(false);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setDefaultTextEncodingName("utf-8");
        webSetting.setLoadsImagesAutomatically(true);
        webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);

        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);

        // JavaScript must be on for the page to call the app bridge added below.
        webSetting.setJavaScriptEnabled(true);

        // 设置可以支持缩放
        webSetting.setSupportZoom(true);
        // 设置出现缩放工具
        webSetting.setBuiltInZoomControls(true);

        // Later calls override earlier ones, so zoom ends up enabled with built-in controls, while
        // wide viewport and overview mode stay on.
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);

        webSetting.setAppCacheEnabled(true);
        webSetting.setDomStorageEnabled(true);
        Log.e(TAG, "url:" + url);
        webView.loadUrl(url);
        webView.setWebViewClient(getWebClient());
        // Exposes JsInterface to page scripts as window.app; the page calls app.pay(json) and
        // app.setData(key, json) to reach toPay and setRData.
        webView.addJavascriptInterface(new JsInterface(this), "app");
    }

    /**
     * A new client is created on each openUrl call.
     */
    private WebViewClient getWebClient() {
        return new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads every link inside this same WebView, and returning true stops the system
                // from handing the link to an external browser.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书无效时不加载页面
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        };
    }

    @Override
    public void onDestroy() {
        // The null check, together with nulling the field below, makes a second teardown a no-op.
        if (webView != null) {
            // Blanks the page and clears history so no game content keeps running while the view
            // is torn down.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();

            ((ViewGroup) webView.getParent()).removeView(webView);
            // The WebView is detached from its parent before destroy(), because a destroyed view
            // must no longer be attached to the window.
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public void logout() {
        User.getInstance().logout(this);
    }

    @Override
    public void exit() {
        // When the SDK shows its own exit dialog, exit is handed to it directly; otherwise this
        // activity asks for confirmation first.
        if (Platform.getInstance().isShowExitDialog()) {
            Sdk.getInstance().exit(this);
        } else {
            // 当初始化相应的渠道不存在退出SDK时，建议弹出提示框
            new AlertDialog.Builder(this).setTitle("退出").setMessage("是否退出游戏?")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // Confirming leads to the same SDK exit, and its ExitNotifier then
                            // calls finish(); the null negative listener just closes the dialog.
                            Sdk.getInstance().exit(GameActivity.this);
                        }
                    }).setNegativeButton("取消", null).show();
        }
    }

    /**
     * @param information 支付信息的json,包括角色信息和订单信息
     *
     */
    @Override
    public void toPay(String information) {
        // When this is called from the page, it runs on the WebView's JavaScript bridge thread,
        // not the UI thread. Gson returns null for null or blank input, so the getter calls below
        // would then throw a NullPointerException.
        PayBean payBean = new Gson().fromJson(information, PayBean.class);
        Log.e(TAG, "payResult=====" + information);
        GameRoleInfo gameData = new GameRoleInfo();
        gameData.setServerID(payBean.getServerID());
        gameData.setServerName(payBean.getServerName());
        gameData.setGameRoleName(payBean.getGameRoleName());
        gameData.setGameRoleID(payBean.getGameRoleID());
        gameData.setGameUserLevel(payBean.getGameUserLevel());
        gameData.setVipLevel(payBean.getVipLevel());
        gameData.setGameBalance(payBean.getGameBalance());
        gameData.setPartyName(payBean.getPartyName());
        // The role fields above and the order fields here both come from the same flat pay JSON.
        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setCpOrderID(payBean.getCpOrderID());
        orderInfo.setGoodsName(payBean.getGoodsName());
        orderInfo.setCount(payBean.getCount());
        orderInfo.setAmount(payBean.getAmount());
        orderInfo.setGoodsID(payBean.getGoodsID());

        orderInfo.setExtrasParams(payBean.getExtrasParams());
        // The payment result arrives at the PayNotifier registered in initListener.
        Payment.getInstance().pay(this, orderInfo, gameData);
    }

    /**
     * 上报角色信息
     *
     * @param key enterServer,levelup,createRole
     * @param data 角色信息的json
     */
    @Override
    public void setRData(String key, String data) {
        Log.e(TAG, "setRData=====" + data);
        RoleInfo roleInfo = new Gson().fromJson(data, RoleInfo.class);
        GameRoleInfo gameData = new GameRoleInfo();
        gameData.setServerID(roleInfo.getServerID());
        gameData.setServerName(roleInfo.getServerName());
        gameData.setGameRoleName(roleInfo.getGameRoleName());
        gameData.setGameRoleID(roleInfo.getGameRoleID());
        // The role JSON uses its own field names for balance and level, unlike the pay JSON mapped
        // in toPay.
        gameData.setGameBalance(roleInfo.getGameRoleBalance());
        gameData.setVipLevel(roleInfo.getVipLevel());
        gameData.setGameUserLevel(roleInfo.getGameRoleLevel());
        gameData.setPartyName(roleInfo.getPartyName());
        gameData.setRoleCreateTime(roleInfo.getRoleCreateTime());
        gameData.setPartyId(roleInfo.getPartyId());
        gameData.setGameRoleGender(roleInfo.getGameRoleGender());
        gameData.setGameRolePower(roleInfo.getGameRolePower());
        gameData.setPartyRoleId(roleInfo.getPartyRoleId());
        gameData.setPartyRoleName(roleInfo.getPartyRoleName());
        gameData.setProfessionId(roleInfo.getProfessionId());
        gameData.setProfession(roleInfo.getProfession());
        gameData.setFriendlist(roleInfo.getFriendlist());
        // The boolean passed to the SDK is true only for role creation. Any key other than the
        // three listed still parses the JSON but reports nothing.
        if ("createRole".equals(key)) {
            // 创建角色时调用
            User.getInstance().setGameRoleInfo(this, gameData, true);
        } else if ("levelup".equals(key) || "enterServer".equals(key)) {
            // 提交角色
            User.getInstance().setGameRoleInfo(this, gameData, false);
        }

    }

    @Override
    public void switchAccount() {
        // Only installs the switch-account listener; nothing here starts a switch, and success
        // only logs the new user.
        Platform.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                Log.e(TAG, "切换账号成功的回调，返回新账号的userInfo" + userInfo.toString());
            }

            @Override
            public void onCancel() {
                Log.e(TAG, "切换账号取消");
            }

            @Override
            public void onFailed(String message, String trace) {
                Log.e(TAG, "切换账号失败");
            }
        });
    }

    /**
     * js 交互类
     */

    private class JsInterface {
        private Context mContext;

        public JsInterface(Context context) {
            this.mContext = context;
        }

        /**
         * Invoked by page JavaScript through window.app on the bridge thread; the raw JSON is
         * passed to toPay unchanged.
         */
        @JavascriptInterface
        public void pay(String information) {
            toPay(information);
        }

        /**
         * Forwards the report type and role JSON unchanged to setRData, which picks the SDK call
         * from the key.
         */
        @JavascriptInterface
        public void setData(String key, String data) {
            setRData(key, data);
        }

        @JavascriptInterface
        public void setRoleData(String data) {
        }

    }

    /**
     * 返回键退出游戏
     */
    @Override
    public void onBackPressed() {
        // Back goes through the exit confirmation flow instead of finishing the activity at once.
        exit();
    }
}
