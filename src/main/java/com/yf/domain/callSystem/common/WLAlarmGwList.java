/*
 * Groups one WLAlarmGw with a list of WLAlarmDev; with no constructor, both start null, and the
 * getter hands back the stored list itself, so changes to it show in this holder.
 */
package com.yf.domain.callSystem.common;

import com.yf.domain.callSystem.device.WLAlarmDev;
import com.yf.domain.callSystem.device.WLAlarmGw;

import java.util.ArrayList;

public class WLAlarmGwList {

    private WLAlarmGw wlAlarmGw;
    private ArrayList<WLAlarmDev> wlAlarmDevList;

    public WLAlarmGw getWlAlarmGw() {
        return wlAlarmGw;
    }

    public void setWlAlarmGw(WLAlarmGw wlAlarmGw) {
        this.wlAlarmGw = wlAlarmGw;
    }

    public ArrayList<WLAlarmDev> getWlAlarmDevList() {
        return wlAlarmDevList;
    }

    public void setWlAlarmDevList(ArrayList<WLAlarmDev> wlAlarmDevList) {
        this.wlAlarmDevList = wlAlarmDevList;
    }
}
