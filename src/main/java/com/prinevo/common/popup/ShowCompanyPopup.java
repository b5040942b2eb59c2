/*
 * Dialog that lists companies by name and reports the tapped one to the listener given to
 * setOnClickListener. The item is read from the same list the constructor received, at the tapped
 * position.
 */
package com.prinevo.common.popup;

import android.app.Dialog;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.prinevo.common.model.CompanyInfoBean;

import java.util.List;

public class ShowCompanyPopup extends Dialog {

    private onClickListener listener;

    public interface onClickListener {
        void onClick(CompanyInfoBean.DataDTO dataDTO);
    }

    public ShowCompanyPopup(Context context, List<CompanyInfoBean.DataDTO> list) {
        super(context);
        ListView listView = new ListView(context);
        // simple_list_item_1 shows each item's toString, which is the company name.
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, list));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The dialog closes before the listener is told. The listener must be set by then,
            // because it is called with no null check.
            dismiss();
            listener.onClick(list.get(position));
        });
        setContentView(listView);
    }

    public void setOnClickListener(onClickListener listener) {
        this.listener = listener;
    }
}
