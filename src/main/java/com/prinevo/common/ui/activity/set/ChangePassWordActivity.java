package com.prinevo.common.ui.activity.set;

import android.widget.TextView;

import com.prinevo.common.R;
import com.prinevo.common.base.BasePresenter;
import com.prinevo.common.base.XActivity;

public class ChangePassWordActivity extends XActivity {

    @Override
    protected int getLayoutID() {
        return R.layout.layout_title;
    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_title_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title_name)).setText("修改密码");
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
