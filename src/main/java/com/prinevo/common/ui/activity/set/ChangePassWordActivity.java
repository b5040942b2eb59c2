package com.prinevo.common.ui.activity.set;

import com.prinevo.common.R;
import com.prinevo.common.base.XActivity;

/**
 * The change-password screen. Only its title bar is here.
 */
public class ChangePassWordActivity extends XActivity {

    @Override
    protected int getLayoutID() {
        return R.layout.layout_title;
    }
}
