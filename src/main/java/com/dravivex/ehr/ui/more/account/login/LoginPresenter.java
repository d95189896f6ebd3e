/*
 * Runs login for two form layouts, password and phone code, through a chain of use cases executed
 * by UseCaseHandler. doLogin validates the input, then sets isDoLogin so repeated taps are ignored
 * until the flow ends. The first stage (password or phone) yields a referer, step two uses it to
 * fetch login and company data, and getCompanyInfo chooses between the main screen and
 * registration completion. Every error path ends in loginComplete, which hides loading and clears
 * isDoLogin; the -1 type in step two clears it directly.
 */
package com.dravivex.ehr.ui.more.account.login;

import app.helper.CommonUtil;

import android.text.TextUtils;

import app.usecase.UseCase;
import app.usecase.UseCaseHandler;

import com.dravivex.common.sdk.entity.Company;
import com.dravivex.ehr.ui.more.account.login.domain.CheckMobileExistUseCase;
import com.dravivex.ehr.ui.more.account.login.domain.GetCompanyInfoUseCase;
import com.dravivex.ehr.ui.more.account.login.domain.GetVerifyCodeUseCase;
import com.dravivex.ehr.ui.more.account.login.domain.GetVoiceCodeUseCase;
import com.dravivex.ehr.ui.more.account.login.domain.LoginHrlooByPhoneUseCase;
import com.dravivex.ehr.ui.more.account.login.domain.LoginHrlooStepOneUseCase;
import com.dravivex.ehr.ui.more.account.login.domain.LoginHrlooStepTwoUseCase;

import java.util.Timer;
import java.util.TimerTask;

@Deprecated
public class LoginPresenter implements LoginContract.LoginPresenter {

	/**
	 * Code-button states are numbered in order: NOPE 0, BEFORE_REQUESR 1, then PREPARE 2,
	 * COUNTDOWN 3 and REGET 4, each one more than the previous.
	 */
	public static final int  BUTTON_CODE_STATE_NOPE         = 0;
	public static final int  BUTTON_CODE_STATE_BEFORE_REQUESR        = 1;
	public static final int  BUTTON_CODE_STATE_PREPARE       = BUTTON_CODE_STATE_BEFORE_REQUESR + 1;
	public static final int  BUTTON_CODE_STATE_COUNTDOWN    = BUTTON_CODE_STATE_PREPARE + 1;
	public static final int  BUTTON_CODE_STATE_REGET    = BUTTON_CODE_STATE_COUNTDOWN + 1;

	/**
	 * GET_MSG_CODE is 1 and GET_VOICE_CODE follows as 2.
	 */
	public static final int  GET_MSG_CODE     = 1;
	public static final int  GET_VOICE_CODE   = GET_MSG_CODE + 1;

	/**
	 * These are the layoutType values that doLogin and checkUserInput switch on; any other value
	 * passes validation and starts no login.
	 */
	public static final String PASSWORD_LAYOUT = "password";
	public static final String PHONE_LAYOUT    = "phone";

	public final LoginContract.LoginView mView;
	public final String mCurrentLayoutType = PASSWORD_LAYOUT;

	public final UseCaseHandler                        mUseCaseHandler;
	public final CheckMobileExistUseCase               mCheckMobileExistUseCase;
	public final GetVerifyCodeUseCase                  mGetVerifyCodUseCase;
	public final LoginHrlooStepOneUseCase              mLoginHrlooStepOneUseCase;
	public final LoginHrlooStepTwoUseCase              mLoginHrlooStepTwoUseCase;
	public final GetCompanyInfoUseCase                 mGetCompanyInfoUseCase;
	public final GetVoiceCodeUseCase                   mGetVoiceCodeUseCase;
	public final LoginHrlooByPhoneUseCase              mLoginHrlooByPhoneUseCase;

	public int mStartCount;
	public int mCurrentBtnCodeState;

	public UserInputEntity mUserInputEntity;

	public Timer mTimer;
	public TimerTask mTimerTask;

	public static final int    VOICE_CODE_BEFORE  = 5;
	public static final int    VOICE_CODE_DOING  = 6;
	public final        int    mCurrentVoiceState = VOICE_CODE_BEFORE;
	/**
	 * Prevents overlapping logins: doLogin sets it once input passes, and loginComplete or the -1
	 * branch of step two clears it.
	 */
	public boolean             isDoLogin          = false;

	public LoginPresenter(LoginContract.LoginView view) {
		mView = view;
		mUseCaseHandler = UseCaseHandler.getInstance();
		mCheckMobileExistUseCase = new CheckMobileExistUseCase();
		mGetVerifyCodUseCase = new GetVerifyCodeUseCase();
		mLoginHrlooStepOneUseCase = new LoginHrlooStepOneUseCase();
		mLoginHrlooStepTwoUseCase = new LoginHrlooStepTwoUseCase();
		mGetCompanyInfoUseCase = new GetCompanyInfoUseCase();
		mGetVoiceCodeUseCase = new GetVoiceCodeUseCase();
		mLoginHrlooByPhoneUseCase = new LoginHrlooByPhoneUseCase();
	}

	@Override public void doLogin(String layoutType, UserInputEntity entity) {
		mUserInputEntity = entity;
		// The input is stored before validation because checkUserInput reads it; a failed check
		// only shows a toast and leaves isDoLogin untouched.
		if (!checkUserInput(layoutType)) {
			return;
		}
		switch (layoutType) {
			case PASSWORD_LAYOUT:
				// The guard comes after validation, so invalid input entered while a login runs
				// still shows its toast.
				if (isDoLogin) {
					return;
				} else {
					isDoLogin = true;
				}
				mView.showLoading();
				// Password path: step one, then step two with its referer, then company info, each
				// stage started from the previous stage's success callback.
				loginHrlooStepOne(new LoginStepOneComplete() {
					@Override public void onLoginStepComplete(final String referer) {
						loginHrlooStepTwo(referer, new LoginStepTwoComplete() {
							@Override public void onLoginStepTwoComplete(boolean isActivated, Company company) {
								getCompanyInfo(isActivated, company, referer);
							}
						});
					}
				});
				break;
			case PHONE_LAYOUT:
				if (isDoLogin) {
					return;
				} else {
					isDoLogin = true;
				}
				mView.showLoading();
				// The phone path differs only in its first stage, which logs in with phone and
				// code.
				loginHrlooByPhone(new LoginStepOneComplete() {
					@Override public void onLoginStepComplete(final String referer) {
						loginHrlooStepTwo(referer, new LoginStepTwoComplete() {
							@Override public void onLoginStepTwoComplete(boolean isActivated, Company company) {
								getCompanyInfo(isActivated, company, referer);
							}
						});
					}
				});
				break;
		}
	}

	private boolean checkUserInput(String layoutType) {
		switch (layoutType) {
			case PASSWORD_LAYOUT:
				if (TextUtils.isEmpty(mUserInputEntity.account)) {
					mView.showToast("请输入您的账号");
					return false;
				}
				if (TextUtils.isEmpty(mUserInputEntity.password)) {
					mView.showToast("请输入您的密码");
					return false;
				}
				break;
			case PHONE_LAYOUT:
				// The phone must pass CommonUtil.checkMobile, not just be non-empty; after both
				// checks the case falls into default and returns true.
				if (!CommonUtil.checkMobile(mUserInputEntity.phone)) {
					mView.showToast("请输入正确的手机号码");
					return false;
				}
				if (TextUtils.isEmpty(mUserInputEntity.code)) {
					mView.showToast("请输入验证码");
					return false;
				}
			default:
				break;
		}
		return true;
	}

	/**
	 * Routes by the activation flag in the response: activated goes to the main screen, otherwise
	 * to registration completion, and both then end the flow and finish the view.
	 */
	private void getCompanyInfo(Boolean isActivated, Company company, final String referer) {
		mUseCaseHandler.execute(mGetCompanyInfoUseCase, new GetCompanyInfoUseCase.RequestValues(isActivated, company), new UseCase.Callback2<GetCompanyInfoUseCase.ResponseValue>() {
			@Override public void onSuccess(GetCompanyInfoUseCase.ResponseValue response) {
				if (response.isActivated()) {
					mView.goMainActivity(referer);
				} else {
					mView.goRegisterCompleteSetting(referer);
				}
				loginComplete(null);
				mView.finishComplete();
			}

			@Override public void onError(String msg) {
				loginComplete(msg);
			}
		});
	}

	/**
	 * Shared end of a flow: hides loading, calls loginFailure on the view, clears isDoLogin and
	 * shows msg only when it is non-empty, which is why the success path passes null.
	 */
	private void loginComplete(String msg) {
		mView.dismissLoading();
		mView.loginFailure();
		isDoLogin = false;
		if (!TextUtils.isEmpty(msg)) {
			mView.showToast(msg);
		}
	}

	private void loginHrlooByPhone(final LoginStepOneComplete complete) {
		mUseCaseHandler.execute(mLoginHrlooByPhoneUseCase, new LoginHrlooByPhoneUseCase.RequestValues(mUserInputEntity), new UseCase.Callback2<LoginHrlooByPhoneUseCase.ResponseValues>() {
			@Override public void onSuccess(LoginHrlooByPhoneUseCase.ResponseValues response) {
				complete.onLoginStepComplete(response.getReferer());
			}

			@Override public void onError(String msg) {
				loginComplete(msg);
			}
		});
	}

	/**
	 * Counts step-one errors over the presenter's lifetime and is never reset, so only the first
	 * error can trigger the retry.
	 */
	public int count = 0;

	private void loginHrlooStepOne(final LoginStepOneComplete complete) {
		mUseCaseHandler.execute(mLoginHrlooStepOneUseCase, new LoginHrlooStepOneUseCase.RequestValues(mUserInputEntity), new UseCase.Callback2<LoginHrlooStepOneUseCase.ResponseValues>() {
			@Override public void onSuccess(LoginHrlooStepOneUseCase.ResponseValues response) {
				complete.onLoginStepComplete(response.getReferer());
			}

			@Override public void onError(String msg) {
				// If the first error carries the timeout text, step one runs again once with the
				// same callback. A timeout followed by success continues normally, while a second
				// timeout makes count 2 and ends in loginComplete.
				count++;
				// 首次网络超时时自动重试一次
				if (msg.equals("网络连接超时，请检查您的网络") && count == 1) {
					loginHrlooStepOne(complete);
				} else {
					loginComplete(msg);
				}
			}
		});
	}

	private void loginHrlooStepTwo(final String referer, final LoginStepTwoComplete complete) {
		mUseCaseHandler.execute(mLoginHrlooStepTwoUseCase, new LoginHrlooStepTwoUseCase.RequestValues(referer), new UseCase.Callback2<LoginHrlooStepTwoUseCase.ResponseValue>() {
			@Override public void onSuccess(LoginHrlooStepTwoUseCase.ResponseValue response) {
				// Any type other than -1 passes activation and company on to the next stage. A -1
				// goes straight to registration completion, hides loading and clears isDoLogin
				// without calling loginFailure or finishComplete.
				if (response.getType() != -1) {
					complete.onLoginStepTwoComplete(response.getLogin().isActivated(), response.getCompany());
				} else {
					mView.goRegisterCompleteSetting(referer);
					mView.dismissLoading();
					isDoLogin = false;
				}
			}

			@Override public void onError(String msg) {
				loginComplete(msg);
			}
		});

	}

	/**
	 * Carries the referer from the first stage into step two.
	 */
	public interface LoginStepOneComplete {
		void onLoginStepComplete(String referer);
	}

	public interface LoginStepTwoComplete {
		void onLoginStepTwoComplete(boolean isActivated, Company company);
	}
}
