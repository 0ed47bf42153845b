/*
 * Keeps one true/false flag, whether charges have been saved, in the private "my_preference"
 * SharedPreferences file so that it survives restarts.
 */
package com.landero.easypaisa.Helpers;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefernecHelper {
    public static String myPreference = "my_preference";
    public static String chargesSaved = "charges_saved";
    Context context;

    /**
     * Returns false until setchargesSaved has run at least once for this app's data.
     */
    public static boolean chargesSaved(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(myPreference, Context.MODE_PRIVATE);
        return preferences.getBoolean(chargesSaved, false);
    }

    public static void setchargesSaved(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(myPreference, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Nothing in this class ever writes false, so once set the flag stays true; apply saves it
        // in the background.
        editor.putBoolean(chargesSaved, true);
        editor.apply();
    }
}
