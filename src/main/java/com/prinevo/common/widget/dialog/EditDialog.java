/*
 * One-field text dialog. Its arguments give the title, starting text and hint. OK passes the typed
 * text to the listener from setListener, and Cancel only closes.
 */
package com.prinevo.common.widget.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;

public class EditDialog extends BaseDialogFragment {

    private IReasonClickListener listener;

    public interface IReasonClickListener {
        void reasonListener(String msg);
    }

    public void setListener(IReasonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Throws if no arguments were set, so create the dialog through newInstance with a bundle.
        // A missing key gives null, which leaves that title, text or hint empty.
        Bundle bundle = requireArguments();
        EditText etContent = new EditText(requireContext());
        etContent.setText(bundle.getString("text"));
        etContent.setHint(bundle.getString("hint"));
        // The OK handler calls the listener with no null check, so the listener must be set before
        // OK is pressed.
        return new AlertDialog.Builder(requireContext()).setTitle(bundle.getString("title")).setView(etContent)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> listener.reasonListener(etContent.getText().toString()))
                .create();
    }
}
