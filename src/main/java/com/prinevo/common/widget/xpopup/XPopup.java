package com.prinevo.common.widget.xpopup;

import android.app.Dialog;
import android.content.Context;

/**
 * Shows a popup as a plain dialog. Its one popup, a list, needs no keyboard and is kept by nothing.
 */
public class XPopup {

    public static class Builder {

        public Builder(Context context) {
        }

        public Builder moveUpToKeyboard(boolean moveUpToKeyboard) {
            return this;
        }

        public Builder isDestroyOnDismiss(boolean destroyOnDismiss) {
            return this;
        }

        public Dialog asCustom(Dialog popup) {
            return popup;
        }
    }
}
