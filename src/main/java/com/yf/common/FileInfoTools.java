/*
 * Builds a list of media albums from the device's MediaStore by grouping image rows and then video
 * rows by bucket id. getAllFile asks the media scanner to rescan, fills the caller's list with
 * image buckets, then with video buckets, and only then clears the static bucket map. Because that
 * map is shared by both passes, a video whose bucket id matches an image bucket joins the same
 * album. Calling createPhotoAlbum or createVideoAlbum on its own leaves map entries behind for the
 * next call. Each media row becomes one "$"-joined record string in its album's icon list.
 */
package com.yf.common;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class FileInfoTools {
	/**
	 * Only these columns are returned, so any column read in createPhotoAlbum must be listed here,
	 * or getColumnIndex returns -1.
	 */
	private static final String[] STORE_IMAGES = { MediaStore.Images.Media.DISPLAY_NAME,
			MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID,
			MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
			MediaStore.MediaColumns.SIZE};//文件大小

	/**
	 * Same columns as for images plus DURATION, which becomes one extra field in each video
	 * record.
	 */
	private static final String[] STORE_VIDEOS = { MediaStore.Video.Media.DISPLAY_NAME,
			MediaStore.Video.Media.DATA, MediaStore.Video.Media._ID,
			MediaStore.Video.Media.BUCKET_ID, MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
			MediaStore.Video.Media.SIZE,MediaStore.Video.Media.DURATION};

	/**
	 * Joins the fields of each record string; the field values are appended exactly as the
	 * provider returns them.
	 */
	private static final String FIELD_SEPARATOR = "$";

	/**
	 * The type tag comes first, so a reader can tell image records (6 fields) from video records
	 * (7 fields, with duration before the media id).
	 */
	private static final String IS_PHOTO = "photo";
	private static final String IS_VIDEO = "video";
	
	/**
	 * Maps a bucket id to the album created for it during the current scan, so later rows of that
	 * bucket are added to it instead of creating another album.
	 */
	private static HashMap<Integer, PhotoAlbum> _albumMap = new HashMap<Integer, PhotoAlbum>();

	/**
	 * Appends to mList and returns that same list; existing entries are not matched against
	 * buckets, so two calls with one list add the albums twice.
	 */
	public static ArrayList<PhotoAlbum> getAllFile(Context context, ArrayList<PhotoAlbum> mList) {
		updateGallery(context);
		createPhotoAlbum(context,mList);
		createVideoAlbum(context,mList);
		// Runs after both passes so that image and video rows sharing a bucket id end up in one
		// album, and so that the next scan starts empty.
		_albumMap.clear();
		return mList;
	}
	
	/**
	 * 更新图库
	 * @param context
	 */
	private static void updateGallery(Context context){
		// sendBroadcast returns at once, so the queries that follow may run before the rescan
		// finishes.
		Intent intent_photo = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE); 
		intent_photo.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI); 
		context.sendBroadcast(intent_photo); 
		
		Intent intent_video = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE); 
		intent_video.setData(MediaStore.Video.Media.EXTERNAL_CONTENT_URI); 
		context.sendBroadcast(intent_video); 
	}
	

	/**
	 * 获取图片数据
	 * @param context
	 * @param mList
	 */
	public static void createPhotoAlbum(Context context,ArrayList<PhotoAlbum> mList) {
		// Rows come newest first by DATE_ADDED, so the row that creates each album is its newest
		// image and each record list stays in newest-first order.
		Cursor cursor = MediaStore.Images.Media.query(context.getContentResolver(), 
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, STORE_IMAGES,
				null, null, MediaStore.Images.Media.DATE_ADDED + " desc");
		while (cursor.moveToNext()) {

			String displayName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
			String filePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
			int mediaId = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
			int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID));
			String bucketName =  cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
			long size = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.SIZE));
			
			// The first row of a bucket creates the album with count 1; later rows only add 1 and
			// append a record, e.g. three images in bucket 42 give one album with count 3 and
			// three records.
			if(!_albumMap.containsKey(id)){
				PhotoAlbum album = new PhotoAlbum();
				album.setName(bucketName);
				album.setCount(1);
				
				//设置缩略图和对应的图片路径
				StringBuffer tmpBuffer = new StringBuffer();
				tmpBuffer.append(IS_PHOTO).append(FIELD_SEPARATOR);
				tmpBuffer.append(ImageDownloader.Scheme.FILE.wrap(filePath)).append(FIELD_SEPARATOR);
				tmpBuffer.append(displayName).append(FIELD_SEPARATOR);
				tmpBuffer.append(filePath).append(FIELD_SEPARATOR);
				tmpBuffer.append(size).append(FIELD_SEPARATOR);
				// Finished image record: photo$uri$name$path$size$mediaId.
				tmpBuffer.append(mediaId);
				album.getIconList().add(tmpBuffer);
				
				// Adding to both the list and the map keeps buckets in the order they are first
				// seen, while the map gives the lookup by id.
				mList.add(album);
				_albumMap.put(id, album);
			} else {
				PhotoAlbum album = _albumMap.get(id);
				album.setCount(album.getCount() + 1);
				
				StringBuffer tmpBuffer = new StringBuffer();
				tmpBuffer.append(IS_PHOTO).append(FIELD_SEPARATOR);
				tmpBuffer.append(ImageDownloader.Scheme.FILE.wrap(filePath)).append(FIELD_SEPARATOR);
				tmpBuffer.append(displayName).append(FIELD_SEPARATOR);
				tmpBuffer.append(filePath).append(FIELD_SEPARATOR);
				tmpBuffer.append(size).append(FIELD_SEPARATOR);
				tmpBuffer.append(mediaId);
				album.getIconList().add(tmpBuffer);
			}
		}
		cursor.close();
	}


	/**
	 * 获取视频数据
	 * @param context
	 * @param mList
	 */
	public static void createVideoAlbum(Context context,ArrayList<PhotoAlbum> mList) {
		// The intent only carries the video content URI and is never started, so uri is the
		// external video URI.
		Intent videoPick = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
		Uri uri = videoPick.getData();
		Cursor cursor = context.getContentResolver().query(uri, STORE_VIDEOS, null, null, MediaStore.Video.Media.DATE_ADDED + " desc");
		while (cursor.moveToNext()) {

			String displayName = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));
			String filePath = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
			int mediaId = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media._ID));
			int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_ID));
			String bucketName =  cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
			long size = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.SIZE));
			// MediaStore reports duration in milliseconds, and it is stored unchanged.
			long duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
			
			// A bucket already created by createPhotoAlbum in the same getAllFile call is found
			// here, so its count covers both photos and videos, with the video records after the
			// image records.
			if(!_albumMap.containsKey(id)){
				PhotoAlbum album = new PhotoAlbum();
				album.setName(bucketName);
				album.setCount(1);
				
				//设置缩略图和对应的图片路径
				StringBuffer tmpBuffer = new StringBuffer();
				tmpBuffer.append(IS_VIDEO).append(FIELD_SEPARATOR);
				tmpBuffer.append(ImageDownloader.Scheme.FILE.wrap(filePath)).append(FIELD_SEPARATOR);
				tmpBuffer.append(displayName).append(FIELD_SEPARATOR);
				tmpBuffer.append(filePath).append(FIELD_SEPARATOR);
				tmpBuffer.append(size).append(FIELD_SEPARATOR);
				tmpBuffer.append(duration).append(FIELD_SEPARATOR);
				// Video record: video$uri$name$path$size$duration$mediaId, one field more than an
				// image record.
				tmpBuffer.append(mediaId);
				album.getIconList().add(tmpBuffer);
				
				mList.add(album);
				_albumMap.put(id, album);
			} else {
				PhotoAlbum album = _albumMap.get(id);
				album.setCount(album.getCount() + 1);
				
				StringBuffer tmpBuffer = new StringBuffer();
				tmpBuffer.append(IS_VIDEO).append(FIELD_SEPARATOR);
				tmpBuffer.append(ImageDownloader.Scheme.FILE.wrap(filePath)).append(FIELD_SEPARATOR);
				tmpBuffer.append(displayName).append(FIELD_SEPARATOR);
				tmpBuffer.append(filePath).append(FIELD_SEPARATOR);
				tmpBuffer.append(size).append(FIELD_SEPARATOR);
				tmpBuffer.append(duration).append(FIELD_SEPARATOR);
				tmpBuffer.append(mediaId);
				album.getIconList().add(tmpBuffer);
			}
		}
		cursor.close();
	}

	/**
	 * The scan never sets id, so it stays 0 unless the three-argument constructor or setId is
	 * used.
	 */
	public static class PhotoAlbum implements Serializable{
		
		private static final long serialVersionUID = 1L;

		//图册文件对应的数据库id
		private int id;
		
		private String name; //图册名字
		
		private int count; //照片数量
		
		/**
		 * 缩略图路径和文件路径
		 */
		private ArrayList<StringBuffer> _iconList = new ArrayList<StringBuffer>();

		public PhotoAlbum() {

		}

		public PhotoAlbum(String name, int count,int id) {
			this.id = id;
			this.name = name;
			this.count = count;
		}

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		/**
		 * Returns the live list; the scan appends records through it.
		 */
		public ArrayList<StringBuffer> getIconList() {
			return _iconList;
		}

		public void setIconList(ArrayList<StringBuffer> _iconList) {
			this._iconList = _iconList;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public int getCount() {
			return count;
		}

		/**
		 * The scan keeps count equal to the number of records, but setCount and setIconList each
		 * change only one side.
		 */
		public void setCount(int count) {
			this.count = count;
		}

		@Override
		public String toString() {
			return "PhotoAibum [name=" + name + ", count=" + count + ", _iconList=" + _iconList + "]";
		}

	}

}
