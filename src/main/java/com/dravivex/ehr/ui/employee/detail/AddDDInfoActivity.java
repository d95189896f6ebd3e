/*
 * Shows the fields of either an identity card or a bank card as a read-only list of label and
 * value rows. A static start overload puts exactly one of the two objects into the intent. init()
 * then reads back whichever extra is present, and initView() turns that object into an ordered map
 * and inflates one row per entry. The title bar's right button sends a refresh event and closes
 * the screen.
 */
package com.dravivex.ehr.ui.employee.detail;

import app.helper.EventBusUtils;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravivex.common.sdk.event.RefreshEvent;
import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.ehr.entity.BankCard;
import com.dravivex.ehr.entity.IdentityCard;
import com.dravivex.ehr.widget.TitleBar;
import com.dravivex.oldehr.R;

import java.util.LinkedHashMap;
import java.util.Map;

import app.util3.PermissionChecker;

import app.util4.AppUtils;


public class AddDDInfoActivity extends BaseActivity {

  /**
   * Set only when the intent carries an "identityCard" extra; otherwise it stays null and the bank
   * card branch is shown.
   */
  public IdentityCard identityCard;
  /**
   * Read from the "bankCard" extra whenever there is no identity card extra.
   */
  public BankCard bankCard;

  /**
   * The identity card is later read back with getParcelableExtra, so this overload relies on
   * IdentityCard being Parcelable.
   */
  public static void start(Context context, IdentityCard identityCard) {
    Intent intent = AppUtils.getGeneralIntent(context, AddDDInfoActivity.class);
    intent.putExtra("identityCard", identityCard);
    context.startActivity(intent);
  }

  public static void start(Context context, BankCard bankCard) {
    Intent intent = AppUtils.getGeneralIntent(context, AddDDInfoActivity.class);
    intent.putExtra("bankCard", bankCard);
    context.startActivity(intent);
  }

  @Override
  public int getViewRes() {
    return R.layout.activity_idinfo;
  }

  @Override
  public void init() {
    // The identity card is checked first, so if both extras were present the bank card would be
    // ignored.
    if (getIntent().hasExtra("identityCard")) {
      identityCard = getIntent().getParcelableExtra("identityCard");
    } else {
      // BankCard travels as a Serializable, unlike IdentityCard, which travels as a Parcelable.
      bankCard = (BankCard) getSerializableExtra("bankCard");
    }
  }

  @Override
  public void initView() {
    TitleBar titleBar = getTitleBar();
    titleBar.setRightButton("重新添加", new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // If the permission check fails, the click does nothing and the screen stays open.
        if (PermissionChecker.getInstance().checkUserBasePermission()) {
          // RefreshEvent code 28 is sent before finish(), so any subscribers get it while this
          // screen is still closing.
          EventBusUtils.sendEvent(new RefreshEvent(28));
          finish();
        }
      }
    });
    // LinkedHashMap keeps insertion order, so the rows appear in the order the put calls run.
    Map<String, String> map = new LinkedHashMap<>();

    if (identityCard != null) {

      map.put("姓名", identityCard.name);
      // Sex code "1" is shown as male and "2" as female. Any other value, null included, is shown
      // as it is.
      if ("1".equals(identityCard.sex) || "2".equals(identityCard.sex)) {
        map.put("性别", "1".equals(identityCard.sex) ? "男" : "女");
      } else {
        map.put("性别", identityCard.sex);
      }
      map.put("身份证号码", identityCard.idNumber);
      map.put("证件有效期", identityCard.validity);
      map.put("户籍地址", identityCard.address);
    } else {
      // Only the bank card branch changes the title; the identity card view keeps the title the
      // layout or base class gives it.
      titleBar.setTitle("银行卡信息");
      map.put("开户行", bankCard.getBankName());
      map.put("卡号", bankCard.getCardNumber());
    }

    LinearLayout llContainer = (LinearLayout) $T(R.id.ll_container);
    for (String key : map.keySet()) {
      // Inflating with a null parent means layout_ attributes on the row's root view are not
      // applied when it is added to the container.
      View view = LayoutInflater.from(context).inflate(R.layout.item_idinfo, null);
      TextView tvTitle = (TextView) AppUtils.$T(view, R.id.tv_title);
      TextView tvInfo = (TextView) AppUtils.$T(view, R.id.tv_info);
      tvTitle.setText(key);
      tvInfo.setText(map.get(key));
      llContainer.addView(view);
    }


  }
}
