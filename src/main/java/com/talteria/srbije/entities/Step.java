/*
 * Holds one step exactly as given to the constructor. getPoints returns the stored list itself, so
 * changes a caller makes to it are seen by every other holder of this Step.
 */
package com.talteria.srbije.entities;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

/**
 * One step of a route: its instruction (HTML), its length in metres and the points it follows.
 */
public class Step {
    String instructions;
    int distance;
    List<LatLng> points;

    public Step(String instructions, int distance, List<LatLng> points) {
        this.instructions = instructions;
        this.distance = distance;
        this.points = points;
    }

    public String getInstructions() {
        return instructions;
    }

    public int getDistance() {
        return distance;
    }

    public List<LatLng> getPoints() {
        return points;
    }
}
