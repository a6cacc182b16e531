/*
 * Formats the current, previous or next day, converts date strings between patterns, and renders
 * UTC timestamps or epoch milliseconds as readable text. Each method builds its own
 * SimpleDateFormat, so no formatter is shared between calls. The string converters return an empty
 * string when parsing fails.
 */
package com.valvatec.flashvault.utils;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {
    
    private Context context;
    
    public DateUtils(Context context) {
        this.context = context;
    }
    
    /**
     * The pattern alone decides the output. getCurrentMonth and getCurrentYear run the same code,
     * so pattern "MM" gives the two-digit month from any of the three. Locale.US fixes month names
     * regardless of device language.
     */
    public String getCurrentDate(String pattern) {
        Date currentTime = Calendar.getInstance().getTime();
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.US);
        return dateFormat.format(currentTime);
    }
    
    public String getYesterdayDate(String pattern) {
        final Calendar c = Calendar.getInstance();
        // Calendar.add rolls over month and year boundaries, so on the first of a month this gives
        // the last day of the previous month.
        c.add(Calendar.DATE, -1);
        Date yesterday = c.getTime();
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.US);
        return dateFormat.format(yesterday);
    }
    
    public String getTomorrowDate(String pattern) {
        final Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, 1);
        Date tomorrow = c.getTime();
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.US);
        return dateFormat.format(tomorrow);
    }
    
    public String getCurrentMonth(String pattern) {
        Date currentTime = Calendar.getInstance().getTime();
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.US);
        return dateFormat.format(currentTime);
    }
    
    public String getCurrentYear(String pattern) {
        Date currentTime = Calendar.getInstance().getTime();
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.US);
        return dateFormat.format(currentTime);
    }
    
    public int getCurrentMonthAsNumber() {
        // Calendar.MONTH counts from 0, so adding 1 yields 1 for January through 12 for December.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }
    
    public int getCurrentYearAsNumber() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }
    
    public int getCurrentDayAsNumber() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }
    
    /**
     * Both patterns use the device locale, so month names in mDate must match the current
     * language. For example, "05/03" converted from "dd/MM" to "MM-dd" gives "03-05".
     */
    public String convertDate(String mDate, String fromPattern, String toPattern) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(fromPattern, Locale.getDefault());
            Date date = sdf.parse(mDate);
            
            sdf = new SimpleDateFormat(toPattern, Locale.getDefault());
            return sdf.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }
    
    /**
     * Expects an ISO timestamp with milliseconds and a literal Z, read as UTC, and formats it in
     * UTC+5:30. For example, a time of 10:00:00.000Z comes out as 03:30 with the PM marker. Input
     * without milliseconds fails to parse and returns an empty string.
     */
    public String getLocalDate(String date) {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date destDate = dateFormat.parse(date);
            
            TimeZone tz = TimeZone.getTimeZone("Asia/Kolkata");
            
            dateFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm a", Locale.getDefault());
            dateFormat.setTimeZone(tz);
            return dateFormat.format(destDate);
        } catch (Exception e) {//this generic but you can control another types of exception
            e.printStackTrace();
        }
        return "";
    }
    
    /**
     * Formats in the device's default time zone, so the same millis can print as different days on
     * different devices.
     */
    public String getDateFromMillis(long date) {
        try {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(date);
            SimpleDateFormat timestamp = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
            return timestamp.format(cal.getTimeInMillis());
        } catch (Exception e) {//this generic but you can control another types of exception
            e.printStackTrace();
        }
        return "";
    }
    
}
