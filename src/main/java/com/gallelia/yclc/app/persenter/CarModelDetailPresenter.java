/*
 * Declares a single request: a car model's detail, looked up by modelId.
 */
package com.gallelia.yclc.app.persenter;

public interface CarModelDetailPresenter {
    void getDetail(int requestCode, String modelId);
}
