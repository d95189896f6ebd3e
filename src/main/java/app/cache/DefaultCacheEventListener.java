/*
 * Cache event listener whose callbacks, for hits, misses, write attempts and outcomes, read
 * errors, eviction and clearing, all have empty bodies. It has no shared instance, so each use
 * constructs its own.
 */
package app.cache;

import com.facebook.cache.common.CacheEventListener;

public class DefaultCacheEventListener implements CacheEventListener {

    @Override
    public void onHit(CacheEvent event) {
    }

    @Override
    public void onMiss(CacheEvent event) {
    }

    @Override
    public void onWriteAttempt(CacheEvent event) {
    }

    @Override
    public void onWriteSuccess(CacheEvent event) {
    }

    @Override
    public void onWriteException(CacheEvent event) {
    }

    @Override
    public void onReadException(CacheEvent event) {
    }

    @Override
    public void onEviction(CacheEvent event) {
    }

    @Override
    public void onCleared() {
    }
}
