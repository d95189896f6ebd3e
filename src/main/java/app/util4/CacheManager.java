/*
 * Process-wide singleton that holds state shared between screens: cached configuration, temporary
 * lists of employee details, assorted flags and a list of image paths marked for pre-upload. A few
 * values are backed by the ConfigUtil key store and outlive the process (the config object, the
 * OCR tips flag, the first-roster flag); everything else lives only in this instance. Most lists
 * are created lazily on first add and have init or release methods that empty or drop them. The
 * pre-upload list keeps no duplicates and is pruned by removeNotExist against the current upload
 * info.
 */
package app.util4;

import app.helper.ListUtils;

import android.text.TextUtils;
import android.util.SparseBooleanArray;

import com.dravivex.common.sdk.entity.EmployeeDataDetail;
import com.dravivex.common.sdk.entity.EmployeeDataType;
import com.dravivex.common.sdk.entity.EmployeeDetail;
import com.dravivex.ehr.api.ApiParams;
import com.dravivex.ehr.db.config.ConfigUtil;
import com.dravivex.ehr.entity.EhrConfig;
import com.dravivex.ehr.ui.MainActivity;
import com.dravivex.ehr.ui.more.upload.model.UploadPicInfo;

import java.util.ArrayList;
import java.util.List;

import app.util2.Logger;
import app.util3.AppUtils;

public class CacheManager {
    
    
    public static CacheManager instance;
    public List<ApiParams.Attachment> attachments;
    public EhrConfig ehrConfig; //应用基础配置信息
    public List<EmployeeDataDetail> idDetails;    //证件件信息
    /**
     * Zero doubles as "not yet known", which is what makes getEmployeeTotalCount fetch the count
     * from the company info.
     */
    public int employeeTotalCount; //员工总数
    
    
    
    public boolean moreAddId;  //是否是创建新员工时添加证件信息
    public boolean isSaveAfterAdd = false;
    public boolean showNoteCaptureTips = false; //是否已经显示了识海抓取的说明
    
    
    
    /**
     * 判断持有锁的用户是否忘记手势密码
     */
    public boolean forgetLockKey;
    
    
    public List<EmployeeDataDetail> bankCardDetails; //银行卡信息
    
    public EmployeeDetail tempMoreAddDDEmployeeDetail;
    
    /**
     * 新增资料中的数据，临时保存
     */
    public List<EmployeeDataType> datasTemp;
    /**
     * 加载全部员工列表数据
     */
    public boolean employeeBookLoading;
    /**
     * -1 means no position is recorded; clearDatasTemp restores it.
     */
    public int dataTypePosition = -1;
    
    /**
     * 是否增员之后直接进入主页
     */
    public boolean addCompanyGoMainFlag;
    
    /**
     * ocr裁剪保存标识
     */
    public SparseBooleanArray cropTags;
    
    /**
     * 预上传图片集合
     */
    public final List<String> preUpList = new ArrayList<>();
    
    
    /**
     * The outer check skips locking once the instance exists; the inner check stops two threads
     * that both saw null from each creating an instance.
     */
    public static CacheManager getInstance() {
        if (instance == null) {
            synchronized (CacheManager.class) {
                if (instance == null) {
                    instance = new CacheManager();
                }
            }
        }
        return instance;
    }
    
    public boolean isShowOcrTips() {
        return ConfigUtil.getBooleanConfigValue("isShowOcrTips");
    }
    
    public void setShowOcrTips() {
        ConfigUtil.save("isShowOcrTips", true);
    }
    
    /**
     * All four conditions must hold. It reads the field rather than getEhrConfig, so it stays
     * false until the config has been loaded or set, and short-circuiting skips the stored flag
     * when there is no URL.
     */
    public boolean isOpenH5File() {
        return ehrConfig != null && !TextUtils.isEmpty(ehrConfig.getH5FileUrl())
                && ConfigUtil.getBooleanConfigValue("is_h5_intercept")
                && MainActivity.isH5FileUnpack;
    }
    
    
    /**
     * Loads the stored "ehrConfig" object on first use and falls back to a fresh default when
     * nothing is stored, so the result is never null. The default is kept in memory only and is
     * not saved.
     */
    public EhrConfig getEhrConfig() {
        if (ehrConfig == null) {
            ehrConfig = ConfigUtil.getObjectConfigValue("ehrConfig", EhrConfig.class);
        }
        if (ehrConfig == null) {
            ehrConfig = new EhrConfig();
        }
        return ehrConfig;
    }
    
    /**
     * Updates both the in-memory copy and the stored copy, so getEhrConfig returns the same object
     * after a restart.
     */
    public void setEhrConfig(EhrConfig ehrConfig) {
        this.ehrConfig = ehrConfig;
        ConfigUtil.save("ehrConfig", ehrConfig);
    }
    
    
    /**
     * While the count is 0 the company info is queried again on every call, so a genuine count of
     * zero is never cached.
     */
    public int getEmployeeTotalCount() {
        
        if (employeeTotalCount == 0) {
            AppUtils.getCompanyInfo();
            employeeTotalCount = AppUtils.getCompanyInfo().getEmpCount();
        }
        Logger.log("getServiceData.getEmployeeTotalCount=" + employeeTotalCount);
        return employeeTotalCount;
    }
    
    public void setEmployeeTotalCount(int employeeTotalCount) {
        Logger.log("getServiceData.setEmployeeTotalCount=" + employeeTotalCount);
        this.employeeTotalCount = employeeTotalCount;
    }
    
    
    public boolean isMoreAddId() {
        return moreAddId;
    }
    
    public void setMoreAddId(boolean moreAddId) {
        this.moreAddId = moreAddId;
    }
    
    public boolean isSaveAfterAdd() {
        return isSaveAfterAdd;
    }
    
    public void setSaveAfterAdd(boolean saveAfterAdd) {
        isSaveAfterAdd = saveAfterAdd;
    }
    
    public boolean isShowNoteCaptureTips() {
        return showNoteCaptureTips;
    }
    
    /**
     * One-way: nothing resets it to false except a new process, since the flag is not stored.
     */
    public void setShowNoteCaptureTips() {
        this.showNoteCaptureTips = true;
    }
    
    /**
     * The first call that finds no stored key saves true and returns true. After that it returns
     * the stored value, which stays true until setFirstInRoster saves false.
     */
    public boolean isFirstInRoster() {
        if (ConfigUtil.exist("isFirstInRoster")) {
            return ConfigUtil.getBooleanConfigValue("isFirstInRoster");
        } else {
            ConfigUtil.save("isFirstInRoster", true);
        }
        return true;
    }
    
    public void setFirstInRoster() {
        ConfigUtil.save("isFirstInRoster", false);
    }
    
    public boolean isForgetLockKey() {
        return forgetLockKey;
    }
    
    public void setForgetLockKey(boolean forgetLockKey) {
        this.forgetLockKey = forgetLockKey;
    }
    
    public List<EmployeeDataDetail> getBankCardDetails() {
        return bankCardDetails;
    }
    
    public void addBankCardDetail(EmployeeDataDetail bankDetail) {
        if (bankCardDetails == null) {
            bankCardDetails = new ArrayList<>();
        }
        bankCardDetails.add(bankDetail);
    }
    
    /**
     * Drops the list entirely, so getBankCardDetails returns null afterwards; initBankCardDetails
     * instead leaves an empty, non-null list.
     */
    public void releaseBankCardDetails() {
        if (bankCardDetails != null) {
            bankCardDetails.clear();
            bankCardDetails = null;
        }
    }
    
    public void initBankCardDetails() {
        if (bankCardDetails == null) {
            bankCardDetails = new ArrayList<>();
        }
        if (bankCardDetails.size() > 0) {
            bankCardDetails.clear();
        }
    }
    
    
    public EmployeeDetail getTempMoreAddDDEmployeeDetail() {
        return tempMoreAddDDEmployeeDetail;
    }
    
    public void setTempMoreAddDDEmployeeDetail(EmployeeDetail tempMoreAddDDEmployeeDetail) {
        this.tempMoreAddDDEmployeeDetail = tempMoreAddDDEmployeeDetail;
    }
    
    
    public List<EmployeeDataType> getDatasTemp() {
        return datasTemp;
    }
    
    /**
     * Keeps only the entries whose view type is 0, in their original order, and records the
     * position alongside them. Example: view types [0, 1, 0] keep the first and third entries. An
     * existing non-empty list is cleared and reused, so a reference obtained earlier from
     * getDatasTemp sees the new contents.
     */
    public void initDatasTemp(List<EmployeeDataType> datas, int position) {
        if (ListUtils.listIsEmpty(datasTemp)) {
            datasTemp = new ArrayList<>();
        } else {
            datasTemp.clear();
        }
        for (EmployeeDataType type : datas) {
            if (type.getViewType() == 0) {
                datasTemp.add(type);
            }
        }
        dataTypePosition = position;
    }
    
    /**
     * Keeps the list object but empties it, and resets the position to the "none" value of -1.
     */
    public void clearDatasTemp() {
        if (datasTemp != null) {
            datasTemp.clear();
        }
        dataTypePosition = -1;
    }
    
    public int getDataTypePosition() {
        return dataTypePosition;
    }
    
    public void setDataTypePosition(int dataTypePosition) {
        this.dataTypePosition = dataTypePosition;
    }
    
    
    public boolean isEmployeeBookLoading() {
        return employeeBookLoading;
    }
    
    public void setEmployeeBookLoading(boolean employeeBookLoading) {
        this.employeeBookLoading = employeeBookLoading;
    }
    
    
    public boolean isAddCompanyActivityGoMainActivity() {
        return addCompanyGoMainFlag;
    }
    
    public void setAddCompanyActivityGoMainActivity() {
        this.addCompanyGoMainFlag = true;
    }
    
    public List<EmployeeDataDetail> getIdDetails() {
        return idDetails;
    }
    
    public void initIdDetails() {
        if (idDetails == null) {
            idDetails = new ArrayList<>();
        }
        if (idDetails.size() > 0) {
            idDetails.clear();
        }
    }
    
    public void addIdDetail(EmployeeDataDetail detail) {
        if (idDetails == null) {
            idDetails = new ArrayList<>();
        }
        idDetails.add(detail);
    }
    
    public void releaseIdDetails() {
        if (idDetails != null) {
            idDetails.clear();
            idDetails = null;
        }
    }
    
    
    /**
     * The sparse array is created only on the first put; until then every tag reads as false.
     */
    public void setCropTag(int tag, boolean isCrop) {
        if (cropTags == null) {
            cropTags = new SparseBooleanArray();
        }
        cropTags.put(tag, isCrop);
    }
    
    /**
     * SparseBooleanArray.get returns false for a tag that was never put, so "not cropped" and
     * "unknown" look the same.
     */
    public boolean getCropTag(int tag) {
        if (cropTags != null) {
            return cropTags.get(tag);
        }
        return false;
    }
    
    /**
     * An empty path or an empty list yields false without searching.
     */
    public boolean isPreUp(String imgPath) {
        if (!TextUtils.isEmpty(imgPath) && ListUtils.listOk(preUpList)) {
            return preUpList.contains(imgPath);
        }
        
        return false;
    }
    
    /**
     * Empty paths and paths already present are ignored, which keeps the list free of duplicates;
     * this is why a single remove in remove4PreUpList is enough to take a path out.
     */
    public void add2PreUpList(String imgPath) {
        if (!TextUtils.isEmpty(imgPath) && preUpList != null  && !preUpList.contains(imgPath)) {
            preUpList.add(imgPath);
        }
    }
    
    public void remove4PreUpList(String imgPath) {
        if (!TextUtils.isEmpty(imgPath) && ListUtils.listOk(preUpList)) {
            preUpList.remove(imgPath);
        }
    }
    
    public void removeAllPreUpList() {
        preUpList.clear();
    }
    
    public void addAttachment(ApiParams.Attachment attachment) {
        if (attachments == null) {
            attachments = new ArrayList<>();
        }
        attachments.add(attachment);
    }
    
    
    public boolean existAttachment(ApiParams.Attachment attachment) {
        return !ListUtils.listIsEmpty(attachments) && attachments.contains(attachment);
    }
    
    /**
     * Removes every pre-upload path that does not equal the picCreateDay value of some given
     * upload info, and clears the whole list when the info list is null or empty. Example:
     * pre-upload [a, b, c] with infos whose picCreateDay values are a, a, c leaves [a, c].
     */
    public void removeNotExist(List<UploadPicInfo> existInfos) {
        if (ListUtils.listIsEmpty(existInfos)) {
            removeAllPreUpList();
            return;
        } else {
            List<String> existKeys = new ArrayList<>();
            for (UploadPicInfo info : existInfos) {
                existKeys.add(info.getPicCreateDay());
            }
            // Collapses repeated keys, so the example's a, a, c becomes [a, c].
            List<String> existKeysU = new ArrayList<>();
            for (String key : existKeys) {
                if (!existKeysU.contains(key)) {
                    existKeysU.add(key);
                }
            }
            if (ListUtils.listOk(preUpList)) {
                // Paths to drop are collected first and removed afterwards, because removing from
                // preUpList while the for-each loop walks it would throw
                // ConcurrentModificationException.
                List<String> noExist = new ArrayList<>();
                for (String key : preUpList) {
                    if (!existKeysU.contains(key)) {
                        noExist.add(key);
                    }
                }
                if (noExist.size() > 0) {
                    for (String key : noExist) {
                        remove4PreUpList(key);
                    }
                }
            }
        }
    }
}
