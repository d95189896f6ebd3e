/*
 * Shows the result of phone binding. With a phone extra, it displays the bound number and the
 * success image and hides the button. Without one, it shows the bind prompt, whose button opens
 * BindPhoneActivity in bind state and closes this screen. The optional type extra only picks the
 * title when a number is present.
 */
package com.dravivex.ehr.ui.more.bind;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.ehr.widget.TitleBar;
import com.dravivex.oldehr.R;

/***
 *绑定手机号结果页面
 */
public class BindResultActivity extends BaseActivity {

    public String mPhoneNumber;

    public TextView mPhone, mPhoneDesc;
    public Button mBtn;
    public TitleBar mTitleBar;
    public ImageView mImg;

    /**
     * Set from EXTRA_TYPE. Only BIND_RESULT_ALREADY_BIND and BIND_RESULT_BIND_SUCCESS change the
     * title.
     */
    public int mType = -1;

    /**
     * Adds no EXTRA_TYPE, so mType becomes whatever getIntExtra returns for an absent key.
     */
    public static void startThis(Context context, String phone) {
        Intent i = new Intent(context, BindResultActivity.class);
        i.putExtra(EXTRA_PHONE, phone);
        context.startActivity(i);
    }

    public static void startThis(Context context, String phone, int type) {
        Intent i = new Intent(context, BindResultActivity.class);
        i.putExtra(EXTRA_PHONE, phone);
        i.putExtra(EXTRA_TYPE, type);
        context.startActivity(i);
    }

    public static final String EXTRA_PHONE = "extra_phone";
    public static final String EXTRA_TYPE = "extra_type";

    @Override
    public int getViewRes() {
        return R.layout.activity_bind_result;
    }

    @Override
    public void initView() {
        mTitleBar = (TitleBar) $T(R.id.bind_result_title);
        mPhone = (TextView) $T(R.id.bind_result_phone);
        mBtn = (Button) $(R.id.bind_result_btn);
        mImg = (ImageView) $T(R.id.bind_result_img);
        mPhoneDesc = (TextView) $T(R.id.bind_result_phone_des);

        initValue();
    }

    private void initValue() {
        mPhoneNumber = getStringExtra(EXTRA_PHONE);
        mType = getIntExtra(EXTRA_TYPE);
        // A null and an empty number both take the unbound branch, since TextUtils.isEmpty covers
        // both.
        if (TextUtils.isEmpty(mPhoneNumber)) {
            //未绑定
            mPhone.setVisibility(View.GONE);
            mTitleBar.setTitle("绑定手机号");
            mImg.setImageResource(R.drawable.bind_phone);
            mPhoneDesc.setTextSize(14);
            mPhoneDesc.setText(getString(R.string.bind_phone_dialog_desc));
            mBtn.setText("绑定");
        } else {
            //已经绑定
            mPhone.setText("已绑定手机号码: " + mPhoneNumber);
            mImg.setImageResource(R.drawable.bind_phone_success);
            mBtn.setVisibility(View.GONE);
            mPhoneDesc.setText(getString(R.string.bind_phone_result_success));

            // Any other type keeps the title from the layout.
            switch (mType) {
                case BIND_RESULT_ALREADY_BIND:
                    mTitleBar.setTitle("绑定手机号");
                    break;
                case BIND_RESULT_BIND_SUCCESS:
                    mTitleBar.setTitle("绑定成功");
                    break;
            }
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bind_result_btn) {
            BindPhoneActivity.startThis(context, BindPhoneActivity.BIND_BIND_STATE);
            // Finishing here replaces this screen with the bind form instead of leaving it on the
            // back stack.
            finish();
        }
    }

    public static final int BIND_RESULT_ALREADY_BIND = 1;
    public static final int BIND_RESULT_BIND_SUCCESS = 2;
}
