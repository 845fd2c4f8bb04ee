/*
 * Plain dialog listing language titles; a tap reports its position in the given list to the
 * listener, with this dialog as the interface, and the dialog stays open unless the listener
 * closes it.
 */
package com.brarotro.trans.insfeguht.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.brarotro.trans.insfeguht.entity.LanguageModel;

import java.util.ArrayList;
import java.util.List;

public class LanguageDialog extends Dialog {
    public LanguageDialog(Context context) {
        super(context);
    }

    public LanguageDialog addItems(List<LanguageModel> items, DialogInterface.OnClickListener listener) {
        List<String> titles = new ArrayList<>();
        for (LanguageModel item : items) titles.add(item.getTitle());
        ListView list = new ListView(getContext());
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, titles));
        list.setOnItemClickListener((parent, view, position, id) -> listener.onClick(this, position));
        // Each call replaces the dialog content, so only the last list shows.
        setContentView(list);
        return this;
    }
}
