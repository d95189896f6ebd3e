// Stand-in for the bank-card OCR SDK's scanner screen (dalravex.bankcard.CardRecoActivity). The
// SDK's recognition engine is not available, so the screen ends at once without a result
// (RESULT_CANCELED, no "dalravex.bankcard.recoResult" extra); callers then keep their data as is.
package dalravex.bankcard;

import android.app.Activity;
import android.os.Bundle;

public class CardRecoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
