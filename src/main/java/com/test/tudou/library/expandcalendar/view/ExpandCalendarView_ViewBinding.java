/*
 * Finds an ExpandCalendarView's month list and button under a source view, stores them in its
 * fields, and clears those fields on unbind.
 */
package com.test.tudou.library.expandcalendar.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ExpandCalendarView_ViewBinding implements Unbinder {
  private ExpandCalendarView target;

  @UiThread
  public ExpandCalendarView_ViewBinding(ExpandCalendarView target) {
    // Uses the target itself as the root to search.
    this(target, target);
  }

  @UiThread
  public ExpandCalendarView_ViewBinding(ExpandCalendarView target, View source) {
    this.target = target;

    // Fails if the view is missing or not an ExpandMonthRecyclerView; the string names the field
    // in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, android.R.id.content, "field 'mRecyclerView'", ExpandMonthRecyclerView.class);
    target.mBtnView = Utils.findRequiredView(source, android.R.id.button1, "field 'mBtnView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpandCalendarView target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mBtnView = null;
  }
}
