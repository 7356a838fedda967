/*
 * Holds a batch of settings and lookup data as a plain mutable bean: lists of dictionary and city
 * entries, a few integer time values, a string and two nested objects. Nothing here computes or
 * validates anything. Each setter stores the given reference and each getter hands that same
 * reference back, so callers share one list instance with this object.
 */
package com.gallelia.yclc.app.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable also covers nested content: Java serialization writes every list element and both
 * nested objects, so each of those types must be serializable as well, or writing throws
 * NotSerializableException.
 */
public class InitAppModel implements Serializable {
    /**
     * These fields have no access modifier, so any class in this package can read or replace them
     * without going through the setters.
     */
    List<AutomaticListSysDictModel> automaticListSysDict;

    public List<AutomaticListSysDictModel> getAutomaticListSysDict() {
        return automaticListSysDict;
    }

    public void setAutomaticListSysDict(List<AutomaticListSysDictModel> automaticListSysDict) {
        this.automaticListSysDict = automaticListSysDict;
    }

    ArrayList<SysDictModel> listSysDictTour;
    /**
     * Unset int fields start at 0, so a stored 0 cannot be told apart from a value that was never
     * set.
     */
    int mStartTimeMinutes;
    int mEndTimeMinutes;

    public ArrayList<SysDictModel> getListSysDictTour() {
        return listSysDictTour;
    }

    public int getmStartTimeMinutes() {
        return mStartTimeMinutes;
    }

    public void setmStartTimeMinutes(int mStartTimeMinutes) {
        this.mStartTimeMinutes = mStartTimeMinutes;
    }

    public int getmEndTimeMinutes() {
        return mEndTimeMinutes;
    }

    public void setmEndTimeMinutes(int mEndTimeMinutes) {
        this.mEndTimeMinutes = mEndTimeMinutes;
    }

    public void setListSysDictTour(ArrayList<SysDictModel> listSysDictTour) {
        this.listSysDictTour = listSysDictTour;
    }

    ArrayList<CityModel> listCitys;

    public ArrayList<CityModel> getListCitys() {
        return listCitys;
    }

    public void setListCitys(ArrayList<CityModel> listCitys) {
        this.listCitys = listCitys;
    }

    ArrayList<SysDictModel> listSysDict;

    public ArrayList<SysDictModel> getListSysDict() {
        return listSysDict;
    }

    public void setListSysDict(ArrayList<SysDictModel> listSysDict) {
        this.listSysDict = listSysDict;
    }

    String callCommissioner;

    public String getCallCommissioner() {
        return callCommissioner;
    }

    public void setCallCommissioner(String callCommissioner) {
        this.callCommissioner = callCommissioner;
    }

    int dayTime;

    public int getDayTime() {
        return dayTime;
    }

    public void setDayTime(int dayTime) {
        this.dayTime = dayTime;
    }

    int appointmentTime;
    int appointmentDay;

    public int getAppointmentTime() {
        return appointmentTime;
    }

    public void setAppointmentTime(int appointmentTime) {
        this.appointmentTime = appointmentTime;
    }

    public int getAppointmentDay() {
        return appointmentDay;
    }

    public void setAppointmentDay(int appointmentDay) {
        this.appointmentDay = appointmentDay;
    }

    ShareModel shareVo;

    public ShareModel getShareVo() {
        return shareVo;
    }

    public void setShareVo(ShareModel shareVo) {
        this.shareVo = shareVo;
    }

    CityModel cityListVo;

    public CityModel getCityListVo() {
        return cityListVo;
    }

    public void setCityListVo(CityModel cityListVo) {
        this.cityListVo = cityListVo;
    }
}
