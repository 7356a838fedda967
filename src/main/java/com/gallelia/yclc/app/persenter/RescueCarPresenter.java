/*
 * Member rescue flow: ongoing orders paged for a member, a new rescue from an AddRescueBean, the
 * member's rescue list without paging, one ongoing rescue by rescueNo, and a comment with three
 * attitude strings.
 */
package com.gallelia.yclc.app.persenter;

import com.gallelia.yclc.app.model.AddRescueBean;

/**
 * Rescue requests and history. rescueComments mirrors orderComments but has no hasScore flag.
 */
public interface RescueCarPresenter {
    void getOngoingOrder(int requestCode, String memberNo, String pageNo);

    void addRescue(int requestCode, AddRescueBean addRescueBean);

    void getRescueList(int requestCode, String memberNo);

    void getOngoingRescue(int requestCode, String rescueNo);

    void rescueComments(int requestCode, String rescueNo, String serviceAttitude, String rescueAttitude, String faultAttitude, String content, String commentsUrlOne);
}
