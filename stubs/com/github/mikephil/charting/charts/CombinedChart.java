// Stand-in for MPAndroidChart's CombinedChart: line and scatter series in one chart, drawn in the
// order the app sets (the app has no bar, bubble or candle data).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public class CombinedChart extends BarLineChartBase<CombinedData> {
    public enum DrawOrder {BAR, BUBBLE, LINE, CANDLE, SCATTER}

    private DrawOrder[] drawOrder = {DrawOrder.BAR, DrawOrder.BUBBLE, DrawOrder.LINE, DrawOrder.CANDLE, DrawOrder.SCATTER};
    private boolean drawBarShadow;
    private boolean highlightFullBar;

    public CombinedChart(Context context) {
        super(context);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CombinedChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDrawOrder(DrawOrder[] order) {
        if (order != null && order.length > 0) drawOrder = order;
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
        highlightFullBar = enabled;
    }

    @Override
    protected List<IDataSet> orderedDataSets() {
        List<IDataSet> sets = new ArrayList<>();
        if (mData == null) return sets;
        // Only LINE and SCATTER entries add series here, so BAR, BUBBLE and CANDLE in the order
        // are passed over, whereas MPAndroidChart's CombinedChart draws all five kinds in this
        // order.
        for (DrawOrder order : drawOrder) {
            if (order == DrawOrder.LINE && mData.getLineData() != null) sets.addAll(mData.getLineData().getDataSets());
            if (order == DrawOrder.SCATTER && mData.getScatterData() != null) sets.addAll(mData.getScatterData().getDataSets());
        }
        return sets;
    }
}
