/*
 * Robolectric tests that drive MainActivity by clicking views and reading the screen back. start
 * sets up the activity and selects a tab, starting the stub HTTP server on port 8765 once and
 * keeping it in a static field across tests; waitFor polls for background work, and texts flattens
 * a view tree so one comparison checks several views.
 */
package com.brarotro.trans.insfeguht;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.*;
import android.media.MediaPlayer;
import android.os.*;
import android.view.*;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import com.brarotro.trans.insfeguht.activity.*;
import com.brarotro.trans.insfeguht.adapter.AudioAdapter;
import com.brarotro.trans.insfeguht.entity.LogModel;
import com.brarotro.trans.insfeguht.fragment.*;
import com.brarotro.trans.insfeguht.util.CacheHelper;
import com.sun.net.httpserver.HttpServer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.*;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import stubs.server.StubServer;
import zvaftdug.com.qohmc.R;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    static HttpServer server;
    ActivityController<MainActivity> c;
    MainActivity a;

    void start(int tab) throws Exception {
        if (server == null) server = StubServer.start(8765);
        c = Robolectric.buildActivity(MainActivity.class).setup();
        a = c.get();
        tab(tab);
    }

    void tab(int tab) {
        ((ViewGroup) a.findViewById(R.id.tabs)).getChildAt(tab).performClick();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 250 tries 20 ms apart, about 5 seconds; idling between tries runs what worker
        // threads post to the main looper.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static String texts(View v) {
        // Each TextView, EditTexts included, adds its text and a bar, then children follow depth
        // first; hallo Freund gives hallo Freund|, an empty view gives |.
        StringBuilder sb = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + "|" : "");
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Empty when no dialog was ever shown, which refusedPermissionDownloadsNothing relies on.
        return d == null ? "" : texts(d.getWindow().getDecorView());
    }

    String text(int id) {
        return texts(a.findViewById(id));
    }

    void set(int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    void click(int id) {
        a.findViewById(id).performClick();
        idle();
    }

    @Test
    public void startsOnHomeAndEachTabShowsItsFragment() throws Exception {
        start(0);
        Class<?>[] pages = {HomeFragment.class, AudioFragment.class, LogFragment.class, BlankFragment.class};
        for (int tab = 0; tab < 4; tab++) {
            tab(tab);
            for (androidx.fragment.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
                // Exactly one page is visible: every fragment is hidden unless it is the selected
                // tab's class.
                assertTrue(f.isHidden() != pages[tab].isInstance(f));
            }
        }
    }

    void translate(String input) {
        set(R.id.et_translate, input);
        click(R.id.qib_translate);
    }

    @Test
    public void translatesCountsGatesAndReportsErrors() throws Exception {
        start(0);
        translate("hello friend");
        waitFor(() -> text(R.id.tv_translate).equals("hallo Freund|"));
        // TranslateApi reads the counter with default 1 and adds 1, so one success stores 2.
        assertEquals(2, new CacheHelper(a, "sp").getInt("times", 1));
        translate("");
        assertEquals("|", text(R.id.tv_translate));
        new CacheHelper(a, "sp").putInt("times", 20);
        translate("hello");
        // Reading with default -1 and getting -1 shows the translate at 20 removed the times key.
        assertEquals(-1, new CacheHelper(a, "sp").getInt("times", -1));
        server.stop(0);
        // Nulled so a later start builds a new server; meanwhile requests fail with TranslateApi's
        // network-error prefix.
        server = null;
        translate("hello");
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("网络错误"));
    }

    /**
     * The first child of the dialog's content frame is the ListView that LanguageDialog set; an
     * item click at a position reaches its listener.
     */
    void pick(int languageView, int position) {
        click(languageView);
        ((ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0)).performItemClick(null, position, 0);
        idle();
    }

    @Test
    public void picksLanguagesRefusingTheOtherSide() throws Exception {
        start(0);
        set(R.id.et_translate, "hello");
        // Source position 2 is en, since auto is 0 and zh is 1.
        pick(R.id.tv_language1, 2);
        // Target position 1 is also en, so the pick is refused with a toast and the dialog stays
        // open.
        pick(R.id.tv_language2, 1);
        assertEquals("请选择不同语言进行翻译！", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        // Source position 6 is de, the current target, so it is refused as well and the source
        // stays English.
        pick(R.id.tv_language1, 6);
        assertEquals("英语|", text(R.id.tv_language1));
        ShadowDialog.getLatestDialog().dismiss();
        // Target position 4 is fr; this pick is accepted, closes the dialog and translates hello
        // again to bonjour.
        pick(R.id.tv_language2, 4);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        waitFor(() -> (text(R.id.tv_language2) + text(R.id.tv_translate)).equals("法语|bonjour|"));
    }

    @Test
    public void swapsOnlyOutsideAutoMode() throws Exception {
        start(0);
        click(R.id.iv_swap);
        // The source starts on auto, so swapping is refused with a tip.
        assertTrue(dialogText().contains("自动模式下不能进行转换"));
        pick(R.id.tv_language1, 2);
        set(R.id.et_translate, "hallo");
        click(R.id.iv_swap);
        // With en to de selected, the swap exchanges both sides and translates hallo back to
        // hello.
        waitFor(() -> (text(R.id.tv_language1) + text(R.id.tv_language2) + text(R.id.tv_translate)).equals("德语|英语|hello|"));
    }

    @Test
    public void copiesAndSharesTheTranslation() throws Exception {
        start(0);
        click(R.id.qib_copy);
        assertTrue(dialogText().contains("没有可以复制的内容"));
        click(R.id.qib_share);
        assertTrue(dialogText().contains("没有可以分享的内容"));
        set(R.id.tv_translate, "hallo");
        click(R.id.qib_copy);
        assertEquals("hallo", a.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText());
        click(R.id.qib_share);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        // The chooser carries the ACTION_SEND intent under EXTRA_INTENT, and its text is the
        // result.
        assertEquals("hallo", chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class).getStringExtra(Intent.EXTRA_TEXT));
    }

    AudioAdapter clips() throws Exception {
        start(1);
        AudioAdapter adapter = (AudioAdapter) ((RecyclerView) a.findViewById(R.id.rv)).getAdapter();
        for (int i = 0; i < 4; i++) {
            // Registers each clip URL as 900 ms of media with no preparation delay, so
            // ShadowMediaPlayer can prepare and start it.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(adapter.getItem(i).url), new ShadowMediaPlayer.MediaInfo(900, 0));
        }
        return adapter;
    }

    void tap(int position, int id) {
        ((RecyclerView) a.findViewById(R.id.rv)).findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
        idle();
    }

    ShadowMediaPlayer.State state() throws Exception {
        Field f = AudioFragment.class.getDeclaredField("player");
        f.setAccessible(true);
        // Reads AudioFragment's private player field; the fragment is found by 音频, the tag
        // MainActivity gives tab 1.
        return shadowOf((MediaPlayer) f.get(a.getSupportFragmentManager().findFragmentByTag("音频"))).getState();
    }

    void play(int position) throws Exception {
        tap(position, R.id.iv_play);
        // Waits until the latest dialog is closed before checking that the player started.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(ShadowMediaPlayer.State.STARTED, state());
    }

    @Test
    public void listsPlaysAndStopsClips() throws Exception {
        assertEquals(4, clips().getItemCount());
        play(0);
        play(1);
        tap(1, R.id.iv_play);
        // Tapping the playing row again stops it, and the player ends up released.
        assertEquals(ShadowMediaPlayer.State.END, state());
        play(0);
        tab(0);
        // Switching tabs posts StopAudioEvent, which releases the player too.
        assertEquals(ShadowMediaPlayer.State.END, state());
        tab(1);
        play(1);
        c.pause();
        assertEquals(ShadowMediaPlayer.State.END, state());
    }

    @Test
    public void downloadsClipsWithPermission() throws Exception {
        AudioAdapter adapter = clips();
        // With the permission granted, PermissionUtils calls back at once and makes no request.
        shadowOf(a.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(0, R.id.load);
        waitFor(() -> dialogText().contains("下载完成"));
        // The first dialog shown, opened when the download began, is closed by now.
        assertFalse(ShadowDialog.getShownDialogs().get(0).isShowing());
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "你好 Hello.wav");
        assertTrue(dialogText().contains(file.getAbsolutePath()));
        assertArrayEquals(Files.readAllBytes(Path.of("stubs/server/hello.wav")), Files.readAllBytes(file.toPath()));
        // A URL the server cannot serve makes the download fail.
        adapter.getItem(1).url += ".missing";
        tap(1, R.id.load);
        waitFor(() -> dialogText().contains("下载失败"));
        // Dialogs 0 and 1 belong to the first download, so index 2 is the first one this download
        // opened.
        assertFalse(ShadowDialog.getShownDialogs().get(2).isShowing());
    }

    @Test
    public void refusedPermissionDownloadsNothing() throws Exception {
        clips();
        tap(0, R.id.load);
        ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        // No permission was granted, so a request was made; answering -1,
        // PackageManager.PERMISSION_DENIED, runs the refusal path.
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{-1});
        idle();
        assertEquals(a.getString(R.string.permission_storage), ShadowToast.getTextOfLatestToast());
        assertEquals("", dialogText());
    }

    void save(String title, String content) {
        set(R.id.et_title, title);
        set(R.id.et_des, content);
        click(R.id.qib_save);
    }

    @Test
    public void savesListsAndClearsNotes() throws Exception {
        start(2);
        assertEquals("还没有笔记|", text(R.id.rv));
        save("", "x");
        assertTrue(dialogText().contains("请输入笔记主题"));
        save("t", " ");
        assertTrue(dialogText().contains("请输入笔记内容"));
        assertEquals(0, LitePal.order("id desc").find(LogModel.class).size());
        save("First", "one");
        assertTrue(dialogText().contains("已保存记录"));
        assertEquals("||", text(R.id.et_title) + text(R.id.et_des));
        save("Second", "two");
        // Newest first: Second before First, each followed by its time.
        assertTrue(text(R.id.rv).matches("Second\\|.*\\|First\\|.*"));
        set(R.id.et_title, "draft");
        set(R.id.et_des, "draft");
        click(R.id.qib_clear);
        assertEquals("||", text(R.id.et_title) + text(R.id.et_des));
        // Reopening the database and building a new activity proves the notes come from storage.
        LitePal.initialize(a);
        start(2);
        assertTrue(text(R.id.rv).matches("Second\\|.*\\|First\\|.*"));
    }

    @Test
    public void opensAndDeletesNotes() throws Exception {
        start(2);
        save("First", "one");
        // This save is refused, so position 0 is still First.
        save("", "x");
        View item = ((RecyclerView) a.findViewById(R.id.rv)).findViewHolderForAdapterPosition(0).itemView;
        item.performClick();
        idle();
        // The click started LogActivity; the test builds it from the recorded Intent.
        LogActivity detail = Robolectric.buildActivity(LogActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        // Title, a time in DateUtil's yyyy-MM-dd HH:mm format, and the content, in that order.
        assertTrue(texts(detail.findViewById(android.R.id.content)).matches("First\\|\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d\\|one\\|"));
        // The first long press is cancelled and must keep the note; the second deletes it.
        for (String action : new String[]{"取消", "删除"}) {
            assertTrue(text(R.id.rv).startsWith("First|"));
            item.performLongClick();
            idle();
            ArrayList<View> found = new ArrayList<>();
            ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, action, View.FIND_VIEWS_WITH_TEXT);
            // Clicks the last view whose text contains the action.
            found.get(found.size() - 1).performClick();
            idle();
        }
        assertEquals("还没有笔记|", text(R.id.rv));
        assertEquals(0, LitePal.order("id desc").find(LogModel.class).size());
    }
}
