/*
 * Keeps the employee enumeration config, an EmpEnumInfoBean, and turns its list fields into
 * dropdown items by field name through reflection. refreshSelect(EnumInfoCallback) fetches the
 * config, stores it in enumInfo and also writes it as JSON to CacheStore. getEmpEnumInfo and
 * getEmpEnumOfClass reuse enumInfo when it is set and fetch otherwise. getNameType and getTypeName
 * only read enumInfo and return sentinels while it is null. clearAllData drops enumInfo, so the
 * next lookup fetches again.
 */
package app.helper;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dravivex.common.sdk.core.GlobalConfiguration;
import com.dravivex.common.sdk.entity.DialogSelectItem;
import com.dravivex.common.sdk.http.exception.ApiException;
import com.dravivex.ehr.api.CallGeneral;
import com.dravivex.ehr.entity.EmpEnumInfoBean;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import component.AppComponentHolder;
import com.zchu.rxcache.RxCache;
import com.zchu.rxcache.data.CacheResult;
import com.zchu.rxcache.strategy.CacheStrategy;

import storage.CacheStore;
import app.util3.RxHelpers;
import app.util3.SelectHolder;

import io.reactivex.rxjava3.functions.Consumer;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class EmpEnumSelect extends SelectHolder {

    public static final String CREDENTIALS_TYPE = "credentials_type";

    public static final String EDUCATION = "education";

    public static final String AWARD_TYPE = "award_type";

    public static final String AWARD_TAG = "award_tag";

    public static final String DEGREE = "degree";

    public static final String LEARNING_STYLE = "learning_style";

    public static final String ACCOUNT_TYPE = "account_type";

    public static final String COUNTRY = "country";

    public static final String NATION = "nation";

    public static final String WORK_HOUR = "work_hour";

    public static final String WORK_STATUS = "work_status";

    public static final String WORK_TYPE = "work_type";

    public static final String PROBATION = "probation";

    public static final EmpEnumSelect INSTANCE = new EmpEnumSelect();

    public EmpEnumSelect() {
        // Starting with an empty list keeps selectItems non-null before the first lookup.
        selectItems = new ArrayList<>();
    }

    /**
     * @return 获取下拉实例
     */
    public static EmpEnumSelect getInstance() {
        addToList(INSTANCE);
        return INSTANCE;
    }

    public EmpEnumInfoBean enumInfo = null;

    /**
     * Calls through the SelectHolder signature do nothing here; fetching goes through
     * refreshSelect(EnumInfoCallback).
     */
    @Override
    public void refreshSelect(Callback2 callback) {

    }

    @Override
    public void clearAllData() {
        // Only enumInfo is reset; selectItems keeps its last list until getEmpEnumInfo rebuilds
        // it.
        enumInfo = null;
    }

    /**
     * Reads the array under key mName of a JSON object and converts each element to classOfT with
     * the app's Gson. A missing key gives an empty list, and a response that is not a JsonObject
     * throws ClassCastException.
     */
    public <T> ArrayList<T> getDataArrayList(String mName, Class<T> classOfT, JsonElement response) {
        Type resultType = new TypeToken<ArrayList<JsonElement>>() {
        }.getType();
        ArrayList<T> resultList = new ArrayList<>();
        JsonElement results = ((JsonObject) response).get(mName);
        if (results == null) {
            return resultList;
        }
        Gson gson = AppComponentHolder.obtainAppComponentFromContext(GlobalConfiguration.mAppContext).gson();
        // The array is first parsed as JsonElement items, so each one can be converted to the
        // concrete classOfT rather than to an erased T.
        ArrayList<JsonElement> objList = gson.fromJson(results.toString(), resultType);
        for (JsonElement small : objList) {
            T objT = gson.fromJson(small, classOfT);
            resultList.add(objT);
        }
        return resultList;
    }

    public interface EnumInfoCallback {
        void getSuccess(EmpEnumInfoBean bean);

        void getFailure(String msg);
    }

    public interface ListCallback<T> {
        void getSuccess(List<T> types);

        void getFailure(String msg);
    }


    public void getEmpEnumInfo(final String fieldName, final Callback2 callback) {
        // With no config yet, the fetch runs and the callback fires asynchronously; otherwise it
        // fires synchronously from enumInfo. Both paths rebuild selectItems from the named field
        // and apply removeForbidden before calling back.
        if (enumInfo == null) {
            refreshSelect(new EnumInfoCallback() {
                @Override
                public void getSuccess(EmpEnumInfoBean bean) {
                    selectItems = new ArrayList<>();
                    selectItems.addAll(getListField(fieldName, bean));
                    removeForbidden();
                    callback.onSuccess(selectItems, null);
                }

                @Override
                public void getFailure(String msg) {
                    callback.onFailure(msg);
                }
            });
        } else {
            selectItems = new ArrayList<>();
            selectItems.addAll(getListField(fieldName, enumInfo));
            removeForbidden();
            callback.onSuccess(selectItems, null);
        }
    }

    public <T> void getEmpEnumOfClass(final String fieldName, final Class cClass, final ListCallback<T> callback) {
        // Reading enumInfo once into a local means a clearAllData between the null check and
        // getListField cannot turn it null.
        EmpEnumInfoBean temp = enumInfo;
        if (temp == null) {
            refreshSelect(new EnumInfoCallback() {
                @Override
                public void getSuccess(EmpEnumInfoBean bean) {
                    // The raw field list is passed on without removeForbidden, and its element
                    // type is not checked against T.
                    callback.getSuccess(getListField(fieldName, bean));
                }

                @Override
                public void getFailure(String msg) {
                    callback.getFailure(msg);
                }
            });
        } else {
            callback.getSuccess(getListField(fieldName, temp));
        }
    }

    /**
     * @param fieldName 字段名称,与bean里字段一致
     * @param name      枚举名称
     * @return name对应的type, 没有返回Integer.MIN_VALUE
     */
    public int getNameType(final String fieldName, String name) {
        EmpEnumInfoBean temp = enumInfo;
        if (temp == null) {
            return Integer.MIN_VALUE;
        }

        // The first item whose content equals name wins; Integer.MIN_VALUE covers both a missing
        // config and no match.
        for (DialogSelectItem i : this.<DialogSelectItem>getListField(fieldName, temp)) {
            if (i.getContent().equals(name)) {
                return i.getType();
            }
        }
        return Integer.MIN_VALUE;
    }

    /**
     * @param fieldName 字段名称,与bean里字段一致
     * @param type      枚举值
     * @return type对应的name,无name,返回""
     */
    public String getTypeName(String fieldName, int type) {
        EmpEnumInfoBean temp = enumInfo;
        if (temp == null) {
            return "";
        }
        List<DialogSelectItem> tempList = getListField(fieldName, temp);
        if (tempList == null) {
            return "";
        }

        // The first item with a matching type wins; "" covers a missing config, an unknown field
        // and no match.
        for (DialogSelectItem i : tempList) {
            if (i.getType() == type) {
                return i.getContent();
            }
        }
        return "";
    }

    /**
     * 拉取员工枚举配置, 成功后保存并缓存
     */
    public void refreshSelect(final EnumInfoCallback callback) {
        // The chain runs the Retrofit call through the RxHelpers data and scheduler transformers,
        // then through RxCache under the key getEmpEnumInfo, so subscribers receive a CacheResult.
        AppComponentHolder.obtainAppComponentFromContext(GlobalConfiguration.mAppContext).repositoryManager()
                .obtainRetrofitService(CallGeneral.class)
                .getEmpEnumInfo()
                .compose(RxHelpers.<EmpEnumInfoBean>rxDataHelper())
                .compose(RxHelpers.<EmpEnumInfoBean>rxSchedulerHelper())
                .compose(RxCache.getDefault().transformObservable("getEmpEnumInfo", EmpEnumInfoBean.class, CacheStrategy.none()))
                .onErrorResumeNext(RxHelpers.rxErrorHelper())
                .subscribe(new Consumer<CacheResult<EmpEnumInfoBean>>() {
                    @Override
                    public void accept(CacheResult<EmpEnumInfoBean> response) throws Exception {
                        // Success overwrites the shared enumInfo, so later getNameType and
                        // getTypeName calls see this config.
                        enumInfo = response.getData();

                        //保存缓存
                        Gson gson = AppComponentHolder.obtainAppComponentFromContext(GlobalConfiguration.mAppContext).gson();
                        // The whole CacheResult, not just the bean, is serialised under
                        // emp_enum_info.
                        CacheStore.storage.encode("emp_enum_info", gson.toJson(response));

                        callback.getSuccess(enumInfo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // An ApiException supplies its display message; other errors pass
                        // getMessage, where + "" turns a null message into the text "null".
                        if (throwable instanceof ApiException) {
                            callback.getFailure(((ApiException) throwable).getDisplayMessage());
                        } else {
                            callback.getFailure(throwable.getMessage() + "");
                        }
                    }
                });
    }

    @NonNull
    private <T> ArrayList<T> getListField(String fieldName, Object data) {
        try {
            Field myField = data.getClass().getDeclaredField(fieldName);
            myField.setAccessible(true);
            // A field the server left out is null: it gives the empty list too.
            ArrayList<T> list = (ArrayList<T>) myField.get(data);
            if (list != null) return list;
        } catch (Exception ignored) {

        }
        return new ArrayList<>();
    }

    /**
     * 添加选中项
     *
     * @param tags   数据
     * @param value  枚举值
     * @param enumId 枚举标识
     */
    public void setSelectItem(List<DialogSelectItem> tags, String value, int enumId) {
        // All items are first cleared through SelectHolder. With an empty value, items match
        // enumId against getType or the text of getValue, so enumId 3 matches type 3 or value "3".
        // Otherwise value must equal getContent or getText, and several items can end up selected.
        clearSelection(tags);
        for (DialogSelectItem tag : tags) {
            if (TextUtils.isEmpty(value)) {
                final boolean isSelect = tag.getType() == enumId || (enumId + "").equals(tag.getValue());
                tag.setSelect(isSelect);
            } else {
                final boolean isSelect = value.equals(tag.getContent()) || value.equals(tag.getText());
                tag.setSelect(isSelect);
            }
        }

    }
}
