package com.prinevo.common.widget.xpopup;

import android.content.Context;

/**
 * Shows popups: the Builder's options are handed to the popup that asCustom takes.
 */
public class XPopup {

    public static class Builder {

        private boolean moveUpToKeyboard = true;
        private boolean destroyOnDismiss;

        /** The popup brings its own context; this one is taken for the caller's symmetry alone. */
        public Builder(Context context) {
        }

        /** Whether the popup moves up when the soft keyboard opens. */
        public Builder moveUpToKeyboard(boolean moveUpToKeyboard) {
            this.moveUpToKeyboard = moveUpToKeyboard;
            return this;
        }

        /** Whether the popup's views are released when it is dismissed. */
        public Builder isDestroyOnDismiss(boolean destroyOnDismiss) {
            this.destroyOnDismiss = destroyOnDismiss;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.moveUpToKeyboard = moveUpToKeyboard;
            popupView.destroyOnDismiss = destroyOnDismiss;
            return popupView;
        }
    }
}
