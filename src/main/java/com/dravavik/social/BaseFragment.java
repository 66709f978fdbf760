package com.dravavik.social;

import android.content.res.Resources;
import android.support.v4.app.Fragment;

/**
 * Fragment of a community page hosted in a paged, pull-to-refresh container: the host asks it
 * whether its list can still scroll in a direction (negative = up) before starting a pull, and for
 * its tag and page title.
 */
public abstract class BaseFragment extends Fragment {

    public abstract boolean canScrollVertically(int direction);

    public abstract String getSelfTag();

    public abstract CharSequence getTitle(Resources res);
}
