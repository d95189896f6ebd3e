package com.dravivex.common.sdk.http.exception;

/**
 * Error handed to subscribers: a code (a CodeException category or the server's result code) and
 * a message meant to be shown to the user.
 */
public class ApiException extends RuntimeException {

  private int code;
  private String displayMessage;

  public ApiException(Throwable cause) {
    super(cause);
  }

  public ApiException(int code, String displayMessage) {
    super(displayMessage);
    this.code = code;
    this.displayMessage = displayMessage;
  }

  public int getCode() {
    return code;
  }

  public void setCode(int code) {
    this.code = code;
  }

  public String getDisplayMessage() {
    return displayMessage;
  }

  public void setDisplayMessage(String displayMessage) {
    this.displayMessage = displayMessage;
  }
}
