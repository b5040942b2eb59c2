package com.prinevo.common.ui.setting;

import com.prinevo.common.R;
import com.prinevo.common.base.XActivity;

/**
 * The login screen that a log-out opens. Only its title bar is here.
 */
public class LoginActivity extends XActivity {

    @Override
    protected int getLayoutID() {
        return R.layout.layout_title;
    }
}
