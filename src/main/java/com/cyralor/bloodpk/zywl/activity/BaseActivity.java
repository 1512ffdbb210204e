package com.cyralor.bloodpk.zywl.activity;

import android.app.Activity;

/**
 * Activity基类
 *
 */
public class BaseActivity extends Activity {
}
