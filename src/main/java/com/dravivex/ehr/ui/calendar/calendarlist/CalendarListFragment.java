/*
 * Shows a vertical list of calendar rows in a RecyclerView: date titles, event items, spacer gaps,
 * or a single placeholder row when there is nothing to show. initView builds the list, and
 * notificationDataChange fills the shared `events` list, which the inner adapter reads for its
 * count, view types and binding. Data may arrive before initView; it is then kept in `events` and
 * shown once the adapter is created. Each DateEvents row carries its own view type, which picks
 * both the holder built in onCreateViewHolder and the branch used in onBindViewHolder. Tapping an
 * event row opens either the event detail screen or the event's URL.
 */
package com.dravivex.ehr.ui.calendar.calendarlist;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.helper.ListUtils;
import app.util3.PermissionManager;
import app.util3.UrlRouter;
import calendar.events.CalendarContract;

import com.dravivex.ehr.base.BaseFragment;
import com.dravivex.ehr.ui.calendar.CalendarEventDetailActivity;
import com.dravivex.ehr.ui.calendar.model.DateEvents;
import com.dravivex.oldehr.R;

import java.util.ArrayList;
import java.util.List;

public class CalendarListFragment extends BaseFragment implements CalendarContract.CalendarView2 {

    /**
     * Argument keys: newInstance writes both strings and onCreate reads them back into mParam1 and
     * mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Taken from the root view in initView and stays null until then; the inflater and the click
     * handlers use it.
     */
    private Context context;

    private RecyclerView recyclerView;
    private CalendarListAdapter adapter;
    private LinearLayoutManager layoutManager;

    private LayoutInflater inflater;

    /**
     * Row kinds stored on each DateEvents through setViewType. onCreateViewHolder and
     * onBindViewHolder switch on the same values, so a new kind must be added to both.
     */
    private static final int VIEW_TYPE_TITLE = 22;
    private static final int VIEW_TYPE_EVENT = 33;
    private static final int VIEW_TYPE_GAP = 44;
    private static final int VIEW_TYPE_NO_DATA = 55;

    /**
     * Backing list read directly by CalendarListAdapter. notificationDataChange clears and refills
     * it, and initView keeps any list already built.
     */
    private List<DateEvents> events;

    /**
     * One shared placeholder row, added whenever the incoming list is empty.
     */
    private DateEvents noDataEvent;

    private CalendarContract.CalendarPresenter presenter;

    public static CalendarListFragment newInstance(String param1, String param2) {
        CalendarListFragment fragment = new CalendarListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getViewRes() {
        return R.layout.fragment_caledar_list;
    }

    @Override
    public void initView(View root) {
        context = root.getContext();
        recyclerView = $T(R.id.calendar_list_list);
        // notificationDataChange may already have filled the list if it ran before the view
        // existed. Replacing the list here would drop that data.
        if (events == null) {
            events = new ArrayList<>();
        }
        inflater = LayoutInflater.from(context);
        // The placeholder must exist before any data arrives, because an empty update adds it to
        // the list.
        ensureNoDataEvent();
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CalendarListAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean isAlive() {
        return isAdded();
    }

    @Override
    public void notificationDataChange(List<DateEvents> evts) {
        // When the permission check returns true, only items whose type is 1
        // (DATE_EVENT_TYPE_CUSTOM) are kept. The caller's list is filtered in place, so the caller
        // sees the result too. For example, types [1, 0, 1] become [1, 1].
        if (PermissionManager.getInstance().checkEmployeeCheckDataPermissionNoAction() && ListUtils.listOk(evts)) {
            List<DateEvents> newList = new ArrayList<>();
            for (DateEvents temp : evts) {
                if (temp.getType() == 1) {
                    newList.add(temp);
                }
            }
            evts.clear();
            evts.addAll(newList);
        }
        // No adapter exists before initView, so the list is only built here. initView then uses it
        // instead of creating an empty one.
        if (adapter == null) {
            events = new ArrayList<>();
            ensureNoDataEvent();
            // evts must not be null, because its size is read here. An empty list, including one
            // emptied by the filter above, shows only the placeholder row.
            if (evts.size() < 1) {
                events.add(noDataEvent);
            } else {
                events.addAll(evts);
            }

        } else {
            // The same list instance the adapter reads is refilled, so a full notifyDataSetChanged
            // is enough to redraw every row.
            events.clear();
            if (evts.size() < 1) {
                events.add(noDataEvent);
            } else {
                events.addAll(evts);
            }
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void setPresenter(CalendarContract.CalendarPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setTopTitleText(String title) {

    }

    @Override
    public void showEmptyView() {

    }

    class CalendarListAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemCount() {
            return events.size();
        }

        @Override
        public int getItemViewType(int position) {
            // The type comes from the item itself, so titles, events, gaps and the placeholder can
            // share one list.
            return events.get(position).getViewType();

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final DateEvents event = events.get(position);
            int viewType = event.getViewType();
            switch (viewType) {
                case VIEW_TYPE_EVENT:
                    EventItemViewHolder itemViewHolder = (EventItemViewHolder) holder;
                    itemViewHolder.contentText.setText(event.getEvent());
                    itemViewHolder.labelText.setText(event.getEventTypeName());
                    // The mark shows only for status DATE_EVENT_DONE (2). INVISIBLE keeps its
                    // space, so the row layout does not shift.
                    itemViewHolder.customIcon.setVisibility(
                            event.getStatus() == DateEvents.DATE_EVENT_DONE ? View.VISIBLE : View.INVISIBLE);
                    // Rows with no URL that are not custom events cannot be tapped. The listener
                    // is cleared because a recycled holder may still carry the listener from an
                    // earlier row.
                    if (TextUtils.isEmpty(event.getUrl()) && event.getType() != DateEvents.DATE_EVENT_TYPE_CUSTOM) {
                        itemViewHolder.itemView.setOnClickListener(null);
                        itemViewHolder.rightIcon.setVisibility(View.INVISIBLE);
                    } else {
                        itemViewHolder.rightIcon.setVisibility(View.VISIBLE);
                        itemViewHolder.itemView.setOnClickListener((View v) -> {
                            // Custom events open the detail screen, except those whose eventType
                            // is DATE_EVENT_TYPE_EMPLOYEE (8). Those, like system events, follow
                            // their URL.
                            if (event.getType() == DateEvents.DATE_EVENT_TYPE_CUSTOM) {
                                if (event.getEventType() != DateEvents.DATE_EVENT_TYPE_EMPLOYEE) {
                                    CalendarEventDetailActivity.startThis(getFragmentContext(), event);
                                } else {
                                    UrlRouter.goUrl(getFragmentContext(), event.getUrl());
                                }
                            } else {
                                UrlRouter.goUrl(getFragmentContext(), event.getUrl());
                            }

                        });
                    }
                    break;

                // Gap rows only add space and have nothing to bind.
                case VIEW_TYPE_GAP:
                    break;

                case VIEW_TYPE_TITLE:
                    TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
                    titleViewHolder.dateText.setText(event.getDate());
                    titleViewHolder.weekText.setText(event.getWeek());
                    break;
                case VIEW_TYPE_NO_DATA:
                    NoDataViewHolder vh = (NoDataViewHolder) holder;
                    vh.imageView.setImageResource(event.getNoDataRes());
                    vh.contentText.setText(event.getNoDataStr());
                    break;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // i is the value returned by getItemViewType. Each layout is inflated against the
            // parent with attachToRoot set to false, because RecyclerView attaches the row itself.
            switch (i) {
                case VIEW_TYPE_EVENT:
                    return new EventItemViewHolder(
                            getInflater().inflate(R.layout.item_calendar_list_item, viewGroup, false));

                case VIEW_TYPE_GAP:
                    return new GapViewHolder(
                            getInflater().inflate(R.layout.item_gap_15, viewGroup, false));

                case VIEW_TYPE_TITLE:
                    return new TitleViewHolder(
                            getInflater().inflate(R.layout.item_calendar_list_title, viewGroup, false));
                case VIEW_TYPE_NO_DATA:
                    return new NoDataViewHolder(
                            getInflater().inflate(R.layout.layout_no_data, viewGroup, false));
                default:
                    return null;
            }
        }
    }

    /**
     * Looks up the event row's label, content text, done mark and arrow icon once, so binding does
     * no view lookups.
     */
    class EventItemViewHolder extends RecyclerView.ViewHolder {

        TextView labelText;
        TextView contentText;
        ImageView rightIcon;
        ImageView customIcon;

        public EventItemViewHolder(View itemView) {
            super(itemView);
            labelText = itemView.findViewById(R.id.item_calendar_list_item_label);
            contentText = itemView.findViewById(R.id.item_calendar_list_item_content);
            customIcon = itemView.findViewById(R.id.item_calendar_list_item_custom);
            rightIcon = itemView.findViewById(R.id.item_calendar_list_item_right);
        }
    }


    /**
     * Holds the date and weekday text views of a title row.
     */
    class TitleViewHolder extends RecyclerView.ViewHolder {
        TextView dateText;
        TextView weekText;

        public TitleViewHolder(View itemView) {
            super(itemView);
            dateText = itemView.findViewById(R.id.item_calendar_list_title_text);
            weekText = itemView.findViewById(R.id.item_calendar_list_title_week);
        }
    }


    class GapViewHolder extends RecyclerView.ViewHolder {
        public GapViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds the image and text of the placeholder row, which are filled from noDataEvent's fields.
     */
    class NoDataViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView contentText;

        public NoDataViewHolder(View itemView) {
            super(itemView);
            contentText = itemView.findViewById(R.id.no_data_content);
            imageView = itemView.findViewById(R.id.no_data_img);
        }

    }

    private LayoutInflater getInflater() {
        return inflater;
    }

    private Context getFragmentContext() {
        return context;
    }

    /**
     * Creates the placeholder only once and marks it VIEW_TYPE_NO_DATA, with a no-data icon and a
     * "no to-do items" message.
     */
    private void ensureNoDataEvent() {
        if (noDataEvent == null) {
            noDataEvent = new DateEvents();
            noDataEvent.setViewType(VIEW_TYPE_NO_DATA);
            noDataEvent.setNoDataRes(R.drawable.icon_search_no_data);
            noDataEvent.setNoDataStr("暂无待办事项");
        }
    }
}
