package com.dravivex.ehr.ui.home.v3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravivex.oldehr.R;

public class PersonnelToDoAdapter$ToDoViewHolder_ViewBinding implements Unbinder {
  public PersonnelToDoAdapter.ToDoViewHolder target;

  @UiThread
  public PersonnelToDoAdapter$ToDoViewHolder_ViewBinding(PersonnelToDoAdapter.ToDoViewHolder target,
      View source) {
    this.target = target;

    target.contentIcon = Utils.findRequiredViewAsType(source, R.id.item_to_do_content_icon, "field 'contentIcon'", ImageView.class);
    // The holder's title field takes the content_label view and its label field takes the
    // action_label view, so field names and ids do not line up one to one.
    target.title = Utils.findRequiredViewAsType(source, R.id.item_to_do_content_label, "field 'title'", TextView.class);
    target.label = Utils.findRequiredViewAsType(source, R.id.item_to_do_content_action_label, "field 'label'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonnelToDoAdapter.ToDoViewHolder target = this.target;
    // Unbinding twice throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentIcon = null;
    target.title = null;
    target.label = null;
  }
}
