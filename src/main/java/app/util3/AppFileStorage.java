package app.util3;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Where the app keeps its files. A sub path ending in "/" names a folder, which is created; any
 * other sub path names a file, whose folder is created.
 */
public class AppFileStorage {

    /**
     * Folder of the unpacked H5 package, set once it has been unzipped.
     */
    private static String pathUnzipFiles;

    /**
     * @return the path under the shared external storage, or null when it is not mounted.
     */
    public static String getStoragePath(String sub) {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return null;
        }
        return prepare(Environment.getExternalStorageDirectory().getPath(), sub);
    }

    /**
     * @return the path under the app's private files folder.
     */
    public static String getDataPath(Context context, String sub) {
        return prepare(context.getFilesDir().getPath(), sub);
    }

    /**
     * @return the path under the app's cache folder.
     */
    public static String getDataCachePath(Context context, String sub) {
        return prepare(context.getCacheDir().getPath(), sub);
    }

    public static String getPathUnzipFiles() {
        return pathUnzipFiles;
    }

    public static void setPathUnzipFiles(String path) {
        pathUnzipFiles = path;
    }

    private static String prepare(String root, String sub) {
        String path = root + (sub == null ? "" : sub);
        File file = new File(path);
        File dir = path.endsWith("/") || sub == null || sub.isEmpty() ? file : file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        return path;
    }
}
