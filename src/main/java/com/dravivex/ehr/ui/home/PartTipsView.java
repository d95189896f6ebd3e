/*
 * Shows a dismissible home-page tip banner whose text comes from a BindState. Closing it, or
 * following its invite action, hides the banner, stores the current time under the home close-tips
 * key and posts a REFRESH_CLEAR_HOME_TIPS_DATA event.
 */
package com.dravivex.ehr.ui.home;

import app.helper.EventBusUtils;
import app.util4.EhrUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravivex.common.sdk.event.RefreshEvent;
import com.dravivex.ehr.db.config.ConfigUtil;
import com.dravivex.ehr.entity.BindState;
import com.dravivex.ehr.ui.home.browserlist.WeChatNotBindListActivity;
import com.dravivex.oldehr.R;

public class PartTipsView extends FrameLayout {

    public ImageView closeButton;
    public TextView tipsText;
    public TextView inviteButton;
    public FrameLayout rootLayout;

    public Context context;

    public PartTipsView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context ctx) {
        if (isInEditMode()) {
            return;
        }
        context = ctx;
        View root = LayoutInflater.from(context).inflate(R.layout.view_part_tips, this);

        rootLayout = (FrameLayout) root.findViewById(R.id.fl_root);
        closeButton = (ImageView) root.findViewById(R.id.iv_close);
        tipsText = (TextView) root.findViewById(R.id.tv_tips);
        inviteButton = (TextView) root.findViewById(R.id.tv_go_invite);

        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss(PartTipsView.this);
            }
        });
    }

    public void setData(BindState state) {
        String tips = state.getContent();
        tipsText.setText(tips);
        // The invite button gets a listener only for the "bind_weixin" type. For any other type,
        // setData attaches no listener to it.
        if ("bind_weixin".equals(state.getType())) {
            inviteButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Dismissing after starting the list screen records the close time just as the
                    // close button does.
                    WeChatNotBindListActivity.startThis(context, false);
                    dismiss(PartTipsView.this);
                }
            });
        }
    }

    /**
     * Static entry point that forwards to the private hideTips of the given view.
     */
    public static void dismiss(PartTipsView view) {
        view.hideTips();
    }

    private void hideTips() {
        // Only the inner root layout is hidden. This view itself keeps its own visibility and its
        // place in the parent.
        rootLayout.setVisibility(View.GONE);
        //记录下关闭提示的时间
        ConfigUtil.save(EhrUtils.getHomeCloseTipsTimeKey(), System.currentTimeMillis());
        EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.REFRESH_CLEAR_HOME_TIPS_DATA));
    }
}
