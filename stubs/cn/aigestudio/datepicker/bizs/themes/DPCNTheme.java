// Stand-in for the app's fork of aigestudio DatePicker's DPCNTheme (published only on jcenter, not served
// now): the calendar's colours; the app's theme overrides them.
package cn.aigestudio.datepicker.bizs.themes;

public class DPCNTheme {

    public int colorBG() {
        return 0xFFFFFFFF;
    }

    public int colorBGCircle() {
        return 0x44000000;
    }

    public int colorTitleBG() {
        return 0xFFEC9729;
    }

    public int colorTitle() {
        return 0xFFFFFFFF;
    }

    public int colorToday() {
        return 0x88F89D27;
    }

    public int colorG() {
        return 0xFF333333;
    }

    public int colorWeekend() {
        return 0xFFF78082;
    }

    public int colorHoliday() {
        return 0x80FED6D6;
    }

    public int colorErrorDay() {
        return 0xFFE53935;
    }

    public int colorHasDataDay() {
        return 0xFF43A047;
    }
}
