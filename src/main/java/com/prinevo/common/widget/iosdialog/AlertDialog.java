package com.prinevo.common.widget.iosdialog;

import android.content.Context;
import android.view.View;

/**
 * A confirm dialog whose buttons close it and run their listeners.
 */
public class AlertDialog extends android.app.AlertDialog.Builder {

    public AlertDialog(Context context) {
        super(context);
    }

    public AlertDialog init() {
        return this;
    }

    @Override
    public AlertDialog setTitle(CharSequence title) {
        super.setTitle(title);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        setMessage(msg);
        return this;
    }

    public AlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        setPositiveButton(text, (dialog, which) -> listener.onClick(((android.app.AlertDialog) dialog).getButton(which)));
        return this;
    }

    public AlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        setNegativeButton(text, (dialog, which) -> listener.onClick(((android.app.AlertDialog) dialog).getButton(which)));
        return this;
    }
}
