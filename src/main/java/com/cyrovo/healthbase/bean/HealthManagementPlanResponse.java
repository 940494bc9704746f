/*
 * Models a health-management-plan reply. Its data holds a user id and a list of Info entries, each
 * with an id, a name description, two icon URLs and a client-side checked flag. A new Data is
 * filled at once with six blank Info entries, so the list already has six items before any reply
 * values are applied.
 */
package com.cyrovo.healthbase.bean;

import com.cyrovo.common.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 健康管理方案
 */
public class HealthManagementPlanResponse extends BaseBean {
    public int flag;

    public Data data = new Data();

    public class Data {

        public class Info {
            long id; //   方案id 1：6项体征数据 2：血压 3：血糖 4：心率 5：体重 6：运动

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public String getNameDescription() {
                return nameDescription;
            }

            public void setNameDescription(String nameDescription) {
                this.nameDescription = nameDescription;
            }

            public String getIconUnSelected() {
                return iconUnSelected;
            }

            public void setIconUnSelected(String iconUnSelected) {
                this.iconUnSelected = iconUnSelected;
            }

            public String getIconSelected() {
                return iconSelected;
            }

            public void setIconSelected(String iconSelected) {
                this.iconSelected = iconSelected;
            }

            String nameDescription = ""; // 方案名称描述显示在标签的上方

            String iconUnSelected = ""; // 没选中效果图的URL

            String iconSelected = ""; // 选中效果图的URL

            boolean checked;//是否选中,客户端使用

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }

        public long userId; // 用户id

        /**
         * Each placeholder Info keeps id 0, empty strings and checked false; Info is a non-static
         * inner class, so each one is created bound to this Data.
         */
        public Data() {
            Info info1 = new Info();
            healthManagement.add(info1);
            Info info2 = new Info();
            healthManagement.add(info2);
            Info info3 = new Info();
            healthManagement.add(info3);
            Info info4 = new Info();
            healthManagement.add(info4);
            Info info5 = new Info();
            healthManagement.add(info5);
            Info info6 = new Info();
            healthManagement.add(info6);
        }


        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public List<Info> getHealthManagement() {
            return healthManagement;
        }

        public void setHealthManagement(List<Info> healthManagement) {
            this.healthManagement = healthManagement;
        }

        /**
         * Field initializers run before the constructor body, so this list exists when the six
         * adds happen; setHealthManagement replaces the list outright, dropping those
         * placeholders.
         */
        public List<Info> healthManagement = new ArrayList<>();
    }
}
