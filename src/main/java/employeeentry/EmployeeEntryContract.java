/*
 * Declares the paired view and presenter interfaces for an employee entry form. The view side only
 * displays things: dialogs, toasts, loading state, and the job number and probation widgets. The
 * presenter side loads pick lists, holds the current selections and submits the finished
 * EmployeeDetail.
 */
package employeeentry;

import com.dravivex.common.sdk.entity.DialogSelectItem;
import com.dravivex.common.sdk.entity.EmployeeDetail;
import com.dravivex.ehr.entity.JobNoRule;

import java.util.ArrayList;
import java.util.List;

import app.usecase.Alivable;
import app.usecase.BasePresenter;
import app.util3.SelectHolder;

public interface EmployeeEntryContract {

	interface View2 extends Alivable {

		void updateProbationView(boolean isProbation);


		void setCompanyText(DialogSelectItem item);

		void setWorkStateText(String text, int index);

		void dismissLoadingDialog();

		// 提示信息
		void showToast(String msg);

		// 部门
		void showDepartmentDialog();

		void showDepartmentAddSuccess(DialogSelectItem item);

		void showWorkAddressAddDialog(List<DialogSelectItem> list);

		void showJobListAdd(List<DialogSelectItem> list);

		void showJobListDialog();

		void showWorkAddressDialog(List<DialogSelectItem> list);

		void showLoadingDialog();

		void confirmEntryComplete(boolean isSubJad, String msg);

		void showCompanyDialog(List<DialogSelectItem> companyList);

		/**
		 * Sets up the job number widgets in one call; setJobNoTips changes only the tip text and
		 * its two flags, leaving the prefix and number alone.
		 */
		void setJobNoView(boolean judgeJobCode, String jobNoTips, String empNoPrefix, String jobNo, int device);

		void setJobNoTips(boolean isAuto, String tips, boolean isGetJobNo);

		void setChangeJobRuleVisibleGone(int visible);

		void setRegetJobRuleVisibleGone(int visible);

		/**
		 * Takes ArrayList, not List, so callers must pass that concrete type together with the
		 * prefix.
		 */
		void goChangeJobRuleActivity(ArrayList<JobNoRule> jobNoRules, String empNoPrefix);
	}


	interface Presenter extends BasePresenter {

		void checkEmpNo(String empNo);

		void initEmpJobNoInfo();

		/**
		 * Returns the list through the callback rather than as a value, unlike getWorkStateList
		 * and getProbationList.
		 */
		void getWorkTypeList(SelectHolder.Callback2 callback);

		DialogSelectItem getWorkTypeSelect();

		/**
		 * Selections here and in setWorkStateSelect are made by list position, and the matching
		 * getter returns the chosen item.
		 */
		void setWorkTypeSelect(int pos);

		void changeProbationWorkState(int state);

		void addDepartmentSuccess(String text);

		void addWorkAddressSuccess(String addressName, String addressKey);

		void addJobSuccess(String jobName, String jobKey);

		/**
		 * These loaders and loadCooperationCompany all take the same int render argument.
		 */
		void loadWorkAddress(int render);

		void loadDepartmentList(int render);

		void loadJobList(int render);

		void loadCooperationCompany(int render, String companyName);

		void goChangeJobRuleActivity();

		List<DialogSelectItem> getWorkStateList(int status);

		DialogSelectItem getWorkStateSelect();

		void setWorkStateSelect(int pos);

		List<DialogSelectItem> getProbationList(int key);

		void clearProbationSelect();

		DialogSelectItem getProbationSelect();

		void setDepartmentSelect(String key, String text);

		void setJobSelect(String key, String text);

		void setProbationSelect(String probationSelect);

		void changeJobRule(JobNoRule jobNoRule);

		void subInfo(EmployeeDetail employeeDetail);
	}

}
