/*
 * Checks that FileInfoTools.getAllFile groups images and videos into albums by bucket. A
 * ContentProvider registered under the MediaStore authority answers every query with fixed rows,
 * and it returns video rows when the URI contains "video". The call therefore reads this provider,
 * and the expected album order, counts and item strings all follow from those rows.
 */
package com.yf.common;

import static org.junit.Assert.assertEquals;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class FileInfoToolsTest {

    /** A media store holding two photos in bucket 1 and a video in buckets 1 and 2. */
    public static class MediaStoreProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Columns come from the caller's projection, so the row values must line up with the
            // columns getAllFile asks for. Photo rows carry six values and video rows seven.
            MatrixCursor cursor = new MatrixCursor(projection);
            boolean video = uri.toString().contains("video");
            Object[][] rows = video
                    ? new Object[][]{{"v.mp4", "/sd/cam/v.mp4", 3, 1, "Camera", 900L, 5000L},
                    {"w.mp4", "/sd/ward/w.mp4", 4, 2, "Ward", 800L, 7000L}}
                    : new Object[][]{{"a.jpg", "/sd/cam/a.jpg", 1, 1, "Camera", 100L},
                    {"b.jpg", "/sd/cam/b.jpg", 2, 1, "Camera", 200L}};
            for (Object[] row : rows) {
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void groupsPhotosAndVideosIntoAlbumsByBucket() {
        // Registering under MediaStore.AUTHORITY sends the media-store content URIs to this
        // provider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        ArrayList<FileInfoTools.PhotoAlbum> albums = FileInfoTools.getAllFile(
                Robolectric.setupActivity(android.app.Activity.class), new ArrayList<FileInfoTools.PhotoAlbum>());

        // Bucket 1 holds a.jpg, b.jpg and v.mp4, so Camera counts 3. Ward holds only w.mp4 and
        // counts 1.
        assertEquals(2, albums.size());
        FileInfoTools.PhotoAlbum camera = albums.get(0);
        assertEquals("Camera", camera.getName());
        assertEquals(3, camera.getCount());
        // Item strings join fields with $: kind, file: URI, name, path, the remaining numeric
        // values, and finally the row's third value (1 for a.jpg, 3 for v.mp4).
        assertEquals("photo$file:///sd/cam/a.jpg$a.jpg$/sd/cam/a.jpg$100$1", camera.getIconList().get(0).toString());
        // Index 2 shows that videos come after both photos within the album.
        assertEquals("video$file:///sd/cam/v.mp4$v.mp4$/sd/cam/v.mp4$900$5000$3", camera.getIconList().get(2).toString());
        assertEquals("Ward", albums.get(1).getName());
        assertEquals(1, albums.get(1).getCount());
    }
}
