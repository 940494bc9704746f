// Stand-in for the app's fork of aigestudio DatePicker's DPTManager (published only on jcenter, not served
// now): holds the theme every DatePicker draws with.
package cn.aigestudio.datepicker.bizs.themes;

public class DPTManager {
    private static final DPTManager INSTANCE = new DPTManager();

    private DPCNTheme theme = new DPCNTheme();

    public static DPTManager getInstance() {
        return INSTANCE;
    }

    public void initCalendar(DPCNTheme theme) {
        this.theme = theme;
    }

    public int colorBG() {
        return theme.colorBG();
    }

    public int colorBGCircle() {
        return theme.colorBGCircle();
    }

    public int colorTitleBG() {
        return theme.colorTitleBG();
    }

    public int colorTitle() {
        return theme.colorTitle();
    }

    public int colorToday() {
        return theme.colorToday();
    }

    public int colorG() {
        return theme.colorG();
    }

    public int colorWeekend() {
        return theme.colorWeekend();
    }

    public int colorErrorDay() {
        return theme.colorErrorDay();
    }

    public int colorHasDataDay() {
        return theme.colorHasDataDay();
    }
}
