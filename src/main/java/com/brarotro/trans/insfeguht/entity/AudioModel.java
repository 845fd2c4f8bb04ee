package com.brarotro.trans.insfeguht.entity;

import com.brarotro.trans.insfeguht.App;

import java.util.ArrayList;
import java.util.List;

import zvaftdug.com.qohmc.R;

public class AudioModel {
    public String title;
    public String url;

    public AudioModel(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public static List<AudioModel> getSpokenAudio() {
        String base = App.getInstance().getString(R.string.audio_url);
        List<AudioModel> list = new ArrayList<>();
        list.add(new AudioModel("你好 Hello", base + "hello.wav"));
        list.add(new AudioModel("谢谢 Thank you", base + "thanks.wav"));
        list.add(new AudioModel("早上好 Good morning", base + "morning.wav"));
        list.add(new AudioModel("再见 Goodbye", base + "goodbye.wav"));
        return list;
    }
}
