package com.prinevo.common.widget.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.prinevo.common.R;

/**
 * Edits one text: titled with the "title" argument, prefilled with "text" or hinted with "hint".
 * 确定 hands the text to the listener.
 */
public class EditDialog extends BaseDialogFragment {

    private IReasonClickListener listener;

    public interface IReasonClickListener {
        void reasonListener(String msg);
    }

    public void setListener(IReasonClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_edit;
    }

    @Override
    protected void initView(View view) {
        Bundle bundle = requireArguments();
        ((TextView) view.findViewById(R.id.tv_title)).setText(bundle.getString("title"));
        EditText etContent = view.findViewById(R.id.et_content);
        etContent.setText(bundle.getString("text"));
        etContent.setHint(bundle.getString("hint"));
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            listener.reasonListener(etContent.getText().toString());
            dismiss();
        });
    }
}
