/*
 * Holds one document category of an employee (id, type, name, count, max, view) together with two
 * lists of EmployeeDataDetail. uris may mix network entries and local files, while paths is
 * filtered to local files when set. The setters and getters filter both lists: network entries
 * pass in uris, and local entries survive only if AppUtils.fileOk accepts their path. A later read
 * can therefore return fewer items than were stored. Instances are kept as JSON inside
 * Employee.datainfo, where type identifies each entry.
 */
package com.dravivex.ehr.db.employee;

import com.dravivex.common.sdk.entity.EmployeeDataDetail;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.util3.AppUtils;

/**
 * 各个选项pojo实体
 */

public class DataInfo implements Serializable {

    public String count;
    public String id;
    public String max;
    public String name;
    /**
     *  本地文件的数据
     */
    public List<EmployeeDataDetail> paths;
    
    /**
     * 网络url及本地文件的数据
     */
    public List<EmployeeDataDetail> uris;

    public DataInfo() {
    }


    /**
     * Null lists become new empty lists. Lists that are given are stored as passed, without the
     * file checks that setUris and setPaths apply.
     */
    public DataInfo(String id, String type, String name, String count, String max, String view, List<EmployeeDataDetail> uris, List<EmployeeDataDetail> paths ) {
        this.id = id;
        this.type = type;
        this.name = name;
        this.count = count;
        this.max = max;
        this.view = view;
        this.uris = uris == null ? new ArrayList<EmployeeDataDetail>() : uris;
        this.paths = paths == null ? new ArrayList<EmployeeDataDetail>() : paths; 
    }

    public String type;
    public String view;

    /**
     * 将可能已经失效的path内容剔除后赋值
     */
    public void setPaths(List<EmployeeDataDetail> paths) {
        // Drops network entries and entries whose file fails fileOk; a null argument stores an
        // empty list.
        this.paths = getNoNetPics(paths); 
    }


    /**
     * Rebuilds paths from uris and discards any previous paths content. For example, uris holding
     * one network item and two local files, one of them deleted, leaves paths with only the
     * surviving file.
     */
    public  void setPathsByUris() {
        List<EmployeeDataDetail> path = new ArrayList<>();
        if (uris != null && uris.size()>0){
            for (EmployeeDataDetail uri:uris){
  
                // The network check comes first, so fileOk is never asked about a network entry.
                if (!uri.isNetUrl() && AppUtils.fileOk(uri.getPath())){
                    path.add(uri);
                }
  
            }
        }
   
        paths = path; 
    }
    
    /**
     * 将可能已经失效的url内容剔除后赋值
     */
    public void setUris(List<EmployeeDataDetail> uris) {
        // Always stores a fresh list, so later edits to the argument do not reach this object.
        // Null or empty input leaves uris empty.
        List<EmployeeDataDetail> validUris = new ArrayList<EmployeeDataDetail>();
        if (uris != null && uris.size()>0){
            for (EmployeeDataDetail detail:uris){
                if (detail.isNetUrl()){
                    validUris.add(detail);
                    continue;
                }
                
                if (AppUtils.fileOk(detail.getPath())){
                    validUris.add(detail);
                }
            }
        }
        this.uris = validUris;
    }

    /**
     * 删除paths中url匹配的第一项
     */
    public List<EmployeeDataDetail> deleteSpecificPathItem(String fileUri) {
        // Matches on getUrl, not getPath, and removes only the first hit; fileUri must be non-null
        // whenever paths has entries. When nothing matches, or paths is null, the stored list is
        // returned unchanged, possibly null. Unlike getPaths, this returns the stored list without
        // filtering.
        if (paths != null && paths.size() > 0) {
            int deleteIndex = -1;
            for (int i = 0; i < paths.size(); i++) {
                if (fileUri.equals(paths.get(i).getUrl())) {
                    deleteIndex = i;
                    break;
                }
            }
            if (deleteIndex > -1) {
                paths.remove(deleteIndex);
            }
        }

        return paths;
    }

    /**
     * 替换uris中url匹配的第一项
     */
    public List<EmployeeDataDetail> ReplaceSpecificUriItemToday(String srcUri, EmployeeDataDetail replaceUri) {
        // Replaces the first entry whose url equals srcUri, keeping its position, and srcUri must
        // be non-null when uris has entries. With no match, uris is left as it was. Returns the
        // stored list without filtering.
        if (uris != null && uris.size() > 0) {
            int deleteIndex = -1;
            for (int i = 0; i < uris.size(); i++) {
                if (srcUri.equals(uris.get(i).getUrl())) {
                    deleteIndex = i;
                    break;
                }
            }
            if (deleteIndex > -1) {
                uris.set(deleteIndex, replaceUri);
            }
        }
        
        return uris;
    }

    /**
     * Refreshes the descriptive fields from a type definition; id and both lists are left
     * untouched.
     */
    public void updateEmployeeDataType(String type, String name, String count, String max, String view) {
        this.type = type;
        this.name = name;
        this.count = count;
        this.max = max;
        this.view = view;
    }

    @Override
    public boolean equals(Object obj) {
        // Two entries are equal when the other's id and type are non-null and match this one's.
        // Otherwise the result falls back to Object identity.
        if (obj != null && obj instanceof DataInfo){
            DataInfo temp = (DataInfo)obj;
            if (temp.getId() != null && temp.getId().equals(this.getId()) &&
               temp.getType() != null && temp.getType().equals(getType())){
                return true;
            }
        }
        return super.equals(obj);
    }

    public String getCount() {
        return count;
    }

    public String getId() {
        return id;
    }

    public String getMax() {
        return max;
    }

    public String getName() {
        return name;
    }

    /**
     * 获取有效的paths
     */
    public List<EmployeeDataDetail> getPaths() {
        // Builds a new list on every call, so adding to the result does not change paths. Only
        // entries that pass fileOk are returned, and network entries get no exception here, unlike
        // in getUris.
        List<EmployeeDataDetail> path = new ArrayList<>();

        if (this.paths != null && this.paths.size() > 0){
            for (EmployeeDataDetail temp:paths){
                if (AppUtils.fileOk(temp.getPath())){
                    path.add(temp);
                }
            }
        }

        return path;
    }

    public String getType() {
        return type;
    }

    /**
     * 获取有效的uris
     */
    public List<EmployeeDataDetail> getUris() {
        // Network entries pass unchecked, and local ones need fileOk. A fresh list is returned on
        // every call.
        List<EmployeeDataDetail> uri = new ArrayList<>();

        if (uris != null && uris.size() > 0){
            for (EmployeeDataDetail temp:uris){

                if (temp.isNetUrl()){
                    uri.add(temp);
                    continue;
                }
                
                if (AppUtils.fileOk(temp.getPath())){
                    uri.add(temp);
                }
            }
        }
        return uri;
    }

    public String getView() {
        return view;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMax(String max) {
        this.max = max;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setView(String view) {
        this.view = view;
    }
    
    /**
     * Removes rejected items from a copy, matching them by object, while looping over the original
     * by index, so the removals never shift the loop.
     */
    private List<EmployeeDataDetail> getNoNetPics(List<EmployeeDataDetail> paths) {
        List<EmployeeDataDetail> emptyPic = paths;
        if (paths == null)emptyPic = new ArrayList<EmployeeDataDetail>();
        List<EmployeeDataDetail> cloneList = new ArrayList<>();
        cloneList.addAll(emptyPic);
        for (int i=0;i<emptyPic.size();i++){
            boolean uri = emptyPic.get(i).isNetUrl();
            if (uri){
                cloneList.remove(emptyPic.get(i));
                continue;
            }
            if (!AppUtils.fileOk(emptyPic.get(i).getPath())){
                cloneList.remove(emptyPic.get(i));
            }

        }

        return cloneList;
    } 
}
