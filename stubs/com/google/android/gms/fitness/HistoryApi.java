/*
 * Stand-in for Google Fit's History API. The history is the list of data points held by this
 * stand-in (recorded on this device; nothing is fetched from a Fit account), and reads aggregate
 * it: a daily total sums today's points of a type, a bucketed read sums each bucket's points.
 */
package com.google.android.gms.fitness;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DailyTotalResult;
import com.google.android.gms.fitness.result.DataReadResult;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class HistoryApi {

    private final List<DataPoint> history = Collections.synchronizedList(new ArrayList<DataPoint>());

    HistoryApi() {
    }

    /** A point recorded on this device (RecordingClient). */
    void record(DataPoint point) {
        history.add(point);
    }

    /** Today's (local midnight until now) total of the type: one point, or none without data. */
    public PendingResult<DailyTotalResult> readDailyTotal(GoogleApiClient client, DataType dataType) {
        Calendar cal = Calendar.getInstance();
        long now = cal.getTimeInMillis();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        DataSet total = aggregate(dataType, dataType, cal.getTimeInMillis(), now);
        return new PendingResult<>(new DailyTotalResult(Status.RESULT_SUCCESS, total));
    }

    /** Bucketed reads give one bucket per slice of the range, plain reads one data set. */
    public PendingResult<DataReadResult> readData(GoogleApiClient client, DataReadRequest request) {
        long start = request.getStartTime(TimeUnit.MILLISECONDS);
        long end = request.getEndTime(TimeUnit.MILLISECONDS);
        long step = request.getBucketDuration(TimeUnit.MILLISECONDS);
        DataType in = request.getInputType();
        DataType out = request.getOutputType() != null ? request.getOutputType() : in;
        List<Bucket> buckets = new ArrayList<>();
        List<DataSet> dataSets = new ArrayList<>();
        if (step > 0) {
            for (long from = start; from < end; from += step) {
                long to = Math.min(from + step, end);
                List<DataSet> sets = new ArrayList<>();
                sets.add(aggregate(in, out, from, to));
                buckets.add(new Bucket(from, to, sets));
            }
        } else {
            dataSets.add(aggregate(in, out, start, end));
        }
        return new PendingResult<>(new DataReadResult(Status.RESULT_SUCCESS, buckets, dataSets));
    }

    /** Sums the held points of type in that end within [from, to) into one point of type out. */
    private DataSet aggregate(DataType in, DataType out, long from, long to) {
        DataSet set = new DataSet(out);
        double[] sums = new double[out.getFields().size()];
        boolean any = false;
        synchronized (history) {
            for (DataPoint p : history) {
                long t = p.getEndTime(TimeUnit.MILLISECONDS);
                if (p.getDataType() != in || t < from || t >= to) continue;
                any = true;
                for (int i = 0; i < sums.length; i++) {
                    sums[i] += p.getValue(out.getFields().get(i)).asFloat();
                }
            }
        }
        if (any) {
            DataPoint point = new DataPoint(out, from, to, TimeUnit.MILLISECONDS);
            for (int i = 0; i < sums.length; i++) {
                Field f = out.getFields().get(i);
                point.setValue(f, sums[i]);
            }
            set.add(point);
        }
        return set;
    }
}
