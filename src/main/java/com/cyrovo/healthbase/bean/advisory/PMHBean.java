package com.cyrovo.healthbase.bean.advisory;

import java.io.Serializable;

/**
 * A past illness ticked on a health record, with the user's own note.
 */
public class PMHBean implements Serializable {
    private int id;
    private String name;
    private String content;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
