/*
 * Shows a list of calendar day events in a RecyclerView, using each item's own view type to choose
 * between an event row and a no-data row (type 55). getItemViewType, onCreateViewHolder and
 * onBindViewHolder read the same list and must agree on that split, since binding casts the holder
 * by type. Event rows open a detail page or a URL depending on who added the event; the no-data
 * row posts a refresh request, throttled through the shared lastClickTime.
 */
package app.ui.calendar;

import app.helper.EventBusUtils;
import app.util3.UrlRouter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravivex.common.sdk.event.RefreshEvent;
import com.dravivex.ehr.ui.calendar.CalendarEventDetailActivity;
import com.dravivex.ehr.ui.calendar.model.DateEvents;
import com.dravivex.oldehr.R;

import java.util.List;

public class CalendarEventAdapter extends RecyclerView.Adapter {

    public final LayoutInflater inflater;

    public final Context context;

    /**
     * Set at construction, so a tap on the no-data row within two seconds of creating the adapter
     * is ignored as well.
     */
    public long lastClickTime = System.currentTimeMillis();

    /**
     * Held by reference, so a caller that changes this list must notify the adapter before the
     * RecyclerView sees it.
     */
    public final List<DateEvents> events;

    /**
     * @param context 上下文
     */
    public CalendarEventAdapter(List<DateEvents> objects, Context context) {
        events = objects;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    //数据变化时，此方法会被调用
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final DateEvents event = events.get(position);
        int type = event.getViewType();
        // Any type other than 55 is treated as an event row; this must mirror onCreateViewHolder,
        // or the cast below throws ClassCastException.
        if (type != 55) {
            final EventViewHolder itemHolder = (EventViewHolder) holder;
            itemHolder.text.setText(event.getEvent());
            // INVISIBLE rather than GONE keeps the icon's space reserved in the row when the event
            // is not done.
            itemHolder.customIcon.setVisibility(event.getStatus() == DateEvents.DATE_EVENT_DONE ? View.VISIBLE : View.INVISIBLE);
            //如果url为空且是系统添加的
            if (TextUtils.isEmpty(event.getUrl()) && event.getType() == DateEvents.DATE_EVENT_TYPE_SYSTEM) {
                // Holders are recycled, so a listener left over from an earlier clickable event
                // would still fire on this row without this reset.
                itemHolder.text.setOnClickListener(null);
                itemHolder.rightIcon.setVisibility(View.INVISIBLE);
                itemHolder.label.setVisibility(View.GONE);
            } else {//如果url不为空或者是手机用户添加的
                itemHolder.label.setVisibility(View.VISIBLE);
                itemHolder.label.setText(event.getEventTypeName());
                // Custom events open the detail page unless their event type is the employee type;
                // every other event goes to its URL. As this branch only needs a URL or a
                // non-system type, a custom employee-type event can reach goUrl with an empty URL.
                itemHolder.text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {//因为每次重新设置监听，所以每个点击对应的是自己的event
                        //自己添加的，去自己的方法
                        if (event.getType() == DateEvents.DATE_EVENT_TYPE_CUSTOM) {
                            // 类型为 8 的打开链接，其余显示为详情页
                            if (event.getEventType() != DateEvents.DATE_EVENT_TYPE_EMPLOYEE) {
                                CalendarEventDetailActivity.startThis(context, event);
                            } else {
                                UrlRouter.goUrl(context, event.getUrl());
                            }
                        } else {//自系统的
                            UrlRouter.goUrl(context, event.getUrl());
                        }
                    }
                });
                // Shown for every clickable row, undoing the INVISIBLE set when this holder last
                // showed a system row.
                itemHolder.rightIcon.setVisibility(View.VISIBLE);
            }
        } else {//无数据

            NoDataViewHolder noDataViewHolder = (NoDataViewHolder) holder;
            noDataViewHolder.contentText.setText(event.getEvent());
            noDataViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps less than 2000 ms after the last accepted one are dropped: with
                    // acceptance at 10.0 s, a tap at 11.5 s is ignored and one at 12.0 s is
                    // accepted.
                    if (System.currentTimeMillis() - lastClickTime < 2 * 1000) {
                        return;
                    }
                    // Recorded before sending, so a quick second tap falls inside the window even
                    // while the refresh is still being handled.
                    lastClickTime = System.currentTimeMillis();
                    // The refresh is requested over the event bus; this adapter does not reload or
                    // change its list itself.
                    EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.REFRESH_CALENDAR_DATA));
                }
            });
        }
    }

    //用于创建ViewHolder实例
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Same split as onBindViewHolder: 55 inflates the small no-data layout, every other type
        // the event row.
        if (viewType != 55) {
            // Parent is passed so the row's layout params resolve, with false because RecyclerView
            // attaches the view itself.
            View view = inflater.inflate(R.layout.item_calendar, parent, false);
            viewHolder = new EventViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.layout_no_data_small, parent, false);
            viewHolder = new NoDataViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        DateEvents event = events.get(position);
        // The item's own view type drives the holder choice, so the list content decides which
        // rows are placeholders.
        return event.getViewType();
    }

    /**
     * Views are looked up once per holder and reused on every bind.
     */
    public class EventViewHolder extends RecyclerView.ViewHolder {
        public TextView text;
        public ImageView rightIcon;
        public ImageView customIcon;
        public TextView label;

        public EventViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.item_calendar_text);
            rightIcon = itemView.findViewById(R.id.item_calendar_right);
            customIcon = itemView.findViewById(R.id.item_calendar_custom);
            label = itemView.findViewById(R.id.item_calendar_label);
        }
    }

    /**
     * Holder for the placeholder row; binding sets its text and a refresh click on the whole item
     * view.
     */
    public class NoDataViewHolder extends RecyclerView.ViewHolder {
        public TextView contentText;
        public ImageView image;

        public NoDataViewHolder(View itemView) {
            super(itemView);
            contentText = itemView.findViewById(R.id.no_data_small_content);
            image = itemView.findViewById(R.id.no_data_small_img);
        }
    }
}
