// Stand-in for aigestudio DatePicker's DPMode (published only on jcenter, not served now): SINGLE lets a tap
// pick one day; NONE (the default) picks nothing.
package cn.aigestudio.datepicker.cons;

public enum DPMode {
    SINGLE, NONE
}
