package com.prinevo.common.widget.xpopup;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Base of the popups that XPopup shows: a dialog at the bottom of the screen, with the options that
 * the XPopup.Builder handed on.
 */
public abstract class BasePopupView extends Dialog {

    boolean moveUpToKeyboard = true;
    boolean destroyOnDismiss;

    public BasePopupView(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void show() {
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setSoftInputMode(moveUpToKeyboard ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (destroyOnDismiss) {
            ((ViewGroup) findViewById(android.R.id.content)).removeAllViews();
        }
    }
}
