/*
 * Stateless RxJava mapping function, shared through INSTANCE, that sets the captcha flag on the
 * incoming bean and returns that same object rather than a copy.
 */
package mpublic.login.di;

import com.dravivex.ehr.module.mpublic.mvp.model.entity.VerificationCodeBean;

import io.reactivex.rxjava3.functions.Function;

public final class CaptchaFlagMapper implements Function<VerificationCodeBean, VerificationCodeBean> {
  public static final CaptchaFlagMapper INSTANCE = new CaptchaFlagMapper();

  @Override
  public final VerificationCodeBean apply(VerificationCodeBean imageCodeBean) {
    imageCodeBean.setIs_captcha(true);
    return imageCodeBean;
  }
}
