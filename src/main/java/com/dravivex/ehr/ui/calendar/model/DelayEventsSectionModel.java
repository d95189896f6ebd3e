/*
 * A section-list entry that is either a header with a title string or a row wrapping one
 * DelayEventsModel.
 */
package com.dravivex.ehr.ui.calendar.model;

import com.chad.library.adapter.base.entity.SectionEntity;

public class DelayEventsSectionModel extends SectionEntity<DelayEventsModel> {
    public DelayEventsSectionModel(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public DelayEventsSectionModel(DelayEventsModel delayEventsModel) {
        super(delayEventsModel);
    }
}
