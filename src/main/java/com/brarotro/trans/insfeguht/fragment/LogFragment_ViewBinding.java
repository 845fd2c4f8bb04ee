/*
 * Binds the six LogFragment views declared with @BindView (the list, two text fields, the feed
 * container, and the save and clear buttons) and releases them on unbind.
 */
package com.brarotro.trans.insfeguht.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import zvaftdug.com.qohmc.R;

public class LogFragment_ViewBinding implements Unbinder {
    private LogFragment target;

    @UiThread
    public LogFragment_ViewBinding(LogFragment logFragment, View view) {
        target = logFragment;
        // Each lookup uses findRequiredViewAsType, which throws when the id is missing from the
        // inflated layout or the view has another type; the quoted field name appears in that
        // error.
        logFragment.rv = Utils.findRequiredViewAsType(view, R.id.rv, "field 'rv'", RecyclerView.class);
        logFragment.etDes = Utils.findRequiredViewAsType(view, R.id.et_des, "field 'etDes'", EditText.class);
        logFragment.flFeed = Utils.findRequiredViewAsType(view, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
        logFragment.qibSave = Utils.findRequiredViewAsType(view, R.id.qib_save, "field 'qibSave'", QMUIAlphaImageButton.class);
        logFragment.qibClear = Utils.findRequiredViewAsType(view, R.id.qib_clear, "field 'qibClear'", QMUIAlphaImageButton.class);
        logFragment.etTitle = Utils.findRequiredViewAsType(view, R.id.et_title, "field 'etTitle'", EditText.class);
    }

    @Override
    public void unbind() {
        // Nulling every field drops the fragment's references to the unbound views.
        target.rv = null;
        target.etDes = null;
        target.flFeed = null;
        target.qibSave = null;
        target.qibClear = null;
        target.etTitle = null;
    }
}
