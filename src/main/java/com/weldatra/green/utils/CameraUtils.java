package com.weldatra.green.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Intents for the system camera and the photo album.
 */
public class CameraUtils {

    /**
     * Authority of the app's FileProvider, which hands the camera a content Uri for the file from
     * Android 7 on.
     */
    private static String getFileProviderAuthority(Activity activity) {
        return activity.getPackageName() + ".fileprovider";
    }

    /**
     * Opens the camera to write its photo into file; the result arrives with requestCode.
     */
    public static void openCamera(Activity activity, File file, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(activity, getFileProviderAuthority(activity), file);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the album to pick one image; the result arrives with requestCode.
     */
    public static void openPictures(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The file path of the image picked by {@link #openPictures}, or "" when there is none.
     */
    public static String handleOpenPicturesResult(Activity activity, Intent data) {
        if (data == null || data.getData() == null) {
            return "";
        }
        String path = FileUtils.getRealPathFromUri(activity, data.getData());
        return path == null ? "" : path;
    }
}
