// Stand-in for the app's fork of aigestudio DatePicker's DPCManager (published only on jcenter, not served
// now): the shared lists of days ("yyyy-M-d") that have data, have abnormal data, or get a decoration.
package cn.aigestudio.datepicker.bizs.calendars;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DPCManager {
    private static final DPCManager INSTANCE = new DPCManager();

    private final List<String> dataDays = new ArrayList<>();
    private final List<String> errorDataDays = new ArrayList<>();
    private final Set<String> decorDays = new HashSet<>();

    public static DPCManager getInstance() {
        return INSTANCE;
    }

    public void clear() {
        dataDays.clear();
        errorDataDays.clear();
        decorDays.clear();
    }

    /** Marks the days whose cells the DatePicker hands to its DPDecor. */
    public void setDecorD(List<String> days) {
        decorDays.addAll(days);
    }

    public boolean isDecorD(String day) {
        return decorDays.contains(day);
    }

    public void setDateHasDataDays(List<String> days) {
        dataDays.clear();
        dataDays.addAll(days);
    }

    public List<String> getDataDays() {
        return dataDays;
    }

    public void setErrorDataDays(List<String> days) {
        errorDataDays.clear();
        errorDataDays.addAll(days);
    }

    public List<String> getErrorDataDays() {
        return errorDataDays;
    }
}
