/*
 * Holds mutable static counters; advalue paces the interstitial ads on both edit screens.
 */
package com.landero.easypaisa;

public class Config {
    public static int addShowingValue =1;
    public static int advalue=3;

    public static int addClickValue=0;
}
