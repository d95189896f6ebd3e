// Stand-in for zchu's RxCache, com.zchu.rxcache.data.CacheResult (com.zchu:rxcache, not served):
// one value with its key, where it came from and when it was stored.
package com.zchu.rxcache.data;

public class CacheResult<T> {
    private ResultFrom from;
    private String key;
    private T data;
    private long timestamp;

    public CacheResult(ResultFrom from, String key, T data, long timestamp) {
        this.from = from;
        this.key = key;
        this.data = data;
        this.timestamp = timestamp;
    }

    public ResultFrom getFrom() { return from; }
    public String getKey() { return key; }
    public T getData() { return data; }
    public long getTimestamp() { return timestamp; }
}
