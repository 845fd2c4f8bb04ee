/*
 * Lets the user write notes with a title and content, saves them with LitePal, and lists them
 * newest first in a horizontal list. Tapping a note or the save button records what to do and
 * shows an interstitial ad. onViewReady then posts handlePendingAction, which saves the note or
 * opens the tapped note in LogActivity. A long press asks for confirmation, then deletes the row
 * from the database and the adapter. The list reloads from the database in initViews, after each
 * save and on every resume.
 */
package com.brarotro.trans.insfeguht.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.brarotro.trans.insfeguht.util.DateUtil;
import com.brarotro.trans.insfeguht.activity.LogActivity;
import com.brarotro.trans.insfeguht.ad.AdFragment;
import com.brarotro.trans.insfeguht.adapter.LogAdapter;
import com.brarotro.trans.insfeguht.entity.LogModel;

import java.util.List;

import org.litepal.LitePal;

import zvaftdug.com.qohmc.R;

public class LogFragment extends AdFragment {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.et_des)
    EditText etDes;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(R.id.qib_save)
    QMUIAlphaImageButton qibSave;
    @BindView(R.id.qib_clear)
    QMUIAlphaImageButton qibClear;
    @BindView(R.id.et_title)
    EditText etTitle;
    private LogAdapter logAdapter;
    private LogModel selectedLog;
    /**
     * 5 means a save is waiting; -1 means none, in which case a non-null selectedLog opens its
     * detail.
     */
    private int pendingAction = -1;
    private List<LogModel> logs;

    private void onLogItemClick(BaseQuickAdapter adapter, View view, int position) {
        selectedLog = logAdapter.getItem(position);
        showInterstitialAd();
    }

    private void deleteLog(int position, QMUIDialog dialog, int index) {
        // The database row is deleted by id before the adapter entry at the same position is
        // removed, so the item is read while it is still in the list.
        LitePal.delete(LogModel.class, logAdapter.getItem(position).getId());
        logAdapter.removeAt(position);
        Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
        dialog.dismiss();
    }

    private boolean onLogItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(getActivity());
        builder.setMessage("确定要删除吗？");
        builder.addAction("取消", (dialog, index) -> dialog.dismiss())
                .addAction(0, "删除", QMUIDialogAction.ACTION_PROP_NEGATIVE,
                        (dialog, index) -> deleteLog(position, dialog, index)).show();
        // Returning true consumes the long press, so the item click does not also fire.
        return true;
    }

    private void loadLogs() {
        // "id desc" puts the latest saved note first, since ids grow with each save.
        logs = LitePal.order("id desc").find(LogModel.class);
        logAdapter.setList(logs);
    }

    /**
     * Runs once the view is ready. A save clears pendingAction first, so an empty title or
     * content that returns early leaves no save pending.
     */
    private void handlePendingAction() {
        if (pendingAction != -1) {
            // 5 为保存笔记
            if (pendingAction == 5) {
                pendingAction = -1;
                // Both fields are trimmed, so text made only of spaces counts as empty and is
                // refused with a tip.
                String title = etTitle.getText().toString().trim();
                String cont = etDes.getText().toString().trim();
                if (TextUtils.isEmpty(title)) {
                    showTip(flFeed, "请输入笔记主题");
                    return;
                }
                if (TextUtils.isEmpty(cont)) {
                    showTip(flFeed, "请输入笔记内容");
                    return;
                }
                LogModel log = new LogModel();
                log.setTitle(title);
                log.setContent(cont);
                log.setTime(DateUtil.now());
                log.save();
                etDes.setText("");
                etTitle.setText("");
                showSuccess(flFeed, "已保存记录");
                loadLogs();
            }
        } else {
            if (selectedLog != null) {
                LogActivity.startDetail(mContext, selectedLog);
            }
        }
        // Both markers are reset at the end, so a later run does not repeat the same action.
        selectedLog = null;
        pendingAction = -1;
    }

    private void onSaveClick(View v) {
        // The save waits for the interstitial ad; the fields are read only when
        // handlePendingAction runs.
        pendingAction = 5;
        showInterstitialAd();
    }

    private void onClearClick(View v) {
        etTitle.setText("");
        etDes.setText("");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_log;
    }

    @Override
    protected void initViews() {
        loadFeedAd(flFeed);
        qibSave.setOnClickListener(v -> onSaveClick(v));
        qibClear.setOnClickListener(v -> onClearClick(v));
        rv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        logAdapter = new LogAdapter();
        rv.setAdapter(logAdapter);
        logAdapter.setOnItemClickListener((adapter, view, position) -> onLogItemClick(adapter, view, position));
        logAdapter.setOnItemLongClickListener((adapter, view, position) -> onLogItemLongClick(adapter, view, position));
        logAdapter.setEmptyView(R.layout.empty_view);
        loadLogs();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on resume keeps the list in step with the database when the user returns from
        // another screen.
        loadLogs();
    }

    @Override
    protected void onViewReady() {
        flFeed.post(() -> handlePendingAction());
    }
}
