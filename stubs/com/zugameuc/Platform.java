// Stand-in for the channel SDK, which can't be had here: only what the app calls.
package com.zugameuc;

import com.zugameuc.entity.UserInfo;
import com.zugameuc.notifier.ExitNotifier;
import com.zugameuc.notifier.InitNotifier;
import com.zugameuc.notifier.LoginNotifier;
import com.zugameuc.notifier.LogoutNotifier;
import com.zugameuc.notifier.PayNotifier;
import com.zugameuc.notifier.SwitchAccountNotifier;

public class Platform {

    static Platform instance = new Platform();

    InitNotifier initNotifier;
    LoginNotifier loginNotifier;
    LogoutNotifier logoutNotifier;
    ExitNotifier exitNotifier;
    PayNotifier payNotifier;
    SwitchAccountNotifier switchAccountNotifier;
    UserInfo userInfo;

    public static Platform getInstance() { return instance; }
    public void setInitNotifier(InitNotifier notifier) { initNotifier = notifier; }
    public void setLoginNotifier(LoginNotifier notifier) { loginNotifier = notifier; }
    public void setLogoutNotifier(LogoutNotifier notifier) { logoutNotifier = notifier; }
    public void setExitNotifier(ExitNotifier notifier) { exitNotifier = notifier; }
    public void setPayNotifier(PayNotifier notifier) { payNotifier = notifier; }
    public void setSwitchAccountNotifier(SwitchAccountNotifier notifier) { switchAccountNotifier = notifier; }

    /** No exit dialog of its own: the game shows its confirmation. */
    public boolean isShowExitDialog() { return false; }
}
