// Stand-in for zchu's RxCache, com.zchu.rxcache.RxCache (com.zchu:rxcache, not served): a cache of
// values by key, in memory (LRU, up to memoryMax bytes) and on disk (one file a key under
// diskDir/<appVersion>, oldest dropped past diskMax bytes), stored through an IDiskConverter.
// transformObservable applies a CacheStrategy to a remote Observable.
package com.zchu.rxcache;

import com.zchu.rxcache.data.CacheResult;
import com.zchu.rxcache.data.ResultFrom;
import com.zchu.rxcache.diskconverter.GsonDiskConverter;
import com.zchu.rxcache.diskconverter.IDiskConverter;
import com.zchu.rxcache.strategy.IObservableStrategy;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.rxjava3.core.ObservableTransformer;

public final class RxCache {
    private static RxCache defaultCache;

    private final File diskDir;
    private final IDiskConverter converter;
    private final long diskMax;
    private final long memoryMax;
    private final LinkedHashMap<String, Stored> memory = new LinkedHashMap<>(16, 0.75f, true);
    private long memorySize;

    private RxCache(Builder builder) {
        this.diskDir = builder.diskDir == null ? null : new File(builder.diskDir, String.valueOf(builder.appVersion));
        this.converter = builder.diskConverter == null ? new GsonDiskConverter() : builder.diskConverter;
        this.diskMax = builder.diskMax;
        this.memoryMax = builder.memoryMax;
    }

    public static synchronized void initializeDefault(RxCache rxCache) {
        defaultCache = rxCache;
    }

    /** The cache set by initializeDefault; until then a memory-only one. */
    public static synchronized RxCache getDefault() {
        if (defaultCache == null) {
            defaultCache = new Builder().build();
        }
        return defaultCache;
    }

    public <T> ObservableTransformer<T, CacheResult<T>> transformObservable(String key, Type type, IObservableStrategy strategy) {
        return upstream -> strategy.execute(this, key, upstream, type);
    }

    public synchronized <T> CacheResult<T> load(String key, Type type) {
        Stored stored = memory.get(key);
        ResultFrom from = ResultFrom.Memory;
        if (stored == null && diskDir != null) {
            File file = file(key);
            if (file.isFile()) {
                try (InputStream in = new FileInputStream(file)) {
                    stored = new Stored(readAll(in), file.lastModified());
                    from = ResultFrom.Disk;
                    putInMemory(key, stored);
                } catch (IOException e) {
                    return null;
                }
            }
        }
        if (stored == null) {
            return null;
        }
        T data = converter.load(new ByteArrayInputStream(stored.bytes), type);
        return new CacheResult<>(from, key, data, stored.time);
    }

    public synchronized <T> boolean save(String key, T value) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        if (!converter.writer(bytes, value)) {
            return false;
        }
        Stored stored = new Stored(bytes.toByteArray(), System.currentTimeMillis());
        putInMemory(key, stored);
        if (diskDir != null) {
            diskDir.mkdirs();
            File file = file(key);
            try (OutputStream out = new FileOutputStream(file)) {
                out.write(stored.bytes);
            } catch (IOException e) {
                file.delete();
                return false;
            }
            file.setLastModified(stored.time);
            trimDisk();
        }
        return true;
    }

    /** Empties the memory cache. */
    public synchronized void clear() {
        memory.clear();
        memorySize = 0;
    }

    /** Empties the disk cache; throws when a file cannot be deleted. */
    public synchronized void clear2() throws IOException {
        File[] files = diskDir == null ? null : diskDir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (!f.delete() && f.exists()) {
                throw new IOException("could not delete " + f);
            }
        }
    }

    private void putInMemory(String key, Stored stored) {
        Stored old = memory.put(key, stored);
        memorySize += stored.bytes.length - (old == null ? 0 : old.bytes.length);
        Iterator<Map.Entry<String, Stored>> eldest = memory.entrySet().iterator();
        while (memorySize > memoryMax && eldest.hasNext()) {
            memorySize -= eldest.next().getValue().bytes.length;
            eldest.remove();
        }
    }

    private void trimDisk() {
        File[] files = diskDir.listFiles();
        if (files == null) {
            return;
        }
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        for (int i = 0; total > diskMax && i < files.length; i++) {
            total -= files[i].length();
            files[i].delete();
        }
    }

    private File file(String key) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
            return new File(diskDir, String.format("%032x", new BigInteger(1, md5)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static final class Stored {
        final byte[] bytes;
        final long time;

        Stored(byte[] bytes, long time) {
            this.bytes = bytes;
            this.time = time;
        }
    }

    public static final class Builder {
        private int appVersion = 1;
        private File diskDir;
        private IDiskConverter diskConverter;
        private long diskMax = 50 * 1024 * 1024;
        private long memoryMax = Runtime.getRuntime().maxMemory() / 8;

        public Builder appVersion(int appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public Builder diskDir(File diskDir) {
            this.diskDir = diskDir;
            return this;
        }

        public Builder diskConverter(IDiskConverter diskConverter) {
            this.diskConverter = diskConverter;
            return this;
        }

        public Builder diskMax(long diskMax) {
            this.diskMax = diskMax;
            return this;
        }

        public Builder memoryMax(int memoryMax) {
            this.memoryMax = memoryMax;
            return this;
        }

        /**
         * The debug flag is ignored in this stub, which logs nothing; RxCache's builder uses it to
         * turn on debug logging.
         */
        public Builder setDebug(boolean debug) {
            return this;
        }

        public RxCache build() {
            return new RxCache(this);
        }
    }
}
