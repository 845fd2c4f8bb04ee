/*
 * Lists spoken audio clips, plays one at a time from its URL, and downloads a clip once storage
 * permission is granted. A play tap releases the current MediaPlayer and prepares a new one on a
 * worker thread. A download tap stores the clip in selectedAudio and requests
 * WRITE_EXTERNAL_STORAGE. On grant, the clip's title and URL go to DownloadManager, whose callback
 * shows the saved path. Pausing and any StopAudioEvent also release the player.
 */
package com.brarotro.trans.insfeguht.fragment;

import android.Manifest;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.quexin.pickmedialib.PermissionUtils;
import com.brarotro.trans.insfeguht.App;
import com.brarotro.trans.insfeguht.util.DownloadCallback;
import com.brarotro.trans.insfeguht.util.DownloadManager;
import com.brarotro.trans.insfeguht.ad.AdFragment;
import com.brarotro.trans.insfeguht.adapter.AudioAdapter;
import com.brarotro.trans.insfeguht.entity.AudioModel;
import com.brarotro.trans.insfeguht.entity.StopAudioEvent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import zvaftdug.com.qohmc.R;

public class AudioFragment extends AdFragment {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    private AudioAdapter adapter;
    /**
     * While this is false, a finished download shows the path dialog; when true, the loading
     * indicator just closes.
     */
    private boolean cancelled = false;
    private MediaPlayer player = new MediaPlayer();
    /**
     * Holds the clip chosen from the list between the permission request and the download that the
     * grant starts.
     */
    private AudioModel selectedAudio;
    private List<String> phoneTypes = new ArrayList<>();

    /**
     * Shows a loading indicator and a toast, then starts the download; on success the result
     * string is shown as the download path.
     */
    private void startDownload(String title, String url) {
        showLoading("正在下载，请稍等...");
        Toast.makeText(mActivity, "正在下载，请稍等...", Toast.LENGTH_SHORT).show();
        DownloadManager.INSTANCE.download(mActivity, url, title, new DownloadCallback() {
            @Override
            public void onSuccess(String result) {
                dismissLoading();
                if (!cancelled) {
                    QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(mActivity);
                    builder.setMessage("下载完成，下载路径：" + result);
                    builder.addAction("确定", (dialog, index) -> dialog.dismiss()).show();
                }
            }

            @Override
            public void onFailure() {
                showTip(flFeed, "下载失败");
            }
        });
    }

    /**
     * Posted from onViewReady; downloads a clip left in selectedAudio and then clears it, so later
     * calls do not download the same clip again.
     */
    private void downloadPendingAudio() {
        if (selectedAudio != null) {
            startDownload(selectedAudio.title, selectedAudio.url);
        }
        selectedAudio = null;
    }

    private void downloadSelectedAudio() {
        startDownload(selectedAudio.title, selectedAudio.url);
    }

    /**
     * The adapter parameter is ignored and the item is read from the field adapter. It is stored
     * before the permission request because the grant callback takes no arguments and reads
     * selectedAudio.
     */
    private void requestDownloadPermission(BaseQuickAdapter adapter, View view, int position) {
        selectedAudio = this.adapter.getItem(position);
        PermissionUtils.requestPermissions(getChildFragmentManager(), mActivity, App.getInstance().getString(R.string.permission_storage), () -> downloadSelectedAudio(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Releases the old player and builds a new one on a worker thread. Playback starts and the
     * loading indicator closes only once preparation finishes. An IOException from setDataSource
     * is logged and closes the loading indicator.
     */
    private void playAudio(String url) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                // The previous player is released before the field is replaced, otherwise the old
                // instance would keep playing with no reference left to stop it.
                releasePlayer();
                player = new MediaPlayer();
                try {
                    player.reset();
                    // 设置音源
                    player.setDataSource(url);
                    // 异步准备
                    player.prepareAsync();
                } catch (IOException e) {
                    e.printStackTrace();
                    dismissLoading();
                }
                player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        player.start();
                        dismissLoading();
                    }
                });
            }
        }.start();
    }

    /**
     * Stops playback if it is running, then frees the player. The field keeps the released
     * instance, so a later call can reach isPlaying on a released player; that throws
     * IllegalStateException, which is swallowed here.
     */
    private void releasePlayer() {
        try {
            if (player != null) {
                if (player.isPlaying()) {
                    player.stop();
                }
                player.release();
            }
        } catch (IllegalStateException e) {
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_audio;
    }

    @Override
    protected void initViews() {
        loadFeedAd(flFeed);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new AudioAdapter(AudioModel.getSpokenAudio());
        rv.setAdapter(adapter);

        this.adapter.setOnPlayListener(new AudioAdapter.OnPlayListener() {
            @Override
            public void onPlay(AudioModel model) {
                // A null model only releases the player; otherwise the old player is released and
                // loading shows until the new one is prepared.
                if (model != null) {
                    releasePlayer();
                    showLoading("正在加载");
                    playAudio(model.url);
                } else {
                    releasePlayer();
                }
            }
        });
        // Only taps on the child view with id load reach the child click listener, which starts
        // the permission and download path.
        adapter.addChildClickViewIds(R.id.load);// 设置点击的view的id
        adapter.setOnItemChildClickListener((adapter, view, position) -> requestDownloadPermission(adapter, view, position));
        // Paired with the unregister in onDestroyView, so stopEvent receives events only while the
        // view exists.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        releasePlayer();
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();
        // Posted to the feed container so the pending download starts after the work already
        // queued for the view.
        flFeed.post(() -> downloadPendingAudio());
    }

    /**
     * Delivered on the main thread; a StopAudioEvent posted from anywhere stops and releases the
     * current player.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopEvent(StopAudioEvent event) {
        releasePlayer();
    }
}
