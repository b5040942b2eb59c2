/*
 * Builder for the platform AlertDialog. Its setters return this subclass so calls can chain. Its
 * button setters take View listeners, and onButton looks up the pressed Button on the dialog and
 * passes it to them.
 */
package com.prinevo.common.widget.iosdialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class AlertDialog extends android.app.AlertDialog.Builder {

    public AlertDialog(Context context) {
        super(context);
    }

    /**
     * Does nothing and returns the builder, so a chain can start with it.
     */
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
        setPositiveButton(text, onButton(listener));
        return this;
    }

    public AlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        setNegativeButton(text, onButton(listener));
        return this;
    }

    private static DialogInterface.OnClickListener onButton(View.OnClickListener listener) {
        // The cast holds because the platform builder creates an android.app.AlertDialog. The
        // dialog still closes after the click, as builder buttons normally do.
        return (dialog, which) -> listener.onClick(((android.app.AlertDialog) dialog).getButton(which));
    }
}
