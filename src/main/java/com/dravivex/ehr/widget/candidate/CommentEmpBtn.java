/*
 * A compact employee chip that shows either an employee's name or, in add mode, an add layout in
 * its place. It is inflated and bound in the constructor. setName stores the employee id next to
 * the shown name so callers can read it back through getEmpId.
 */
package com.dravivex.ehr.widget.candidate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravivex.oldehr.R;

public class CommentEmpBtn extends LinearLayout {

    @BindView(R.id.view_comment_emp_btn_name)
    public TextView mName;
    @BindView(R.id.view_comment_emp_btn_info)
    public View mInfoLayout;
    @BindView(R.id.view_comment_emp_btn_add_layotu) public View mAddLayout;
    public final View rootView;

    public String getEmpId() {
        return empId;
    }

    public String empId;

    public CommentEmpBtn(Context context) {
        this(context, null);
    }

    public CommentEmpBtn(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Binding in the constructor ensures the fields exist before isAddBtn or setName is
        // called.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_comment_emp_btn, this);
        ButterKnife.bind(this, rootView);
    }

    public void isAddBtn(boolean is) {
        // The two layouts always take opposite visibility: true shows the add layout and hides the
        // info layout.
        mInfoLayout.setVisibility(is ? GONE : View.VISIBLE);
        mAddLayout.setVisibility(is ? VISIBLE : GONE);
    }

    public void setName(String name, String empId) {
        mName.setText(name);
        // empId stays null until setName runs, so getEmpId on an add button that was never named
        // returns null.
        this.empId = empId;
    }
}
