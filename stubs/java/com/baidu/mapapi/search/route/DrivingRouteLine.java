// Stand-in for the Baidu search SDK (not served by any registry): one driving route: a single step, the straight line between its ends.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DrivingRouteLine {
    private final DrivingStep step;
    private final int distance;
    private final int duration;

    DrivingRouteLine(LatLng from, LatLng to, int distance, int duration) {
        this.step = new DrivingStep(Arrays.asList(from, to));
        this.distance = distance;
        this.duration = duration;
    }

    public List<DrivingStep> getAllStep() {
        return Collections.singletonList(step);
    }

    public int getDistance() {
        return distance;
    }

    public int getDuration() {
        return duration;
    }

    public static class DrivingStep {
        private final List<LatLng> wayPoints;

        DrivingStep(List<LatLng> wayPoints) {
            this.wayPoints = wayPoints;
        }

        public List<LatLng> getWayPoints() {
            return wayPoints;
        }
    }
}
