/*
 * Answers account permission questions from a tree of AccountAuthorityEntity nodes, each of which
 * has a codename, an isHas flag and children. Every query calls loadPermissions, which parses the
 * JSON stored under "account_authority" in KeyValueStore. When nothing is stored, it enqueues
 * AccountAuthorityService work and the query answers from an empty tree. Most checks are codename
 * paths that checkPermission walks from the top level down, and the isHas flag of the final node
 * decides the result. Each check comes in a pair: the NoAction form only returns the boolean, and
 * the other form also shows a toast when the answer is false. The attendance and self-service
 * queries combine granted children into bit flags.
 */
package app.util3;

import android.content.Intent;
import android.text.TextUtils;

import com.dravivex.common.sdk.core.GlobalConfiguration;
import com.dravivex.common.sdk.entity.AccountAuthorityEntity;
import com.dravivex.common.sdk.service.AccountAuthorityService;

import java.util.ArrayList;
import java.util.List;

import storage.KeyValueStore;

import toast.ToastUtils;

public class PermissionChecker {

    // 考勤模块权限
    public static final String ATTENDANCE = "attendance";
    public static final String ATTENDANCE_VIEW = "attendance_view";
    public static final String ATTENDANCE_GROUP_MANAGE = "attendance_group_manage";
    public static final String EDIT_SCHEDULE = "edit_schedule";
    /**
     * These are bits ORed together by getAttendancePermission; for example, view plus schedule
     * editing gives 2 | 8 = 10.
     */
    public static final int ATTENDANCE_VIEW_FLAG = 2;
    public static final int ATTENDANCE_GROUP_MANAGE_FLAG = 4;
    public static final int EDIT_SCHEDULE_FLAG = 8;

    // 自助权限
    public static final String COMPANY_CENTER = "company_center";
    public static final String SELFSERVICE_INVITATION_EDIT = "selfservice_invitation_edit_new";
    public static final String SELFSERVICE_INVITATION_VIEW = "selfservice_invitation_view_new";

    /**
     * These values equal the attendance group-manage and schedule flags (4 and 8), so a result is
     * only meaningful together with the method that produced it.
     */
    public static final int SELFSERVICE_EDIT_FLAG = 4;
    public static final int SELFSERVICE_VIEW_FLAG = 8;

    // 组织架构权限
    public static final String ORGANIZATION = "organization";
    public static final String ORGANIZATION_EDIT = "organization_edit_1000";
    public static final String POSITION_EDIT = "position_edit_1000";
    public static final String JOBSYSTEM_EDIT = "jobsystem_edit_1000";

    // 员工模块权限
    public static final String EMPLOYEE = "employee";
    public static final String EMPLOYEE_BASE = "employee_base";
    public static final String EMPLOYEE_EXTRA = "employee_extra";
    public static final String EMPLOYEE_SECRECY = "employee_secrecy";
    public static final String EMPLOYEE_DELETE = "employee_delete";
    public static final String DATA_EMPLOYEE_CHECK = "data_employee_check_1000";
    public static final String DEPARTURE_EMPLOYEE_CHECK = "departure_employee_check_1000";

    // 电子合同权限
    public static final String ECONTRACT = "econtract";
    public static final String ECONTRACT_VIEW = "econtract_view";
    public static final String ECONTRACT_EDIT = "econtract_edit";

    // 招聘管理权限
    public static final String RECRUITMENT = "recruitment";
    /**
     * This is an alias holding the same codename as RECRUITMENT.
     */
    public static final String RECRUITMENT_MODULE = RECRUITMENT;
    public static final String COMMON_OPERATION = "common_operation";
    public static final String SCREEN_RESUME = "screen_resume";
    public static final String INTERVIEW_FOLLOWING = "interview_following";
    public static final String EMPLOYED_FOLLOWING = "employed_following";
    public static final String COMMON_CONFIG = "common_config";

    // 机密岗位
    public static final String SECRET_POSITION = "secret_position";

    public boolean enabled;

    /**
     * Each call returns a new instance; no state is shared between instances because every query
     * rereads storage.
     */
    public static PermissionChecker getInstance() {
        return new PermissionChecker();
    }

    /**
     * Counts second-level entries under every top-level node, whether or not they are granted. For
     * example, top nodes with 3 and 2 children give 5. If storage is empty, the result is 0 and a
     * refresh is queued.
     */
    public int getAllPermissionCount() {
        int count = 0;
        List<AccountAuthorityEntity> permissionEntities = loadPermissions();
        for (AccountAuthorityEntity entity : permissionEntities) {
            List<AccountAuthorityEntity> children = entity.getChildren();
            for (AccountAuthorityEntity childEntity : children) {
                count++;
            }
        }
        return count;
    }

    /**
     * Only the first top-level "attendance" node is read, and the method returns as soon as it is
     * found. If the node is absent or has no granted children, the result is 0.
     */
    public int getAttendancePermission() {
        int result = 0;
        List<AccountAuthorityEntity> permissionEntities = loadPermissions();
        for (AccountAuthorityEntity entity : permissionEntities) {
            String codeName = entity.getCodename();
            if (ATTENDANCE.equals(codeName)) {
                List<AccountAuthorityEntity> children = entity.getChildren();
                if (children != null && children.size() > 0) {
                    for (AccountAuthorityEntity childEntity : children) {
                        // The else-if chain lets each child add at most one flag, and a child
                        // whose isHas is false adds nothing.
                        if (ATTENDANCE_VIEW.equals(childEntity.getCodename()) && childEntity.isHas()) {
                            result = result | ATTENDANCE_VIEW_FLAG;
                        } else if (ATTENDANCE_GROUP_MANAGE.equals(childEntity.getCodename()) && childEntity.isHas()) {
                            result = result | ATTENDANCE_GROUP_MANAGE_FLAG;
                        } else if (EDIT_SCHEDULE.equals(childEntity.getCodename()) && childEntity.isHas()) {
                            result = result | EDIT_SCHEDULE_FLAG;
                        }
                    }
                }
                return result;
            }
        }
        return result;
    }

    /**
     * This works like getAttendancePermission but reads the "company_center" node, with 4 for
     * invitation edit and 8 for invitation view; both granted give 12.
     */
    public int getSelfServicePermission() {
        int result = 0;
        List<AccountAuthorityEntity> permissionEntities = loadPermissions();
        for (AccountAuthorityEntity entity : permissionEntities) {
            String codeName = entity.getCodename();
            if (COMPANY_CENTER.equals(codeName)) {
                List<AccountAuthorityEntity> children = entity.getChildren();
                if (children != null && children.size() > 0) {
                    for (AccountAuthorityEntity childEntity : children) {
                        if (SELFSERVICE_INVITATION_EDIT.equals(childEntity.getCodename()) && childEntity.isHas()) {
                            result = result | SELFSERVICE_EDIT_FLAG;
                        } else if (SELFSERVICE_INVITATION_VIEW.equals(childEntity.getCodename()) && childEntity.isHas()) {
                            result = result | SELFSERVICE_VIEW_FLAG;
                        }
                    }
                }
                return result;
            }
        }
        return result;
    }

    /**
     * There are three outcomes. If no child of the employee node is granted, the no-personnel text
     * is returned. If some child is granted but the data check fails, the no-data text is
     * returned. If both hold, the result is an empty string.
     */
    public String getNoEmployeeCheckDataPermissionText() {
        if(hasPermissionPath(new String[]{EMPLOYEE})) {
            if(!checkEmployeeCheckDataPermissionNoAction())
                return "无查看人事数据权限";
            else
                return "";
        } else {
            return "无人事权限";
        }
    }

    /**
     * The wording depends only on AppUtils.isFreeVersion, not on the stored permissions.
     */
    public String getNoUserBasePermissionStr() {
        return AppUtils.isFreeVersion() ? "无人事权限" : "由于您未开通【人事管理】权限，无法编辑员工信息。请联系企业管理员";
    }

    /**
     * Every toast variant below follows this shape: it delegates to the matching NoAction check
     * and shows a fixed message only when that check is false.
     */
    public boolean checkUserBasePermission() {
        if (!checkUserBasePermissionNoAction()) {
            ToastUtils.show("由于您未开通【人事管理】权限，无法执行此操作。请联系企业管理员！");
            return false;
        }
        return true;
    }

    public boolean checkUserBasePermissionNoAction() {
        return checkPermission(new String[]{EMPLOYEE, EMPLOYEE_BASE});
    }

    public boolean checkUserJobEditPermission() {
        if (!checkUserJobEditPermissionNoAction()) {
            ToastUtils.show("由于您未开通【编辑岗位】权限，无法编辑岗位信息。请联系企业管理员");
            return false;
        }
        return true;
    }

    public boolean checkUserJobEditPermissionNoAction() {
        return checkPermission(new String[]{ORGANIZATION, POSITION_EDIT});
    }

    public boolean checkUserJobSystemEditPermission() {
        if (!checkUserJobSystemEditPermissionNoAction()) {
            ToastUtils.show("由于您未开通【管理职务体系】权限，无法编辑岗位信息。请联系企业管理员");
            return false;
        }
        return true;
    }

    public boolean checkUserJobSystemEditPermissionNoAction() {
        return checkPermission(new String[]{ORGANIZATION, JOBSYSTEM_EDIT});
    }

    public boolean checkUserOrganizationEditPermission() {
        if (!checkUserOrganizationEditPermissionNoAction()) {
            ToastUtils.show("由于您未开通【编辑组织】权限，无法执行此操作，请联系企业管理员！");
            return false;
        }
        return true;
    }

    public boolean checkUserOrganizationEditPermissionNoAction() {
        return checkPermission(new String[]{ORGANIZATION, ORGANIZATION_EDIT});
    }

    public boolean checkUserSecrecyPermission() {
        if (!checkUserSecrecyPermissionNoAction()) {
            ToastUtils.show("该员工为高管，您无权查看。请联系企业管理员！");
            return false;
        }
        return true;
    }

    public boolean checkUserSecrecyPermissionNoAction() {
        return checkPermission(new String[]{EMPLOYEE, EMPLOYEE_SECRECY});
    }
    /**
     * The toast text is worked out again from storage. Because the data check has just failed, the
     * text is one of the two non-empty messages and never the empty string.
     */
    public boolean checkEmployeeCheckDataPermission() {
        if (!checkEmployeeCheckDataPermissionNoAction()) {
            ToastUtils.show(getNoEmployeeCheckDataPermissionText());
            return false;
        }
        return true;
    }
    public boolean checkEmployeeCheckDataPermissionNoAction() {
        return checkPermission(new String[]{EMPLOYEE, DATA_EMPLOYEE_CHECK});
    }
    public boolean checkEmployeeDeparturePermission() {
        if (!checkEmployeeDeparturePermissionNoAction()) {
            ToastUtils.show("由于您未开通【查看全公司已离职员工】权限，无法执行此操作，请联系企业管理员！");
            return false;
        }
        return true;
    }
    public boolean checkEmployeeDeparturePermissionNoAction() {
        return checkPermission(new String[]{EMPLOYEE, DEPARTURE_EMPLOYEE_CHECK});
    }

    public boolean checkUserEmployeeDeletePermission() {
        if (!checkUserEmployeeDeletePermissionNoAction()) {
            ToastUtils.show("由于您未开通【删除员工】权限，无法执行此操作。请联系企业管理员！");
            return false;
        }
        return true;
    }

    public boolean checkUserEmployeeDeletePermissionNoAction() {
        return checkPermission(new String[]{EMPLOYEE, EMPLOYEE_DELETE});
    }

    /**
     * 电子合同权限
     */
    public boolean checkContractEditPermissionNoAction() {
        return checkPermission(new String[]{ECONTRACT, ECONTRACT_EDIT});
    }

    /**
     * Despite the different name, this is the toast wrapper for
     * checkContractVisitPermissionNoAction.
     */
    public boolean checkContractSeePermission() {
        if (!checkContractVisitPermissionNoAction()) {
            ToastUtils.show("由于您未开通【电子合同查看】权限，无法执行此操作，请联系企业管理员！");
            return false;
        }
        return true;
    }

    public boolean checkContractVisitPermissionNoAction() {
        return checkPermission(new String[]{ECONTRACT, ECONTRACT_VIEW});
    }

    public boolean checkContracttEditPermission() {
        if (!checkContractEditPermissionNoAction()) {
            ToastUtils.show("由于您未开通【电子合同编辑】权限，无法执行此操作，请联系企业管理员！");
            return false;
        }
        return true;
    }

    /**
     * 招聘权限
     */
    //简历和招聘设置
    public boolean checkRecruitManageCommonConfig() {
        return checkPermission(new String[]{RECRUITMENT, COMMON_CONFIG});
    }

    //常用操作
    public boolean checkRecruitManageCommonOperationPermissionNoAction() {
        return checkPermission(new String[]{RECRUITMENT, COMMON_OPERATION});
    }

    //在职跟进
    public boolean checkRecruitManageEmployedFollowingPermissionNoAction() {
        return checkPermission(new String[]{RECRUITMENT, EMPLOYED_FOLLOWING});
    }

    //面试跟进
    public boolean checkRecruitManageInterviewFollowPermissionNoAction() {
        return checkPermission(new String[]{RECRUITMENT, INTERVIEW_FOLLOWING});
    }

    //招聘管理访问权限
    public boolean checkRecruitManagePermission() {
        if (!checkRecruitManagePermissionNoAction()) {
            ToastUtils.show("由于您未开通【招聘管理员】权限，无法执行此操作，请联系企业管理员！");
            return false;
        }
        return true;
    }

    //招聘管理访问权限
    public boolean checkRecruitManagePermissionNoAction() {
        return checkPermission(new String[]{EMPLOYEE, RECRUITMENT});
    }

    //人才寻访
    public boolean checkRecruitManageScreenResumePermissionNoAction() {
        return checkPermission(new String[]{RECRUITMENT, SCREEN_RESUME});
    }

    //机密岗位
    public boolean checkRecruitManageSecretPositionPermissionNoAction() {
        // A one-element path tests the isHas flag of a top-level node directly, here
        // "secret_position".
        return checkPermission(new String[]{SECRET_POSITION});
    }

    public boolean checkRecruitPermissionNoAction() {
        return checkPermission(new String[]{RECRUITMENT});
    }


    /**
     * Never returns null; the list is new on every call. When the stored string is empty, the list
     * stays empty and a background refresh is enqueued, so the current query still sees no
     * permissions.
     */
    private List<AccountAuthorityEntity> loadPermissions() {
        String permissionString = KeyValueStore.store.decodeString("account_authority");
        List<AccountAuthorityEntity> entities = new ArrayList<AccountAuthorityEntity>();
        if (!TextUtils.isEmpty(permissionString)) {
            entities.addAll(JsonUtils.parseArray2(permissionString, AccountAuthorityEntity[].class));
        } else {
            getAccountPermission();
        }
        return entities;
    }

    /**
     * Walks the path one level per element. For {ORGANIZATION, POSITION_EDIT}, it finds
     * "organization" at the top level, moves into that node's children, finds "position_edit_1000"
     * and returns its isHas. The isHas flags of intermediate nodes are ignored, and any level
     * without a match gives false.
     */
    public boolean checkPermission(String[] permissions) {
        List<AccountAuthorityEntity> permissionEntities = loadPermissions();
        // A stored string that parses to no entries also reaches this point, so an empty tree
        // always answers false and requests a refresh.
        if (permissionEntities == null || permissionEntities.size() == 0) {
            getAccountPermission();
            return false;
        }
        List<AccountAuthorityEntity> entities = permissionEntities;
        for (int i = 0, levelCount = permissions.length; i < levelCount; i++) {
            String permission = permissions[i];
            // This is reached when a matched intermediate node has null children; a deeper path
            // then cannot be satisfied.
            if (entities == null) {
                return false;
            }
            boolean found = false;
            for (AccountAuthorityEntity entity : entities) {
                if (permission.equals(entity.getCodename())) {
                    if (i == permissions.length - 1) {
                        return entity.isHas();
                    } else {
                        entities = entity.getChildren();
                    }
                    found = true;
                    break;
                }
            }
            if (!found) {
                return false;
            }
        }
        // This is reached only when the path array is empty, because every non-empty path returns
        // inside the loop.
        return false;
    }

    /**
     * Unlike checkPermission, this walks into the children of every path element, including the
     * last one, and then is true if any direct child there is granted. For {EMPLOYEE}, any granted
     * child of the employee node is enough, even if that node's own isHas is false.
     */
    private boolean hasPermissionPath(String[] permissions) {
        List<AccountAuthorityEntity> permissionEntities = loadPermissions();
        for (String permission : permissions) {
            if (permissionEntities != null && permissionEntities.size() > 0) {
                boolean found = false;
                for (AccountAuthorityEntity entity : permissionEntities) {
                    if (permission.equals(entity.getCodename())) {
                        permissionEntities = entity.getChildren();
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    return false;
                }
            } else {
                return false;
            }

        }
        // A path ending on a node with null children has nothing to grant, so the answer is false.
        if (permissionEntities == null) {
            return false;
        }
        // true when any permission below the given path is granted
        for (AccountAuthorityEntity entity : permissionEntities) {
            if (entity.isHas()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The refresh runs as enqueued background work with an empty Intent, so it cannot change the
     * answer of the check that triggered it; only later queries can see the new data.
     */
    public void getAccountPermission() {
        Intent intent = new Intent();
        AccountAuthorityService.Companion.enqueueWork(GlobalConfiguration.mAppContext, intent);
    }

    /**
     * This exposes the parsed tree to callers; each call parses storage again and returns a fresh
     * list.
     */
    public List<AccountAuthorityEntity> getPermissionEntities() {
        return loadPermissions();
    }
}
