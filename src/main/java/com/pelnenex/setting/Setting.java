/*
 * Static accessors store and read three values in the app's default SharedPreferences: a currency
 * string, a first-run flag and a biggest-sale integer. Each save creates an editor and commits the
 * write synchronously, and each getter supplies its own default when the key is absent.
 */
package com.pelnenex.setting;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Setting {
    /**
     * These are currency names that callers can pass to saveCurrency, which accepts any string.
     */
    public static final String USD = "USD";
    public static final String POUND = "Pound";
    public static final String EURO = "Euro";
    public static final String FRANC = "Franc";
    public static final String JAPAN_YEN = "Japan Yen";
    public static void saveCurrency(String currency, Context context){
        SharedPreferences pre = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = pre.edit();
        edit.putString("currency", currency);
        edit.commit();
    }
    public static String getCurrency(Context context){
       // Returns an empty string until a currency has been saved.
       return PreferenceManager.getDefaultSharedPreferences(context).getString("currency", "");
    }

    public static void saveFirstRun(boolean isFirstRun, Context context){
        SharedPreferences pre = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = pre.edit();
        edit.putBoolean("first_run", isFirstRun);
        edit.commit();
    }
    public static boolean isFirstRun(Context context){
        // Defaults to true, so a fresh install reports a first run until saveFirstRun(false, ...)
        // is stored.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("first_run", true);
    }

    public static int getBiggestSale(Context context){
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("biggest_sale", 0);
    }
    public static void saveBiggestSale(int biggestSale, Context context){
        SharedPreferences pre = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = pre.edit();
        edit.putInt("biggest_sale", biggestSale);
        edit.commit();
    }


}
