package com.dravivex.common.sdk.http.exception;

/**
 * Thrown when the server answers with result false (or without usable data): carries the server's
 * result code and message.
 */
public class NetApiException extends RuntimeException {

  public final int code;
  public final String msg;

  public NetApiException(int code, String msg) {
    super(msg);
    this.code = code;
    this.msg = msg;
  }
}
