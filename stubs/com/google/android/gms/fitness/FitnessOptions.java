/*
 * Stand-in for Google Fit's FitnessOptions: the data types an app asks account access for.
 */
package com.google.android.gms.fitness;

import com.google.android.gms.fitness.data.DataType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FitnessOptions {

    private final List<DataType> dataTypes;

    private FitnessOptions(List<DataType> dataTypes) {
        this.dataTypes = Collections.unmodifiableList(dataTypes);
    }

    public static Builder builder() {
        return new Builder();
    }

    public List<DataType> getDataTypes() {
        return dataTypes;
    }

    public static final class Builder {
        private final List<DataType> dataTypes = new ArrayList<>();

        /**
         * This stub takes no access mode; Play services' builder asks for one (read or write) with
         * each data type.
         */
        public Builder addDataType(DataType dataType) {
            dataTypes.add(dataType);
            return this;
        }

        public FitnessOptions build() {
            return new FitnessOptions(new ArrayList<>(dataTypes));
        }
    }
}
