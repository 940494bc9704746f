/*
 * Serializable holder for five strings (Icon, Label, AnalysisViewArg, Name, Value), with plain
 * accessors and a toString that prints each of them quoted. The fields have capitalized names
 * while the accessors use the usual get/set form, so code that maps by field name sees Icon, not
 * icon.
 */
package com.cyrovo.healthbase.bean;

import java.io.Serializable;

public class HMSRealTable implements Serializable {
    private String Icon;
    private  String  Label;
    private  String  AnalysisViewArg;
    private String Name;
    private  String  Value;

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String icon) {
        Icon = icon;
    }

    public String getLabel() {
        return Label;
    }

    public void setLabel(String label) {
        Label = label;
    }

    public String getAnalysisViewArg() {
        return AnalysisViewArg;
    }

    public void setAnalysisViewArg(String analysisViewArg) {
        AnalysisViewArg = analysisViewArg;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }

    /**
     * Unset fields print as 'null', so a fresh instance gives HMSRealTable{Icon='null',
     * Label='null', AnalysisViewArg='null', Name='null', Value='null'}.
     */
    @Override
    public String toString() {
        return "HMSRealTable{"
                + "Icon='"
                + Icon
                + '\''
                + ", Label='"
                + Label
                + '\''
                + ", AnalysisViewArg='"
                + AnalysisViewArg
                + '\''
                + ", Name='"
                + Name
                + '\''
                + ", Value='"
                + Value
                + '\''
                + '}';
    }

}
