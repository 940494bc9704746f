/*
 * Holds a list of news items and can reorder such a list by each item's day, newest first.
 * orderDataByDate copies the caller's list and sorts the copy with a comparator that parses each
 * item's Date string as yyyy-MM-dd. It then clears the caller's list and refills it from the copy,
 * so the caller keeps the same list object. Data is the item type that the list holds and the sort
 * reads. DataB is a separate item shape with its own fields and no link to the sort.
 */
package com.cyrovo.healthbase.response;

import com.cyrovo.common.bean.BaseBean;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 健康资讯Response
 */
public class HealthNewsResponse extends BaseBean {

    /**
     * Returns the public Data field itself, so changes made through the returned list also show in
     * this response.
     */
    public List<Data> getData() {
        return Data;
    }

    public void setData(List<Data> data) {
        Data = data;
    }

    /**
     * Sorts the list in place, newest date first.
     */
    public static void orderDataByDate(List<Data> healthNewResponses){
        // A null or empty list returns at once and leaves the argument untouched.
        if(healthNewResponses == null || healthNewResponses.isEmpty()){
            return;
        }
        // Sorting a copy and writing it back changes the caller's list in place. The argument must
        // support clear and addAll, or those calls throw after the sort has run.
        List<Data> response = new ArrayList<>();
        response.addAll(healthNewResponses);
        // Collections.sort is stable, so items from the same day keep their earlier order relative
        // to each other.
        Collections.sort(response, new Comparator<Data>() {
            @Override
            public int compare(Data lhs, Data rhs) {
                // A null element compares equal to any other element, and its date is never read.
                if(lhs == null || rhs == null){
                    return 0;
                }
                // A new formatter is made for each comparison and uses the default time zone.
                // parse reads only the leading yyyy-MM-dd part, so any time text after the day is
                // ignored and two items from the same day compare equal.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                // A date that does not match yyyy-MM-dd prints the stack trace and counts as the
                // oldest possible day, so such items go last and the order stays consistent.
                long lhsDate = parseDay(format, lhs.getDate());
                long rhsDate = parseDay(format, rhs.getDate());
                // The order is reversed: when lhs has the later day, its millisecond value is
                // larger, the result is -1, and lhs goes first. Comparing with > and < instead of
                // subtracting avoids a long overflow when one side is Long.MIN_VALUE.
                return (lhsDate > rhsDate ? -1 : (lhsDate < rhsDate ? 1 : 0));
            }
        });
        // Clearing before refilling leaves the list with the same size it had before the sort.
        healthNewResponses.clear();
        healthNewResponses.addAll(response);
    }

    /**
     * Turns a yyyy-MM-dd string into milliseconds since the epoch at the start of that day, in the
     * formatter's time zone. A ParseException yields Long.MIN_VALUE, which is below any real date.
     */
    private static long parseDay(SimpleDateFormat format, String date) {
        try {
            return format.parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return Long.MIN_VALUE;
        }
    }

    /**
     * The item list behind getData and setData; it stays null until it is set.
     */
    public List<Data> Data ;
    /**
     * One news item with all fields held as strings; Date is the field that orderDataByDate
     * parses.
     */
    public static class Data implements Serializable{
        @Override
        public String toString() {
            // Prints six of the eight fields; ImageID and Intro are left out.
            return "Data{" +
                    "ID='" + ID + '\'' +
                    ", Title='" + Title + '\'' +
                    ", Tag='" + Tag + '\'' +
                    ", Image='" + Image + '\'' +
                    ", Date='" + Date + '\'' +
                    ", Link='" + Link + '\'' +
                    '}';
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getLink() {
            return Link;
        }

        public void setLink(String link) {
            Link = link;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public String getTag() {
            return Tag;
        }

        public void setTag(String tag) {
            Tag = tag;
        }

        public String getImage() {
            return Image;
        }

        public void setImage(String image) {
            Image = image;
        }

        public String getDate() {
            return Date;
        }

        public void setDate(String date) {
            Date = date;
        }


        private String ID ;
        private String Link ;
        private String Title ;
        private String Tag ;
        private String Image ;
        private String Date ;

        public String getImageID() {
            return ImageID;
        }

        public void setImageID(String imageID) {
            ImageID = imageID;
        }

        private String ImageID;
        private String Intro ;

        public String getIntro() {
            return Intro;
        }

        public void setIntro(String intro) {
            Intro = intro;
        }
    }

    /**
     * A second item shape with lowercase and underscore field names, and nothing in this class
     * reads it. Its int fields hold 0 until set. Its time fields stay strings and are never parsed
     * here.
     */
    public static class DataB implements Serializable{

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public void setImageGeneralViewUrl(String imageGeneralViewUrl) {
            this.imageGeneralViewUrl = imageGeneralViewUrl;
        }

        public String getImageGeneralViewUrl() {
            return imageGeneralViewUrl;
        }

        public void setFull_url(String full_url) {
            this.full_url = full_url;
        }

        public String getFull_url() {
            return full_url;
        }

        public void setDesc1(String desc1) {
            this.desc1 = desc1;
        }

        public String getDesc1() {
            return desc1;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getImage() {
            return image;
        }

        public void setOrder1(int order1) {
            this.order1 = order1;
        }

        public int getOrder1() {
            return order1;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setModifytime(String modifytime) {
            this.modifytime = modifytime;
        }

        public String getModifytime() {
            return modifytime;
        }

        public void setCreate_tick(String create_tick) {
            this.create_tick = create_tick;
        }

        public String getCreate_tick() {
            return create_tick;
        }

        public void setPublished(int published) {
            this.published = published;
        }

        public int getPublished() {
            return published;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        public void setColumn_id(int column_id) {
            this.column_id = column_id;
        }

        public int getColumn_id() {
            return column_id;
        }

        public void setHits(int hits) {
            this.hits = hits;
        }

        public int getHits() {
            return hits;
        }

        public void setApp_show(int app_show) {
            this.app_show = app_show;
        }

        public int getApp_show() {
            return app_show;
        }

        public void setColumn_name(String column_name) {
            this.column_name = column_name;
        }

        public String getColumn_name() {
            return column_name;
        }

        public void setApp_hits(int app_hits) {
            this.app_hits = app_hits;
        }

        public int getApp_hits() {
            return app_hits;
        }

        public void setTag_id(String tag_id) {
            this.tag_id = tag_id;
        }

        public String getTag_id() {
            return tag_id;
        }

        public void setForwarded_number(int forwarded_number) {
            this.forwarded_number = forwarded_number;
        }

        public int getForwarded_number() {
            return forwarded_number;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        private String title;
        private String imageGeneralViewUrl;
        private String full_url;
        private String desc1;
        private String image;
        private int order1;
        private String createtime;
        private String modifytime;
        private String create_tick;
        private int published;
        private int id;
        private int column_id;
        private int hits;
        private int app_show;
        private String column_name;
        private int app_hits;
        private String tag_id;
        private int forwarded_number;
        private String url;

    }


}
