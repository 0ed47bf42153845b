/*
 * Opens the app. It readies Paper storage, seeds a zeroed charges table on the first run, then
 * builds the Send and Recieve tabs through AppMainAdapter with a TabLayout bound to the same
 * pager. The options menu is the only route to the history, charges, contacts and other-apps
 * screens, and each of those opens above the tabs. A PrefernecHelper flag records that seeding
 * happened, so later starts never overwrite a table the agent has saved.
 */
package com.landero.easypaisa.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.landero.easypaisa.Adapters.AppMainAdapter;
import com.landero.easypaisa.Helpers.PrefernecHelper;
import com.landero.easypaisa.Modals.ChargesModel;
import com.landero.easypaisa.Phone_Directory.ContactsAcitivity;
import com.landero.easypaisa.R;

import io.paperdb.Paper;

/**
 * Start screen: the Send and Recieve tabs, and a menu to the other screens.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paper needs a context before any book call, so this runs before the seeding below.
        Paper.init(this);
        // First start only: the slab table that the send flow reads, "0" for every slab until the
        // agent sets them in ShowChargesActivity. Later starts keep what was saved.
        if (!PrefernecHelper.chargesSaved(this)) {
            Paper.book().write("charges", new ChargesModel());
            PrefernecHelper.setchargesSaved(this);
        }
        // The layout and pager come after the seeding, so the charges entry already exists when
        // the tabs are created.
        setContentView(R.layout.activity_main);

        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new AppMainAdapter(this, getSupportFragmentManager(), 2));
        ((TabLayout) findViewById(R.id.tabLayout)).setupWithViewPager(viewPager);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each known item returns true to mark the tap as handled; any other id is left to the
        // superclass.
        switch (item.getItemId()) {
            case R.id.menuHistory:
                startActivity(new Intent(this, HistoryActivity.class));
                return true;
            case R.id.menuCharges:
                startActivity(new Intent(this, ShowChargesActivity.class));
                return true;
            case R.id.menuContacts:
                startActivity(new Intent(this, ContactsAcitivity.class));
                return true;
            case R.id.menuOtherApps:
                startActivity(new Intent(this, OtherAppsActvity.class));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
