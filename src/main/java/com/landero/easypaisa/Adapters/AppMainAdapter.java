/*
 * Feeds the main screen's tab pager: a send fragment at position 0 and a receive fragment at
 * position 1, titled "Send" and "Recieve". The page count comes from the caller through totalTabs,
 * so any position beyond 1 gets null for both its fragment and its title.
 */
package com.landero.easypaisa.Adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.landero.easypaisa.Fragments.FragmentRecieve;
import com.landero.easypaisa.Fragments.FragmentSend;

public class AppMainAdapter extends FragmentPagerAdapter {
    private Context myContext;
    int totalTabs;

    public AppMainAdapter(Context context, FragmentManager fm, int totalTabs) {
        super(fm);
        myContext = context;
        this.totalTabs = totalTabs;
    }

    // this is for fragment tabs
    @Override
    public Fragment getItem(int position) {
        // Creates a new fragment on each call; FragmentPagerAdapter calls getItem only when it has
        // no fragment for that position yet.
        switch (position) {
            case 0:
                return new FragmentSend();
            case 1:
                return new FragmentRecieve();
            default:
                return null;
        }
    }

    // this counts total number of tabs
    @Override
    public int getCount() {
        return totalTabs;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // generate title based on item position
        switch (position) {
            case 0:
                return "Send";
            case 1:
                return "Recieve";
            default:
                return null;
        }
    }
}
