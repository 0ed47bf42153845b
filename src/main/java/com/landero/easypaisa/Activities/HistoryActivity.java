/*
 * Shows the sent and received history as two swipeable tabs. AdapterHistoryFrgments supplies the
 * pages through the support fragment manager, and the TabLayout takes its titles and selection
 * from the same pager.
 */
package com.landero.easypaisa.Activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.landero.easypaisa.Adapters.AdapterHistoryFrgments;
import com.landero.easypaisa.R;

/**
 * The Sent and Recieved history tabs, in the same tab layout as MainActivity.
 */
public class HistoryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses activity_main, which supplies the viewPager and tabLayout ids looked up below.
        setContentView(R.layout.activity_main);

        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new AdapterHistoryFrgments(getSupportFragmentManager()));
        ((TabLayout) findViewById(R.id.tabLayout)).setupWithViewPager(viewPager);
    }
}
