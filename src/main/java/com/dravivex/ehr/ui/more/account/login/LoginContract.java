/*
 * Login contract: the presenter's doLogin takes a layout type and user input, and the view answers
 * with loading, toast, failure, navigation and finish callbacks.
 */
package com.dravivex.ehr.ui.more.account.login;

import app.usecase.Alivable;
import app.usecase.BasePresenter;

@Deprecated
public interface LoginContract {

	interface LoginView extends Alivable {

		void loginFailure();

		void dismissLoading();

		void showLoading();

		void showToast(String msg);

		void goMainActivity(String referer);

		void goRegisterCompleteSetting(String referer);

		void finishComplete();
	}

	interface LoginPresenter extends BasePresenter {

		void doLogin(String layoutType, UserInputEntity entity);
	}

}
