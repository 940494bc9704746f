// Stand-in for the app's fork of aigestudio DatePicker's DPDecor (published only on jcenter, not served now):
// draws the decoration of a day that DPCManager.setDecorD marked; data is the day as "yyyy-M-d".
package cn.aigestudio.datepicker.bizs.decors;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class DPDecor {

    public void drawDecorD(Canvas canvas, Rect rect, Paint paint, String data, boolean isSelected) {
    }
}
