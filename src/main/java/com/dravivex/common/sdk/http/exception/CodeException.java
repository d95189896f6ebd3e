/*
 * Holds int error codes. The small hex values classify failures locally, and
 * FactoryException.analysisExcetpion assigns HTTP_ERROR, JSON_ERROR, RUNTIME_ERROR,
 * UNKOWNHOST_ERROR and UNKNOWN_ERROR from them. The larger decimal constants name other specific
 * codes, such as 401 and 403.
 */
package com.dravivex.common.sdk.http.exception;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CodeException {

  /**
   * 数据错误
   */
  public static final int DATA_ERROR = 0x7;
  /**
   * 服务器发生错误，请稍后重试
   */
  public static final int HTTP_ERROR = 0x02;
  /**
   * 网络错误
   */
  public static final int NETWORD_ERROR = 0x01;
  /**
   * 未知错误
   */
  public static final int UNKNOWN_ERROR = 0x04;

  /**
   * Assigned by FactoryException to JSONException, ParseException, JsonSyntaxException and
   * InvocationTargetException.
   */
  public static final int JSON_ERROR = 0x3;

  /**
   * 运行时错误
   */
  public static final int RUNTIME_ERROR = 0x5;

  public static final int NO_UPDATE = 0x8;

  /**
   * 未连接主机错误
   */
  public static final int UNKOWNHOST_ERROR = 0x6;

  /**
   * 没有公司
   */
  public static final int COMPANY_NULL = 0x30;

  /**
   * 微信未绑定手机号定义
   */
  public static final int WECHAT_NO_BIND_PHONE = 0x60;

  /**
   * 没有用户信息
   */
  public static final int CODE_10202_NO_USER = 10202;
  /**
   * 用户没有企业
   */
  public static final int CODE_10203_NO_COMPANY = 10203;
  /**
   * 用户账户异常，无权限
   */
  public static final int CODE_10206_COMPANY_FORBID = 10206;
  /**
   * 没有档案信息
   */
  public static final int CODE_12002_NO_EMPLOYEE = 12002;
  /**
   * 档案已被删除
   */
  public static final int CODE_12006_EMPLOYEE_DELETE = 12006;
  /**
   * 验证码错误
   */
  public static final int CODE_11414_SMS_CODE_INVALIDATION = 11414;

  /**
   * 企业名称已存在
   */
  public static final int CODE_1052105_COMPANY_NAME_EXIST = 1052105;

  /**
   * 候选人不存在
   */
  public static final int CODE_1122004_CANDIDATE_NO_EXIST = 1122004;

  /**
   * 图形验证码错误
   */
  public static final int CODE_1059003_REQUEST_IMAGE_CODE = 1059003;

  /**
   * 系统运行维护，请稍后登录
   */
  public static final int CODE_5030_MAINTENANCE_MODE = 5030;
  /**
   * 强制升级
   */
  public static final int CODE_404200_NEED_UPDATE = 404200;
  /**
   * 错误码为401，无权限
   */
  public static final int CODE_401_NO_PERMISSION = 401;
  /**
   * 错误码为403，无权限
   */
  public static final int CODE_403_NO_PERMISSION = 403;

  /**
   * SOURCE retention means the annotation is discarded at compile time and leaves nothing in the
   * class file. It declares no members.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface CodeEp {
  }
}
