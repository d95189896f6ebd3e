// Stand-in for zchu's RxCache, com.zchu.rxcache.diskconverter.IDiskConverter (com.zchu:rxcache,
// not served): turns cached values into bytes and back.
package com.zchu.rxcache.diskconverter;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;

public interface IDiskConverter {
    <T> T load(InputStream source, Type type);

    boolean writer(OutputStream sink, Object data);
}
