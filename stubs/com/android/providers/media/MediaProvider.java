// Stand-in for the Android system's media provider (authority "media", the MediaStore), which the
// host (Robolectric) does not have. Tests and the start command register it, as the system would.
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Answers MediaStore queries from the files on external storage. On each call it walks
 * external storage, skipping hidden files and folders and folders that hold a ".nomedia" file,
 * fills an in-memory SQLite table with one row per file of the URI's kind (images, video, audio,
 * or every file), and runs the caller's projection, selection, arguments and sort order against
 * it, the selection wrapped in parentheses as the system provider does (so a selection may close
 * the parenthesis and add a GROUP BY). Deleting rows deletes their files. Row ids stay the same
 * for a path while the provider lives.
 *
 * URIs: content://media/&lt;volume&gt;/{images,video,audio}/media[/id] and
 * content://media/&lt;volume&gt;/file[/id]; the "internal" volume has no files.
 */
public class MediaProvider extends ContentProvider {

    private static final int MEDIA_TYPE_NONE = 0;
    private static final int MEDIA_TYPE_IMAGE = 1;
    private static final int MEDIA_TYPE_AUDIO = 2;
    private static final int MEDIA_TYPE_VIDEO = 3;

    private static final String[] IMAGE_EXTENSIONS = {"jpg", "jpeg", "png", "gif", "bmp", "webp", "heic", "heif"};
    private static final String[] VIDEO_EXTENSIONS = {"mp4", "3gp", "3gpp", "mkv", "webm", "avi", "mov", "m4v", "ts", "flv", "wmv", "mpg", "mpeg"};
    private static final String[] AUDIO_EXTENSIONS = {"mp3", "m4a", "aac", "wav", "ogg", "oga", "flac", "amr", "opus", "mid", "midi", "wma"};

    private static final String COLUMNS =
            MediaStore.MediaColumns._ID + " INTEGER PRIMARY KEY, "
                    + MediaStore.MediaColumns.DATA + " TEXT, "
                    + MediaStore.MediaColumns.DISPLAY_NAME + " TEXT, "
                    + MediaStore.MediaColumns.TITLE + " TEXT, "
                    + MediaStore.MediaColumns.SIZE + " INTEGER, "
                    + MediaStore.MediaColumns.MIME_TYPE + " TEXT, "
                    + MediaStore.MediaColumns.DATE_ADDED + " INTEGER, "
                    + MediaStore.MediaColumns.DATE_MODIFIED + " INTEGER, "
                    + MediaStore.MediaColumns.DATE_TAKEN + " INTEGER, "
                    + MediaStore.MediaColumns.BUCKET_ID + " INTEGER, "
                    + MediaStore.MediaColumns.BUCKET_DISPLAY_NAME + " TEXT, "
                    + MediaStore.MediaColumns.WIDTH + " INTEGER, "
                    + MediaStore.MediaColumns.HEIGHT + " INTEGER, "
                    + MediaStore.MediaColumns.DURATION + " INTEGER, "
                    + MediaStore.Files.FileColumns.MEDIA_TYPE + " INTEGER";

    /** Row id of each path seen so far. */
    private final Map<String, Long> ids = new HashMap<>();
    private long nextId = 1;

    /** What a URI names: the table of one kind of media, and one row of it or all. */
    private static final class Target {
        final String table;
        final int mediaType; // -1: every file
        final boolean external;
        final long id; // -1: all rows

        Target(String table, int mediaType, boolean external, long id) {
            this.table = table;
            this.mediaType = mediaType;
            this.external = external;
            this.id = id;
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Target target = parse(uri);
        // The system provider answers from a database kept by the media scanner. This stub instead
        // rescans external storage on every call, so a created or moved file shows or vanishes at
        // once.
        SQLiteDatabase db = load(target);
        try {
            StringBuilder sql = new StringBuilder("SELECT ");
            sql.append(projection == null || projection.length == 0 ? "*" : TextUtils.join(", ", projection));
            sql.append(" FROM ").append(target.table);
            sql.append(where(target, selection));
            if (!TextUtils.isEmpty(sortOrder)) {
                sql.append(" ORDER BY ").append(sortOrder);
            }
            Cursor result = db.rawQuery(sql.toString(), args(target, selectionArgs));
            try {
                return copy(result);
            } finally {
                result.close();
            }
        } finally {
            db.close();
        }
    }

    /** Deletes the files of the matching rows; returns how many were deleted. */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        Target target = parse(uri);
        SQLiteDatabase db = load(target);
        int count = 0;
        try {
            Cursor rows = db.rawQuery("SELECT " + MediaStore.MediaColumns.DATA + " FROM " + target.table
                    + where(target, selection), args(target, selectionArgs));
            try {
                while (rows.moveToNext()) {
                    File file = new File(rows.getString(0));
                    if (file.delete()) {
                        count++;
                        forget(file.getAbsolutePath());
                    }
                }
            } finally {
                rows.close();
            }
        } finally {
            db.close();
        }
        if (count > 0 && getContext() != null) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    /**
     * Registers an existing file given by {@link MediaStore.MediaColumns#DATA}; returns its item
     * URI, or null when the file is not media of this URI's kind on external storage.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The system provider stores the given values as a new row. This stub ignores every value
        // but DATA and gives null unless that file already exists as visible media of the URI's
        // kind.
        Target target = parse(uri);
        String path = values == null ? null : values.getAsString(MediaStore.MediaColumns.DATA);
        if (!target.external || path == null) {
            return null;
        }
        File file = new File(path);
        if (!file.isFile() || !isVisible(file) || !matches(target, mediaType(file))) {
            return null;
        }
        Uri item = ContentUris.withAppendedId(uri, idOf(file.getAbsolutePath()));
        if (getContext() != null) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return item;
    }

    /**
     * Every column is read from the file itself, so the only change that can be made is a new
     * {@link MediaStore.MediaColumns#DATA}: the file of the one matching row is moved there.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        String newPath = values == null ? null : values.getAsString(MediaStore.MediaColumns.DATA);
        if (newPath == null) {
            return 0;
        }
        Target target = parse(uri);
        SQLiteDatabase db = load(target);
        List<String> paths = new ArrayList<>();
        try {
            Cursor rows = db.rawQuery("SELECT " + MediaStore.MediaColumns.DATA + " FROM " + target.table
                    + where(target, selection), args(target, selectionArgs));
            try {
                while (rows.moveToNext()) {
                    paths.add(rows.getString(0));
                }
            } finally {
                rows.close();
            }
        } finally {
            db.close();
        }
        // The system provider updates every matching row and stores any changed column. Here other
        // columns are dropped, and a selection matching zero or several rows changes nothing.
        if (paths.size() != 1) {
            return 0;
        }
        File from = new File(paths.get(0));
        File to = new File(newPath);
        if (to.getParentFile() != null) {
            to.getParentFile().mkdirs();
        }
        if (!from.renameTo(to)) {
            return 0;
        }
        synchronized (ids) {
            Long id = ids.remove(from.getAbsolutePath());
            if (id != null) {
                ids.put(to.getAbsolutePath(), id);
            }
        }
        if (getContext() != null) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return 1;
    }

    @Override
    public String getType(Uri uri) {
        Target target = parse(uri);
        if (target.id < 0) {
            switch (target.mediaType) {
                case MEDIA_TYPE_IMAGE:
                    return "vnd.android.cursor.dir/image";
                case MEDIA_TYPE_VIDEO:
                    return "vnd.android.cursor.dir/video";
                case MEDIA_TYPE_AUDIO:
                    return "vnd.android.cursor.dir/audio";
                default:
                    return "vnd.android.cursor.dir/file";
            }
        }
        synchronized (ids) {
            for (Map.Entry<String, Long> entry : ids.entrySet()) {
                if (entry.getValue() == target.id) {
                    return mimeType(new File(entry.getKey()));
                }
            }
        }
        return null;
    }

    // ---- URIs ----

    private static Target parse(Uri uri) {
        List<String> segments = uri.getPathSegments();
        if (!MediaStore.AUTHORITY.equals(uri.getAuthority()) || segments.size() < 2) {
            throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        boolean external = segments.get(0).startsWith("external");
        String kind = segments.get(1);
        if ("file".equals(kind) && segments.size() <= 3) {
            return new Target("files", -1, external, segments.size() == 3 ? parseId(uri, segments.get(2)) : -1);
        }
        if (segments.size() >= 3 && "media".equals(segments.get(2)) && segments.size() <= 4) {
            long id = segments.size() == 4 ? parseId(uri, segments.get(3)) : -1;
            if ("images".equals(kind)) {
                return new Target("images", MEDIA_TYPE_IMAGE, external, id);
            } else if ("video".equals(kind)) {
                return new Target("video", MEDIA_TYPE_VIDEO, external, id);
            } else if ("audio".equals(kind)) {
                return new Target("audio", MEDIA_TYPE_AUDIO, external, id);
            }
        }
        // URIs the system provider also serves, such as thumbnails, albums or genres, throw here.
        throw new IllegalArgumentException("Unknown URI: " + uri);
    }

    private static long parseId(Uri uri, String segment) {
        try {
            return Long.parseLong(segment);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    /** " WHERE (selection)", plus the row id of an item URI. */
    private static String where(Target target, String selection) {
        List<String> parts = new ArrayList<>();
        if (target.id >= 0) {
            parts.add(MediaStore.MediaColumns._ID + " = ?");
        }
        if (!TextUtils.isEmpty(selection)) {
            parts.add("(" + selection + ")");
        }
        return parts.isEmpty() ? "" : " WHERE " + TextUtils.join(" AND ", parts);
    }

    private static String[] args(Target target, String[] selectionArgs) {
        if (target.id < 0) {
            return selectionArgs;
        }
        int n = selectionArgs == null ? 0 : selectionArgs.length;
        String[] all = new String[n + 1];
        all[0] = Long.toString(target.id);
        if (n > 0) {
            System.arraycopy(selectionArgs, 0, all, 1, n);
        }
        return all;
    }

    // ---- The table ----

    /** An in-memory database holding the target's table, filled from external storage. */
    private SQLiteDatabase load(Target target) {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE " + target.table + " (" + COLUMNS + ")");
        if (target.external) {
            List<File> files = new ArrayList<>();
            walk(Environment.getExternalStorageDirectory(), files);
            db.beginTransaction();
            try {
                for (File file : files) {
                    int type = mediaType(file);
                    if (matches(target, type)) {
                        db.insert(target.table, null, row(file, type));
                    }
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
        return db;
    }

    private static boolean matches(Target target, int type) {
        return target.mediaType == -1 || target.mediaType == type;
    }

    /** Collects the visible files under dir, as the media scanner would see them. */
    private static void walk(File dir, List<File> out) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null || new File(dir, ".nomedia").exists()) {
            return;
        }
        for (File child : children) {
            if (!isVisible(child)) {
                continue;
            }
            if (child.isDirectory()) {
                walk(child, out);
            } else if (child.isFile()) {
                out.add(child);
            }
        }
    }

    /** Not hidden itself and not inside a hidden or ".nomedia" folder of external storage. */
    private static boolean isVisible(File file) {
        if (file.getName().startsWith(".")) {
            return false;
        }
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        String path = file.getAbsolutePath();
        if (!path.startsWith(root + File.separator)) {
            return false;
        }
        for (File dir = file.getParentFile(); dir != null && dir.getAbsolutePath().length() > root.length();
             dir = dir.getParentFile()) {
            if (dir.getName().startsWith(".") || new File(dir, ".nomedia").exists()) {
                return false;
            }
        }
        return true;
    }

    private ContentValues row(File file, int type) {
        String path = file.getAbsolutePath();
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        File parent = file.getParentFile();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns._ID, idOf(path));
        values.put(MediaStore.MediaColumns.DATA, path);
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.TITLE, dot > 0 ? name.substring(0, dot) : name);
        values.put(MediaStore.MediaColumns.SIZE, file.length());
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType(file));
        // The system records when a file entered its database; this stub reports the file's
        // last-modified time instead.
        values.put(MediaStore.MediaColumns.DATE_ADDED, file.lastModified() / 1000);
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, file.lastModified() / 1000);
        values.put(MediaStore.MediaColumns.DATE_TAKEN, file.lastModified());
        if (parent != null) {
            // As the system computes it: the hash of the lower-cased folder path.
            values.put(MediaStore.MediaColumns.BUCKET_ID, parent.getAbsolutePath().toLowerCase(Locale.ROOT).hashCode());
            values.put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, parent.getName());
        }
        values.put(MediaStore.Files.FileColumns.MEDIA_TYPE, type);
        if (type == MEDIA_TYPE_IMAGE) {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, bounds);
            if (bounds.outWidth > 0 && bounds.outHeight > 0) {
                values.put(MediaStore.MediaColumns.WIDTH, bounds.outWidth);
                values.put(MediaStore.MediaColumns.HEIGHT, bounds.outHeight);
            }
        } else if (type == MEDIA_TYPE_VIDEO || type == MEDIA_TYPE_AUDIO) {
            putMetadata(values, path, type);
        }
        return values;
    }

    /** Duration (and a video's size) as the file's metadata gives them, when it can be read. */
    private static void putMetadata(ContentValues values, String path, int type) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            putLong(values, MediaStore.MediaColumns.DURATION,
                    retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            if (type == MEDIA_TYPE_VIDEO) {
                putLong(values, MediaStore.MediaColumns.WIDTH,
                        retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                putLong(values, MediaStore.MediaColumns.HEIGHT,
                        retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            }
        } catch (RuntimeException e) {
            // Not a readable media file: these columns stay null.
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private static void putLong(ContentValues values, String column, String value) {
        if (value != null) {
            try {
                values.put(column, Long.parseLong(value.trim()));
            } catch (NumberFormatException ignored) {
            }
        }
    }

    private static String extension(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    private static int mediaType(File file) {
        String ext = extension(file);
        if (contains(IMAGE_EXTENSIONS, ext)) {
            return MEDIA_TYPE_IMAGE;
        } else if (contains(VIDEO_EXTENSIONS, ext)) {
            return MEDIA_TYPE_VIDEO;
        } else if (contains(AUDIO_EXTENSIONS, ext)) {
            return MEDIA_TYPE_AUDIO;
        }
        return MEDIA_TYPE_NONE;
    }

    private static boolean contains(String[] list, String value) {
        for (String s : list) {
            if (s.equals(value)) {
                return true;
            }
        }
        return false;
    }

    private static String mimeType(File file) {
        String ext = extension(file);
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        if (mime != null) {
            return mime;
        }
        switch (mediaType(file)) {
            case MEDIA_TYPE_IMAGE:
                return "image/" + ("jpg".equals(ext) ? "jpeg" : ext);
            case MEDIA_TYPE_VIDEO:
                return "video/" + ext;
            case MEDIA_TYPE_AUDIO:
                return "audio/" + ext;
            default:
                return "application/octet-stream";
        }
    }

    private long idOf(String path) {
        synchronized (ids) {
            Long id = ids.get(path);
            if (id == null) {
                id = nextId++;
                ids.put(path, id);
            }
            return id;
        }
    }

    private void forget(String path) {
        synchronized (ids) {
            ids.remove(path);
        }
    }

    /** The result as a cursor that outlives the in-memory database. */
    private static Cursor copy(Cursor source) {
        String[] names = source.getColumnNames();
        MatrixCursor out = new MatrixCursor(names, source.getCount());
        while (source.moveToNext()) {
            Object[] values = new Object[names.length];
            for (int i = 0; i < names.length; i++) {
                switch (source.getType(i)) {
                    case Cursor.FIELD_TYPE_INTEGER:
                        values[i] = source.getLong(i);
                        break;
                    case Cursor.FIELD_TYPE_FLOAT:
                        values[i] = source.getDouble(i);
                        break;
                    case Cursor.FIELD_TYPE_BLOB:
                        values[i] = source.getBlob(i);
                        break;
                    case Cursor.FIELD_TYPE_NULL:
                        values[i] = null;
                        break;
                    default:
                        values[i] = source.getString(i);
                        break;
                }
            }
            out.addRow(values);
        }
        return out;
    }
}
