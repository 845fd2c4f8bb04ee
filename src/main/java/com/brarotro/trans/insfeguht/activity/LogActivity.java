/*
 * Read-only view of one note: startDetail puts the LogModel into the Intent as a Serializable
 * extra named log, and onCreate casts it back and fills the title, time and content views.
 */
package com.brarotro.trans.insfeguht.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brarotro.trans.insfeguht.entity.LogModel;

import zvaftdug.com.qohmc.R;

public class LogActivity extends AppCompatActivity {
    public static void startDetail(Context context, LogModel log) {
        context.startActivity(new Intent(context, LogActivity.class).putExtra("log", log));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log);
        // Requires a start through startDetail, since nothing else here sets this extra.
        LogModel log = (LogModel) getIntent().getSerializableExtra("log");
        ((TextView) findViewById(R.id.tv_title)).setText(log.getTitle());
        ((TextView) findViewById(R.id.tv_time)).setText(log.getTime());
        ((TextView) findViewById(R.id.tv_content)).setText(log.getContent());
    }
}
