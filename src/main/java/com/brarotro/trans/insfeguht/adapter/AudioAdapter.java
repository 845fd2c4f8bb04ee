/*
 * List adapter for audio clips that tracks one playing item: tapping a row's play icon toggles
 * playing between that item and null, rebinds every row so only that item shows the stop icon, and
 * passes the new value to the listener.
 */
package com.brarotro.trans.insfeguht.adapter;

import com.brarotro.trans.insfeguht.entity.AudioModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import zvaftdug.com.qohmc.R;

public class AudioAdapter extends BaseQuickAdapter<AudioModel, BaseViewHolder> {
    private OnPlayListener onPlayListener;
    /**
     * Compared by reference; null means nothing plays.
     */
    private AudioModel playing;

    public AudioAdapter(List<AudioModel> data) {
        super(R.layout.item_audio, data);
    }

    public void setOnPlayListener(OnPlayListener onPlayListener) {
        this.onPlayListener = onPlayListener;
    }

    @Override
    protected void convert(BaseViewHolder holder, AudioModel item) {
        holder.setText(R.id.tv_title, item.title);
        holder.setImageResource(R.id.iv_play, item == playing ? R.drawable.ic_stop : R.drawable.ic_play);
        holder.getView(R.id.iv_play).setOnClickListener(v -> {
            playing = item == playing ? null : item;
            notifyDataSetChanged();
            // The listener must be set before the first tap; it gets null to stop.
            onPlayListener.onPlay(playing);
        });
    }

    public interface OnPlayListener {
        void onPlay(AudioModel model);
    }
}
