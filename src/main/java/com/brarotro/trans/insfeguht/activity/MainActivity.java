/*
 * Tab host: onCreate builds one TextView tab per title into the tabs row and opens the first tab,
 * and select switches pages with a single fragment transaction that adds the chosen fragment on
 * first use, shows it on later visits, and hides every other added one. Before each switch it
 * posts a StopAudioEvent on the default EventBus.
 */
package com.brarotro.trans.insfeguht.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.brarotro.trans.insfeguht.entity.StopAudioEvent;
import com.brarotro.trans.insfeguht.fragment.AudioFragment;
import com.brarotro.trans.insfeguht.fragment.BlankFragment;
import com.brarotro.trans.insfeguht.fragment.HomeFragment;
import com.brarotro.trans.insfeguht.fragment.LogFragment;

import org.greenrobot.eventbus.EventBus;

import zvaftdug.com.qohmc.R;

public class MainActivity extends AppCompatActivity {
    /**
     * Titles double as fragment tags, so they must stay unique and in the same order as fragments.
     */
    private final String[] titles = {"翻译", "音频", "笔记", "空白"};
    private final Fragment[] fragments = {new HomeFragment(), new AudioFragment(), new LogFragment(), new BlankFragment()};
    private LinearLayout tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tabs = findViewById(R.id.tabs);
        for (int i = 0; i < titles.length; i++) {
            // After recreation the FragmentManager brings back fragments added earlier; reusing
            // them by tag keeps select from adding a second copy.
            Fragment restored = getSupportFragmentManager().findFragmentByTag(titles[i]);
            if (restored != null) fragments[i] = restored;
            TextView tab = new TextView(this);
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, 32, 0, 32);
            int index = i;
            tab.setOnClickListener(v -> select(index));
            // Width 0 with weight 1 splits the row's width evenly, a quarter per tab.
            tabs.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        select(0);
    }

    private void select(int index) {
        EventBus.getDefault().post(new StopAudioEvent());
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            ((TextView) tabs.getChildAt(i)).setTextColor(i == index ? Color.BLUE : Color.DKGRAY);
            if (i == index && !fragments[i].isAdded()) ft.add(R.id.container, fragments[i], titles[i]);
            else if (i == index) ft.show(fragments[i]);
            else if (fragments[i].isAdded()) ft.hide(fragments[i]);
        }
        // commit only schedules the transaction; the pages change when the main looper next runs.
        ft.commit();
    }
}
