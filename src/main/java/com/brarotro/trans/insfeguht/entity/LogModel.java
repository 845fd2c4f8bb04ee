/*
 * One note stored by LitePal with title, content and a time kept as text; Serializable so
 * LogActivity can carry it in an Intent extra.
 */
package com.brarotro.trans.insfeguht.entity;

import org.litepal.crud.LitePalSupport;

import java.io.Serializable;

public class LogModel extends LitePalSupport implements Serializable {
    /**
     * Has no setter; the storage layer fills it by reflection when rows are loaded.
     */
    private long id;
    private String title;
    private String content;
    private String time;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
