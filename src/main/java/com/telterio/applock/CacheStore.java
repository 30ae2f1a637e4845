package com.telterio.applock;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.util.HashMap;

/**
 * In-memory cache of app icons, keyed by package name, shared by every app list of the process.
 */
public class CacheStore {
    private static CacheStore cacheStore;
    private final HashMap<String, Bitmap> iconcache = new HashMap<String, Bitmap>();

    private CacheStore() {
    }

    public static synchronized CacheStore getInstance() {
        if (cacheStore == null) {
            cacheStore = new CacheStore();
        }
        return cacheStore;
    }

    /**
     * Returns the cached icon, or null when none was saved under this key.
     */
    public synchronized Bitmap getCacheFile(String key) {
        return iconcache.get(key);
    }

    public synchronized void saveCacheFile(String key, Bitmap bitmap) {
        if (bitmap != null) {
            iconcache.put(key, bitmap);
        }
    }

    /**
     * Draws any drawable into a bitmap of its intrinsic size (1 x 1 when it has none).
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : 1;
        int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : 1;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
}
