/*
 * Stand-in for Google Fit's DataReadResult: the buckets (bucketed reads) or plain data sets of
 * a history read.
 */
package com.google.android.gms.fitness.result;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataSet;

import java.util.List;

public final class DataReadResult implements Result {

    private final Status status;
    private final List<Bucket> buckets;
    private final List<DataSet> dataSets;

    public DataReadResult(Status status, List<Bucket> buckets, List<DataSet> dataSets) {
        this.status = status;
        this.buckets = buckets;
        this.dataSets = dataSets;
    }

    @Override
    public Status getStatus() {
        return status;
    }

    public List<Bucket> getBuckets() {
        return buckets;
    }

    public List<DataSet> getDataSets() {
        return dataSets;
    }
}
