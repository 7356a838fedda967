package com.gallelia.yclc.app.persenter;

import com.gallelia.yclc.app.model.AddRescueBean;

/**
 * Rescue requests and history. rescueComments mirrors orderComments but has no anonymous flag.
 */
public interface RescueCarPresenter {
    void getOngoingOrder(int requestCode, String orderNo, String cityId);

    void addRescue(int requestCode, AddRescueBean addRescueBean);

    void getRescueList(int requestCode, String memberNo);

    void getOngoingRescue(int requestCode, String memberNo);

    void rescueComments(int requestCode, String orderNo, String questions, String rate1, String rate2, String rate3, String imgUrls);
}
