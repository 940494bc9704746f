/*
 * Pairs an item id with its list of EditorItemGroup entries as a Serializable bean. The groups'
 * element type must itself be serializable for a filled list to serialize.
 */
package com.cyrovo.semihealth.bean;

import java.io.Serializable;
import java.util.List;

public class EditorItemData implements Serializable {
    private int itemid;
    private List<EditorItemGroup> groups;

    public void setItemid(int itemid) {
        this.itemid = itemid;
    }

    public int getItemid() {
        return itemid;
    }

    public void setGroups(List<EditorItemGroup> groups) {
        this.groups = groups;
    }

    public List<EditorItemGroup> getGroups() {
        return groups;
    }
}
