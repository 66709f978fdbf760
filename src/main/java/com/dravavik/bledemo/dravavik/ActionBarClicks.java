/*
 * Declares seven click callbacks; AlarmActivity implements all of them but acts only in
 * onBackClick.
 */
package com.dravavik.bledemo.dravavik;

public interface ActionBarClicks {
    void onBackClick();
    void onTurbleshootClick();
    void onPremiumClick();
    void onSearchClick();
    void onFilterClick();
    void onBackHeadClick();
    void onCrossIconClick();
}
