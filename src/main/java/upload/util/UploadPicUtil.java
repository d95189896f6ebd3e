/*
 * Builds UploadPicInfo entries from stored employees' document pictures and arranges them for
 * display by day. The collectors walk employees' DataInfo entries, or a given path list, filter by
 * current company and by network or local source, and hand each kept picture to buildPicInfo,
 * which writes a "yyyy-MM-dd HH:mm" create time. getUploadPicInfosSortByDate sorts newest first,
 * and groupByDay splits the result into per-day groups, matching days with isSameDay, each headed
 * by a title entry. getOneDayUploadPicInfos later pulls one such group back out.
 */
package upload.util;

import app.helper.CommonUtil;
import app.helper.ListUtils;

import com.dravivex.common.sdk.entity.EmployeeDataDetail;
import com.dravivex.common.sdk.entity.EmployeeDetail;
import com.dravivex.ehr.db.employee.DataInfo;
import com.dravivex.ehr.db.employee.Employee;
import com.dravivex.ehr.db.employee.EmployeeUtil;
import com.dravivex.ehr.ui.more.upload.model.UploadPicInfo;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.util3.AppUtils;
import app.util3.DateUtils;
import app.util3.JsonUtils;

public class UploadPicUtil {

    /** 只取最近30天内添加的图片 */
    public static final int MAX_AGE_DAYS = 30;

    /**
     * <>按日期分组待上传图片
     *
     * @param uploadPicInfoListTemp 原集合
     * @param listTemp 等待分组的集合
     * @return uploadPicInfoListTemp 分组后的集合
     */
    public static List<List<UploadPicInfo>> groupByDay(List<List<UploadPicInfo>> uploadPicInfoListTemp,
                                                             List<UploadPicInfo> listTemp) {
        // A null outer list starts a new one; otherwise groups are appended to the given list,
        // which is how the recursion carries its result.
        List<List<UploadPicInfo>> uploadPicInfoList;
        if (uploadPicInfoListTemp != null) {
            uploadPicInfoList = uploadPicInfoListTemp;
        } else {
            uploadPicInfoList = new ArrayList<>();
        }
        // An empty or null input ends the recursion and returns the groups built so far.
        if (ListUtils.listIsEmpty(listTemp)) {
            return uploadPicInfoList;
        }
        // The first remaining picture seeds a new day group and is removed, so each call consumes
        // listTemp and the caller's list is empty by the end.
        List<UploadPicInfo> uploadPicInfoListDay = new ArrayList<>();
        uploadPicInfoListDay.add(listTemp.get(0));
        listTemp.remove(0);
        if (ListUtils.listOk(listTemp)) {
            // Iterates over a copy because matching pictures are removed from listTemp inside the
            // loop.
            List<UploadPicInfo> listTempNext = new ArrayList<>();
            listTempNext.addAll(listTemp);
            for (UploadPicInfo uploadPicInfo : listTempNext) {
                // Every later picture on the seed's day joins its group wherever it sits, so the
                // input need not be sorted; sorted input yields groups in the input's order.
                if (isSameDay(uploadPicInfoListDay.get(0).getPicCreateTime(), uploadPicInfo.getPicCreateTime())) {
                    uploadPicInfoListDay.add(uploadPicInfo);
                    listTemp.remove(uploadPicInfo);
                }
            }
        }
        uploadPicInfoList.add(uploadPicInfoListDay);
        // Recurses once per distinct day; pictures spread over three days give three groups.
        return listTemp.size() > 0 ? groupByDay(uploadPicInfoList, listTemp): uploadPicInfoList;
    }

    /**
     * <>获取DB的UploadPicInfo列表
     */
    public static List<UploadPicInfo> getAlreadyUploadPicInfos() {
        List<UploadPicInfo> uploadPicInfoList = new ArrayList<>();
        List<Employee> employeeList = EmployeeUtil.loadAllEmployee();
        if (ListUtils.listOk(employeeList)) {
            for (Employee employee : employeeList) {
                List<DataInfo> dataInfos = employee.getDataInfos(); //获取证件类型
                if (!ListUtils.listOk(dataInfos)) {
                    continue;
                }
                for (DataInfo dataInfo : dataInfos) {
                    List<EmployeeDataDetail> detailList = dataInfo.getUris(); //同一证件类型下的图片集合
                    if (ListUtils.listOk(detailList)) {
                        for (EmployeeDataDetail detail : detailList) {
                            // Only network-URL pictures of a current-company employee are kept;
                            // the local-file ones are what getUploadPicInfos collects.
                            if (!detail.isNetUrl() || !employee.isCurrentCompany(AppUtils.getCompanyInfo())) {
                                continue;
                            }
                            // Pictures older than MAX_AGE_DAYS, or whose add date fails to parse,
                            // are dropped.
                            if (isWithinMaxAge(detail.getAddDt())) {
                                UploadPicInfo uploadPicInfo = buildPicInfo(employee, detail);
                                uploadPicInfo.setType(dataInfo.getType());
                                applyPicType(dataInfo, uploadPicInfo, detail);
                                uploadPicInfoList.add(uploadPicInfo);
                            }
                        }
                    }
                }
            }
        }
        // Reversing puts the last collected picture first, flipping the employee and document
        // traversal order.
        Collections.reverse(uploadPicInfoList);
        return uploadPicInfoList;
    }

    /**
     * Accepts seconds (11 characters or fewer) or milliseconds; any parse failure, including
     * null, counts as too old and returns false.
     */
    public static boolean isWithinMaxAge(String addDtRaw) {
        try {
            // A 10-digit seconds stamp gets "000" appended and becomes a 13-digit millisecond
            // value; a 13-digit value is used as is.
            long addDt = Long.parseLong(addDtRaw.length() <= 11 ? addDtRaw + "000" : addDtRaw);
            // 30 * 24 * 60 * 60 * 1000 = 2,592,000,000 ms, above the int range, which is why 24L
            // forces long arithmetic.
            long maxMs = MAX_AGE_DAYS * 24L * 60 * 60 * 1000;
            // A future timestamp gives a negative age and so counts as within range.
            return (System.currentTimeMillis() - addDt) <= maxMs;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void applyPicType(DataInfo dataInfo, UploadPicInfo uploadPicInfo, EmployeeDataDetail detail) {
        uploadPicInfo.setPicTypeName(dataInfo.getName());
    }

    public static UploadPicInfo buildPicInfo(Employee employee, EmployeeDataDetail detail) {
        UploadPicInfo uploadPicInfo = new UploadPicInfo();
        uploadPicInfo.setCompanyName("");
        // The employee name is set only when the JSON details parse to a non-null EmployeeDetail;
        // otherwise it stays unset.
        EmployeeDetail employeeDetail = JsonUtils.parseObject(employee.getDetails(), EmployeeDetail.class);
        if (employeeDetail != null) {
            uploadPicInfo.setEmployeeName(employeeDetail.getEmpName());
        }
        uploadPicInfo.setPicFilePath(detail.getUrl());
        uploadPicInfo.setEid(employee.getEid());
        // Network pictures have no local size, so the length is blank; local ones show the
        // formatted size of the file at the URL path.
        if (detail.isNetUrl()) {
            uploadPicInfo.setPicFileLength("");
        } else {
            File uploadPic = new File(detail.getUrl());
            uploadPicInfo.setPicFileLength(CommonUtil.formetFileSize(uploadPic.length()));
        }
        uploadPicInfo.setFileNameExt(detail.getFileNameExt());
        try {
            String addDt = detail.getAddDt();
            // Same seconds-or-milliseconds rule as isWithinMaxAge; the minute-precision string
            // written here is what isSameDay, the sort comparator and getOneDayUploadPicInfos read
            // back.
            long time = Long.parseLong(addDt.length() <= 11 ? addDt + "000" : addDt);
            uploadPicInfo.setPicCreateTime(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time)));
        } catch (Exception e) {
            e.printStackTrace();
            // A missing or non-numeric add date takes the local file's time, as the day grouping
            // needs one.
            uploadPicInfo.setPicCreateTime(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(new File(detail.getUrl()).lastModified())));
        }
        return uploadPicInfo;
    }

    /**
     * <>根据指定时间 获取那一天提交的图片集合
     * @param picInfoList 集合
     * @param uploadPicInfo 指定时间
     */
    public static List<UploadPicInfo> getOneDayUploadPicInfos(List<List<UploadPicInfo>> picInfoList,
                                                                              UploadPicInfo uploadPicInfo) {
        // Returned empty when the input is empty, the reference picture is null, or no group
        // matches.
        ArrayList<UploadPicInfo> listData = new ArrayList<>();
        List<List<UploadPicInfo>> uploadPicInfoListTemp = new ArrayList<>();
        // Shallow copy: the inner lists are the caller's own, so the removal and reversal below
        // change the caller's group.
        uploadPicInfoListTemp.addAll(picInfoList);
        if (!ListUtils.listIsEmpty(uploadPicInfoListTemp) && uploadPicInfo != null) {
        for (List<UploadPicInfo> uploadPicInfoList : uploadPicInfoListTemp) {
            for (UploadPicInfo picInfo : uploadPicInfoList) {
                // Compares each picture's day with the reference picture's through DateUtils; the
                // first group holding a zero offset is the answer.
                int offectday = DateUtils.getOffectday(DateUtils.getDateByFormat(picInfo.getPicCreateTime(), "yyyy-MM-dd HH:mm"),
                        DateUtils.getDateByFormat(uploadPicInfo.getPicCreateTime(), "yyyy-MM-dd HH:mm"));
                if (offectday == 0) {
                    // Index 0 is dropped first; in groups from getUploadPicInfosSortByDate that
                    // slot holds the day's title entry, and reversing turns the newest-first group
                    // into oldest first.
                    uploadPicInfoList.remove(0);
                    Collections.reverse(uploadPicInfoList);
                    return uploadPicInfoList;
                }
            }
        }
        }
        return listData;
    }

    /**
     * Keeps local, existing, non-empty files of a current-company employee from the given paths,
     * in their given order, taking type id and type name from each detail instead of from a
     * DataInfo.
     */
    public static List<UploadPicInfo> getUploadPicInfos(Employee employee, List<EmployeeDataDetail> paths) {
        List<UploadPicInfo> uploadPicInfoList = new ArrayList<>();
            for (EmployeeDataDetail detail : paths) {
                if (!detail.isNetUrl() && employee.isCurrentCompany(AppUtils.getCompanyInfo())) {
                    File uploadPic = new File(detail.getUrl());
                    if (uploadPic.exists() && uploadPic.length() > 0) {
                        UploadPicInfo uploadPicInfo = buildPicInfo(employee, detail);
                        uploadPicInfo.setType(detail.getTypeId() + "");
                        uploadPicInfo.setPicTypeName(detail.getType());
                        uploadPicInfoList.add(uploadPicInfo);
                    }
                }
            }
        return uploadPicInfoList;
    }

    /**
     * <>按时间倒序
     */
    public static List<List<UploadPicInfo>> getUploadPicInfosSortByDate(List<UploadPicInfo> listData) {
        // Sorts listData in place, newest first; when either time fails to parse the pair compares
        // equal, so such entries are not ordered against the others.
        Collections.sort(listData, new Comparator<UploadPicInfo>() {
            @Override
            public int compare(UploadPicInfo uo1, UploadPicInfo uo2) {
                try {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                    Date dt1 = format.parse(uo1.getPicCreateTime());
                    Date dt2 = format.parse(uo2.getPicCreateTime());
                    if (dt1.getTime() > dt2.getTime()) {
                        return -1;
                    }
                    else if (dt1.getTime() < dt2.getTime()) {
                        return 1;
                    }
                    else {
                        return 0;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return 0;
            }
        });
        // With newest-first input the seed of each group is the newest remaining picture, so
        // groups come out newest day first; listData is emptied by the grouping.
        List<List<UploadPicInfo>> uploadPicInfoList = groupByDay(null, listData);
        //添加标题类
        for(List<UploadPicInfo> pics : uploadPicInfoList) {
            // Each group gets a title entry at index 0 carrying its first picture's time; this is
            // the slot getOneDayUploadPicInfos removes.
            pics.add(0, UploadPicInfo.getNewTitleInstance(pics.get(0).getPicCreateTime()));
        }
        return uploadPicInfoList;
    }

    public static boolean isSameDay(String strDate1, String strDate2) {
        // Compares the first 10 characters, the yyyy-MM-dd part of the format buildPicInfo writes,
        // so times on the same date but at different minutes match; a string shorter than 10
        // characters throws.
        return strDate1.substring(0, 10).equals(strDate2.substring(0, 10));
    }

    /**
     * Same traversal as getAlreadyUploadPicInfos but over each DataInfo's paths: keeps local files
     * of the current company that exist and are non-empty, applies no age limit, and returns them
     * reversed.
     */
    public static List<UploadPicInfo> getUploadPicInfos() {
        List<UploadPicInfo> uploadPicInfoList = new ArrayList<>();
        List<Employee> employeeList = EmployeeUtil.loadAllEmployee();
        if (ListUtils.listOk(employeeList)) {
            for (Employee employee : employeeList) {
                List<DataInfo> dataInfos = employee.getDataInfos();
                if (!ListUtils.listOk(dataInfos)) {
                    continue;
                }
                for (DataInfo dataInfo : dataInfos) {
                    List<EmployeeDataDetail> paths = dataInfo.getPaths();
                    if (ListUtils.listOk(paths)) {
                        for (int i = 0; i < paths.size(); i++) {
                            if (!paths.get(i).isNetUrl() && employee.isCurrentCompany(AppUtils.getCompanyInfo())) {
                                EmployeeDataDetail detail = paths.get(i);
                                File uploadPic = new File(detail.getUrl());
                                if (uploadPic.exists() && uploadPic.length() > 0) {
                                    UploadPicInfo uploadPicInfo = buildPicInfo(employee, detail);
                                    uploadPicInfo.setType(dataInfo.getType());
                                    applyPicType(dataInfo, uploadPicInfo, detail);
                                    uploadPicInfoList.add(uploadPicInfo);
                                }
                            }
                        }
                    }
                }
            }
        }
        Collections.reverse(uploadPicInfoList);
        return uploadPicInfoList;
    }
}
