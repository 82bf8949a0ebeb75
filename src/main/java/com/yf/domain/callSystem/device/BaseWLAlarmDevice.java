/*
 * Holds the columns that alarm gateways and alarm devices share, read and written through plain
 * getters and setters. Subclasses add the table name and their own columns. Being Serializable, an
 * instance can travel in an Intent extra between screens.
 */
package com.yf.domain.callSystem.device;

import org.xutils.db.annotation.Column;

import java.io.Serializable;

/**
 * What an alarm gateway and an alarm device share: the uid (the table key), the BLE MAC, the name,
 * the location (building, floor, room, place) and the online state. The same fields carry the
 * server's JSON.
 */
public class BaseWLAlarmDevice implements Serializable {
    /**
     * The uid is the row key and is never generated, so it must be set before a row is saved. Two
     * objects with the same uid map to the same row.
     */
    @Column(name = "uid", isId = true, autoGen = false)
    private String uid;
    /**
     * The MAC is kept as raw bytes, and the getter returns the same array. ByteUtils.bytes2Mac and
     * bytes2Len12Mac turn it into text.
     */
    @Column(name = "mac")
    private byte[] mac;
    @Column(name = "devName")
    private String devName;
    @Column(name = "building")
    private String building;
    @Column(name = "floor")
    private String floor;
    @Column(name = "room")
    private String room;
    @Column(name = "place")
    private String place;
    /**
     * The online state is a plain int column; a row that was never set holds 0.
     */
    @Column(name = "state")
    private int state;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public byte[] getMac() {
        return mac;
    }

    public void setMac(byte[] mac) {
        this.mac = mac;
    }

    public String getDevName() {
        return devName;
    }

    public void setDevName(String devName) {
        this.devName = devName;
    }

    public String getBuilding() {
        return building;
    }

    public void setBuilding(String building) {
        this.building = building;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
