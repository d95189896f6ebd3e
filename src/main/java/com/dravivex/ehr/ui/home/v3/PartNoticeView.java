/*
 * Shows home notices in a bar with a close button, in one of two modes. setAnncouncement feeds
 * announcement titles to a scrolling MarqueeView and routes taps by announcement type. On close it
 * drops the showing title and stores it under a config key. setDatas instead shows one notice from
 * a JSON object with title, open_url and id fields; on close it hides the bar and saves the id
 * under another config key. Both modes set the listener on the same closeButton, so the later
 * call's listener is the one that runs.
 */
package com.dravivex.ehr.ui.home.v3;

import app.helper.ListUtils;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravivex.ehr.db.config.ConfigUtil;
import com.dravivex.ehr.entity.Announcement;
import com.dravivex.oldehr.R;
import com.sunfusheng.marqueeview.MarqueeView;

import java.util.ArrayList;
import java.util.List;

import callback.OnItemCallback;

import app.util3.AppUtils;
import app.util3.UrlRouter;

import com.google.gson.JsonElement;
import router.Router;

public class PartNoticeView extends LinearLayout {
    public TextView noticeText;
    public View closeButton;

    public JsonElement noticeData;
    public MarqueeView marqueeView;

    public PartNoticeView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        if (isInEditMode()) return;
        View view = LayoutInflater.from(context).inflate(R.layout.view_part_notice, this);
        noticeText = view.findViewById(R.id.tv_notice);
        closeButton = view.findViewById(R.id.iv_close);
        marqueeView = view.findViewById(R.id.marqueeView);
    }

    public void setAnncouncement(List<Announcement> list, OnItemCallback callBack) {
        List<String> titles = new ArrayList<>();
        for (Announcement item : list) {
            titles.add(item.getTitle());
        }
        // The stored titles of closed announcements are read once here, and the close handler
        // appends to this same list before saving it.
        List<String> close_delete_notice_ids = ConfigUtil.getListConfigData("home_close_delete_notice_ids", String.class);
        Log.d("XXW", "titles.size(): " + titles.size());
        marqueeView.startWithList(titles);
        marqueeView.setOnItemClickListener((position, textView) -> {
            // Type 0 is not clickable. Type 1 opens the url through UrlRouter, and type 2 opens
            // the announcement page by id in the old browser with isStack set. Any other non-zero
            // type opens nothing but, like 1 and 2, still passes the position_material_id to the
            // callback.
            if (list.get(position).getType().equals("0")) {
                return;
            } else {
                String url = list.get(position).getUrl();
                if (list.get(position).getType().equals("1")) {
                    UrlRouter.goUrl(getContext(), url);
                } else if (list.get(position).getType().equals("2")) {
                    Router.getInstance().build("/old/browser/OLDBrowserActivity")
                            .withString("url", AppUtils.getH5BaseUrlAndAppMajor() + "announcement/" + list.get(position).getId())
                            .withBoolean("isStack", true)
                            .navigation();
                }
                callBack.onItemCallBack(list.get(position).getPosition_material_id());
            }
        });
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                marqueeView.clearAnimation();
                marqueeView.stopFlipping();
                // The marquee position of the title now showing decides which title is removed.
                int position = marqueeView.getPosition();
                String title = (String) marqueeView.getNotices().get(position);
                Log.d("XXW", "onClick: " + position + "   title:   " + marqueeView.getNotices().get(position));
                if (position != -1) {
                    if (titles.size() > 0) {
                        // remove(Object) drops only the first equal title, so any duplicates of it
                        // stay in the list.
                        titles.remove(title);
                        close_delete_notice_ids.add(title);
                        ConfigUtil.save("home_close_delete_notice_ids", close_delete_notice_ids);
                    }
                }
                // The marquee restarts with the shortened list. With one title left, flipping is
                // stopped so it stays still, and with none the whole bar is hidden.
                marqueeView.startWithList(titles);
                if (titles.size() == 1) {
                    marqueeView.stopFlipping();
                }
                if (titles.size() == 0) {
                    setVisibility(View.GONE);
                }
            }
        });
    }

    public void setDatas(JsonElement noticeData) {
        this.noticeData = noticeData;
        // Expects a JSON object with a string title. open_url is read only at tap time, so it
        // comes from whatever noticeData holds at that moment.
        noticeText.setText(this.noticeData.getAsJsonObject().get("title").getAsString());
        noticeText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String open_url = PartNoticeView.this.noticeData.getAsJsonObject().get("open_url").getAsString();
                UrlRouter.goUrl(getContext(), open_url);
            }
        });
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(View.GONE);
                List<String> close_notice_ids = ConfigUtil.getListConfigData("home_close_notice_ids", String.class);
                // toString() keeps the JSON form of the id, so a string id is saved with its
                // quotes, for example "12" rather than 12.
                String id = PartNoticeView.this.noticeData.getAsJsonObject().get("id").toString();
                // An empty or missing stored list is replaced by a fresh one, and the contains
                // check keeps each id only once.
                if (ListUtils.listIsEmpty(close_notice_ids)) close_notice_ids = new ArrayList<>();
                if (!close_notice_ids.contains(id)) {
                    close_notice_ids.add(id);
                }
                ConfigUtil.save("home_close_notice_ids", close_notice_ids);
            }
        });
    }
}
