/*
 * Immutable pair of a language code and the display title that LanguageDialog lists.
 */
package com.brarotro.trans.insfeguht.entity;

public class LanguageModel {
    private final String code;
    private final String title;

    public LanguageModel(String code, String title) {
        this.code = code;
        this.title = title;
    }

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }
}
