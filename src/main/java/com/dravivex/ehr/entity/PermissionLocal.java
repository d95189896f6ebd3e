/*
 * Holds the home-screen permission menus as three lists of PermissionsUnit, bound by Gson from the
 * keys main_menu, core_hr and increment_suite with no renaming. A missing key leaves its list
 * null, and each getter hands back the stored list itself.
 */
package com.dravivex.ehr.entity;

import java.util.List;

// 首页权限  总的 权限model
public class PermissionLocal {
    public List<PermissionsUnit> main_menu;

    public List<PermissionsUnit> getMain_menu() {
        return main_menu;
    }

    public void setMain_menu(List<PermissionsUnit> main_menu) {
        this.main_menu = main_menu;
    }

    public List<PermissionsUnit> getCore_hr() {
        return core_hr;
    }

    public void setCore_hr(List<PermissionsUnit> core_hr) {
        this.core_hr = core_hr;
    }

    public List<PermissionsUnit> getIncrement_suite() {
        return increment_suite;
    }

    public void setIncrement_suite(List<PermissionsUnit> increment_suite) {
        this.increment_suite = increment_suite;
    }

    public List<PermissionsUnit> core_hr;
    public List<PermissionsUnit> increment_suite;

}
