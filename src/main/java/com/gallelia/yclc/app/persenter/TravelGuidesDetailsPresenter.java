/*
 * Declares one call, which loads a tour's details by tourId.
 */
package com.gallelia.yclc.app.persenter;

public interface TravelGuidesDetailsPresenter {
    void getTourDetails(int requestCode, String tourId);
}
