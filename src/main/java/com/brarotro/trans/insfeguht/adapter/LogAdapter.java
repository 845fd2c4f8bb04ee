/*
 * Binds each note to an item_log row showing its title and time only; the constructor passes no
 * list, so data comes later.
 */
package com.brarotro.trans.insfeguht.adapter;

import com.brarotro.trans.insfeguht.entity.LogModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import zvaftdug.com.qohmc.R;

public class LogAdapter extends BaseQuickAdapter<LogModel, BaseViewHolder> {
    public LogAdapter() {
        super(R.layout.item_log);
    }

    @Override
    protected void convert(BaseViewHolder holder, LogModel item) {
        holder.setText(R.id.tv_title, item.getTitle()).setText(R.id.tv_time, item.getTime());
    }
}
