package com.dalnolor.Fragment;

/**
 * Has no members and, unlike PeriodLengthFragment, extends nothing.
 */
public class MensCycleLengthFragment {
}
