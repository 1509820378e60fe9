package com.google.android.libraries.places.compat;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import app.data.DataBuffer;

/** Stand-in for the Places compat prediction buffer: the predictions of one query, until closed. */
public class AutocompletePredictionBufferResponse implements DataBuffer<AutocompletePrediction> {
    private List<AutocompletePrediction> predictions;

    AutocompletePredictionBufferResponse(List<AutocompletePrediction> predictions) {
        this.predictions = predictions;
    }

    @Override
    public int getCount() {
        return predictions.size();
    }

    @Override
    public Iterator<AutocompletePrediction> iterator() {
        return predictions.iterator();
    }

    @Override
    public void close() {
        predictions = Collections.emptyList();
    }
}
