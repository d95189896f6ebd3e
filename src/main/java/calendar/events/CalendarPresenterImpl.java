/*
 * Turns date-keyed event groups into one list for the calendar view. Each group gets a header item
 * before it (type 22), a spacer (type 44) separates groups, and events are tagged type 33. The
 * view's title is then set from the first item.
 */
package calendar.events;

import app.helper.DateUtils2;

import android.text.TextUtils;

import com.dravivex.ehr.ui.calendar.model.DateEvents;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CalendarPresenterImpl implements CalendarContract.CalendarPresenter {

	public final CalendarContract.CalendarView2 view;

	public CalendarPresenterImpl(CalendarContract.CalendarView2 view) {
		this.view = view;
		// Hands the view a back-reference at construction, so view must not be null.
		this.view.setPresenter(this);
	}

	public void notificationDataChange(LinkedHashMap<String, List<DateEvents>> dataMap) {
		String lastDate = null;
		// Example: two keys holding two events and one event give header, event, event, spacer,
		// header, event, which is six items.
		List<DateEvents> eventsList = new ArrayList<>();
		if (dataMap != null) {
			for (Map.Entry<String, List<DateEvents>> entry : dataMap.entrySet()) {
				if (TextUtils.isEmpty(lastDate) || !lastDate.equals(entry.getKey())) {
					if (!TextUtils.isEmpty(lastDate)) {
						// 日期分组之间的间隔项
						DateEvents dateEventsGroup = new DateEvents();
						dateEventsGroup.setViewType(44);
						eventsList.add(dateEventsGroup);
					}
					lastDate = entry.getKey();
					DateEvents dateEventsTop = new DateEvents();
					dateEventsTop.setViewType(22);
					Date date = DateUtils2.parseDate("yyyy-MM-dd", lastDate);
					if (date != null) {
						dateEventsTop.setDate(DateUtils2.getFormatDate("M月d日", date));
						dateEventsTop.setWeek(DateUtils2.getDayOfWeek(date));
					} else {
						// If the key can't be parsed as yyyy-MM-dd, the raw key is shown and the
						// week is left unset.
						dateEventsTop.setDate(lastDate);
					}
					eventsList.add(dateEventsTop);
				}
				for (DateEvents event : entry.getValue()) {
					event.setViewType(33);
					eventsList.add(event);
				}
			}
		}
		view.notificationDataChange(eventsList);
		if (eventsList.size() > 0) {
			// When the list is non-empty, its first item is always a header, so the title is the
			// first group's date.
			view.setTopTitleText(eventsList.get(0).getDate());
		}
	}

}
