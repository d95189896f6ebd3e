/*
 * Holds one uploadable employee document entry: company and employee names, file path, creation
 * time, size, employee id, type code, category name and extension, plus click, pre-upload and
 * progress flags for the UI. The type code sorts entries. "-1" marks a date header row built by
 * getNewTitleInstance, and the other codes are grouped by isSingle, isCertificate and isCard. The
 * file path acts as identity. equals compares paths. deleteForDB and getNetEmployeeDataDetail find
 * the employee by eid, then the DataInfo for type, then match each detail URL against picFilePath.
 * getLocalEmployeeDataDetail turns the entry into an EmployeeDataDetail for the file on disk.
 */
package com.dravivex.ehr.ui.more.upload.model;

import app.helper.ListUtils;
import app.util2.Logger;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.dravivex.common.sdk.entity.EmployeeDataDetail;
import com.dravivex.ehr.db.employee.DataInfo;
import com.dravivex.ehr.db.employee.Employee;
import com.dravivex.ehr.db.employee.EmployeeUtil;

import java.io.File;
import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import app.util3.AppUtils;

public class UploadPicInfo implements Serializable {
    /**
     * 公司名称
     */
    public String companyName;
    /**
     * 员工名称
     */
    public String employeeName;
    /**
     * 图片文件完整路径
     */
    public String picFilePath;
    /**
     * 图片创建时间
     */
    public String picCreateTime;
    /**
     * 图片文件大小
     */
    public String picFileLength;
    /**
     * 员工id
     */
    public String eid;
    /**
     * 资料类型
     */
    public String type;
    /**
     * 图片分类名称
     */
    public String picTypeName;
    /**
     * 文件后缀
     */
    public String fileNameExt;

    /**
     * Volatile, so a write on one thread is seen by reads on another thread; it gives visibility,
     * not an atomic read-modify-write.
     */
    public volatile boolean isClick;

    //上传进度
    public int upProgress;

    /**
     * Volatile for the same cross-thread visibility as isClick.
     */
    public volatile boolean isPreUp;

    public UploadPicInfo() {

    }

    /**
     * Builds a header row that carries only the creation time. Type "-1" is the value isHeader
     * checks, and every other descriptive field stays null.
     */
    public static UploadPicInfo getNewTitleInstance(String createTime) {
        UploadPicInfo info = new UploadPicInfo();
        info.setPicCreateTime(createTime);
        info.setType("-1");
        return info;
    }


    /**
     * Walks eid to Employee, then to the DataInfo for this type, then to its uri list. It removes
     * the first detail whose URL equals picFilePath and saves the employee. If the employee, the
     * data info or the list is missing, nothing is changed. No match is taken unless the employee
     * belongs to the current company.
     */
    public void deleteForDB() {
        Employee employee = EmployeeUtil.getEmployeeByEid(eid);
        if (employee != null) {
            DataInfo info = employee.getDataInfo(type);
            if (info != null) {
                List<EmployeeDataDetail> uris = info.getUris();
                if (ListUtils.listOk(uris)) {
                    for (EmployeeDataDetail detail : uris) {
                        // The null check comes before getUrl, so a null entry in the list is
                        // skipped rather than dereferenced.
                        if (detail != null && detail.getUrl().equals(picFilePath) && employee.isCurrentCompany(AppUtils.getCompanyInfo())) {
                            Logger.log("deleteForDB.find");
                            uris.remove(detail);
                            // The shortened list is written back into info and then into employee
                            // before saveEmployee, so the saved record no longer holds the removed
                            // detail.
                            info.setUris(uris);
                            employee.setDataInfo(info);
                            EmployeeUtil.saveEmployee(employee);
                            // Leaving the loop right after remove keeps the for-each iterator from
                            // advancing over the list it just changed.
                            break;
                        }
                    }
                }
            }
        }
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public String getPicFilePath() {
        return picFilePath;
    }

    public void setPicFilePath(String picFilePath) {
        this.picFilePath = picFilePath;
    }

    public String getPicCreateTime() {
        return picCreateTime;
    }

    public void setPicCreateTime(String picCreateTime) {
        this.picCreateTime = picCreateTime;
    }

    /**
     * For "yyyy-MM-dd HH:mm", substring(11) drops the 10 date characters and the space, leaving
     * "HH:mm".
     */
    public String getPicCreateHourMinute() {// createTime:"yyyy-MM-dd HH:mm"
        return picCreateTime.substring(11);
    }

    public String getPicCreateDay() {// createTime:"yyyy-MM-dd HH:mm"
        // The first 10 characters are "yyyy-MM-dd". Splitting on "-" gives year, month and day,
        // which are joined with 年, 月 and 日 and keep their leading zeros.
        String[] strings = picCreateTime.substring(0, 10).split("-");
        String year = strings[0];
        String month = strings[1];
        String day = strings[2];
        return year + "年" + month + "月" + day + "日";
    }

    public String getPicFileLength() {
        return picFileLength;
    }

    public void setPicFileLength(String picFileLength) {
        this.picFileLength = picFileLength;
    }

    public String getEid() {
        return eid;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public String getPicTypeName() {
        return picTypeName;
    }

    public void setPicTypeName(String picTypeName) {
        this.picTypeName = picTypeName;
    }

    /**
     * When both paths are non-empty, two entries are equal exactly when their paths match. If
     * either path is empty, it falls back to identity comparison.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof UploadPicInfo) {
            UploadPicInfo uploadPicInfo = (UploadPicInfo) obj;
            if (!TextUtils.isEmpty(uploadPicInfo.getPicFilePath()) && !TextUtils.isEmpty(getPicFilePath()))
                return uploadPicInfo.getPicFilePath().equals(getPicFilePath());
        }
        return super.equals(obj);
    }

    /**
     * Fills every descriptive field. isClick, isPreUp and upProgress keep their defaults of false,
     * false and 0.
     */
    public UploadPicInfo(String companyName, String employeeName, String picFilePath, String picCreateTime, String picFileLength, String eid, String type, String picTypeName, String fileNameExt) {
        this.companyName = companyName;
        this.employeeName = employeeName;
        this.picFilePath = picFilePath;
        this.picCreateTime = picCreateTime;
        this.picFileLength = picFileLength;
        this.eid = eid;
        this.type = type;
        this.picTypeName = picTypeName;
        this.fileNameExt = fileNameExt;

    }

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    public String getFileNameExt() {
        return fileNameExt;
    }

    public void setFileNameExt(String fileNameExt) {
        this.fileNameExt = fileNameExt;
    }

    /**
     * 获取当前组的类型
     *
     * @return 当前类型
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isSingle() {
        return "101".equals(type);
    }

    /**
     * 判断是否是标题项
     *
     * @return boolean 是否是标题项
     */
    public boolean isHeader() {
        return "-1".equals(type);
    }

    /**
     * 获取证书
     *
     * @return boolean 是否是证书
     */
    public boolean isCertificate() {
        return "103".equals(type) || "104".equals(type)
                || "105".equals(type);
    }

    /**
     * 获取卡证
     *
     * @return boolean 是否是卡证
     */
    public boolean isCard() {
        return "102".equals(type) || "106".equals(type) || "107".equals(type) || "108".equals(type);
    }

    /**
     * 获取上传进度
     *
     * @return 进度值
     */
    public int getUpProgress() {
        return upProgress;
    }

    public void setUpProgress(int upProgress) {
        this.upProgress = upProgress;
    }

    /**
     * 判断是否是pdf文件
     *
     * @return boolean
     */
    public boolean isPdf() {
        // Uses contains, so "pdf" anywhere in the extension matches, with or without a leading
        // dot.
        return TextUtils.isEmpty(fileNameExt) ? false : fileNameExt.contains("pdf");
    }

    /**
     * 判断是否是word文件
     *
     * @return boolean
     */
    public boolean isWord() {
        // contains("doc") matches both "doc" and "docx".
        return TextUtils.isEmpty(fileNameExt) ? false : fileNameExt.contains("doc");
    }

    public boolean isPreUp() {
        return isPreUp;
    }

    public void setPreUp(boolean preUp) {
        isPreUp = preUp;
    }

    public boolean isCardFace() {
        // Checks the whole path, so "face" in a directory name also counts.
        return picFilePath.contains("face");
    }

    public boolean isCardBack() {
        return picFilePath.contains("back");
    }

    /**
     * Describes the local file. addDt is picCreateTime parsed as "yyyy-MM-dd HH:mm" and stored as
     * epoch milliseconds in text. If parsing fails, the stack trace is printed and addDt is left
     * unset.
     */
    public EmployeeDataDetail getLocalEmployeeDataDetail() {
        EmployeeDataDetail upload = new EmployeeDataDetail();
        try {
            upload.setAddDt(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(picCreateTime).getTime() + "");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        upload.setType(picTypeName);
        // File.length() gives the size in bytes, and 0 when the file does not exist.
        upload.setFileSize(new File(picFilePath).length() + "");
        // The file name is the last "/" segment; for example, "a/b/c.jpg" gives "c.jpg".
        String[] split = picFilePath.split("/");
        upload.setFileName(split[split.length - 1]);
        upload.setFileNameExt(fileNameExt);
        upload.setUrl(picFilePath);
        return upload;
    }

    /**
     * Uses the same eid, type and uri lookup as deleteForDB, but accepts only details whose
     * isNetUrl is true. Returns the first detail whose URL equals picFilePath, or null when any
     * step finds nothing.
     */
    @Nullable
    public EmployeeDataDetail getNetEmployeeDataDetail() {
        Employee employee = EmployeeUtil.getEmployeeByEid(eid);
        if (employee != null) {
            DataInfo info = employee.getDataInfo(type);
            if (info != null) {
                List<EmployeeDataDetail> uris = info.getUris();
                if (ListUtils.listOk(uris)) {
                    for (EmployeeDataDetail detail : uris) {
                        if (detail.isNetUrl() && employee.isCurrentCompany(AppUtils.getCompanyInfo()) && detail.getUrl().equals(picFilePath)) {
                            return detail;
                        }
                    }
                }
            }
        }
        return null;
    }
}
