/*
 * Models one analysis reply as a tree of plain holders. The outer bean carries flag, msg and the
 * Data body, and Data carries the day count, the table of named figures and the list of tabs. Each
 * tab carries its name, its mark lines and its readings as LineData. Nothing here computes: every
 * value stays as the reply gives it, and readings and figures stay text.
 */
package com.cyrovo.healthbase.response.semihealth;

import com.cyrovo.common.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * The trend analysis of one health item over some days (healthdata/analysis): a table of figures
 * and, per tab (one per measure status for blood sugar), the warning lines and the readings.
 */
public class NewAnalysisResponse extends BaseBean {
    /**
     * The reply's status number, stored as received; this class gives it no meaning.
     */
    private int flag;
    private String msg;
    /**
     * Null until set, so a reply without a body leaves getData null.
     */
    private Data data;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        /**
         * How many days the analysis spans.
         */
        private int days;
        /**
         * Figures shown as rows of name and value, kept in the order received; null until set.
         */
        private List<Table> table;
        /**
         * One entry per chart tab, e.g. one per measure status for blood sugar; null until set.
         */
        private List<Tabs> tabs;

        public int getDays() {
            return days;
        }

        public void setDays(int days) {
            this.days = days;
        }

        public List<Table> getTable() {
            return table;
        }

        public void setTable(List<Table> table) {
            this.table = table;
        }

        public List<Tabs> getTabs() {
            return tabs;
        }

        public void setTabs(List<Tabs> tabs) {
            this.tabs = tabs;
        }

        /** One figure of the analysis, e.g. the average, as name and value text. */
        public static class Table implements Serializable {
            private String name;
            private String value;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }

        /**
         * One tab: its title, the warning values to draw over its chart, and the readings plotted
         * on it.
         */
        public static class Tabs implements Serializable {
            private String name;
            /**
             * Warning values as floats; null until set, and its length is whatever the reply
             * sends.
             */
            private float[] markLines;
            /**
             * The readings of this tab, in the order received.
             */
            private List<LineData> lineData;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public float[] getMarkLines() {
                return markLines;
            }

            public void setMarkLines(float[] markLines) {
                this.markLines = markLines;
            }

            public List<LineData> getLineData() {
                return lineData;
            }

            public void setLineData(List<LineData> lineData) {
                this.lineData = lineData;
            }

            /** One reading: its health item, value and time ("yyyy-MM-dd HH:mm:ss"). */
            public static class LineData implements Serializable {
                /**
                 * The item id is carried on each reading rather than on the tab.
                 */
                private int healthItemID;
                /**
                 * Text, not a number, so plotting code has to parse it.
                 */
                private String itemValue;
                /**
                 * createTick and createDate are both text times of the reading; this class keeps
                 * both and converts neither.
                 */
                private String createTick;
                private String createDate;

                public int getHealthItemID() {
                    return healthItemID;
                }

                public void setHealthItemID(int healthItemID) {
                    this.healthItemID = healthItemID;
                }

                public String getItemValue() {
                    return itemValue;
                }

                public void setItemValue(String itemValue) {
                    this.itemValue = itemValue;
                }

                public String getCreateTick() {
                    return createTick;
                }

                public void setCreateTick(String createTick) {
                    this.createTick = createTick;
                }

                public String getCreateDate() {
                    return createDate;
                }

                public void setCreateDate(String createDate) {
                    this.createDate = createDate;
                }
            }
        }
    }
}
