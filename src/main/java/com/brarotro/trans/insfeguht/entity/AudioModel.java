/*
 * Clip title and remote URL; getSpokenAudio returns four fixed phrases whose URLs join the
 * audio_url string resource with a file name, so that resource must end with a separator.
 */
package com.brarotro.trans.insfeguht.entity;

import com.brarotro.trans.insfeguht.App;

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
        // Needs App.onCreate to have run.
        String base = App.getInstance().getString(R.string.audio_url);
        return List.of(new AudioModel("你好 Hello", base + "hello.wav"), new AudioModel("谢谢 Thank you", base + "thanks.wav"),
                new AudioModel("早上好 Good morning", base + "morning.wav"), new AudioModel("再见 Goodbye", base + "goodbye.wav"));
    }
}
