/*
 * Supplies the two pages of the history pager: a sent-history fragment at position 0 and a
 * received-history fragment at position 1. Tab titles come from names at the same index.
 */
package com.landero.easypaisa.Adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.landero.easypaisa.Fragments.FragmentHistoryRecieved;
import com.landero.easypaisa.Fragments.FrgamentHistorySend;

public class AdapterHistoryFrgments extends FragmentPagerAdapter {

    /**
     * Fixed page count; names must hold at least this many titles, because getPageTitle indexes it
     * directly.
     */
    private static int NUM_ITEMS = 2;
    String[] names = {"Sent","Recieved"};


    public AdapterHistoryFrgments(@NonNull FragmentManager fm) {
        super(fm);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return FrgamentHistorySend.newInstance(1, "Sent");
            case 1:
                return FragmentHistoryRecieved.newInstance(0, "Recievd");
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return NUM_ITEMS;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Generate title based on item position
        return names[position];
    }
}
