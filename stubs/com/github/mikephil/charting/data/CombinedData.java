// Stand-in for MPAndroidChart's CombinedData: line and scatter series drawn in one chart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public class CombinedData extends ChartData<IDataSet> {
    private LineData lineData;
    private ScatterData scatterData;

    public void setData(LineData data) {
        lineData = data;
    }

    public void setData(ScatterData data) {
        scatterData = data;
    }

    public LineData getLineData() {
        return lineData;
    }

    public ScatterData getScatterData() {
        return scatterData;
    }

    @Override
    public List<IDataSet> getDataSets() {
        // Builds a new list on each call, so adding to the result changes nothing, while the
        // library keeps one list that setData rebuilds.
        List<IDataSet> all = new ArrayList<>();
        if (lineData != null) all.addAll(lineData.getDataSets());
        if (scatterData != null) all.addAll(scatterData.getDataSets());
        return all;
    }

    @Override
    public int getDataSetCount() {
        return getDataSets().size();
    }

    @Override
    public IDataSet getDataSetByIndex(int index) {
        List<IDataSet> all = getDataSets();
        return index < 0 || index >= all.size() ? null : all.get(index);
    }
}
