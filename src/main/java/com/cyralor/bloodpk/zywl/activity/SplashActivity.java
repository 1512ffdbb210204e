/*
 * Shows the SDK splash screen on a white background and, when it ends, opens GameActivity in its
 * place.
 */
package com.cyralor.bloodpk.zywl.activity;

import android.content.Intent;
import android.graphics.Color;

import com.zugameuc.GameSplashActivity;

/**
 * 闪屏页
 *
 */
public class SplashActivity extends GameSplashActivity {

    @Override
    public int getBackgroundColor() {
        return Color.WHITE;
    }

    @Override
    public void onSplashStop() {
        // 闪屏结束后启动游戏的Activity界面
        Intent intent = new Intent(this, GameActivity.class);
        startActivity(intent);
        // Removes the splash from the back stack, so Back in the game never returns here.
        finish();
    }

}
