/*
 * Registry whose register and unregister calls do nothing, handed out as one lazily created shared
 * instance; getInstance is synchronized so concurrent first calls still create one object.
 */
package disk.trim;

import javax.annotation.Nullable;

/**
 * <> 空实现的磁盘回收注册类
 */
public class c implements DiskTrimmableRegistry {
    @Nullable public static c sInstance = null;

    public static synchronized c getInstance() {
        if (sInstance == null) {
            sInstance = new c();
        }
        return sInstance;
    }

    @Override
    public void registerDiskTrimmable(DiskTrimmable trimmable) {
    }

    @Override
    public void unregisterDiskTrimmable(DiskTrimmable trimmable) {
    }
}
