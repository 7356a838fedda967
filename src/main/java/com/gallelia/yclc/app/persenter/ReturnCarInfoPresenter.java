package com.gallelia.yclc.app.persenter;

/**
 * Loads the return-car information of one long order, keyed by longOrderNo.
 */
public interface ReturnCarInfoPresenter {
    void getData(int requestCode, String longOrderNo, String type);
}
