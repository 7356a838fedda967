package com.gallelia.yclc.app.persenter;

/**
 * The door flags are boxed Integers, so callers can pass null.
 */
public interface TakeOrReturnCarPresenter {
    void dataSubmit(int requestCode, String stroeNo, String memberNo, Integer isTakeCarDoor, String orderNum, Integer isBackCarDoor);
}
