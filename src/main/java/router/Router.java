package router;

import android.app.Application;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * The app's page router, backed by ARouter.
 */
public final class Router {

    private static final Router INSTANCE = new Router();

    private Router() {
    }

    public static Router getInstance() {
        return INSTANCE;
    }

    /** Must run once in Application.onCreate before any navigation. */
    public static void init(Application application) {
        ARouter.init(application);
    }

    public Postcard build(String path) {
        return ARouter.getInstance().build(path);
    }

    /** Fills the @Autowired fields of an activity or fragment from its extras. */
    public void inject(Object thiz) {
        ARouter.getInstance().inject(thiz);
    }
}
