/*
 * Mutable record for one health reading. It holds text fields for time, name, label, two values
 * with their results and result texts, and a unit, plus an int type, a nullable pregnancy flag and
 * a group id. Each getter and setter reads or writes a single field with no validation, and
 * toString prints every field.
 */
package com.cyrovo.healthbase.adapter.item;

public class HealthBPData {

    private String Time;
    private String Name;
    private String Label;
    private String Value;
    /**
     * Value2, Result2 and ResultText2 mirror Value, Result and ResultText, so one record can carry
     * a second reading; both readings share the single Unit field.
     */
    private String Value2;
    private String Result;
    private String Result2;
    private String ResultText;
    private String ResultText2;
    private String Unit;

    /**
     * Reads as 0 until setType is called.
     */
    private int type = 0;

    /**
     * Boxed, so it stays null until set; getPregnant returns that null, and unboxing it into a
     * plain boolean throws NullPointerException.
     */
    private Boolean Pregnant;
    /**
     * A primitive int, so an unset group id reads as 0, not null.
     */
    private int DefinitionGroupID;

    public String getLabel() {
        return Label;
    }

    public void setLabel(String label) {
        Label = label;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getResult() {
        return Result;
    }

    public void setResult(String result) {
        Result = result;
    }

    public String getResultText() {
        return ResultText;
    }

    public void setResultText(String resultText) {
        ResultText = resultText;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }

    public String getUnit() {
        return Unit;
    }

    public void setUnit(String unit) {
        Unit = unit;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }

    public String getValue2() {
        return Value2;
    }

    public void setValue2(String value2) {
        Value2 = value2;
    }

    public String getResult2() {
        return Result2;
    }

    public void setResult2(String result2) {
        Result2 = result2;
    }

    public String getResultText2() {
        return ResultText2;
    }

    public void setResultText2(String resultText2) {
        ResultText2 = resultText2;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getDefinitionGroupID() {
        return DefinitionGroupID;
    }

    public void setDefinitionGroupID(int definitionGroupID) {
        DefinitionGroupID = definitionGroupID;
    }

    public Boolean getPregnant() {
        return Pregnant;
    }

    public void setPregnant(Boolean pregnant) {
        Pregnant = pregnant;
    }

    @Override
    public String toString() {
        // String fields are printed in quotes, so a null field appears as 'null'; for example, an
        // unset time prints Time='null'. type, Pregnant and DefinitionGroupID are printed without
        // quotes.
        return "HealthBPData{" +
                "Time='" + Time + '\'' +
                ", Name='" + Name + '\'' +
                ", Label='" + Label + '\'' +
                ", Value='" + Value + '\'' +
                ", Value2='" + Value2 + '\'' +
                ", Result='" + Result + '\'' +
                ", Result2='" + Result2 + '\'' +
                ", ResultText='" + ResultText + '\'' +
                ", ResultText2='" + ResultText2 + '\'' +
                ", Unit='" + Unit + '\'' +
                ", type=" + type +
                ", Pregnant=" + Pregnant +
                ", DefinitionGroupID=" + DefinitionGroupID +
                '}';
    }
}
