package com.dravivex.ehr;

import android.app.Activity;
import android.widget.TextView;

import com.dravivex.ehr.module.hr.mvp.ui.agenda.HRAgendaActivity;
import com.dravivex.ehr.module.hr.mvp.ui.contract.ElectronicContractDetailActivity;
import com.dravivex.ehr.module.hr.mvp.ui.contract.ElectronicContractListActivity;
import com.dravivex.ehr.module.hr.mvp.ui.contract.ElectronicContractSignedActivity;
import com.dravivex.ehr.module.hr.mvp.ui.contract.ElectronicContractTerminationActivity;
import com.dravivex.ehr.module.hr.mvp.ui.dynamic.HRDynamicListActivity;
import com.dravivex.ehr.module.hr.mvp.ui.recruitment.InterviewInfoAddAndEditActivity;
import com.dravivex.ehr.module.hr.mvp.ui.recruitment.SelectInterviewInfoActivity;
import com.dravivex.ehr.ui.MainActivity;
import com.dravivex.titlebar.TitleBar;
import com.eltafen.ehrcommon.view.edit.MultiLineInputView;
import com.eltafen.ehrcommon.view.formlayout.EhrItemGroupLayout;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import app.util3.UrlRouter;
import ehrserver.HrServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The HR module: to-dos, HR feed, join applications, electronic contracts, from the start. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class HrTest {

    @Rule
    public final AppRule rule = new AppRule();

    private String company() {
        return rule.server.account(AppRule.MOBILE).get("company_no").getAsString();
    }

    private Activity open(MainActivity main, String link) {
        UrlRouter.goUrl(main, link);
        rule.idle();
        return rule.next();
    }

    @Test
    public void joinApplicationLinkWithoutSelfServicePermissionSaysSo() {
        rule.server.withhold(AppRule.MOBILE, "selfservice_invitation_view_new");
        MainActivity main = rule.login();
        rule.server.part(HrServer.class).addApplication(company(), "张三", "13800000001", "朋友推荐加入");
        UrlRouter.goUrl(main, "ehr://selfService/employee/open/apply-list");
        rule.idle();
        assertEquals(main.getString(R.string.sdk_selfservice_view_invitation_no_permission), AppRule.toast());
    }

    @Test
    public void hrFeedShowsTheCompanysRecordsAndNothingOfOthers() {
        MainActivity main = rule.login();
        HrServer hr = rule.server.part(HrServer.class);
        hr.addHistory(company(), "", "李四 入职 技术部", "");
        hr.addHistory("other-company", "", "王五 离职", "");

        HRDynamicListActivity.Companion.start(main);
        Activity feed = rule.next();
        rule.idle();
        assertTrue(AppRule.texts(feed).toString(), AppRule.texts(feed).contains("李四 入职 技术部"));
        assertFalse(AppRule.texts(feed).contains("王五 离职"));
    }

    @Test
    public void toDoLinkWithoutRemindersTellsThereIsNothing() {
        MainActivity main = rule.login();
        Activity agenda = open(main, "ehr://workdesk/employee/employee_care/");
        assertTrue(agenda instanceof HRAgendaActivity);
        assertEquals("暂无数据", AppRule.toast());
        assertTrue(agenda.isFinishing());
    }

    @Test
    public void contractWaitingForMeIsSignedWithTheSmsCode() {
        MainActivity main = rule.login();
        HrServer hr = rule.server.part(HrServer.class);
        JsonObject contract = hr.addContract(company(), "劳动合同-老板", AppRule.MOBILE, "人事", "http://127.0.0.1/p1.png");
        String id = contract.get("contract_id").getAsString();

        Activity list = open(main, "ehr://app/contract/waitforme/");
        assertTrue(list instanceof ElectronicContractListActivity);
        // The first tab counts the contracts waiting for this user, as the server tells.
        assertTrue(AppRule.texts(list).toString(), AppRule.texts(list).contains(main.getString(R.string.hr_after_i_signed) + 1));

        ElectronicContractDetailActivity.Companion.getLauncher().start(list, id);
        Activity detail = rule.next();
        rule.click(detail, R.id.hrBtnContractSign);
        Activity sign = rule.next();
        assertTrue(sign instanceof ElectronicContractSignedActivity);
        rule.click(sign, R.id.hrBtnGetCode);
        String code = hr.signCode(id);
        ((TextView) sign.findViewById(R.id.hrEtCode)).setText(code);
        rule.click(sign, R.id.hrBtnConfirm);
        assertEquals(2, hr.contract(id).get("sign_status").getAsInt());
    }

    @Test
    public void contractIsRefusedOnlyWithAReason() {
        MainActivity main = rule.login();
        HrServer hr = rule.server.part(HrServer.class);
        String id = hr.addContract(company(), "保密协议", AppRule.MOBILE, "人事").get("contract_id").getAsString();

        ElectronicContractDetailActivity.Companion.getLauncher().start(main, id);
        Activity detail = rule.next();
        rule.click(detail, R.id.hrBtnContractRefuse);
        Activity refuse = rule.next();
        assertTrue(refuse instanceof ElectronicContractTerminationActivity);
        rule.click(refuse, R.id.hrBtnConfirm);
        assertEquals("请输入拒绝原因", AppRule.toast());
        assertEquals(1, hr.contract(id).get("sign_status").getAsInt());

        ((MultiLineInputView) refuse.findViewById(R.id.hrContractTerminationInput)).getEdittext().setText("条款有误");
        rule.click(refuse, R.id.hrBtnConfirm);
        assertEquals(3, hr.contract(id).get("sign_status").getAsInt());
        assertEquals("条款有误", hr.contract(id).get("refuse_reason").getAsString());
    }

    @Test
    public void schedulingLinkWithoutAttendancePermissionSaysSo() {
        rule.server.withhold(AppRule.MOBILE, "attendance_view");
        MainActivity main = rule.login();
        UrlRouter.goUrl(main, "ehr://attendance/scheduling/manage");
        rule.idle();
        assertEquals(main.getString(R.string.sdk_attendance_schedule_no_permission), AppRule.toast());
    }

    @Test
    public void interviewInfoIsAddedOnlyWithContactAndPhone() {
        rule.login();
        // The recruitment web page's bridge call ehr://module/recruitment/interview_info opens the picker so.
        ARouter.getInstance().build("/hr/SelectInterviewInfoActivity").withString("id", "").withInt("startType", 4384).navigation();
        Activity select = rule.next();
        assertTrue(select instanceof SelectInterviewInfoActivity);
        ((TitleBar) select.findViewById(R.id.hrTitle)).getRightView().performClick();
        rule.idle();
        Activity add = rule.next();
        assertTrue(add instanceof InterviewInfoAddAndEditActivity);
        rule.click(add, R.id.hrBtnSubmit);
        assertEquals("请输入联系人", AppRule.toast());

        ((EhrItemGroupLayout) add.findViewById(R.id.hrGroupLinkman)).getInput().setText("王经理");
        rule.click(add, R.id.hrBtnSubmit);
        assertEquals("请输入联系方式", AppRule.toast());

        ((EhrItemGroupLayout) add.findViewById(R.id.hrGroupLinkmanMobile)).getInput().setText("13700000002");
        rule.click(add, R.id.hrBtnSubmit);
        assertEquals("添加面试信息成功", AppRule.toast());
        JsonObject sent = rule.server.part(HrServer.class).received("POST /recruitment/api/config/interview_information/");
        assertEquals("王经理", sent.get("linkman").getAsString());
        assertEquals("13700000002", sent.get("linkman_mobile").getAsString());
    }
}
