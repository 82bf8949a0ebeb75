/*
 * Bundles one WLAlarmGw, one WLAlarmDev and an int gwRole into a single value, set together by the
 * three-argument constructor or separately by setters.
 */
package com.yf.domain.callSystem.common;

import com.yf.domain.callSystem.device.WLAlarmDev;
import com.yf.domain.callSystem.device.WLAlarmGw;

public class WLAlarmGwDev {
	private WLAlarmGw wlAlarmGw;
	private WLAlarmDev wlAlarmDev;
	private int gwRole;

	public WLAlarmGwDev() {

	}

	public WLAlarmGwDev(WLAlarmGw wlAlarmGw, WLAlarmDev wlAlarmDev, int gwRole) {
		super();
		this.wlAlarmGw = wlAlarmGw;
		this.wlAlarmDev = wlAlarmDev;
		this.gwRole = gwRole;
	}

	public WLAlarmGw getWlAlarmGw() {
		return wlAlarmGw;
	}

	public void setWlAlarmGw(WLAlarmGw wlAlarmGw) {
		this.wlAlarmGw = wlAlarmGw;
	}

	public WLAlarmDev getWlAlarmDev() {
		return wlAlarmDev;
	}

	public void setWlAlarmDev(WLAlarmDev wlAlarmDev) {
		this.wlAlarmDev = wlAlarmDev;
	}

	public int getGwRole() {
		return gwRole;
	}

	public void setGwRole(int gwRole) {
		this.gwRole = gwRole;
	}

	/**
	 * Embeds the toString of both held objects, printing null for either that is unset, e.g.
	 * WLAlarmGwDev{wlAlarmGw=null, wlAlarmDev=null, gwRole=0} for a new instance.
	 */
	@Override
	public String toString() {
		return "WLAlarmGwDev{" +
				"wlAlarmGw=" + wlAlarmGw +
				", wlAlarmDev=" + wlAlarmDev +
				", gwRole=" + gwRole +
				'}';
	}
}
