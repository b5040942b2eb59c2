package com.prinevo.common.widget.xpopup;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * Base of the popups that XPopup shows, a dialog with the options of the XPopup.Builder.
 */
public abstract class BasePopupView extends Dialog {

    boolean moveUpToKeyboard = true;
    boolean destroyOnDismiss;

    public BasePopupView(Context context) {
        super(context);
    }

    @Override
    public void show() {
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
