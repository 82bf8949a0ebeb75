/*
 * Holds one minute of readings for one device: heart rate and breath rate counts, turn-over and
 * body-movement counts, and in-bed and off-bed flags, keyed by devId and occurTime. The string
 * constants give a table name and column names spelled like the fields, and the class itself only
 * stores values through plain getters and setters.
 */
package com.yf.domain;

/**
 * 存储每一分钟的数据，包括心率、呼吸率、翻身次数、是否在床、是否体动
 * @ClassName: SMBPerMinuteRecord 
 *
 */
public class SMBPerMinuteRecord {
	public static final String TAL_NAME = "SMBPerMinuteRecord";
	public static final String DEV_ID = "devId";
	public static final String OCCUR_TIME = "occurTime";
	/**
	 * 心率计数
	 */
	public static final String HEART_RATE_COUNT = "heartRateCount";
	/**
	 * 呼吸率计数
	 */
	public static final String BREATH_RATE_COUNT = "breathRateCount";
	/**
	 * 翻身次数
	 */
	public static final String TURN_OVER_COUNT = "turnOverCount";
	
	public static final String BODY_MOVE_COUNT = "bodyMoveCount";
	
	/**
	 * isInBed and isOffBed are separate booleans with no check between them, so both may be true
	 * or both false at once; both start false.
	 */
	public static final String IS_IN_BED = "isInBed";
	public static final String IS_OFF_BED = "isOffBed";
	private String devId;
	private long occurTime;
	private int heartRateCount;
	private int breathRateCount;
	private int turnOverCount;
	private int bodyMoveCount;
	private boolean isInBed;
	private boolean isOffBed;
	
	public String getDevId() {
		return devId;
	}
	public void setDevId(String devId) {
		this.devId = devId;
	}
	public long getOccurTime() {
		return occurTime;
	}
	public void setOccurTime(long occurTime) {
		this.occurTime = occurTime;
	}
	public int getHeartRateCount() {
		return heartRateCount;
	}
	public void setHeartRateCount(int heartRateCount) {
		this.heartRateCount = heartRateCount;
	}
	public int getBreathRateCount() {
		return breathRateCount;
	}
	public void setBreathRateCount(int breathRateCount) {
		this.breathRateCount = breathRateCount;
	}
	public int getTurnOverCount() {
		return turnOverCount;
	}
	public void setTurnOverCount(int turnOverCount) {
		this.turnOverCount = turnOverCount;
	}
	public int getBodyMoveCount() {
		return bodyMoveCount;
	}
	public void setBodyMoveCount(int bodyMoveCount) {
		this.bodyMoveCount = bodyMoveCount;
	}
	public boolean isInBed() {
		return isInBed;
	}
	public void setInBed(boolean isInBed) {
		this.isInBed = isInBed;
	}
	public boolean isOffBed() {
		return isOffBed;
	}
	public void setOffBed(boolean isOffBed) {
		this.isOffBed = isOffBed;
	}
	
	/**
	 * Prints all eight fields in declaration order, with the booleans as true or false, for
	 * example isInBed=true, isOffBed=false.
	 */
	@Override
	public String toString() {
		return "SMBPerMinuteRecord [devId=" + devId + ", occurTime="
				+ occurTime + ", heartRateCount=" + heartRateCount
				+ ", breathRateCount=" + breathRateCount + ", turnOverCount="
				+ turnOverCount + ", bodyMoveCount=" + bodyMoveCount
				+ ", isInBed=" + isInBed + ", isOffBed=" + isOffBed + "]";
	}
	
	
}
