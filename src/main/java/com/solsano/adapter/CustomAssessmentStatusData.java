/*
 * Holds a CustomAssessmentStatus list that starts empty. The getter returns that same list, so
 * callers can add to it directly.
 */
package com.solsano.adapter;

import java.util.ArrayList;
import java.util.List;

public class CustomAssessmentStatusData {
    private List<CustomAssessmentStatus> cas = new ArrayList<CustomAssessmentStatus>();

    public List<CustomAssessmentStatus> getCustomAssessmentStatus() {
        return cas;
    }
}
