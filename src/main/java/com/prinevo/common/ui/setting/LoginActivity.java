package com.prinevo.common.ui.setting;

import com.prinevo.common.R;
import com.prinevo.common.base.XActivity;

/**
 * The login screen: its title bar alone.
 */
public class LoginActivity extends XActivity {

    @Override
    protected int getLayoutID() {
        return R.layout.layout_title;
    }
}
