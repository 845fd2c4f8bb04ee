/*
 * Binds the RecyclerView and the feed FrameLayout of AudioFragment by id, matching its @BindView
 * fields.
 */
package com.brarotro.trans.insfeguht.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import zvaftdug.com.qohmc.R;

public class AudioFragment_ViewBinding implements Unbinder {
    private AudioFragment target;

    @UiThread
    public AudioFragment_ViewBinding(AudioFragment audioFragment, View view) {
        target = audioFragment;
        // findRequiredViewAsType throws when the id is missing or the view has another type.
        audioFragment.rv = Utils.findRequiredViewAsType(view, R.id.rv, "field 'rv'", RecyclerView.class);
        audioFragment.flFeed = Utils.findRequiredViewAsType(view, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        // Nulls the fields so the fragment holds no views after unbinding.
        target.rv = null;
        target.flFeed = null;
    }
}
