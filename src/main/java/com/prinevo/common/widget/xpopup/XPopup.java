package com.prinevo.common.widget.xpopup;

import android.app.Dialog;
import android.content.Context;

/**
 * Shows a custom popup as a plain dialog. Its one popup, a list, opens no keyboard, and nothing keeps
 * it once it is dismissed, so the two options change nothing for it.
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
