/*
 * Hosts three tabs in a bottom navigation bar and swaps one fragment into the free_container frame
 * for each selection. Every selection builds a new fragment instance that replaces the current
 * one, so a tab's state is not kept between switches. Any item id other than trending or downloads
 * falls to the dashboard.
 */
package com.evronia.spintowin.onlineearning.Free_ui;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.evronia.spintowin.onlineearning.Free_fragment.Free_DashboardFragment;
import com.evronia.spintowin.onlineearning.Free_fragment.Free_DownloadFragment;
import com.evronia.spintowin.onlineearning.Free_fragment.Free_TrendingFragment;
import com.evronia.spintowin.onlineearning.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * The video area: category videos, trending videos and the downloaded videos, one tab each.
 */
public class Free_BottomNavigationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.freeactivity_bottom_navigation);
        BottomNavigationView navigation = findViewById(R.id.free_bottomNavigation);
        navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.nav_trending:
                        return show(new Free_TrendingFragment());
                    case R.id.nav_downloads:
                        return show(new Free_DownloadFragment());
                    default:
                        return show(new Free_DashboardFragment());
                }
            }
        });
        // Only a fresh start adds the dashboard. After recreation the fragment manager restores
        // the previous fragment itself, and adding another here would replace it.
        if (savedInstanceState == null) {
            show(new Free_DashboardFragment());
        }
    }

    /**
     * Returning true makes the bar mark the tapped item as selected. commit is asynchronous, so
     * the fragment appears after the current message is handled.
     */
    private boolean show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.free_container, fragment).commit();
        return true;
    }
}
