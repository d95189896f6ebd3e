/*
 * Pairs a calendar view, which gets a flattened DateEvents list, a header title and an empty-state
 * call, with the presenter it receives through setPresenter.
 */
package calendar.events;

import com.dravivex.ehr.ui.calendar.model.DateEvents;

import app.usecase.Alivable;
import app.usecase.BasePresenter;

import java.util.List;

public interface CalendarContract {
	
	interface CalendarView2 extends Alivable {

		void notificationDataChange(List<DateEvents> dateEventsList);

		void setTopTitleText(String text);

		void setPresenter(CalendarPresenter presenter);

		void showEmptyView();
	}

	interface CalendarPresenter extends BasePresenter {
		
	}
}
