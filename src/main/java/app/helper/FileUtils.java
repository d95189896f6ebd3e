/*
 * Static file helpers for copying files and assets, recursive deletion, sizing, size formatting,
 * and whole-file text reads and writes. doClearCache and getCacheSize cover the same places: the
 * app's /ehr/cache/ and /ehr/log/ storage directories and the image pipeline's disk cache.
 * doClearCache also empties the context's cache directory. Most methods catch their own exceptions
 * and report failure through a return value or a log line rather than by throwing.
 */
package app.helper;

import app.util2.Logger;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import app.util3.AppFileStorage;

import com.facebook.drawee.backends.pipeline.Fresco;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.channels.FileChannel;
import java.text.DecimalFormat;

/**
 * @Description 文件帮助类
 */
public class FileUtils {
    /**
     * @param src 原文件
     * @param dst 目的文件
     */
    public static boolean copy(File src, File dst) {
        // Copies the whole file through FileChannel.transferTo from offset 0; dst is created or
        // truncated by FileOutputStream, and any exception, such as a missing src, makes the
        // method return false.
        try {
            // 获得原文件流
            Logger.log("copy--src=" + src.getAbsolutePath());
            Logger.log("copy--dst=" + dst.getAbsolutePath());
            FileInputStream inputStream = new FileInputStream(src);
            FileOutputStream outputStream = new FileOutputStream(dst);
            // 从原文件流获得输入流
            FileChannel inChannel = inputStream.getChannel();
            // 从目的文件流获得输出流
            FileChannel outChannel = outputStream.getChannel();
            // 把输入流的数据转到输出流当中
            inChannel.transferTo(0, inChannel.size(), outChannel);
            inputStream.close();
            outputStream.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * @param context  上下文
     * @param fileName 要拷贝文件名称（直接放在Assets目录下，必须是FILE不能是Directory）
     * @param target   目标文件的路径
     */
    public static void copyAssetsFile2Path(Context context, String fileName, String target) {
        InputStream myInput;
        OutputStream myOutput;
        try {
            // fileName is relative to the assets root. The data is copied in 1 KB chunks until
            // read returns -1 at end of stream; IO errors are only printed, so a caller can detect
            // failure only by checking target.
            myInput = context.getAssets().open(fileName);
            myOutput = new FileOutputStream(target);
            byte[] buffer = new byte[1024];
            int length;
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }
            myInput.close();
            myOutput.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * 删除文件夹
     *
     * @param filePathAndName String 文件夹路径及名称
     */
    @SuppressWarnings("ResultOfMethodCallIgnored")
    public static void del(String filePathAndName) {
        try {

            // A directory that is already empty is deleted itself, while one with entries is
            // emptied but left in place. A path that is missing or names a plain file is left
            // untouched.
            File f = new File(filePathAndName);
            if (f.exists() && f.isDirectory()) {
                if (f.listFiles().length == 0) {
                    // 如果文件夹为空，则直接删除
                    f.delete();
                } else {
                    // 删除文件夹下的所有文件(包括子目录)
                    File delFile[] = f.listFiles();
                    int i = f.listFiles().length;
                    for (int j = 0; j < i; j++) {
                        if (delFile[j].isDirectory()) {
                            // Recursion first empties the subdirectory. File.delete on the next
                            // line removes a directory only once it is empty.
                            del(delFile[j].getAbsolutePath());//递归调用del方法并取得子目录路径
                        }
                        delFile[j].delete();//删除文件
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除缓存
     */
    public static void doClearCache(final Activity context) {

        // Deletion runs off the main thread. The result reaches onPostExecute, which only calls
        // super, so callers get no completion signal.
        new AsyncTask<String, ProgressDialog, Boolean>() {

            @Override
            public Boolean doInBackground(String... params) {
                boolean isSuccess;
                String cachePath = AppFileStorage.getStoragePath
                        ("/ehr/cache/");
                String logPath = AppFileStorage.getStoragePath("/ehr/log/");
                try {
                    // Each storage directory is skipped when its path comes back null.
                    if (cachePath != null) {
                        FileUtils.del(cachePath);
                    }
                    if (logPath != null) {
                        FileUtils.del(logPath);
                    }

                    if (context.getCacheDir().getPath() != null) {
                        FileUtils.del(context.getCacheDir().getPath());
                    }
                    //清除本地缓存
                    ImageLoaderUtils.clearCacheDisk();
                    isSuccess = true;

                } catch (Exception e) {
                    isSuccess = false;
                    Log.e("ClearCache", e.getMessage(), e);
                }

                return isSuccess;
            }


            @Override
            public void onPostExecute(Boolean result) {
                super.onPostExecute(result);
            }
        }.execute();


    }

    /**
     * 转换文件大小
     */
    public static String formetFileSize(long fileS) {
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        // Uses 1024-based units. Examples: 0 gives an empty string, 500 gives 500.00B, 1536 gives
        // 1536/1024 = 1.50K, and 3145728 gives 3.00M.
        if (fileS == 0) {
            fileSizeString = "";
        } else if (fileS < 1024) {
            fileSizeString = df.format((double) fileS) + "B";
        } else if (fileS < 1048576) {
            fileSizeString = df.format((double) fileS / 1024) + "K";
        } else if (fileS < 1073741824) {
            fileSizeString = df.format((double) fileS / 1048576) + "M";
        } else {
            fileSizeString = df.format((double) fileS / 1073741824) + "G";
        }
        return fileSizeString;
    }


    public static long getCacheSize() {
        // Adds the two storage directories, walked by getFileSize, to the image pipeline's main
        // disk cache size. An exception stops the sum at that point and returns what was added so
        // far; for example, a null storage path makes new File throw.
        long chcheSize = 0;
        try {
            //缓存目录大小
            File file = new File(AppFileStorage.getStoragePath("/ehr/cache/"));
            chcheSize += getFileSize(file);
            //日志大小
            File logFile = new File(AppFileStorage.getStoragePath("/ehr/log/"));
            chcheSize += getFileSize(logFile);
            //fresco缓存
            chcheSize += Fresco.getImagePipelineFactory().getMainFileCache
                    ().getSize();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return chcheSize;
    }

    public static long getFileSize(File f) {
        long size = 0;
        try {
            // listFiles returns null for a missing path or a plain file, so the loop throws and
            // the catch returns 0. Subdirectories are summed recursively.
            File flist[] = f.listFiles();
            for (File aFlist : flist) {
                if (aFlist.isDirectory()) {
                    size = size + getFileSize(aFlist);
                } else {
                    size = size + aFlist.length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return size;
    }

    /**
     * Read from file
     *
     * @param fileName filename
     */
    public static String readFromFile(String fileName) {
        String ret = "";
        try {
            InputStream inputStream = new FileInputStream(fileName);
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            String receiveString;
            StringBuilder stringBuilder = new StringBuilder();

            // readLine strips line breaks and they are not added back, so a file holding a,
            // newline, b reads as ab. The platform default charset is used, and a missing file or
            // a read error yields an empty string.
            while ((receiveString = bufferedReader.readLine()) != null) {
                stringBuilder.append(receiveString);
            }

            inputStream.close();
            ret = stringBuilder.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Read from private file
     *
     * @param context  context
     * @param fileName filename
     */
    public static String readFromPrivateFile(Context context, String fileName) {
        String ret = "";
        try {
            InputStream inputStream = context.openFileInput(fileName);
            // Joins lines the same way as readFromFile, but opens the file by name from the app's
            // private files directory; a missing file is logged and yields an empty string.
            if (inputStream != null) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String receiveString;
                StringBuilder stringBuilder = new StringBuilder();

                while ((receiveString = bufferedReader.readLine()) != null) {
                    stringBuilder.append(receiveString);
                }

                inputStream.close();
                ret = stringBuilder.toString();
            }
        } catch (FileNotFoundException e) {
            Log.e("login activity", "File not found: " + e.toString());
        } catch (IOException e) {
            Log.e("login activity", "Can not read file: " + e.toString());
        }
        return ret;
    }

    /**
     * write to file
     *
     * @param data Data
     * @param path Path
     */
    public static void writeToFile(String data, String path) {
        try {
            // Creates or overwrites path with data in the platform default charset; errors are
            // only printed.
            FileOutputStream fileOutputStream = new FileOutputStream(path);
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(fileOutputStream);
            outputStreamWriter.write(data);
            outputStreamWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * write to private file
     *
     * @param context  Context
     * @param data     Data
     * @param fileName Filename
     */
    public static void writeToPrivateFile(Context context, String data, String fileName) {
        try {
            // MODE_PRIVATE replaces any existing content. readFromPrivateFile can read the file
            // back, though the line breaks are lost on that read.
            FileOutputStream fileOutputStream = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(fileOutputStream);
            outputStreamWriter.write(data);
            outputStreamWriter.close();
        } catch (IOException e) {
            Log.e("Exception", "File write failed: " + e.toString());
        }
    }
}
