/*
 * Connects CompanyAccountAddActivity's annotated view fields and its three click handlers to views
 * in its layout, and undoes that on unbind. The one-argument constructor searches from the
 * window's decor view. Title and phone are plain field lookups. The clear, phone-book and next
 * views each serve as both a field and a click target, so each is found once, cast to its field
 * type, kept for unbind and given a debounced listener. All lookups are required, so a missing id
 * or wrong type fails during binding. unbind nulls the fields, removes the listeners, and throws
 * if the bindings were already cleared.
 */
package com.dravivex.ehr.ui.more.caccount;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravivex.ehr.widget.TitleBar;
import com.dravivex.oldehr.R;

public class CompanyAccountAddActivity_ViewBinding implements Unbinder {
  public CompanyAccountAddActivity target;

  public View clearView;
  public View phoneBookView;
  public View nextView;

  @UiThread
  public CompanyAccountAddActivity_ViewBinding(CompanyAccountAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyAccountAddActivity_ViewBinding(final CompanyAccountAddActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.company_account_add_title, "field 'mTitleBar'", TitleBar.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.company_account_add_phone, "field 'mPhone'", EditText.class);
    View view;
    // A single required lookup feeds both mClear and the clearUserInput listener; castView then
    // checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.company_account_add_clear, "field 'mClear' and method 'clearUserInput'");
    target.mClear = Utils.castView(view, R.id.company_account_add_clear, "field 'mClear'", ImageView.class);
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearUserInput();
      }
    });
    // The phone-book view is found and cast the same way, then wired to openPhoneBook.
    view = Utils.findRequiredView(source, R.id.company_account_add_phone_book, "field 'mPhoneBook' and method 'openPhoneBook'");
    target.mPhoneBook = Utils.castView(view, R.id.company_account_add_phone_book, "field 'mPhoneBook'", ImageView.class);
    phoneBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openPhoneBook();
      }
    });
    // The next button is found once, cast to Button for mNextBtn, and wired to onNext.
    view = Utils.findRequiredView(source, R.id.company_account_add_next, "field 'mNextBtn' and method 'onNext'");
    target.mNextBtn = Utils.castView(view, R.id.company_account_add_next, "field 'mNextBtn'", Button.class);
    nextView = view;
    // The debounced listener drops a click that follows the previous one too closely, so onNext is
    // not run twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNext();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyAccountAddActivity target = this.target;
    // Clearing target first makes any later unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mPhone = null;
    target.mClear = null;
    target.mPhoneBook = null;
    target.mNextBtn = null;

    // Listeners are removed before the references are dropped so the views stop calling into the
    // activity.
    clearView.setOnClickListener(null);
    clearView = null;
    phoneBookView.setOnClickListener(null);
    phoneBookView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
