/*
 * Holds the app's catalogue of device kinds: string keys and type names, lookup tables from a type
 * name to its class, drawable and display string, and one nested model class per kind, each
 * extending BaseDev. A type name is the simple name of a class. It can be passed to createObj to
 * build an empty instance by reflection, or to getIcon and getDevTypeName for display. getDevType
 * turns either the first letter of a device sid or a settings position into such a name. BaseDev
 * supplies no-op accessors and false capability flags, and each kind overrides them for the fields
 * it really stores, so callers can ask hasMac, hasGateway and the like before reading those
 * fields.
 */
package com.yf.domain;

import android.annotation.SuppressLint;

import com.google.gson.Gson;
import com.yf.common.ObjPools;
import com.yf.domain.callSystem.device.WLAlarmDev;
import com.yf.domain.callSystem.device.WLAlarmGw;
import com.yf.qcsc.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * Has only static members and nested classes; an instance of Device itself carries no state.
 */
public class Device {

    //设备在线状态
    public static final String STATE_EXISTED = "existed";
    public static final String STATE_DELETED = "deleted";
    public static final String STATE_NOTEXISTED = "not_existed";
    /**
     * These type-name strings equal the simple names of the nested classes below, except
     * WL_ALARM_GW. Its capital W matches the WLAlarmGW table name rather than the class WLAlarmGw,
     * and HashMap keys are case-sensitive, so using it as a key in the maps built from
     * getSimpleName finds nothing.
     */
    public static final String WL_ALARM_GW = "WLAlarmGW";
    public static final String CAMERA_GATWAY = "CameraGateway";
    public static final String CURTAIN = "Curtain";
    public static final String MATTRESS = "Mattress";
    public static final String HAMNATODYNAMOMETER = "Hamnatodynamometer";
    public static final String OXIMETER = "Oximeter";
    public static final String LIGHT = "Light";
    public static final String NURSINGBED = "NursingBed";
    public static final String BLOODGLUCOSEMETER = "BloodGlucoseMeter";
    public static final String STB_NAME = "STB";

    //看护伴侣网关
    public static final String SLP_DETECT_GW = "SlpDetectGW";

    //设备包路径
    public static final String PACKAGE = "com.yf.domain.Device$";

    //设备属性键
    public static final String DEV_ID = "devId";
    /**
     * DEV_NAME matches the field name that toJson writes for BaseDev.name, while the database
     * column for that same field is devName.
     */
    public static final String DEV_NAME = "name";
    public static final String DEV_STATUS = "status";
    public static final String CP_ID = "cpId";
    public static final String ATTACH_DEV_ID = "attachDevId";
    public static final String ATTACH = "attach";
    public static final String DEATTACH = "deattach";
    public static final String MODIFY_NAME = "modify_name";


    //设备信息hashMap
    public static Map _deviceClsMap = new HashMap<String, Class>() {
        {
            // A raw-typed map from simple name to class, filled in the instance initializer of an
            // anonymous HashMap subclass. It holds 13 kinds; WLAlarmDev appears only in the
            // display-name table.
            put(CameraGateway.class.getSimpleName(), CameraGateway.class);
            put(Light.class.getSimpleName(), Light.class);
            put(Curtain.class.getSimpleName(), Curtain.class);
            put(Mattress.class.getSimpleName(), Mattress.class);
            put(Hamnatodynamometer.class.getSimpleName(), Hamnatodynamometer.class);
            put(Oximeter.class.getSimpleName(), Oximeter.class);
            put(BloodGlucoseMeter.class.getSimpleName(), BloodGlucoseMeter.class);
            put(NursingBed.class.getSimpleName(), NursingBed.class);
            put(STB.class.getSimpleName(), STB.class);
            put(IAQT.class.getSimpleName(), IAQT.class);
            put(BLEScale.class.getSimpleName(), BLEScale.class);
            put(SlpDetectGW.class.getSimpleName(), SlpDetectGW.class);
            put(WLAlarmGw.class.getSimpleName(), WLAlarmGw.class);
        }
    };

    //设备icon，type对应表
    public static HashMap<String, Integer> _iconMap = new HashMap<String, Integer>() {
        {
            // One drawable per type name, with the same 13 keys as the class map; SlpDetectGW and
            // WLAlarmGw share the same icon.
            put(CameraGateway.class.getSimpleName(), R.drawable.ic_dev_camera_gateway);
            put(Light.class.getSimpleName(), R.drawable.ic_dev_bulb);
            put(Curtain.class.getSimpleName(), R.drawable.ic_dev_curtain);
            put(Mattress.class.getSimpleName(), R.drawable.ic_dev_mattress);
            put(Hamnatodynamometer.class.getSimpleName(), R.drawable.ic_dev_hamnatodynamometer);
            put(Oximeter.class.getSimpleName(), R.drawable.ic_dev_oximeter);
            put(BloodGlucoseMeter.class.getSimpleName(), R.drawable.ic_dev_blood_glucose_meter);
            put(NursingBed.class.getSimpleName(), R.drawable.ic_dev_nursing_bed);
            put(STB.class.getSimpleName(), R.drawable.ic_dev_stb);
            put(IAQT.class.getSimpleName(), R.drawable.ic_dev_environment_detecting_instrument);
            put(BLEScale.class.getSimpleName(), R.drawable.ic_dev_ble_scale);
            put(SlpDetectGW.class.getSimpleName(), R.drawable.ic_dev_voip);
            put(WLAlarmGw.class.getSimpleName(), R.drawable.ic_dev_voip);
        }
    };

    //设备type、devName对应表
    public static HashMap<String, Integer> _devTypeNameMap = new HashMap<String, Integer>() {
        {
            // One display string resource per type name: the 13 keys of the icon map plus
            // WLAlarmDev, 14 entries in all.
            put(CameraGateway.class.getSimpleName(), R.string.setting_dev_ip_camera);
            put(Light.class.getSimpleName(), R.string.setting_dev_intelligent_lighting);
            put(Curtain.class.getSimpleName(), R.string.setting_dev_intelligent_curtain);
            put(Mattress.class.getSimpleName(), R.string.setting_dev_sleep_monitor);
            put(Hamnatodynamometer.class.getSimpleName(), R.string.setting_dev_hamnatodynamometer);
            put(Oximeter.class.getSimpleName(), R.string.setting_dev_oximeter);
            put(BloodGlucoseMeter.class.getSimpleName(), R.string.setting_dev_bloodglucose_meter);
            put(NursingBed.class.getSimpleName(), R.string.setting_dev_nursing_bed);
            put(STB.class.getSimpleName(), R.string.setting_dev_stb);
            put(IAQT.class.getSimpleName(), R.string.setting_dev_iaqt);
            put(BLEScale.class.getSimpleName(), R.string.setting_dev_blescale);
            put(SlpDetectGW.class.getSimpleName(), R.string.setting_dev_voip_gateway);
            put(WLAlarmGw.class.getSimpleName(), R.string.dev_alarm_gateway);
            put(WLAlarmDev.class.getSimpleName(), R.string.wl_alarm_device);
        }
    };

    /**
     * Maps a settings position from 0 to 10 to a type name; the annotation silences Android's hint
     * to use SparseArray for Integer keys. Oximeter and BloodGlucoseMeter have no position, so
     * getDevType(int) never returns them, and any index outside 0 to 10 gives null.
     */
    @SuppressLint("UseSparseArrays")
    public static HashMap<Integer, String> _settingDevMap = new HashMap<Integer, String>() {
        {
            put(0, CameraGateway.class.getSimpleName());
            put(1, SlpDetectGW.class.getSimpleName());
            put(2, Mattress.class.getSimpleName());
            put(3, Hamnatodynamometer.class.getSimpleName());
            put(4, IAQT.class.getSimpleName());
            put(5, NursingBed.class.getSimpleName());
            put(6, Light.class.getSimpleName());
            put(7, Curtain.class.getSimpleName());
            put(8, STB.class.getSimpleName());
            put(9, BLEScale.class.getSimpleName());
            put(10, WLAlarmGw.class.getSimpleName());
        }
    };

    /**
     * Keyed by one lowercase letter, which getDevType(String) cuts from the front of a device sid.
     * Only seven letters are known; NursingBed, CameraGateway, Light, Curtain, STB and WLAlarmGw
     * have no letter, so no sid resolves to them.
     */
    public static HashMap<String, String> _devTypeMap = new HashMap<String, String>() {
        {
            put("a", Mattress.class.getSimpleName());
            put("c", Hamnatodynamometer.class.getSimpleName());
            put("d", Oximeter.class.getSimpleName());
            put("e", BloodGlucoseMeter.class.getSimpleName());
            put("g", BLEScale.class.getSimpleName());
            put("i", IAQT.class.getSimpleName());
            put("v", SlpDetectGW.class.getSimpleName());
        }
    };


    /**
     * Light, Curtain, STB and WLAlarmGw are not in this list.
     */
    private static ArrayList<String> _cpDevList = new ArrayList<String>() {
        {
            // These nine kinds are exactly the ones whose hasConcernPerson returns true and that
            // store a cpId, so the list and those overrides must be changed together.
            add(CameraGateway.class.getSimpleName());
            add(Mattress.class.getSimpleName());
            add(Hamnatodynamometer.class.getSimpleName());
            add(Oximeter.class.getSimpleName());
            add(BloodGlucoseMeter.class.getSimpleName());
            add(NursingBed.class.getSimpleName());
            add(IAQT.class.getSimpleName());
            add(BLEScale.class.getSimpleName());
            add(SlpDetectGW.class.getSimpleName());
        }
    };

    /**
     * Returns the shared list itself, not a copy, so a caller that adds or removes entries changes
     * it for every other caller.
     */
    public static ArrayList<String> getCpDevList() {
        return _cpDevList;
    }

    /**
     * Lowercases the first character and looks it up; for example, sid A1B2 gives a and then
     * Mattress. A null or empty sid throws from substring, and an unknown first letter yields
     * null.
     */
    public static String getDevType(String devSid) {
        return _devTypeMap.get(devSid.substring(0, 1).toLowerCase());
    }

    /**
     * The index is autoboxed for the lookup; a position with no entry returns null.
     */
    public static String getDevType(int index) {
        return (_settingDevMap.get(index));
    }

    /**
     * The looked-up Integer is unboxed to int, so a type with no icon entry, WLAlarmDev included,
     * throws NullPointerException instead of returning a default.
     */
    public static int getIcon(String devType) {
        return _iconMap.get(devType);
    }

    /**
     * Follows the same unboxing rule as getIcon, but WLAlarmDev resolves here because it has a
     * name entry.
     */
    public static int getDevTypeName(String devType) {
        return _devTypeNameMap.get(devType);
    }

    /**
     * The Gson shared by every toJson call; as a static field it is assigned when Device is
     * initialized, after the tables above.
     */
    static Gson gson = ObjPools.getGson();

    /**
     * Builds an empty device from a type name by reflection. PACKAGE plus a simple name such as
     * Light gives com.yf.domain.Device$Light, the binary name Class.forName needs for a nested
     * class. newInstance then calls the public no-arg constructor that each nested kind declares.
     * An unknown name or any other failure is caught, printed and returned as null, so callers
     * must check the result; the new object's devId and other fields stay at their defaults.
     */
    public static BaseDev createObj(String className) {
        try {
            Class cls = Class.forName(PACKAGE + className);
            Object o = cls.newInstance();
            return (BaseDev) o;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Common record for every device kind: uid, devId, name and status are mapped as xUtils
     * columns and written by toJson. The other accessors are defaults for optional fields: setters
     * discard the value and getters return null or false. Subclasses override the ones they store,
     * and the has* flags, all false here, report which optional fields a kind actually holds.
     */
    public static class BaseDev implements Serializable {
        @Column(name = "uid")
        public String uid;
        /**
         * devId is the primary key with autoGen false, so xUtils does not generate it and the
         * value must come from the caller; the blank line below does not separate the annotation
         * from the field.
         */
        @Column(name = "devId", isId = true, autoGen = false)

        public String devId;
        @Column(name = "devName")
        public String name;
        /**
         * Plain int with no range check; it stays 0 unless the three-argument constructor or
         * setStatus sets it.
         */
        @Column(name = "status")
        public int status;

        public BaseDev() {
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getUid() {
            return uid;
        }

        public String getDevId() {
            return devId;
        }

        public void setDevId(String devId) {
            this.devId = devId;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Gson serializes the runtime object, so subclass fields such as mac or gateway are
         * written too, with byte arrays as arrays of numbers.
         */
        public String toJson() {
            return gson.toJson(this);
        }

        /**
         * Leaves uid null and status 0.
         */
        public BaseDev(String devId, String name) {
            this.devId = devId;
            this.name = name;
        }

        public BaseDev(String devId, String name, int status) {
            this.devId = devId;
            this.name = name;
            this.status = status;
        }

        /**
         * Calling a no-op setter on a kind that lacks the field loses the value without any error,
         * so check the matching has* flag first.
         */
        public String getGateway() {
            return null;
        }

        public void setGateway(String gateway) {
        }

        public String getPassword() {
            return null;
        }

        public String getEnvironment() {
            return null;
        }

        public void setCloth(boolean cloth) {
        }

        public void setEnvironment(String environment) {
        }

        public void setScreening(boolean screening) {
        }

        public void setMac(byte[] mac) {
        }

        public String getAttachDevId() {
            return null;
        }

        public void setCpId(String cpId) {
        }

        public String getCpId() {
            return null;
        }

        public void setIsIpcBindExpired(boolean isIpcBindExpired) {

        }

        public boolean getIsIpcBindExpired() {
            return false;
        }

        public byte[] getMac() {
            return null;
        }

        /**
         * All four flags are false here; each subclass returns true only for the capabilities
         * backed by its own fields.
         */
        public boolean hasGateway() {
            return false;
        }

        public boolean hasConcernPerson() {
            return false;
        }

        public boolean hasMac() {
            return false;
        }

        public boolean hasEnvironment() {
            return false;
        }
    }

    //智能灯光
    public static class Light extends BaseDev {
        /**
         * Light stores environment and gateway and reports both flags as true; it has no mac or
         * cpId and is not in the concern-person list.
         */
        public static final String CN_DEV_TYPE = "智能灯光";
        public static final String DEV_ENVIRONMENT = "environment";
        public static final String DEV_GATEWAY = "gateway";
        public String environment;
        public String gateway;

        public Light() {

        }

        public Light(String devId, String name, String environment,
                     String gateway) {
            super(devId, name);
            this.environment = environment;
            this.gateway = gateway;
        }

        public String getEnvironment() {
            return environment;
        }

        public void setEnvironment(String environment) {
            this.environment = environment;
        }

        public String getGateway() {
            return gateway;
        }

        @Override
        public void setGateway(String gateway) {
            this.gateway = gateway;
        }

        @Override
        public boolean hasGateway() {
            return true;
        }

        @Override
        public boolean hasEnvironment() {
            return true;
        }
    }

    //智能窗帘
    public static class Curtain extends BaseDev {
        /**
         * Curtain is Light plus the cloth and screening booleans. setCloth and setScreening
         * override BaseDev's no-ops, but getCloth and getScreening exist only here, so reading
         * them needs a Curtain reference.
         */
        public static final String CN_DEV_TYPE = "智能窗帘";
        public static final String DEV_ENVIRONMENT = "environment";
        public static final String DEV_GATEWAY = "gateway";
        public static final String DEV_CLOTH = "cloth";
        public static final String DEV_SCREENING = "screening";
        public String environment;
        public String gateway;
        public boolean cloth;
        public boolean screening;

        public Curtain() {

        }

        public Curtain(String devId, String name, String environment,
                       String gateway, boolean cloth, boolean screening) {
            super(devId, name);
            this.environment = environment;
            this.gateway = gateway;
            this.cloth = cloth;
            this.screening = screening;
        }

        public String getEnvironment() {
            return environment;
        }

        public void setEnvironment(String environment) {
            this.environment = environment;
        }

        public String getGateway() {
            return gateway;
        }

        public void setGateway(String gateway) {
            this.gateway = gateway;
        }

        public boolean getCloth() {
            return cloth;
        }

        public void setCloth(boolean cloth) {
            this.cloth = cloth;
        }

        public boolean getScreening() {
            return screening;
        }

        public void setScreening(boolean screening) {
            this.screening = screening;
        }

        @Override
        public boolean hasGateway() {
            return true;
        }

        @Override
        public boolean hasEnvironment() {
            return true;
        }
    }

    //睡眠监测仪
    public static class Mattress extends BaseDev {
        /**
         * Mattress keeps mac, attachDevId and cpId and reports hasMac and hasConcernPerson. It has
         * no gateway field, so hasGateway stays false and getGateway falls back to null.
         */
        public static final String CN_DEV_TYPE = "睡眠监测仪";
        public static final String DEV_MAC = "mac";
        public static final String DEV_ATTACHED = "attachDevId";
        public byte[] mac;
        public String attachDevId;
        public String cpId;

        public Mattress() {

        }

        /**
         * Argument order is name, then devId, the reverse of BaseDev's constructors; both are
         * Strings, so swapping them compiles and stores the id as the name. status stays 0.
         */
        public Mattress(String name, String devId, byte[] mac) {
            this.name = name;
            this.devId = devId;
            this.mac = mac;
        }

        public String getCpId() {
            return cpId;
        }

        public void setCpId(String cpId) {
            this.cpId = cpId;
        }

        public byte[] getMac() {
            return mac;
        }

        public void setMac(byte[] mac) {
            this.mac = mac;
        }

        public String getAttachDevId() {
            return attachDevId;
        }

        public void setAttachDevId(String attachDevId) {
            this.attachDevId = attachDevId;
        }

        @Override
        public boolean hasConcernPerson() {
            return true;
        }

        @Override
        public boolean hasMac() {
            return true;
        }
    }

    //血压仪
    public static class Hamnatodynamometer extends BaseDev {
        /**
         * Stores mac, gateway, cpId and the isIpcBindExpired flag, and reports the mac, gateway
         * and concern-person capabilities as true.
         */
        public static final String CN_DEV_TYPE = "血压仪";
        public static final String DEV_MAC = "mac";
        public static final String DEV_GATEWAY = "gateway";
        public byte[] mac;
        public String gateway;
        public String cpId;
        public boolean isIpcBindExpired;

        public Hamnatodynamometer() {

        }

        public Hamnatodynamometer(String devId, String name) {
            super(devId, name);
        }

        /**
         * Assigns the fields directly instead of calling super(devId, name); the result is the
         * same, with status left at 0.
         */
        public Hamnatodynamometer(String devId, String name, byte[] mac, String gateway) {
            this.devId = devId;
            this.name = name;
            this.mac = mac;
            this.gateway = gateway;
        }

        public String getCpId() {
            return cpId;
        }

        public void setCpId(String cpId) {
            this.cpId = cpId;
        }

        public byte[] getMac() {
            return mac;
        }

        public void setMac(byte[] mac) {
            this.mac = mac;
        }

        public String getGateway() {
            return gateway;
        }

        public void setGateway(String gateway) {
            this.gateway = gateway;
        }

        /**
         * Only four kinds store this flag: this one, NursingBed, IAQT and BLEScale. For every
         * other kind the BaseDev default returns false and discards sets.
         */
        @Override
        public boolean getIsIpcBindExpired() {
            return isIpcBindExpired;
        }

        @Override
        public void setIsIpcBindExpired(boolean isIpcBindExpired) {
            this.isIpcBindExpired = isIpcBindExpired;
        }

        @Override
        public boolean hasConcernPerson() {
            return true;
        }

        @Override
        public boolean hasMac() {
            return true;
        }

        @Override
        public boolean hasGateway() {
            return true;
        }
    }

    //血氧仪
    public static class Oximeter extends BaseDev {
        /**
         * Oximeter has the same fields and flags as Hamnatodynamometer except isIpcBindExpired,
         * which falls back to BaseDev: it always reads false and its setter is ignored.
         */
        public static final String CN_DEV_TYPE = "血氧仪";
        public static final String DEV_MAC = "mac";
        public static final String DEV_GATEWAY = "gateway";
        public byte[] mac;
        public String gateway;
        public String cpId;

        public Oximeter() {

        }

        public Oximeter(String devId, String name) {
            super(devId, name);
        }

        public Oximeter(String devId, String name, byte[] mac, String gateway) {
            this.devId = devId;
            this.name = name;
            this.mac = mac;
            this.gateway = gateway;
        }

        public String getCpId() {
            return cpId;
        }

        public void setCpId(String cpId) {
            this.cpId = cpId;
        }

        public byte[] getMac() {
            return mac;
        }

        public void setMac(byte[] mac) {
            this.mac = mac;
        }

        public String getGateway() {
            return gateway;
        }

        public void setGateway(String gateway) {
            this.gateway = gateway;
        }

        @Override
        public boolean hasConcernPerson() {
            return true;
        }

        @Override
        public boolean hasMac() {
            return true;
        }

        @Override
        public boolean hasGateway() {
            return true;
        }
    }

    //血糖仪
    public static class BloodGlucoseMeter extends BaseDev {
        /**
         * BloodGlucoseMeter has the same shape as Oximeter: mac, gateway and cpId, three
         * capability flags true, and no storage for isIpcBindExpired. It has no settings position
         * but is reachable through sid letter e.
         */
        public static final String CN_DEV_TYPE = "血糖仪";
        public static final String DEV_MAC = "mac";
        public static final String DEV_GATEWAY = "gateway";
        public byte[] mac;
        public String gateway;
        public String cpId;

        public BloodGlucoseMeter() {

        }

        public BloodGlucoseMeter(String devId, String name) {
            super(devId, name);
        }

        public BloodGlucoseMeter(String devId, String name, byte[] mac, String gateway) {
            this.devId = devId;
            this.name = name;
            this.mac = mac;
            this.gateway = gateway;
        }

        public String getCpId() {
            return cpId;
        }

        public void setCpId(String cpId) {
            this.cpId = cpId;
        }

        public byte[] getMac() {
            return mac;
        }

        public void setMac(byte[] mac) {
            this.mac = mac;
        }

        public String getGateway() {
            return gateway;
        }

        public void setGateway(String gateway) {
            this.gateway = gateway;
        }

        @Override
        public boolean hasConcernPerson() {
            return true;
        }

        @Override
        public boolean hasMac() {
            return true;
        }

        @Override
        public boolean hasGateway() {
            return true;
        }
    }

    //智能护理床
    public static class NursingBed extends BaseDev {
        /**
         * NursingBed has the same fields and overrides as Hamnatodynamometer, including storage
         * for isIpcBindExpired, but no sid letter maps to it.
         */
        public static final String CN_DEV_TYPE = "智能护理床";
        public static final String DEV_MAC = "mac";
        public static final String DEV_GATEWAY = "gateway";
        public byte[] mac;
        public String gateway;
        public String cpId;
        public boolean isIpcBindExpired;

        public NursingBed() {

        }

        public NursingBed(String devId, String name) {
            super(devId, name);
        }

        public NursingBed(String devId, String name, byte[] mac, String gateway) {
            this.devId = devId;
            this.name = name;
            this.mac = mac;
            this.gateway = gateway;
        }

        public String getCpId() {
            return cpId;
        }

        public void setCpId(String cpId) {
            this.cpId = cpId;
        }

        public byte[] getMac() {
            return mac;
        }

        public void setMac(byte[] mac) {
            this.mac = mac;
        }

        public String getGateway() {
            return gateway;
        }

        public void setGateway(String gateway) {
            this.gateway = gateway;
        }

        @Override
        public boolean getIsIpcBindExpired() {
            return isIpcBindExpired;
        }

        @Override
        public void setIsIpcBindExpired(boolean isIpcBindExpired) {
            this.isIpcBindExpired = isIpcBindExpired;
        }

        @Override
        public boolean hasConcernPerson() {
            return true;
        }

        @Override
        public boolean hasMac() {
            return true;
        }

        @Override
        public boolean hasGateway() {
            return true;
        }
    }

    //平板/机顶盒
    @Table(name = "STB")
    public static class STB extends BaseDev {
        /**
         * STB and WLAlarmGw are the only kinds here that declare an xUtils table. STB adds
         * gateway, password and connStatus columns to the BaseDev columns, and it has no cpId.
         */
        public static final String CN_DEV_TYPE = "平板/机顶盒";
        public static final String DEV_PASSWORD = "password";
        public static final String DEV_CONNSTATUS = "connStatus";
        public static final String DEV_GATEWAY = "gateway";

        @Column(name = DEV_GATEWAY)
        public String gateway;
        // existing database column name, spelled as stored
        @Column(name = "passwrod")
        public String password;
        @Column(name = DEV_CONNSTATUS)
        public String connStatus;

        public STB() {

        }

        /**
         * Leaves gateway null; only setGateway assigns it.
         */
        public STB(String devId, String name, String password, String connStatus) {
            super(devId, name);
            this.password = password;
            this.connStatus = connStatus;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        @Override
        public String getPassword() {
            return password;
        }

        public String getConnStatus() {
            return connStatus;
        }

        public void setConnStatus(String connStatus) {
            this.connStatus = connStatus;
        }

        @Override
        public String getGateway() {
            return gateway;
        }

        @Override
        public void setGateway(String gateway) {
            this.gateway = gateway;
        }

        /**
         * Returns false although gateway is stored and getGateway returns it, so code that checks
         * this flag treats an STB as having no gateway.
         */
        @Override
        public boolean hasGateway() {
            return false;
        }
    }

    //摄像机网关
    public static class CameraGateway extends BaseDev {
        /**
         * CameraGateway stores password, attachDevId and cpId. Only hasConcernPerson is true, so
         * mac and gateway calls go to the BaseDev defaults.
         */
        public static final String CN_DEV_TYPE = "摄像机网关";
        public static final String DEV_PASSWORD = "password";
        public static final String DEV_ATTACHED = "attachDevId";
        public String password;
        public String attachDevId;
        public String cpId;

        public CameraGateway() {

        }

        /**
         * attachDevId and cpId start null and are filled through their setters.
         */
        public CameraGateway(String devId, String name, String password) {
            super(devId, name);
            this.password = password;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getAttachDevId() {
            return attachDevId;
        }

        public void setAttachDevId(String attachDevId) {
            this.attachDevId = attachDevId;
        }

        public String getCpId() {
            return cpId;
        }

        public void setCpId(String cpId) {
            this.cpId = cpId;
        }

        @Override
        public boolean hasConcernPerson() {
            return true;
        }
    }

    //环境监测仪
    public static class IAQT extends BaseDev {
        /**
         * IAQT has the same fields and overrides as NursingBed, including storage for
         * isIpcBindExpired.
         */
        public static final String CN_DEV_TYPE = "环境监测仪";
        public static final String DEV_MAC = "mac";
        public static final String DEV_GATEWAY = "gateway";
        public byte[] mac;
        public String gateway;
        public String cpId;
        public boolean isIpcBindExpired;

        public IAQT() {

        }

        /**
         * Takes name before devId, as Mattress does; status stays 0.
         */
        public IAQT(String name, String devId, byte[] mac, String gateway) {
            this.name = name;
            this.devId = devId;
            this.mac = mac;
            this.gateway = gateway;

        }

        public String getCpId() {
            return cpId;
        }

        public void setGateway(String gateway) {
            this.gateway = gateway;
        }

        public String getGateway() {
            return gateway;
        }

        public byte[] getMac() {
            return mac;
        }

        @Override
        public void setMac(byte[] mac) {
            this.mac = mac;
        }

        @Override
        public void setCpId(String cpId) {
            this.cpId = cpId;
        }

        @Override
        public boolean getIsIpcBindExpired() {
            return isIpcBindExpired;
        }

        @Override
        public void setIsIpcBindExpired(boolean isIpcBindExpired) {
            this.isIpcBindExpired = isIpcBindExpired;
        }

        @Override
        public boolean hasConcernPerson() {
            return true;
        }

        @Override
        public boolean hasMac() {
            return true;
        }

        @Override
        public boolean hasGateway() {
            return true;
        }
    }

    //体脂秤
    public static class BLEScale extends BaseDev {
        /**
         * BLEScale mirrors IAQT field for field and flag for flag.
         */
        public static final String CN_DEV_TYPE = "体脂秤";
        public static final String DEV_MAC = "mac";
        public static final String DEV_GATEWAY = "gateway";
        public byte[] mac;
        public String gateway;
        public String cpId;
        public boolean isIpcBindExpired;

        public BLEScale() {

        }

        /**
         * devId comes first here, unlike IAQT's constructor with the same parameter types; mixing
         * the two orders swaps id and name without a compile error.
         */
        public BLEScale(String devId, String name, byte[] mac, String gateway) {
            this.devId = devId;
            this.name = name;
            this.mac = mac;
            this.gateway = gateway;

        }

        public String getCpId() {
            return cpId;
        }

        public void setGateway(String gateway) {
            this.gateway = gateway;
        }

        public String getGateway() {
            return gateway;
        }

        public byte[] getMac() {
            return mac;
        }

        @Override
        public void setMac(byte[] mac) {
            this.mac = mac;
        }

        @Override
        public void setCpId(String cpId) {
            this.cpId = cpId;
        }

        @Override
        public boolean getIsIpcBindExpired() {
            return isIpcBindExpired;
        }

        @Override
        public void setIsIpcBindExpired(boolean isIpcBindExpired) {
            this.isIpcBindExpired = isIpcBindExpired;
        }

        @Override
        public boolean hasConcernPerson() {
            return true;
        }

        @Override
        public boolean hasMac() {
            return true;
        }

        @Override
        public boolean hasGateway() {
            return true;
        }
    }

    //看护伴侣网关
    public static class SlpDetectGW extends BaseDev {
        /**
         * SlpDetectGW holds mac, attachDevId, cpId and a String connStatus. hasMac and
         * hasConcernPerson are true, while hasGateway keeps the false default.
         */
        public static final String CN_DEV_TYPE = "看护伴侣";
        public static final String DEV_MAC = "mac";
        public static final String DEV_ATTACHED = "attachDevId";

        /**
         * These codes are Strings, not ints, so comparisons against them need equals rather than
         * ==.
         */
        public static final String VG_DISCONNECT = "0";
        public static final String VG_CONNECTING = "1";


        public byte[] mac;
        public String attachDevId;
        public String cpId;

        public String connStatus;

        public void setAttachDevId(String attachDevId) {
            this.attachDevId = attachDevId;
        }

        public SlpDetectGW() {

        }

        /**
         * Sets only cpId, mac and attachDevId; devId, the id column, and name stay null until
         * their setters run.
         */
        public SlpDetectGW(String cpId, byte[] mac, String attachDevId) {
            this.cpId = cpId;
            this.mac = mac;
            this.attachDevId = attachDevId;

        }

        @Override
        public void setCpId(String cpId) {
            this.cpId = cpId;
        }

        @Override
        public String getCpId() {
            return cpId;
        }

        @Override
        public String getAttachDevId() {
            return attachDevId;
        }

        public byte[] getMac() {
            return mac;
        }

        @Override
        public void setMac(byte[] mac) {
            this.mac = mac;
        }

        public String getConnStatus() {
            return connStatus;
        }

        public void setConnStatus(String connStatus) {
            this.connStatus = connStatus;
        }

        @Override
        public boolean hasConcernPerson() {
            return true;
        }

        @Override
        public boolean hasMac() {
            return true;
        }
    }

    //报警网关
    @Table(name = "WLAlarmGW")
    public static class WLAlarmGw extends BaseDev {
        /**
         * Stored in table WLAlarmGW, with mac, ip and isRelay columns besides the BaseDev ones.
         * The table name equals WL_ALARM_GW, not the class's simple name used by the lookup maps.
         */
        public static final String IS_RELAY = "isRelay";
        public static final String DEV_MAC = "mac";
        public static final String DEV_IP = "ip";
        public static final String CN_DEV_TYPE = "报警网关";
        @Column(name = DEV_MAC)
        public byte[] mac;
        @Column(name = DEV_IP)
        public String ip;
        @Column(name = IS_RELAY)
        public boolean isRelay;

        public WLAlarmGw() {

        }

        /**
         * Leaves devId, the id column with autoGen false, null; it has to be set through setDevId.
         */
        public WLAlarmGw(byte[] mac, boolean isRelay) {
            this.mac = mac;
            this.isRelay = isRelay;
        }

        public boolean isRelay() {
            return isRelay;
        }

        public void setRelay(boolean relay) {
            isRelay = relay;
        }

        public byte[] getMac() {
            return mac;
        }

        public void setMac(byte[] mac) {
            this.mac = mac;
        }

        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        @Override
        public boolean hasMac() {
            return true;
        }

        /**
         * Spelled out although BaseDev already returns false; this keeps the kind consistent with
         * its absence from _cpDevList.
         */
        @Override
        public boolean hasConcernPerson() {
            return false;
        }
    }
}
