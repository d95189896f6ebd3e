package disk.trim;

/**
 * <> 磁盘回收
 */
public interface DiskTrimmable {

    /**
     * <>
     * Trim disk cache to its minimum size. Disk cache shall discard
     * any unnecessary data.
     */
    void trimToMinimum();

    /**
     * <>
     * Trim disk cache to nothing. Disk cache shall discard all objects
     */
    void trimToNothing();
}
