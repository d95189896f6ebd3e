package com.eltafen.ehrcommon.view.progress;

/**
 * One part of a part-circle chart: its colour, share in percent, count, type key and title.
 */
public interface PartCircleModel {

    String getColor();

    int getPercent();

    String getTitle();

    int getTotal();

    String getType();
}
