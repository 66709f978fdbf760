package com.syrofen.megopublish.addonnew;

import com.syrofen.theme.bean.MecomMainView;

/** Told which add-on (and its row position) was chosen in a single-choice add-on row. */
public interface RadioSelectCallbackfirst {

    void addToList(MecomMainView mecomMainViewObject, int poistion);
}
