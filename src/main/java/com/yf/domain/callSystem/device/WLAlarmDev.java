/*
 * An alarm device row that adds gwRole, its role at its gateway, to the shared columns.
 */
package com.yf.domain.callSystem.device;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * An alarm device matched to a gateway; gwRole is its role there (1 master, 2 slave, 3 handled).
 */
@Table(name = "WLAlarmDev")
public class WLAlarmDev extends BaseWLAlarmDevice {
    /**
     * An int column; a device whose role was never set holds 0.
     */
    @Column(name = "gwRole")
    private int gwRole;

    public int getGwRole() {
        return gwRole;
    }

    public void setGwRole(int gwRole) {
        this.gwRole = gwRole;
    }
}
