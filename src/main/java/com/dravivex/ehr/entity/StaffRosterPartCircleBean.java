/*
 * Immutable data for one slice of a part-circle progress view, supplying the color, percent,
 * total, type and title that PartCircleModel asks for. All fields are final and set once in the
 * constructor, so a changed slice needs a new instance.
 */
package com.dravivex.ehr.entity;

import com.eltafen.ehrcommon.view.progress.PartCircleModel;

public class StaffRosterPartCircleBean implements PartCircleModel {

    public final int percent;
    public final String color;
    public final int total;
    public final String type;
    public final String title;

    /**
     * The parameter order (color, percent, total, type, title) differs from the field order.
     * Callers must pass color first and percent second; the two int arguments percent and total
     * are easy to swap unnoticed.
     */
    public StaffRosterPartCircleBean(String color, int percent, int total, String type, String title) {
        this.color = color;
        this.percent = percent;
        this.total = total;
        this.type = type;
        this.title = title;
    }

    @Override
    public String getColor() {
        return color;
    }

    @Override
    public int getPercent() {
        return percent;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public int getTotal() {
        return total;
    }

    @Override
    public String getType() {
        return type;
    }

}
