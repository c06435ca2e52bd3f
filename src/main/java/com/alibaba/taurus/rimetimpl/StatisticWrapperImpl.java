/*
 * Takes statistic and count events and writes each one as a single debug log line under the tag
 * "Statistic" instead of sending it anywhere; the context is stored for subclasses but not read
 * here.
 */
package com.alibaba.taurus.rimetimpl;

import android.content.Context;
import android.util.Log;

import com.alibaba.mtl.appmonitor.model.DimensionValueSet;
import com.alibaba.mtl.appmonitor.model.MeasureValueSet;

/** The statistics artifact: writes each statistic and count event to the log. */
public class StatisticWrapperImpl {
    protected final Context context;

    public StatisticWrapperImpl(Context context) {
        this.context = context;
    }

    public void commit(String module, String monitorPoint, DimensionValueSet dimensionValues, MeasureValueSet measureValues) {
        // A null dimension or measure set is written as "{}"; otherwise its map's text appears
        // after the module/point prefix.
        Log.d("Statistic", module + "/" + monitorPoint + " " + (dimensionValues == null ? "{}" : dimensionValues.getMap())
                + " " + (measureValues == null ? "{}" : measureValues.getMap()));
    }

    public void commitCountEvent(String module, String monitorPoint, String arg, double value) {
        // One line per event in the form module/point arg=value; the double always prints with a
        // decimal part, so a count of 1 appears as 1.0.
        Log.d("Statistic", module + "/" + monitorPoint + " " + arg + "=" + value);
    }
}
