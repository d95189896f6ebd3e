/*
 * Declares an activity with no code of its own that only shows the bank card detail layout through
 * its ActivityLayout annotation.
 */
package com.dravivex.ehr.research;

import com.dravivex.ehr.R;
import com.dravivex.ehr.common.ActivityLayout;
import com.dravivex.ehr.base.BaseActivity;

@ActivityLayout(R.layout.activity_data_detail_bankcard)
public class BankCardOcrActivity extends BaseActivity {

}
