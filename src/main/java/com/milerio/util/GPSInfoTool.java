/*
 * Turns one already-split NMEA-style sentence into a GPGGA bean, and recognises a sentence type
 * from its first field. queryGPGGA reads fields 1 to 12 by fixed position and stores most of them
 * as raw strings. It converts only the time, the date and the positioning status. Time and date
 * are shifted from UTC to UTC+8, so parseDate is given the same UTC time string as parseTime to
 * detect a shift past midnight.
 */
package com.milerio.util;

import com.milerio.bean.EnumGPSType;
import com.milerio.bean.GPGGA;

import java.time.LocalDate;

public class GPSInfoTool {


    /**
     * Expects at least 13 elements and never reads index 0; a shorter array throws
     * ArrayIndexOutOfBoundsException before any setter runs.
     */
    public static GPGGA queryGPGGA(String[] strings) {

        GPGGA gpgga = new GPGGA();
        //时间
        String utcTime = strings[1];
        //定位状态
        String positioningState = strings[2];
        //纬度
        String latitude = strings[3];
        //纬度半球
        String latitudeHemisphere = strings[4];
        //经度
        String longitude = strings[5];

        //经度半球
        String longitudeHemisphere = strings[6];

        //对地速度
        String groundSpeed = strings[7];

        //对地航向
        String groundSailingDirections = strings[8];

        //日期
        String date = strings[9];

        //磁偏角
        String magneticDeclination = strings[10];

        //磁偏角方向
        String magneticDeclinationDirections = strings[11];

        //模式指示
        String patternInstructions = strings[12];


        gpgga.setPatternInstructions(patternInstructions);
        gpgga.setMagneticDeclinationDirections(magneticDeclinationDirections);
        gpgga.setMagneticDeclination(magneticDeclination);
        gpgga.setDate(parseDate(date, utcTime));
        gpgga.setGroundSailingDirections(groundSailingDirections);
        gpgga.setGroundSpeed(groundSpeed);
        gpgga.setLongitudeDirection(longitudeHemisphere);
        gpgga.setLongitude(longitude);
        gpgga.setLatitudeDirection(latitudeHemisphere);
        gpgga.setLatitude(latitude);
        gpgga.setPositioningState(parsePositioningState(positioningState));
        gpgga.setTime(parseTime(utcTime));

        return gpgga;
    }

    //解析时间（UTC+8）
    private static String parseTime(String string) {

        // Strings shorter than hhmmss give null. Digits past position 6, such as fractional
        // seconds, are dropped, and non-digits throw NumberFormatException.
        if (string.length() < 6) {
            return null;
        }
        StringBuffer stringBuffer = new StringBuffer();
        // Adds eight hours and wraps around: UTC hour 18 gives (18 + 8) % 24 = 2, while 09 gives
        // 17.
        int h = (Integer.parseInt(string.substring(0, 2)) + 8) % 24;
        int m = Integer.parseInt(string.substring(2, 4));
        int s = Integer.parseInt(string.substring(4, 6));
        stringBuffer.append(String.format("%02d", h));
        stringBuffer.append(":");
        stringBuffer.append(String.format("%02d", m));
        stringBuffer.append(":");
        stringBuffer.append(String.format("%02d", s));
        return stringBuffer.toString();
    }

    //解析定位状态
    private static Boolean parsePositioningState(String string) {
        Boolean bool = null;
        // Only "A" maps to true and only "V" to false; an empty or other value leaves null, and a
        // null string throws NullPointerException.
        switch (string) {
            case "A":
                bool = true;
                break;
            case "V":
                bool = false;
                break;
            default:
                break;
        }
        return bool;
    }


    //解析日期（UTC+8，时间过了当地零点则为次日）
    private static String parseDate(String string, String utcTime) {

        if (string != null && string.length() == 6) {

            // The input is read as ddmmyy, and the year gets the prefix "20", so the result always
            // falls in the years 2000 to 2099.
            String y = string.substring(4, 6);
            String m = string.substring(2, 4);
            String d = string.substring(0, 2);

            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("20");
            stringBuffer.append(y);
            stringBuffer.append("-");
            stringBuffer.append(m);
            stringBuffer.append("-");
            stringBuffer.append(d);
            // Uses the same hour + 8 >= 24 test as parseTime, which holds for UTC hours 16 to 23;
            // LocalDate then rolls over month and year ends.
            if (utcTime.length() >= 6 && Integer.parseInt(utcTime.substring(0, 2)) + 8 >= 24) {
                return LocalDate.parse(stringBuffer).plusDays(1).toString();
            }
            return stringBuffer.toString();
        } else {

            return null;
        }

    }


    public static EnumGPSType queryGPSDataType(String string) {
        EnumGPSType type = null;
        // Only the exact string "$GPRMC" is recognised; any other value returns null, and a null
        // argument throws NullPointerException.
        if (string.equals("$GPRMC")) {
            type = EnumGPSType.NMEA$GPRMC;
        }
        return type;
    }
}
