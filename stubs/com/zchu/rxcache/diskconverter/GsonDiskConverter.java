// Stand-in for zchu's RxCache, com.zchu.rxcache.diskconverter.GsonDiskConverter (com.zchu:rxcache,
// not served): stores cached values as UTF-8 JSON with Gson.
package com.zchu.rxcache.diskconverter;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

public class GsonDiskConverter implements IDiskConverter {
    private final Gson gson = new Gson();

    @Override
    public <T> T load(InputStream source, Type type) {
        return gson.fromJson(new InputStreamReader(source, StandardCharsets.UTF_8), type);
    }

    @Override
    public boolean writer(OutputStream sink, Object data) {
        try {
            Writer writer = new OutputStreamWriter(sink, StandardCharsets.UTF_8);
            gson.toJson(data, writer);
            writer.flush();
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
