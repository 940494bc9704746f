/*
 * Carries one item's editor definition as two lists, Groups and SubItems, whose entries each pair
 * an ID with display text. Both lists stay null until a setter runs. The nested classes are
 * Serializable, so entries can be written with Java serialization.
 */
package com.cyrovo.semihealth.response;

import com.cyrovo.common.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * The editor of one health item (SubHealthy.queryAppEditorParamOfItemID): its groups (measure
 * statuses, each with an ID and a name) and the sub items a multiple choice offers.
 */
public class HealthEditorResponse extends BaseBean {
    /**
     * The field shares its name with the nested type Groups. Inside an expression the name means
     * the field, as in the setter below, not the type.
     */
    private List<Groups> Groups;
    private List<SubItems> SubItems;

    public List<Groups> getGroups() {
        return Groups;
    }

    public void setGroups(List<Groups> groups) {
        // Assigns the capitalised field directly; no this. is needed because the parameter is the
        // lower-case groups.
        Groups = groups;
    }

    public List<SubItems> getSubItems() {
        return SubItems;
    }

    public void setSubItems(List<SubItems> subItems) {
        // Replaces the whole list; passing null leaves getSubItems returning null.
        SubItems = subItems;
    }

    public static class Groups implements Serializable {
        private int ID;
        private String Name;

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }
    }

    /**
     * Each sub item carries an ID plus two texts, Title and Desc, all plain values with no checks.
     */
    public static class SubItems implements Serializable {
        private int ID;
        private String Title;
        private String Desc;

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public String getDesc() {
            return Desc;
        }

        public void setDesc(String desc) {
            Desc = desc;
        }
    }
}
