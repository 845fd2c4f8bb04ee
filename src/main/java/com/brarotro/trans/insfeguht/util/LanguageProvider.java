/*
 * Picker language lists: sources copy the six targets and put an auto-detect entry first, so a
 * language's source position is one past its target position, e.g. en is 2 in sources and 1 in
 * targets.
 */
package com.brarotro.trans.insfeguht.util;

import com.brarotro.trans.insfeguht.entity.LanguageModel;

import java.util.ArrayList;
import java.util.List;

public class LanguageProvider {
    private static final List<LanguageModel> TARGETS = List.of(new LanguageModel("zh", "中文"),
            new LanguageModel("en", "英语"), new LanguageModel("ja", "日语"), new LanguageModel("ko", "韩语"),
            new LanguageModel("fr", "法语"), new LanguageModel("de", "德语"));
    private static final List<LanguageModel> SOURCES = new ArrayList<>(TARGETS);

    static {
        SOURCES.add(0, new LanguageModel("auto", "自动检测"));
    }

    public static List<LanguageModel> getSourceLanguages() {
        return SOURCES;
    }

    public static List<LanguageModel> getTargetLanguages() {
        return TARGETS;
    }
}
