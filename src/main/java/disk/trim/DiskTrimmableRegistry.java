package disk.trim;

/**
 * Holds DiskTrimmable instances so that disk caches can be told to shrink.
 */
public interface DiskTrimmableRegistry {

    /**
     * <>
     * Register new {@link DiskTrimmable} instance
     * @param diskTrimmable to register
     */
    void registerDiskTrimmable(DiskTrimmable diskTrimmable);

    /**
     * <>
     * Unregister existing {@link DiskTrimmable} instance
     * @param diskTrimmable to remove
     */
    void unregisterDiskTrimmable(DiskTrimmable diskTrimmable);
}
