/*
 * Fragment that only shows the no_data_fragment layout and logs when it is created and when its
 * view is built. It keeps no state and reads no arguments.
 */
package com.fenririx.app.blogthemes.Houzz;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenririx.app.megoblogs.R;

public class NoDataFragment extends Fragment{
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.out.println("NoDataFragment.onCreate");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        System.out.println("Check NoDataFragment.onCreateView");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.no_data_fragment,container,false);
    }
}
