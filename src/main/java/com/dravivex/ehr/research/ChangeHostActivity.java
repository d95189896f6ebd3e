/*
 * Lets a user pick the API server, the http or https scheme, a custom H5 base address and an H5
 * intercept flag, saving each choice through ConfigUtil and rebuilding the ApiClient helper.
 * initView loads saved values into the views and attaches listeners. Scheme changes go through
 * applyHost, and preset server rows go through onClick. The typed H5 address is written only in
 * onDestroy, so the saved H5 base reflects the input as it stands when the screen closes.
 */
package com.dravivex.ehr.research;

import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dravivex.ehr.R;
import com.dravivex.ehr.api.ApiClient;
import com.dravivex.ehr.api.ApiUrls;
import com.dravivex.ehr.common.ActivityLayout;
import com.dravivex.ehr.common.AppHelper;
import com.dravivex.ehr.common.CompanyHelper;
import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.ehr.db.config.ConfigUtil;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

@ActivityLayout(R.layout.activity_change_host)
public class ChangeHostActivity extends BaseActivity {

    RadioGroup hostGroup;
    EditText hostInput;
    SwitchCompat h5InterceptSwitch;

    boolean skipSave;

    @Override
    public void initView() {
        if (!CompanyHelper.isGrayUser()) {
            // On this path hostInput is never assigned, so the flag stops onDestroy from reading
            // the input or saving anything.
            skipSave = true;
            finish();
        } else {
            TextView mCurrentHostTv = (TextView) $(R.id.tv_current_host);
            hostGroup = (RadioGroup) $T(R.id.rg_pre);
            $(R.id.ll_host_test);
            $(R.id.ll_host_dev);
            $(R.id.ll_host_api);
            TextView mTopicsTv = (TextView) $(R.id.tv_topics);
            hostInput = (EditText) $(R.id.et_ip);
            h5InterceptSwitch = (SwitchCompat) $(R.id.sw_is_h5_intercept);


            hostGroup.check(R.id.rb_http);
            if (!TextUtils.isEmpty(ConfigUtil.getConfigValue("m_api_pre"))) {
                switch (ConfigUtil.getConfigValue("m_api_pre")) {
                    case "http://":
                        hostGroup.check(R.id.rb_http);
                        break;
                    case "https://":
                        hostGroup.check(R.id.rb_https);
                        break;
                    default:
                        break;
                }
            }
            // The listener is attached only after the saved choice is checked, so restoring that
            // choice does not call applyHost and rewrite the config.
            hostGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    applyHost();
                }
            });
            // As with the radio group, the saved flag is set before the listener exists, so
            // loading it does not save it again.
            h5InterceptSwitch.setChecked(ConfigUtil.getBooleanConfigValue("is_h5_intercept"));
            h5InterceptSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    ConfigUtil.save("is_h5_intercept", isChecked);
                }
            });
            mCurrentHostTv.setText("当前服务器\n" + ApiClient.getInstance().getBaseUri());
            // Lists the push topics one per line; an empty list leaves the text view blank.
            List<String> topics = MiPushClient.getAllTopic(context);
            StringBuilder builder = new StringBuilder();
            for (String topic : topics) {
                builder.append(topic).append("\n");
            }
            mTopicsTv.setText(builder.toString());

            String h5url = ConfigUtil.getConfigValue("m_h5_base");
            if (h5url.contains("hrapp.example")) {
                h5url = "";
            }
            if (h5url.contains("/appMajor/")) {
                h5url = h5url.replace("/appMajor/", "");
            }
            if (!TextUtils.isEmpty(h5url)) {
                hostInput.setText(h5url);
                // Puts the cursor after the restored text.
                hostInput.setSelection(h5url.length());
            }

            hostInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
    }

    /**
     * Saves the selected scheme for the API (and the H5 base when no custom one is entered)
     * and rebuilds the API helper.
     */
    private void applyHost() {
        String h5H = hostInput.getText().toString();
        switch (hostGroup.getCheckedRadioButtonId()) {
            case R.id.rb_http:
                ConfigUtil.save("m_api_pre", "http://");
                ConfigUtil.save("m_api_base", "http://" + ApiClient.getInstance().getBaseUri().split("//")[1]);
                if (TextUtils.isEmpty(h5H)) {
                    // The H5 base is reset to the host of ApiUrls.H5_BASE only when no custom
                    // address is typed, so a typed address is not overwritten here.
                    ConfigUtil.save("m_h5_base", "https://" + ApiUrls.H5_BASE.split("//")[1]);
                }
                break;
            case R.id.rb_https:
                ConfigUtil.save("m_api_pre", "https://");
                ConfigUtil.save("m_api_base", "https://" + ApiClient.getInstance().getBaseUri().split("//")[1]);
                if (TextUtils.isEmpty(h5H)) {
                    ConfigUtil.save("m_h5_base", "https://" + ApiUrls.H5_BASE.split("//")[1]);
                }
                break;
            default:
                break;
        }
        // Rebuilds the helper so the newly saved base is used by later requests.
        ApiClient.getInstance().initApiHelper();
    }

    /**
     * Each preset row maps to three values that are saved together: an API base, an H5 base and a
     * push socket address.
     */
    @Override
    public void onClick(View view) {
        String base = null;
        String h5_base = null;
        String push_socket = null;
        String h5H = hostInput.getText() != null ? hostInput.getText().toString() : "";
        switch (view.getId()) {
            case R.id.ll_host_test:
                base = ApiUrls.API_PREFIX + "api-test.hrapp.example/";
                h5_base = "https://m-test.hrapp.example/appMajor/";
                push_socket = "wss://push-dev.hrapp.example:9090/ws/";
                break;
            case R.id.ll_host_dev:
                base = ApiUrls.API_PREFIX + "api-dev.hrapp.example/";
                h5_base = "https://m-dev.hrapp.example/appMajor/";
                push_socket = "wss://push-dev.hrapp.example:9090/ws/";
                break;
            case R.id.ll_host_api:
                base = ApiUrls.API_PREFIX + "api.hrapp.example/";
                h5_base = "https://m.hrapp.example/appMajor/";
                push_socket = "wss://push.hrapp.example:9090/ws/";
                break;
            default:
                break;
        }
        // base stays null for any other view id, so those clicks change nothing.
        if (base != null) {
            // Tapping the server already in use just closes the screen. A different server is
            // saved, the user is logged out, and the helper is rebuilt.
            if (!base.equals(ApiClient.getInstance().getBaseUri())) {
                ConfigUtil.save("m_api_base", base);
                // A typed H5 address takes priority over the preset H5 base.
                if (TextUtils.isEmpty(h5H)) {
                    ConfigUtil.save("m_h5_base", h5_base);
                }
                ConfigUtil.save("m_api_websocket_pre", push_socket);
                AppHelper.loginOut(context);
                ApiClient.getInstance().initApiHelper();
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (!skipSave) {
            String h5H = hostInput.getText().toString();
            if (!TextUtils.isEmpty(h5H)) {
                if (!h5H.contains("/appMajor/")) {
                    h5H += "/appMajor/";
                }
                ConfigUtil.save("m_h5_base", h5H);
            } else {
                // With no typed address, the H5 base is derived from the saved API host. An
                // unrecognised host clears it to an empty string.
                String base = ConfigUtil.getConfigValue("m_api_base");
                if (base.contains("api-test.hrapp.example/")) {
                    ConfigUtil.save("m_h5_base", "https://m-test.hrapp.example/appMajor/");
                } else if (base.contains("api-dev.hrapp.example/")) {
                    ConfigUtil.save("m_h5_base", "https://m-dev.hrapp.example/appMajor/");
                } else if (base.contains("api.hrapp.example/")) {
                    ConfigUtil.save("m_h5_base", "https://m.hrapp.example/appMajor/");
                } else {
                    ConfigUtil.save("m_h5_base", "");
                }
            }
            // Rebuilds after saving, so the H5 base chosen here takes effect.
            ApiClient.getInstance().initApiHelper();
        }
        super.onDestroy();
    }
}
