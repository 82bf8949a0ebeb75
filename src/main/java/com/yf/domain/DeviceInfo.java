/*
 * Maps a DeviceInfo table row: an integer key column id and a devId string column.
 */
package com.yf.domain;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A device's locally kept information, found by its devId.
 */
@Table(name = "DeviceInfo")
public class DeviceInfo {
    @Column(name = "id", isId = true)
    private int id;
    @Column(name = "devId")
    private String devId;
}
