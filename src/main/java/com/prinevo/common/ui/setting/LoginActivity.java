package com.prinevo.common.ui.setting;

import android.widget.TextView;

import com.prinevo.common.R;
import com.prinevo.common.base.BasePresenter;
import com.prinevo.common.base.XActivity;

public class LoginActivity extends XActivity {

    @Override
    protected int getLayoutID() {
        return R.layout.layout_title;
    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_title_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title_name)).setText("登录");
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
