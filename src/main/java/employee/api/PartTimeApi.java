package employee.api;

import com.dravivex.common.sdk.entity.PartTimeDetailBean;
import com.dravivex.common.sdk.http.BaseResp;

import io.reactivex.rxjava3.core.Observable;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * 描 述：兼职信息相关API
 */
public interface PartTimeApi {

  /**
   * 新增兼职信息
   */
  @NotNull
  @POST("employee/emp_sub_department/employee_new/")
  Observable<BaseResp<PartTimeDetailBean>> addPartTime(@NotNull @Body Map<String, Object> common_result);

  /**
   * 获取兼职信息详情
   */
  @NotNull
  @GET("employee/emp_sub_department/detail/")
  Observable<BaseResp<PartTimeDetailBean>> getPartTimeDetail(@NotNull @Query("id") String id, @NotNull @Query("sub_dep_id") String sub_dep_id, @NotNull @Query("employee_id") String employee_id);

  /**
   * 更新兼职信息
   */
  @NotNull
  @PUT("employee/emp_sub_department/employee_new/")
  Observable<BaseResp<PartTimeDetailBean>> updatePartTime(@NotNull @Body Map<String, Object> common_result);

  /**
   * 删除兼职信息
   */
  @NotNull
  @DELETE("employee/emp_sub_department/employee_new/")
  Observable<BaseResp<Object>> delPartTime(@NotNull @Query("employee_id") String employee_id, @NotNull @Query("sub_dep_id") String sub_dep_id);
}
