/*
 * Holds the metadata of one media file (name, size, duration, start time, type and two paths) and
 * lets Android move it between components through a Parcel. writeToParcel flattens the seven
 * fields in a fixed order, and CREATOR rebuilds an object by handing the Parcel to the private
 * constructor, which reads them back in that same order.
 */
package com.yf.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 多媒体文件对应的类
 * @ClassName: MediaFileInfo 
 */
public class MediaFileInfo implements Parcelable {
	public String fileName;
	public int size;
	public String duration;
	public String startTime;
	public String type;
	public String thumPath;
	public String origPath;

	/**
	 * Leaves every String field null and size 0; writeToParcel accepts the nulls, since
	 * Parcel.writeString takes null strings.
	 */
	public MediaFileInfo() {

	}

	public MediaFileInfo(String fileName, int size, String duration,
			String startTime,
			String type,String thumPath,String origPath) {
		super();
		this.fileName = fileName;
		this.size = size;
		this.duration = duration;
		this.startTime = startTime;
		this.type = type;
		this.thumPath=thumPath;
		this.origPath=origPath;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getThumPath() {
		return thumPath;
	}

	public void setThumPath(String thumPath) {
		this.thumPath = thumPath;
	}

	public String getOrigPath() {
		return origPath;
	}

	public void setOrigPath(String origPath) {
		this.origPath = origPath;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The order of these writes is the wire format: moving or adding a write without the same
	 * change in the Parcel constructor shifts every later read onto the wrong field.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(fileName);
		dest.writeInt(size);
		dest.writeString(duration);
		dest.writeString(startTime);
		dest.writeString(type);
		dest.writeString(thumPath);
		dest.writeString(origPath);
	}

	/**
	 * Android looks this field up by the name CREATOR when unmarshalling, so it must stay public
	 * static final.
	 */
	public static final Parcelable.Creator<MediaFileInfo> CREATOR = new Creator<MediaFileInfo>() {

		@Override
		public MediaFileInfo createFromParcel(Parcel source) {
			return new MediaFileInfo(source);
		}

		@Override
		public MediaFileInfo[] newArray(int size) {
			return new MediaFileInfo[size];
		}
	};

	private MediaFileInfo(Parcel in) {
		this.fileName = in.readString();
		this.size = in.readInt();
		this.duration = in.readString();
		this.startTime = in.readString();
		this.type = in.readString();
		this.thumPath=in.readString();
		this.origPath=in.readString();
		
	}
}
