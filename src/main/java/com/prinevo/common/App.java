/*
 * Sets up toasts, keeps a static instance for getInstance, and restores InitDataBean when the app
 * starts. The bean comes from JSON that was AES-encrypted and stored in SpUtils' preferences.
 */
package com.prinevo.common;

import android.app.Application;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.prinevo.common.model.InitDataBean;
import com.prinevo.common.utils.AESEncryptUtil;
import com.prinevo.common.utils.SpUtils;

/**
 * Holds the init data, read back from "initDataStr" when stored.
 */
public class App extends Application {

    /**
     * The 16 ASCII characters make a 16-byte AES-128 key, and the code that writes initDataStr
     * must encrypt with this same key.
     */
    public static final String key = "prinevo.common16";
    private static App instance;
    private InitDataBean initDataBean;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this line has run.
        instance = this;
        ToastUtils.init(this);
        String initDataStr = SpUtils.getString(this, "initDataStr", "");
        // An empty value gives a blank bean whose companyId is null. A stored value that fails to
        // decrypt throws IllegalStateException here and stops start-up.
        initDataBean = initDataStr.isEmpty() ? new InitDataBean()
                : new Gson().fromJson(AESEncryptUtil.decrypt(initDataStr, key), InitDataBean.class);
    }

    public InitDataBean getInitDataBean() {
        return initDataBean;
    }
}
