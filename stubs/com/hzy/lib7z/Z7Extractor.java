// Stand-in for lib7z's com.hzy.lib7z.Z7Extractor (com.hzy:libp7zip, a native 7-Zip build; not
// served). The extraction is done for real with Apache Commons Compress (SevenZFile), in the
// calling thread: every entry is written under the output directory (never outside it), and the
// callback hears the entry count, each entry and the outcome. Returns 0 on success, else 1.
package com.hzy.lib7z;

import android.content.res.AssetManager;

import org.apache.commons.compress.archivers.sevenz.SevenZArchiveEntry;
import org.apache.commons.compress.archivers.sevenz.SevenZFile;
import org.apache.commons.compress.utils.SeekableInMemoryByteChannel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Both entry points go through extract, which counts all entries before writing any, so
 * onGetFileNum comes before the first onProgress. Any IOException, including an entry whose path
 * leaves the output directory, ends the run with onError and RESULT_ERROR, and files already
 * written stay in place.
 */
public final class Z7Extractor {
    public static final int RESULT_OK = 0;
    public static final int RESULT_ERROR = 1;

    private Z7Extractor() {
    }

    public static int extractFile(String filePath, String outPath, IExtractCallback callback) {
        try {
            return extract(new SevenZFile(new File(filePath)), outPath, callback);
        } catch (IOException e) {
            return fail(callback, e);
        }
    }

    public static int extractAsset(AssetManager assetManager, String fileName, String outPath, IExtractCallback callback) {
        try (InputStream in = assetManager.open(fileName)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            copy(in, bytes);
            return extract(new SevenZFile(new SeekableInMemoryByteChannel(bytes.toByteArray())), outPath, callback);
        } catch (IOException e) {
            return fail(callback, e);
        }
    }

    private static int extract(SevenZFile archive, String outPath, IExtractCallback callback) {
        try (SevenZFile sevenZ = archive) {
            if (callback != null) {
                callback.onStart();
            }
            int count = 0;
            for (SevenZArchiveEntry ignored : sevenZ.getEntries()) {
                count++;
            }
            if (callback != null) {
                callback.onGetFileNum(count);
            }
            File root = new File(outPath).getCanonicalFile();
            for (SevenZArchiveEntry entry = sevenZ.getNextEntry(); entry != null; entry = sevenZ.getNextEntry()) {
                File target = new File(root, entry.getName()).getCanonicalFile();
                if (!target.getPath().startsWith(root.getPath() + File.separator) && !target.equals(root)) {
                    throw new IOException("entry outside the output directory: " + entry.getName());
                }
                if (callback != null) {
                    callback.onProgress(entry.getName(), entry.getSize());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                target.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = sevenZ.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
            }
            if (callback != null) {
                callback.onSucceed();
            }
            return RESULT_OK;
        } catch (IOException e) {
            return fail(callback, e);
        }
    }

    private static int fail(IExtractCallback callback, IOException e) {
        if (callback != null) {
            callback.onError(RESULT_ERROR, e.toString());
        }
        return RESULT_ERROR;
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
    }
}
