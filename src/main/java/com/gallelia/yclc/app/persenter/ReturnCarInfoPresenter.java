package com.gallelia.yclc.app.persenter;

/**
 * Loads return-car information for one store, keyed by stroeNo.
 */
public interface ReturnCarInfoPresenter {
    void getData(int requestCode, String operLabel, String stroeNo);
}
