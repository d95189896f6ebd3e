package dalravex.idcard;

import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import com.dravivex.ehr.base.BaseActivity;

import dalravex.exocrengine.EXIDCardResult;

/**
 * Stand-in for the OCR SDK's ID-card capture screen (dalravex.idcard.BaseIdOcrCaptureActivity).
 * The recognition engine and the camera are not available: the engine start is reported as ready
 * through a(true), no preview is shown and nothing is recognised. A recognised side reaches the
 * screen through handleDecode, as the engine hands it over.
 */
public abstract class BaseIdOcrCaptureActivity extends BaseActivity {
    // expecting the front side (false: the back side)
    public boolean j = true;
    // a wrong-side tip is showing
    public boolean k;
    // flashlight on
    public boolean c_3;
    // result kept between the two sides
    public EXIDCardResult n;
    // decode handler; without an engine its messages are ignored
    public Handler f;

    public abstract SurfaceView a();

    public abstract void a(boolean ready);

    public abstract void drawViewfinder();

    public abstract void handleDecode(EXIDCardResult result);

    @Override
    public void initView() {
        f = new Handler(Looper.getMainLooper());
        a(true);
    }

    public Handler getHandler() {
        return f;
    }

    // stops decoding after an accepted side; there is no decoding to stop
    public void d() {
    }
}
