/*
 * Static helpers convert between Date objects and text using a caller-supplied SimpleDateFormat
 * pattern, such as DATE_FORMAT.
 */
package com.pelnenex.setting;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CommonUtils {
    public static final String DATE_FORMAT = "yyyy-MM-dd HH:mm";
    public static String formatDate(Date date, String formatPattern){
        SimpleDateFormat simpleFormat = new SimpleDateFormat(formatPattern);
        return simpleFormat.format(date);

    }

    /**
     * Returns null when the text does not match the pattern, after printing and logging the error,
     * so callers must check for null.
     */
    public static Date convertToDate(String dateStr, String formatPattern){
        Date date;
        SimpleDateFormat simpleFormat = new SimpleDateFormat(formatPattern);
        try {
            date = simpleFormat.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
            date = null;
            Log.i("Error:", e.toString());
        }
        return date;


    }
}
