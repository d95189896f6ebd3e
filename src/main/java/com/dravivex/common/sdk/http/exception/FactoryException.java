/*
 * Turns any Throwable into an ApiException that carries a CodeException code and a message to
 * show, then logs it. analysisExcetpion tests the throwable against a fixed chain of instanceof
 * checks, and the first match decides code and message. Every path ends at the same log call and
 * returns the result.
 */
package com.dravivex.common.sdk.http.exception;

import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;

import app.util2.Logger;

import java.lang.reflect.InvocationTargetException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * 错误统一处理类
 */
public class FactoryException {


  /**
   * Fallback text for HTTP errors, for a NetApiException without msg, and for runtime or unknown
   * errors whose message is empty.
   */
  public static final String HttpException_MSG = "网络异常，请稍后再试";
  public static final String ConnectException_MSG = "网络连接失败，请检查您的网络";
  public static final String UnknownHostException_MSG = "网络未连接，请检查您的网络";
  public static final String JSONException_MSG = "加载失败";

  /**
   * 解析异常类
   */
  public static ApiException analysisExcetpion(Throwable e) {

    // Wraps e first. An ApiException input is returned as is instead, so its own code and message
    // are kept.
    ApiException ex = new ApiException(e);
    if (e instanceof ApiException) {
      ex = ((ApiException) e);
    } else if (e instanceof HttpException) {
      ex.setCode(CodeException.HTTP_ERROR);
      ex.setDisplayMessage(HttpException_MSG);
    } else if (e instanceof NetApiException) {
      NetApiException exception = (NetApiException) e;
      // Takes the code and message from the NetApiException fields rather than from CodeException.
      ex.setCode(exception.code);
      if (exception.msg != null) {
        ex.setDisplayMessage(exception.msg);
      } else {
        ex.setDisplayMessage(HttpException_MSG);
      }
    } else if (e instanceof ConnectException || e instanceof SocketTimeoutException) {
      // A timeout shares the connect-failure text. A SocketTimeoutException yields HTTP_ERROR
      // (0x02) with ConnectException_MSG.
      ex.setCode(CodeException.HTTP_ERROR);
      ex.setDisplayMessage(ConnectException_MSG);
    } else if (e instanceof JSONException
        || e instanceof ParseException
        || e instanceof JsonSyntaxException
        ) {
      ex.setCode(CodeException.JSON_ERROR);
      ex.setDisplayMessage(JSONException_MSG);
    } else if (e instanceof InvocationTargetException) {
      ex.setCode(CodeException.JSON_ERROR);
      // Uses the wrapped target exception's message when it is non-empty; otherwise uses the
      // generic load-failure text.
      if (TextUtils.isEmpty(((InvocationTargetException) e).getTargetException().getMessage())) {
        ex.setDisplayMessage(JSONException_MSG);
      } else {
        ex.setDisplayMessage(((InvocationTargetException) e).getTargetException().getMessage());
      }
    } else if (e instanceof RuntimeException) {
      // This branch must stay below the earlier ones. Retrofit's HttpException and Gson's
      // JsonSyntaxException are RuntimeExceptions too and would land here if it came first. An
      // IllegalStateException with an empty message gives RUNTIME_ERROR with HttpException_MSG.
      ex.setCode(CodeException.RUNTIME_ERROR);
      if (!TextUtils.isEmpty(e.getMessage())) {
        ex.setDisplayMessage(e.getMessage());
      } else {
        ex.setDisplayMessage(HttpException_MSG);
      }
    } else if (e instanceof UnknownHostException) {
      ex.setCode(CodeException.UNKOWNHOST_ERROR);
      ex.setDisplayMessage(UnknownHostException_MSG);
    } else {

      // Reached by anything unmatched, e.g. an IOException other than ConnectException,
      // SocketTimeoutException or UnknownHostException.
      ex.setCode(CodeException.UNKNOWN_ERROR);
      if (!TextUtils.isEmpty(e.getMessage())) {
        ex.setDisplayMessage(e.getMessage());
      } else {
        ex.setDisplayMessage(HttpException_MSG);
      }
    }
    //记录异常
    Logger.Logger.e(ex.getDisplayMessage(), e);
    // Every branch, including a passed-through ApiException, has been logged with its display
    // message and original throwable before this return.
    return ex;
  }


}
