/*
 * Hosts the blog home page when a deep link asks for home. It shows the central layout and, only
 * on a fresh start, adds one home page fragment into the container with id linear.
 */
package com.example.mevoblogs;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;

public class DeepLinkHome extends AppCompatActivity {
    private LinearLayout linear;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.central);
        FragmentManager fr_manager = getSupportFragmentManager();
        // On recreation the fragment manager restores the fragment it already holds, so adding one
        // only when there is no saved state avoids a second copy.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = fr_manager.beginTransaction();
            MevoBlogHomePage fragment = new MevoBlogHomePage();
            transaction.add(R.id.linear,fragment,"hello");
            transaction.commit();
        }

    }
}
