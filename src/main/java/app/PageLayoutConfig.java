package app;

/**
 * The default layouts a page shows while loading, after a failed load (retry) and when it has no
 * data.
 */
public class PageLayoutConfig {
    public static int loadingLayoutId;
    public static int retryLayoutId;
    public static int emptyLayoutId;

    public static void defaultLayout(int loadingLayoutId, int retryLayoutId, int emptyLayoutId) {
        PageLayoutConfig.loadingLayoutId = loadingLayoutId;
        PageLayoutConfig.retryLayoutId = retryLayoutId;
        PageLayoutConfig.emptyLayoutId = emptyLayoutId;
    }
}
