// Stand-in for zchu's RxCache, com.zchu.rxcache.data.ResultFrom (com.zchu:rxcache, not served):
// where a CacheResult came from.
package com.zchu.rxcache.data;

public enum ResultFrom {
    Remote, Memory, Disk;

    public static boolean ifFromCache(ResultFrom from) {
        return from == Memory || from == Disk;
    }
}
