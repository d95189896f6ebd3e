/*
 * Answers IMockCall requests with canned, successful results. Each answering method fills an
 * ApiResultElement or ApiResultSingle with result set to true and turns sample data into a Gson
 * tree where the element type needs one. It then passes the result to a retrofit-mock
 * BehaviorDelegate. The delegate's returningResponse proxy returns a Call that delivers that
 * object under the network behavior the delegate was built with, so callers use it like a real
 * Retrofit call.
 */
package com.dravivex.ehr.api.mock;

import com.dravivex.common.sdk.core.GlobalConfiguration;
import com.dravivex.common.sdk.entity.EmployeeDetail;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.ApiResultSingle;
import com.dravivex.ehr.entity.EmployeeBindDynamic;
import com.dravivex.ehr.entity.TransferEntity;
import com.dravivex.ehr.entity.WrapperMessageEntity;
import com.dravivex.ehr.entity.WrapperPagingObjects;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.QueryMap;
import retrofit2.mock.BehaviorDelegate;

import component.AppComponentHolder;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

public class MockCallImpl implements IMockCall {

    /**
     * Wraps canned results in Calls; it is built for IMockCall so its proxy exposes the same
     * methods.
     */
    public final BehaviorDelegate<IMockCall> delegate;

    public MockCallImpl(BehaviorDelegate<IMockCall> delegate) {
        this.delegate = delegate;
    }

    @Override
    public Call<ApiResultElement> getEmployeeBindDynamic(HashMap<String, Integer> params) {
        ApiResultElement resultElement = new ApiResultElement();
        resultElement.setResult(true);
        WrapperPagingObjects<EmployeeBindDynamic> entity = new WrapperPagingObjects<>();
        entity.setTotalpage(10);
        List<EmployeeBindDynamic> list = new ArrayList<>();

        EmployeeBindDynamic dynamic = new EmployeeBindDynamic();
        // The map must hold key p, because its value is unboxed for the multiplication and a
        // missing entry throws NullPointerException.
        for (int i = 0; i < 20; i++) {
            dynamic.setEmpId("11111" + (params.get("p") * i));
            dynamic.setEmpName( "empName" + (params.get("p") * i));
        }

        entity.setObjects(list);

        // The Gson instance comes from the app component, which is resolved through the global
        // application context held by GlobalConfiguration.
        Gson gson= AppComponentHolder.obtainAppComponentFromContext(GlobalConfiguration.mAppContext).gson();

        resultElement.setData(gson.toJsonTree(gson.toJson(entity)));

        // Calling the same method on the returningResponse proxy yields a Call typed for this
        // endpoint that delivers resultElement.
        return delegate.returningResponse(resultElement).getEmployeeBindDynamic(params);
    }

    @Override
    public Call<ApiResultElement> getEmployeeBook(HashMap<String, String> params) {
        ApiResultElement resultElement = new ApiResultElement();
        resultElement.setResult(true);

        // The sample is parsed to a JsonElement so data stays an untyped tree, as in a real
        // response, and Gson's lenient parsing accepts the single-quoted keys and strings. The
        // payload holds an is_add flag, a three-entry employee list and a timestamp.
        resultElement.setData(AppComponentHolder.obtainAppComponentFromContext(GlobalConfiguration.mAppContext)
                .gson().fromJson("{'is_add': false,'list':[{'emp_no':'','is_delete': false,'dep_name':'营销中心/物理/化学','head_img_url':'','work_place_name':'','work_type':0,'mobile':'15866666666','job_title_name':'运营主管','work_status':1,'emp_name':'哈哈哈','formal_dt':'2017-07-13','leave_date':'','first_py':'hhh','full_py':'ha ha ha','hire_date':'2017-01-02','work_email':'','id':'6a91cd80-e9f9-4031-80d3-6a3b6c9bc9e2','credentials_no':''},{'emp_no':'','dep_name':'运营部','head_img_url':'','work_place_name':'','work_type':1,'mobile':'','job_title_name':'运营专员','work_status':2,'emp_name':'李思远','formal_dt':'','leave_date':'','first_py':'lsy','full_py':'li si yuan','hire_date':'2016-11-01','work_email':'','id':'66af5b54-8283-4b2d-9c53-1c3f6eb96ba1','credentials_no':'000000000000000001'},{'emp_no':'','dep_name':'运营部','head_img_url':'','work_place_name':'','work_type':1,'mobile':'','job_title_name':'运营专员','work_status':2,'emp_name':'你好呀','formal_dt':'','leave_date':'','first_py':'nhy','full_py':'ni hao ya','hire_date':'2016-11-01','work_email':'','id':'309d9a6b-5897-48ed-ad32-e51bb3f442fc','credentials_no':'000000000000000002'}],'timestamp': 23136}", JsonElement.class));
        return delegate.returningResponse(resultElement).getEmployeeBook(params);
    }

    @Override
    public Call<ApiResultSingle<WrapperPagingObjects<EmployeeDetail>>> getEntryEmployeeList(@QueryMap HashMap<String, String> params) {
        ApiResultSingle<WrapperPagingObjects<EmployeeDetail>> wrapper = new ApiResultSingle<>();
        wrapper.setResult(true);

        WrapperPagingObjects<EmployeeDetail> entity = new WrapperPagingObjects<>();
        // The list is empty rather than null, so consumers see a page with zero entries.
        entity.setObjects(new ArrayList<>());

        wrapper.setData(entity);
        return delegate.returningResponse(wrapper).getEntryEmployeeList(params);
    }

    @Override
    public Call<ApiResultSingle<WrapperMessageEntity>> getMessages() {
        ApiResultSingle<WrapperMessageEntity> wrapper = new ApiResultSingle<>();
        wrapper.setResult(true);

        WrapperMessageEntity entity = new WrapperMessageEntity();
        // Same shape as getEntryEmployeeList: a success wrapper holding an empty, non-null list.
        entity.setObjects(new ArrayList<>());

        wrapper.setData(entity);
        return delegate.returningResponse(wrapper).getMessages();
    }

    @Override
    public Call<ApiResultElement> getTransferTask(String emp_id) {
        ApiResultElement resultElement = new ApiResultElement();
        resultElement.setResult(true);

        List<TransferEntity> list = new ArrayList<>();

        TransferEntity taskEntity;

        // i runs from 1 to 10, giving ten tasks whose descriptions differ only in the day number.
        // The id, task date and task type 1 are the same for each task.
        for (int i = 1; i < 11; i++) {
            taskEntity = new TransferEntity();
            taskEntity.setDesc("将于2017-09-" + i + "晋升生效，部门由互联网部/产品一部/二号人事部/二号人事部/二号人事部/人事部变更为互联网部，岗位由产品助理变更为产品经理，工作地点由成都变更为广东省深圳市福田区银河大厦A座，合同公司由XXXX有限公司变更为啊哈哈哈哈哈，备注：工作安排");
            taskEntity.setId("ceffacf3-d3e8-43b1-af82-cb6b9c199714");
            taskEntity.setTaskDate("2017-05-10");
            taskEntity.setTaskType(1);
            list.add(taskEntity);
        }

        // toJsonTree turns the list into a JsonArray of ten objects carrying the TransferEntity
        // fields.
        resultElement.setData(AppComponentHolder.obtainAppComponentFromContext(GlobalConfiguration.mAppContext)
                .gson().toJsonTree(list));

        return delegate.returningResponse(resultElement).getTransferTask(emp_id);
    }

    @Override
    public Call<ApiResultElement> deleteApiData(String url, HashMap<String, Object> paramsMap) {
        return null;
    }

    @Override
    public Call<ApiResultElement> getApiData(String url, HashMap<String, Object> paramsMap) {
        ApiResultElement resultElement = new ApiResultElement();
        resultElement.setResult(true);

        // contains matches the path anywhere in the URL, with or without a host or leading slash.
        // Any other URL still gets a success result, and data is never set for it here.
        if (url.contains("api/orgs/job_level/simple_list")) {
            // Three job-level entries, each with an id, a name, a grade id and a grade name,
            // parsed leniently into a JsonArray.
            resultElement.setData(AppComponentHolder.obtainAppComponentFromContext(GlobalConfiguration.mAppContext)
                    .gson().fromJson("[{'id': 'id1', 'name': '职级1', 'job_grade_id': 'jdid1', 'job_grade_name': '职等1'}, " +
                            "{'id': 'id2', 'name': '职级2', 'job_grade_id': 'jdid2', 'job_grade_name': '职等2'}," +
                            "{'id': 'id3', 'name': '职级3', 'job_grade_id': 'jdid3', 'job_grade_name': '职等3'}]", JsonElement.class));
        }

        return delegate.returningResponse(resultElement).getApiData(url, paramsMap);
    }

    @Override
    public Call<ApiResultElement> postApiData(String url, HashMap<String, Object> paramsMap) {
        return null;
    }

    @Override
    public Call<ApiResultElement> putApiData(String url, HashMap<String, Object> paramsMap) {
        return null;
    }
}
