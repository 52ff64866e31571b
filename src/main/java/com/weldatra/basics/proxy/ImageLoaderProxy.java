package com.weldatra.basics.proxy;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.Locale;

/**
 * The app's one way to load network images, over Glide.
 */
public class ImageLoaderProxy {

    private ImageLoaderProxy() {
    }

    public static void loadImageFromUrl(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadImageFromUrl(Context context, String url, ImageView imageView,
                                        @DrawableRes int placeholder, @DrawableRes int error) {
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(error))
                .into(imageView);
    }

    /**
     * Loads a portrait without a fade, keeping the view's own drawable (the layout's default head)
     * while loading and when the url fails.
     */
    public static void loadHeaderImageFromUrl(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url)
                .apply(new RequestOptions().dontAnimate()
                        .placeholder(imageView.getDrawable()).error(imageView.getDrawable()))
                .into(imageView);
    }

    /**
     * @return the size of the image disk cache, e.g. "0.00KB" or "1.25MB"
     */
    public static String getCacheSize(Context context) {
        double size = sizeOf(Glide.getPhotoCacheDir(context)) / 1024.0;
        String[] units = {"KB", "MB", "GB"};
        int unit = 0;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f%s", size, units[unit]);
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    /**
     * Clears the memory cache at once and the disk cache on a worker thread; the callback is
     * called on that worker thread.
     */
    public static void clearCache(Context context, final OnClearCacheCallback callback) {
        final Glide glide = Glide.get(context);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            glide.clearMemory();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    glide.clearMemory();
                }
            });
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    glide.clearDiskCache();
                    callback.onClearCacheSuccess();
                } catch (RuntimeException e) {
                    callback.onClearCacheFailed(e.getMessage() == null ? "清理缓存失败" : e.getMessage());
                }
            }
        }, "clear-image-cache").start();
    }

    /**
     * Pauses the image loads of {@code context}'s page, e.g. while a list is flung.
     */
    public static void pauseLoadImages(Context context) {
        Glide.with(context).pauseRequests();
    }

    public static void resumeLoadImages(Context context) {
        Glide.with(context).resumeRequests();
    }

    public interface OnClearCacheCallback {
        void onClearCacheSuccess();

        void onClearCacheFailed(String failedMsg);
    }
}
