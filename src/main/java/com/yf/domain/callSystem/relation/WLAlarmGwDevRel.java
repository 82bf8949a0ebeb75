/*
 * One row links a gateway uid to a device uid with a role byte. It is keyed by a string built from
 * both uids.
 */
package com.yf.domain.callSystem.relation;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * The local record that an alarm device is matched to a gateway in a role (1 master, 2 slave,
 * 3 handled). One row per gateway and device.
 */
@Table(name = "WLAlarmGwDevRel")
public class WLAlarmGwDevRel {
    @Column(name = "id", isId = true, autoGen = false)
    private String id;
    @Column(name = "gwUid")
    private String gwUid;
    @Column(name = "devUid")
    private String devUid;
    @Column(name = "role")
    private byte role;

    /**
     * The database needs this constructor to build the rows it reads.
     */
    public WLAlarmGwDevRel() {
    }

    public WLAlarmGwDevRel(String gwUid, String devUid, byte role) {
        // The two uids are joined with an underscore, so gateway "G1" and device "D2" give
        // "G1_D2". The same pair always gets the same key.
        this.id = gwUid + "_" + devUid;
        this.gwUid = gwUid;
        this.devUid = devUid;
        this.role = role;
    }
}
