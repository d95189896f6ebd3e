/*
 * Shows and edits the signed-in user's profile (avatar, nickname, place, phone and email), seeded
 * from HrUtils.getUserInfo() in init before initView fills the views. Each edit returns by its own
 * path: the nickname through an InputDialogFragment whose result arrives as a RefreshEvent, the
 * avatar through CropActivity and an UPDATE_NICKNAME_AVATAR event, and the place through a
 * three-level picker. Nickname and place changes are written into the shared userInfo object,
 * which updateUserInfo sends to the server and caches locally on success. Area data is loaded once
 * into three index-aligned lists that both the place label and the picker read.
 */
package com.dravivex.ehr.ui.more.account;

import app.helper.EventBusUtils;
import app.helper.ImageLoaderUtils;
import app.helper.ListUtils;
import app.util2.Logger;
import app.util3.AreaDataManager;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import app.util4.AppUtils;
import app.util4.HrUtils;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dravivex.common.sdk.core.GlobalConfiguration;
import com.dravivex.common.sdk.entity.SelectAreaCity;
import com.dravivex.common.sdk.entity.SelectAreaDistrict;
import com.dravivex.common.sdk.entity.SelectAreaProvince;
import com.dravivex.common.sdk.entity.UserInfo;
import com.dravivex.common.sdk.event.RefreshEvent;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.ApiRetrofitImp;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.ehr.entity.InputDialogResultEntity;
import com.dravivex.ehr.entity.SelectAreaPC;
import com.dravivex.ehr.ui.employee.detail.edit.InputDialogFragment;
import com.dravivex.ehr.ui.employee.detail.header.CropActivity;
import com.dravivex.ehr.ui.more.bind.BindPhoneActivity;
import com.dravivex.ehr.ui.more.bind.BindResultActivity;
import com.dravivex.ehr.widget.TitleBar;
import com.dravivex.oldehr.R;

import java.util.ArrayList;
import java.util.List;

import storage.KeyValueStore;

import app.helper.ImageLoader2;

import org.greenrobot.eventbus.Subscribe;

public class MyInfoActivity extends BaseActivity {

	/**
	 * Working copy of the profile; edits are written into it before the update request goes out,
	 * and its whole state is what updateUserInfo uploads and caches.
	 */
	public UserInfo userInfo;

	public TitleBar mTitleBar;
	public ImageView ivAvatar;
	public TextView  tvName;
	public TextView  tvPlace;
	public TextView  tvPhone;
	public TextView  tvMail;
	/**
	 * Built on first use in showCityDialog and reused for every later tap on the place row.
	 */
	public OptionsPickerView mCitySelectDialog;

	//省份数据
	public List<SelectAreaProvince>       mProvince;

	//城市数据
	public List<List<SelectAreaCity>> mCities;

	//区县数据
	public List<List<List<SelectAreaDistrict>>> mDistrict;
	/**
	 * Set while area data is being fetched so that a second initCitySelect call does not start
	 * another fetch; it is cleared on both success and failure.
	 */
	public boolean isLoadingCity;

	@Override public int getViewRes() {
		return R.layout.activity_my_info;
	}

	public static void start(Context context) {
		context.startActivity(AppUtils.getGeneralIntent(context, MyInfoActivity.class));
	}

	@Override public void init() {
		userInfo = HrUtils.getUserInfo();
	}

	@Override public void initView() {
		mTitleBar = getTitleBar();
		ivAvatar = $T(R.id.iv_avatar);
		tvName = $T(R.id.tv_name);
		tvPlace = $T(R.id.tv_place);
		tvPhone = $T(R.id.tv_phone);
		tvMail = $T(R.id.tv_mail);

		$(R.id.ll_avatar);
		$(R.id.ll_name);
		$(R.id.ll_place);
		$(R.id.ll_phone);

		// An empty avatar URL falls back to the bundled default image without attempting a load.
		if (!TextUtils.isEmpty(userInfo.getAvatar())) {
			ImageLoader2.loadCircleImage(GlobalConfiguration.mAppContext, userInfo.getAvatar(), ivAvatar, R.mipmap.avatar_default);
		} else {
			ivAvatar.setImageResource(R.mipmap.avatar_default);
		}
		tvName.setText(userInfo.getNickname());
		// Passing false only loads area data if needed and fills the place label, without opening
		// the picker.
		initCitySelect(false);
		tvPhone.setText(userInfo.getMobile());
		// An empty email shows the placeholder text rather than a blank row.
		tvMail.setText(TextUtils.isEmpty(userInfo.getEmail()) ? "暂无" : userInfo.getEmail());
	}

	@Override public void onClick(View v) {
		AppUtils.delayedClick(v, 350L);
		int id = v.getId();
		if (id == R.id.ll_avatar) {
			CropActivity.startThis(context, userInfo.getAvatar(), "");
		} else if (id == R.id.ll_name) {
			// onEvent accepts only results whose position equals R.id.ll_name, which is the id
			// passed here.
			InputDialogFragment.newInstance(501, "请输入姓名", userInfo.getNickname(), R.id.ll_name).show(getSupportFragmentManager(), "");
		} else if (id == R.id.ll_place) {
			initCitySelect(true);
		} else if (id == R.id.ll_phone) {
			// Reads the phone from HrUtils rather than the local userInfo, so a number bound since
			// init is seen; empty goes to binding, otherwise to the bound-result screen.
			String phone = HrUtils.getUserInfo().getMobile();
			if (TextUtils.isEmpty(phone)) {
				BindPhoneActivity.startThis(context, 1);
			} else {
				BindResultActivity.startThis(context, phone, 1);
			}
		}
	}

	@Subscribe public void onEvent(RefreshEvent event) {
		// Code 42 events are cast to InputDialogResultEntity; only results tagged with the name
		// row change the nickname, and the label is updated only after the server confirms.
		if (event.getCode() == 42) {
			InputDialogResultEntity entity = (InputDialogResultEntity) event.getObjBean();
			String inputContent = entity.getInputContent();
			if (entity.getPosition() == R.id.ll_name) {
				userInfo.setNickname(inputContent);
				updateUserInfo(true);
			}
		}

		// A non-empty new avatar first evicts the previous URL from the image cache, then is
		// stored in userInfo and loaded into the view.
		if (event.getCode() == RefreshEvent.UPDATE_NICKNAME_AVATAR) {
			String avatar = ((UserInfo) event.getObjBean()).getAvatar();
			if (!TextUtils.isEmpty(avatar)) {
				ImageLoaderUtils.evictFromCache(userInfo.getAvatar());
				userInfo.setAvatar(avatar);
				ImageLoader2.loadCircleImage(GlobalConfiguration.mAppContext, avatar, ivAvatar, R.mipmap.avatar_default);
			}
		}
	}

	/**
	 * Shows a loading indicator, which both callbacks dismiss, and sends the whole userInfo. On
	 * success the object is cached under "user_info", and only a name change broadcasts
	 * UPDATE_NICKNAME_AVATAR and refreshes the name label, because the picker has already set the
	 * place label before calling here.
	 */
	private void updateUserInfo(final boolean isUpdateName) {
		IApiCallBack callBack = new IApiCallBack<ApiResultElement>() {

			@Override public void onSuccess(ApiResultElement entity) {
				dismissLoading();
				showToast("更新成功");
				KeyValueStore.CacheStore.encode("user_info", userInfo);
				if (isUpdateName) {
					EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.UPDATE_NICKNAME_AVATAR, userInfo));
					tvName.setText(userInfo.getNickname());
				}
			}

			@Override public void onFailure(String msg) {
				dismissLoading();
				showToast(msg);
			}
		};
		showLoading();
		ApiRetrofitImp.getInstance().updateUserInfo(userInfo, callBack);
	}

	//初始化省市区
	private void initCitySelect(final boolean isShowDialog) {
		// Area data is fetched only while mProvince is null, and later calls just open the picker.
		// A call made during a fetch returns at once, so tapping the place row while the first
		// load runs does not open the picker.
		if (mProvince == null) {
			if (isLoadingCity) return;
			isLoadingCity = true;
			AreaDataManager.getInstance().getAreaData(new AreaDataManager.OnAreaDataListener() {
				@Override public void getAreaData(List<SelectAreaProvince> entities) {
					mProvince = entities;

					mCities = new ArrayList<>();
					mDistrict = new ArrayList<>();

					// Flattens the province, city and district tree into parallel lists indexed
					// the way the picker reports a selection: mCities.get(p) holds province p's
					// cities and mDistrict.get(p).get(c) holds city c's districts.
					for (SelectAreaProvince address : entities) {
						List<SelectAreaCity>         listCity = new ArrayList<>();
						List<List<SelectAreaDistrict>> listC    = new ArrayList<>();
						for (SelectAreaCity city : address.getList()) {
							listCity.add(city);
							List<SelectAreaDistrict> listDist = new ArrayList<>();
							// A city without districts gets one empty SelectAreaDistrict so that
							// every city has at least one entry. For example, if province 2's
							// first city has none, mDistrict.get(2).get(0) still has an index 0
							// for the third wheel and for the lookup in onOptionsSelect.
							if (ListUtils.listIsEmpty(city.getList())) {
								listDist.add(new SelectAreaDistrict());
							} else {
								listDist.addAll(city.getList());
							}
							listC.add(listDist);
						}
						mCities.add(listCity);
						mDistrict.add(listC);
					}
					isLoadingCity = false;
					if (isShowDialog) {
						showCityDialog();
					} else {
						// When the dialog is not wanted, the stored province, city and town ids
						// are mapped back to a label through the loaded lists.
						tvPlace.setText(AreaDataManager.getInstance()
							.getAreaText(mProvince, mCities, mDistrict, userInfo.getProvinceId(), userInfo.getCityId(), userInfo.getTownId()));
					}
				}

				@Override public void getDataFailure(String msg) {
					isLoadingCity = false;
					showToast(msg);
				}
			});
		} else {
			if (isShowDialog) {
				showCityDialog();
			}
		}
	}

	private void showCityDialog() {
		// setPicker runs only when the dialog is first built, since mProvince is not replaced
		// after the first successful load.
		if (mCitySelectDialog == null) {
			mCitySelectDialog = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {

				// The three indexes pick province, city and district from the aligned lists, and
				// the ids are stored as strings. The names from getPCName are shown, the ids are
				// written into userInfo, and updateUserInfo(false) uploads them without the
				// nickname broadcast.
				@Override public void onOptionsSelect(int options1, int option2, int options3, View v) {
					SelectAreaPC entity = new SelectAreaPC();
					entity.setProvinceId(mProvince.get(options1).getId() + "");

					entity.setProvinceName(mProvince.get(options1).getName());

					entity.setCityId(mCities.get(options1).get(option2).getId() + "");
					entity.setCityName(mCities.get(options1).get(option2).getName());

					entity.setDistrictId(mDistrict.get(options1).get(option2).get(options3).getId() + "");
					entity.setDistrictName(mDistrict.get(options1).get(option2).get(options3).getName());

					//显示中文，存ID
					final String    value        = entity.getPCName();
					final String    reallyValue  = entity.getPCNId(":");
					final String    itemLabel    = entity.getPCNLabel(":");
					Logger.log("value=" + value + ", reallyValue=" + reallyValue + ", itemLabel=" + itemLabel);

					userInfo.setProvinceId(entity.getProvinceId());
					userInfo.setCityId(entity.getCityId());
					userInfo.setTownId(entity.getDistrictId());

					// Logs a reverse lookup of the ids just saved, done the same way initView
					// labels the place.
					Logger.log("反向查找：" + AreaDataManager.getInstance()
							.getAreaText(mProvince, mCities, mDistrict, userInfo.getProvinceId(), userInfo.getCityId(), userInfo.getTownId()));

					tvPlace.setText(value);
					updateUserInfo(false);
				}
			})
					.setTitleText("所在地")
					.setDividerColor(ContextCompat.getColor(this, R.color.cBBBEC4))
					.setTextColorCenter(Color.BLACK)
					.setCancelColor(ContextCompat.getColor(this, R.color.c80848F))
					.setSubmitColor(ContextCompat.getColor(this, R.color.c0BB27A))
					.setContentTextSize(20)
					.build();

			mCitySelectDialog.setPicker(mProvince, mCities, mDistrict);
		}
		mCitySelectDialog.show();
	}

	@Override public void onResume() {
		super.onResume();
		// Re-reads the phone on every resume so that a number bound in BindPhoneActivity shows on
		// return; an empty number shows the bind prompt.
		String phone = HrUtils.getUserInfo().getMobile();
		tvPhone.setText(TextUtils.isEmpty(phone) ? "去绑定" : phone);
	}
}
