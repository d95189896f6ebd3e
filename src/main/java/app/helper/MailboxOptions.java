package app.helper;

import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.entity.EmailSendInfo;

import java.util.ArrayList;
import java.util.List;

import app.util3.SelectHolder;

public class MailboxOptions extends SelectHolder {
    public static final MailboxOptions instance = new MailboxOptions();

    public static MailboxOptions getInstance() {
        addToList(instance);
        return instance;
    }

    public boolean loading = false;

    @Override
    public void refreshSelect(final Callback2 callback) {
        if (loading) {
            return;
        }
        ApiEHR.getInstance().getApiDataNoParams("/company_setting/company_mailbox_list/", new IApiCallBack<ApiResultElement>() {
            @Override
            public void onFailure(String message) {
                if (callback != null) {
                    callback.onFailure(message);
                }
                loading = false;
            }

            @Override
            public void onSuccess(ApiResultElement response) {
                selectItems = new ArrayList<>();

                List<EmailSendInfo> emailSendInfo = response.getDataArrayList(EmailSendInfo.class);
                emailSendInfo.add(new EmailSendInfo("", "service@mail.example", "系统邮箱"));
                for (EmailSendInfo info : emailSendInfo) {
                    selectItems.add(info.convertToItem());
                }

                if (callback != null) {
                    callback.onSuccess(selectItems, null);
                }
                loading = false;
            }
        });

    }
}
