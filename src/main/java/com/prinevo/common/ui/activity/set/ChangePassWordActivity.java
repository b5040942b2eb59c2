package com.prinevo.common.ui.activity.set;

import com.prinevo.common.R;
import com.prinevo.common.base.XActivity;

/**
 * The change-password screen: its title bar alone.
 */
public class ChangePassWordActivity extends XActivity {

    @Override
    protected int getLayoutID() {
        return R.layout.layout_title;
    }
}
