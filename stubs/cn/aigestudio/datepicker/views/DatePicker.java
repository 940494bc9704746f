// Stand-in for aigestudio DatePicker's DatePicker view (published only on jcenter, not served now). It draws
// one month: a title row ("yyyy-M"; a tap on its left or right third shows the month before or after), the
// week days, and the day grid in the DPTManager theme's colours, with today and the picked day marked and
// each day DPCManager.setDecorD marked handed to the DPDecor. In SINGLE mode a tap on a day picks it and
// tells the listener the day as "yyyy-M-d". Festivals, holidays and deferred days have no data here, so
// those switches are only kept.
package cn.aigestudio.datepicker.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.aigestudio.datepicker.bizs.calendars.DPCManager;
import cn.aigestudio.datepicker.bizs.decors.DPDecor;
import cn.aigestudio.datepicker.bizs.themes.DPTManager;
import cn.aigestudio.datepicker.cons.DPMode;

import java.util.Calendar;

public class DatePicker extends View {
    private static final String WEEK = "日一二三四五六";

    public interface OnDatePickedListener {
        void onDatePicked(String date);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect cell = new Rect();
    private int year;
    private int month;
    private DPMode mode = DPMode.NONE;
    private DPDecor decor;
    private OnDatePickedListener listener;
    private String picked;
    private boolean festivalDisplay = true;
    private boolean holidayDisplay = true;
    private boolean deferredDisplay = true;

    public DatePicker(Context context) {
        this(context, null);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        Calendar now = Calendar.getInstance();
        year = now.get(Calendar.YEAR);
        month = now.get(Calendar.MONTH) + 1;
    }

    public void setDate(int year, int month) {
        this.year = year;
        this.month = month;
        invalidate();
    }

    public void setMode(DPMode mode) {
        this.mode = mode;
    }

    public void setDPDecor(DPDecor decor) {
        this.decor = decor;
        invalidate();
    }

    public void setOnDatePickedListener(OnDatePickedListener listener) {
        this.listener = listener;
    }

    public void setFestivalDisplay(boolean display) {
        festivalDisplay = display;
    }

    public void setHolidayDisplay(boolean display) {
        holidayDisplay = display;
    }

    public void setDeferredDisplay(boolean display) {
        deferredDisplay = display;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(width * 8 / 7, heightMeasureSpec));
    }

    private Calendar firstDay() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c;
    }

    private float cellHeight() {
        return getHeight() / 8f;
    }

    private void cellRect(int index, int row) {
        float w = getWidth() / 7f;
        float h = cellHeight();
        cell.set(Math.round(index * w), Math.round(row * h), Math.round((index + 1) * w), Math.round((row + 1) * h));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        DPTManager theme = DPTManager.getInstance();
        float h = cellHeight();
        canvas.drawColor(theme.colorBG());
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(h * 0.4f);
        paint.setColor(theme.colorTitleBG());
        canvas.drawRect(0, 0, getWidth(), h, paint);
        paint.setColor(theme.colorTitle());
        canvas.drawText(year + "-" + month, getWidth() / 2f, h * 0.65f, paint);
        for (int i = 0; i < 7; i++) {
            cellRect(i, 1);
            paint.setColor(i == 0 || i == 6 ? theme.colorWeekend() : theme.colorG());
            canvas.drawText(WEEK.substring(i, i + 1), cell.exactCenterX(), cell.centerY() + h * 0.15f, paint);
        }
        Calendar c = firstDay();
        int offset = c.get(Calendar.DAY_OF_WEEK) - 1;
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        Calendar now = Calendar.getInstance();
        boolean thisMonth = now.get(Calendar.YEAR) == year && now.get(Calendar.MONTH) + 1 == month;
        for (int d = 1; d <= days; d++) {
            int pos = offset + d - 1;
            cellRect(pos % 7, 2 + pos / 7);
            String day = year + "-" + month + "-" + d;
            boolean selected = day.equals(picked);
            float radius = Math.min(cell.width(), cell.height()) * 0.4f;
            if (selected) {
                paint.setColor(theme.colorBGCircle());
                canvas.drawCircle(cell.exactCenterX(), cell.exactCenterY(), radius, paint);
            } else if (thisMonth && now.get(Calendar.DAY_OF_MONTH) == d) {
                paint.setColor(theme.colorToday());
                canvas.drawCircle(cell.exactCenterX(), cell.exactCenterY(), radius, paint);
            }
            if (decor != null && DPCManager.getInstance().isDecorD(day)) {
                Rect r = new Rect(cell);
                decor.drawDecorD(canvas, r, paint, day, selected);
            }
            paint.setColor(selected ? theme.colorBG() : pos % 7 == 0 || pos % 7 == 6 ? theme.colorWeekend() : theme.colorG());
            canvas.drawText(String.valueOf(d), cell.exactCenterX(), cell.centerY() + h * 0.15f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() != MotionEvent.ACTION_UP || getWidth() == 0) {
            return super.onTouchEvent(event);
        }
        int row = (int) (event.getY() / cellHeight());
        int col = Math.min(6, (int) (event.getX() * 7 / getWidth()));
        if (row == 0) {
            Calendar c = firstDay();
            // Months change here only through a tap on the title row; the library's DatePicker
            // changes month by sliding the day grid.
            c.add(Calendar.MONTH, event.getX() < getWidth() / 3f ? -1 : event.getX() > getWidth() * 2 / 3f ? 1 : 0);
            setDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1);
        } else if (row >= 2 && mode == DPMode.SINGLE) {
            Calendar c = firstDay();
            int d = (row - 2) * 7 + col - (c.get(Calendar.DAY_OF_WEEK) - 1) + 1;
            if (d >= 1 && d <= c.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                picked = year + "-" + month + "-" + d;
                invalidate();
                if (listener != null) {
                    listener.onDatePicked(picked);
                }
            }
        }
        performClick();
        return true;
    }
}
