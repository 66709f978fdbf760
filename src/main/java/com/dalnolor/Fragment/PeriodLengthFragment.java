package com.dalnolor.Fragment;

import android.support.v4.app.Fragment;

/**
 * Empty Fragment subclass; it adds no view or behaviour of its own.
 */
public class PeriodLengthFragment extends Fragment {
}
