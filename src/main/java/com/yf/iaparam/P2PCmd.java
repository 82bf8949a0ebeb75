/*
 * Defines the messages exchanged over the peer-to-peer command channel: an outer holder with a cmd
 * string and a msgBody string, plus nested request and response classes. The nested classes extend
 * MessageBody, so each can turn itself into JSON with Gson. Most carry only plain fields that Gson
 * reads by field name. TransFileResp also packs itself into a fixed 5-byte form and parses one
 * back, and FileItem can pass through an Android Parcel. Several classes have no fields at all, so
 * their JSON is just {}.
 */
package com.yf.iaparam;

import android.os.Parcel;
import android.os.Parcelable;

import com.yf.common.ObjPools;
import com.yf.util.ByteUtils;

import java.util.ArrayList;

/**
 * p2p指令类
 */
public class P2PCmd{


    /**
     * Pairs a media-control command name with its message text. The nested classes below are the
     * specific view and media commands, and each one is serialised on its own.
     */
    public static class MediaCtrlReq extends MessageBody{

        public MediaCtrlReq(){}

        public MediaCtrlReq(String cmd, String messageBody) {
            this.cmd = cmd;
            this.messageBody = messageBody;
        }

        public String cmd;
        public String messageBody;

        public String getCmd() {
            return cmd;
        }

        public void setCmd(String cmd) {
            this.cmd = cmd;
        }


        public String getMessageBody() {
            return messageBody;
        }

        public void setMessageBody(String messageBody) {
            this.messageBody = messageBody;
        }


        /**
         * Classes without fields carry no payload, so toJson on any of them yields {}.
         */
        public static class ShowMainView extends MessageBody{

        }

        public static class ShowMediaView extends MessageBody{

        }

        public static class ShowCardioView extends MessageBody{

        }

        public static class ShowSettingView extends MessageBody{

        }

        public static class ScreenShotCmd extends MessageBody{

        }

        public static class AutoScreenShotCmd extends MessageBody{

        }

        public static class ShowMedia extends MessageBody{
            public String file;
            public String getFile() {
                return file;
            }

            public void setFile(String file) {
                this.file = file;
            }

        }

        /**
         * delFileList starts null. setDelFileList stores the given list itself, so later changes
         * the caller makes to that list show up here.
         */
        public static class DeleteFile extends MessageBody{
            public ArrayList<String> delFileList ;

            public ArrayList<String> getDelFileList() {
                return delFileList;
            }

            public void setDelFileList(ArrayList<String> delFileList) {
                this.delFileList = delFileList;
            }

        }

        /**
         * With Gson's default naming, JSON keys follow field names, so this list appears as
         * fileItemList even though its accessors are called getFileList and setFileList.
         */
        public static class ShowMediaList extends MessageBody{
            public ArrayList<String> fileItemList ;

            public ArrayList<String> getFileList() {
                return fileItemList;
            }

            public void setFileList(ArrayList<String> fileList) {
                this.fileItemList = fileList;
            }

        }

        public static class ShowNextMedia extends MessageBody{
        }

        public static class ShowPrevMedia extends MessageBody{
        }

        /**
         * scaleSize stays 0 when it is never set.
         */
        public static class ZoomPict extends MessageBody{
            public String file;
            public int scaleSize;

            public String getFile() {
                return file;
            }

            public void setFile(String file) {
                this.file = file;
            }


            public int getScaleSize() {
                return scaleSize;
            }

            public void setScaleSize(int scaleSize) {
                this.scaleSize = scaleSize;
            }

        }
    }


    /**
     * Gson serialises the fields of the runtime subclass, including private ones, so every
     * subclass inherits a working toJson without overriding it.
     */
    public static class MessageBody{
        public String toJson() {
            return ObjPools.getGson().toJson(this);
        }
    }

    // 主动发
    public static class TransFileReq extends MessageBody {
        /**
         * Sizes, durations and chunk data travel as strings here, unlike the int fields of
         * FileItem.
         */
        public String fileName;
        public String size;
        public String duration;
        public String type;
        public String origPath;
        public String thumnailPath;
        public String chunkLen;
        public String checkPoint;

        public String getChunkLen() {
            return chunkLen;
        }

        public void setChunkLen(String chunkLen) {
            this.chunkLen = chunkLen;
        }

        public String getCheckPoint() {
            return checkPoint;
        }

        public void setCheckPoint(String checkPoint) {
            this.checkPoint = checkPoint;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getOrigPath() {
            return origPath;
        }

        public void setOrigPath(String origPath) {
            this.origPath = origPath;
        }

        public String getThumnailPath() {
            return thumnailPath;
        }

        public void setThumnailPath(String thumnailPath) {
            this.thumnailPath = thumnailPath;
        }

        public TransFileReq() {
        }
        /**
         * Leaves chunkLen and checkPoint null; set them afterwards when they are needed.
         */
        public TransFileReq(String fileName, String size, String duration, String type, String origPath, String
                thumnailPath) {
            this.fileName = fileName;
            this.size = size;
            this.duration = duration;
            this.type = type;
            this.origPath = origPath;
            this.thumnailPath = thumnailPath;
        }

    }

    public static class TransFileResp extends MessageBody {
        /**
         * The no-arg constructor is private, so outside code must supply both values.
         */
        private TransFileResp() {

        }
        public TransFileResp(String fileId, String bCanBeAccept) {
            this.fileId = fileId;
            this.bCanBeAccept = bCanBeAccept;
        }
        private String fileId;
        private String bCanBeAccept;

        public String getFileId() {
            return fileId;
        }

        public String getbCanBeAccept() {
            return bCanBeAccept;
        }

        /**
         * [0, 4) fileId
         * [4, 5) bCanBeAccept
         */
        public byte[] makeRawData(){
            byte[] byteBuf = new byte[5];
            // Both fields are parsed with Integer.parseInt, so a null or non-numeric value throws
            // NumberFormatException.
            byte[] fileIdBuf = ByteUtils.int2byte(Integer.parseInt(fileId));
            System.arraycopy(fileIdBuf, 0, byteBuf, 0, fileIdBuf.length);
            // The cast keeps only the low 8 bits: "1" gives 0x01, but "300" gives 44 (300 − 256).
            byteBuf[4] = (byte)Integer.parseInt(bCanBeAccept);
            return byteBuf;
        }

        public static TransFileResp getRespCmd(byte[] dataBuf){
            int fileId = ByteUtils.byte2int(dataBuf);
            // Needs at least 5 bytes; with fewer, reading index 4 throws
            // ArrayIndexOutOfBoundsException.
            byte bCanBeAccept = dataBuf[4];
            // A zero fileId or a zero flag both yield null, so a reply whose flag is 0 produces no
            // response object at all.
            if(fileId == 0 || bCanBeAccept == 0){
                return null;
            }

            // The byte is signed, so a flag byte of 0xFF becomes the string "-1".
            return new TransFileResp(String.valueOf(fileId), String.valueOf(bCanBeAccept));
        }

    }

    // 拿文件列表
    public static class GetRemoteFileListReq extends MessageBody {
        /**
         * seq is private yet still serialised, because Gson reads fields directly rather than
         * through getters.
         */
        private int seq;

        public GetRemoteFileListReq() {

        }

        public GetRemoteFileListReq(int seq) {
            this.seq = seq;
        }

        public int getSeq() {
            return seq;
        }

        public void setSeq(int seq) {
            this.seq = seq;
        }
    }

    public static class GetRemoteFileListResp extends MessageBody {
        private int seq;

        private int count;

        public int getSeq() {
            return seq;
        }

        public void setSeq(int seq) {
            this.seq = seq;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        /**
         * The list payload travels as one string in msgBody, alongside seq and count.
         */
        public String msgBody;

        public String getMsgBody() {
            return msgBody;
        }

        public void setMsgBody(String msgBody) {
            this.msgBody = msgBody;
        }

        /**
         * Also Parcelable, so an item can be passed between Android components as well as sent as
         * JSON.
         */
        public static class FileItem extends MessageBody implements Parcelable {
            public FileItem() {

            }

            /**
             * Builds an item from all five values; the no-arg constructor leaves fileName null and
             * the ints 0.
             */
            public FileItem(String fileName, int size, int duration, int type, int thumbSize) {
                this.fileName = fileName;
                this.size = size;
                this.duration = duration;
                this.type = type;
                this.thumbSize = thumbSize;
            }

            public String fileName;
            public int size;
            public int duration;
            public int type;
            public int thumbSize;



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

            public int getDuration() {
                return duration;
            }

            public void setDuration(int duration) {
                this.duration = duration;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getThumbSize() {
                return thumbSize;
            }

            public void setThumbSize(int thumbSize) {
                this.thumbSize = thumbSize;
            }

            @Override
            public int describeContents() {
                // Returning 0 means the parcel carries no file descriptors.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The write order must match the read order in FileItem(Parcel): fileName, size,
                // duration, type, thumbSize. Adding or reordering a field means changing both.
                dest.writeString(this.fileName);
                dest.writeInt(this.size);
                dest.writeInt(this.duration);
                dest.writeInt(this.type);
                dest.writeInt(this.thumbSize);
            }

            private FileItem(Parcel in) {
                this.fileName = in.readString();
                this.size = in.readInt();
                this.duration = in.readInt();
                this.type = in.readInt();
                this.thumbSize = in.readInt();
            }

            /**
             * Android looks up this CREATOR field to rebuild FileItem objects and arrays from a
             * Parcel.
             */
            public static final Parcelable.Creator<FileItem> CREATOR = new Parcelable.Creator<FileItem>() {
                @Override
                public FileItem createFromParcel(Parcel source) {
                    return new FileItem(source);
                }

                @Override
                public FileItem[] newArray(int size) {
                    return new FileItem[size];
                }
            };
        }
    }

    //拿文件列表大小
    public static class GetRemoteFileListInfoReq extends MessageBody {
        private int seq;

        public GetRemoteFileListInfoReq() {
        }
        public GetRemoteFileListInfoReq(int seq) {
           this.seq = seq;
        }

        public int getSeq() {
            return seq;
        }

        public void setSeq(int seq) {
            this.seq = seq;
        }

    }

    public static class GetRemoteFileListInfoResp extends MessageBody {
        private int seq;
        /**
         * chunkLen is a string, matching TransFileReq.chunkLen.
         */
        private String chunkLen;

        public int getSeq() {
            return seq;
        }

        public void setSeq(int seq) {
            this.seq = seq;
        }

        public String getChunkLen() {
            return chunkLen;
        }

        public void setChunkLen(String chunkLen) {
            this.chunkLen = chunkLen;
        }
    }

    // 拿文件缩略图
    public static class GetRemoteFileThumbReq extends MessageBody {
        public int fileType;
        public String fileName;

        public GetRemoteFileThumbReq() {

        }
        /**
         * Arguments come as (fileName, fileType), the reverse of the field declaration order.
         */
        public GetRemoteFileThumbReq(String fileName, int fileType) {
            this.fileType = fileType;
            this.fileName = fileName;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public int getFileType() {
            return fileType;
        }

        public void setFileType(int fileType) {
            this.fileType = fileType;
        }
    }

    public static class GetRemoteFileThumbResp extends MessageBody {

    }

    /**
     * The outer P2PCmd does not extend MessageBody, so it has no toJson of its own.
     */
    public String cmd;

    public String msgBody;

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public String getMsgBody() {
        return msgBody;
    }

    public void setMsgBody(String msgBody) {
        this.msgBody = msgBody;
    }

    /**
     * Empty volume-control requests; like the other field-less bodies, they serialise to {}.
     */
    public static class OpenVolumeReq extends MessageBody{

    }

    public static class CloseVolumeReq extends MessageBody{

    }

}
