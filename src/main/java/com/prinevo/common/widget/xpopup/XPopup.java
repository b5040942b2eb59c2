package com.prinevo.common.widget.xpopup;

import android.content.Context;

public class XPopup {

    public static class Builder {

        private boolean moveUpToKeyboard = true;
        private boolean destroyOnDismiss;

        public Builder(Context context) {
        }

        public Builder moveUpToKeyboard(boolean moveUpToKeyboard) {
            this.moveUpToKeyboard = moveUpToKeyboard;
            return this;
        }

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
