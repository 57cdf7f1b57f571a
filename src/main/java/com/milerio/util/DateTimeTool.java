/*
 * Formats the current system time as a string with caller-chosen separators, using
 * SimpleDateFormat in the JVM default time zone and locale. Each call builds its own formatter, so
 * the calls share no state.
 */
package com.milerio.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateTimeTool {

    //date_note 时间间隔符如}-{/,time_note:时分秒,间隔符}:
    public static String getCurrentTime(String date_note,String time_note){
        Long timeStamp = System.currentTimeMillis();
        // With date_note "-" and time_note ":" the pattern becomes yyyy-MM-dd HH:mm:ss; a
        // separator containing letters is read as pattern letters.
        SimpleDateFormat sdfMinTime = new SimpleDateFormat("yyyy" + date_note + "MM" + date_note + "dd HH" + time_note + "mm" + time_note + "ss");
        String sMinute = String.valueOf(timeStamp);
        long time = Long.parseLong(sMinute);
        String minuteTime = sdfMinTime.format(new Date(time));
        return minuteTime;
    }

    public static String getCurrentTime(String note){
        Long timeStamp = System.currentTimeMillis();
        // The one note separates date fields and time fields alike, so "-" gives yyyy-MM-dd
        // HH-mm-ss.
        SimpleDateFormat sdfMinTime = new SimpleDateFormat("yyyy" + note + "MM" + note + "dd HH" + note + "mm" + note + "ss");
        String sMinute = String.valueOf(timeStamp);
        long time = Long.parseLong(sMinute);
        String minuteTime = sdfMinTime.format(new Date(time));
        return minuteTime;
    }

    public static String getCurrentTime(){
        Long timeStamp = System.currentTimeMillis();
        SimpleDateFormat sdfMinTime = new SimpleDateFormat("HH:mm:ss");
        String sMinute = String.valueOf(timeStamp);
        long time = Long.parseLong(sMinute);
        String minuteTime = sdfMinTime.format(new Date(time));
        return minuteTime;
    }

}
