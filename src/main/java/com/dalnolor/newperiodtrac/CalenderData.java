/*
 * Mutable model for one calendar cell: its Date, a selected flag that starts false, and the colour
 * string CalAdapter parses for selected cells. CalAdapter unboxes the flag, so it must not be set
 * to null.
 */
package com.dalnolor.newperiodtrac;

import java.util.Date;

public class CalenderData {
    public Date date;
    public Boolean isSelected = false;
    public String Color;

    public void setColor(String color) {
        Color = color;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setSelected(Boolean selected) {
        isSelected = selected;
    }

    public Boolean getSelected() {
        return isSelected;
    }

    public String getColor() {
        return Color;
    }
}
