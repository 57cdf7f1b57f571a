/*
 * Holds one decoded position report: time, fix status, latitude and longitude with their
 * hemispheres, speed and course over ground, date, magnetic variation with its direction, and mode
 * indicator. Every value is kept as text except the fix status. The fix status is a Boolean object
 * that stays null until set. No setter parses or checks its input.
 */
package com.milerio.bean;

/**
 * GPS定位信息（$GPRMC）
 */
public class GPGGA {
    //时间（UTC+8）
    private String time;
    //定位状态
    private Boolean positioningState;
    //纬度
    private String latitude;
    //纬度半球
    private String latitudeDirection;
    //经度
    private String longitude;
    //经度半球
    private String longitudeDirection;
    //对地速度
    private String groundSpeed;
    //对地航向
    private String groundSailingDirections;
    //日期
    private String date;
    //磁偏角
    private String magneticDeclination;
    //磁偏角方向
    private String magneticDeclinationDirections;
    //模式指示
    private String patternInstructions;

    public String getTime() {
        return time;
    }

    /**
     * The time string is stored as given; no time-zone shift happens here.
     */
    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Returns Boolean, not boolean. Unboxing a value that was never set, as in an if test, throws
     * NullPointerException.
     */
    public Boolean getPositioningState() {
        return positioningState;
    }

    public void setPositioningState(Boolean positioningState) {
        this.positioningState = positioningState;
    }

    /**
     * Latitude and longitude stay as text, so any numeric or degree conversion is left to whoever
     * reads this bean.
     */
    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLatitudeDirection() {
        return latitudeDirection;
    }

    public void setLatitudeDirection(String latitudeDirection) {
        this.latitudeDirection = latitudeDirection;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLongitudeDirection() {
        return longitudeDirection;
    }

    public void setLongitudeDirection(String longitudeDirection) {
        this.longitudeDirection = longitudeDirection;
    }

    public String getGroundSpeed() {
        return groundSpeed;
    }

    public void setGroundSpeed(String groundSpeed) {
        this.groundSpeed = groundSpeed;
    }

    public String getGroundSailingDirections() {
        return groundSailingDirections;
    }

    public void setGroundSailingDirections(String groundSailingDirections) {
        this.groundSailingDirections = groundSailingDirections;
    }

    /**
     * Date and time are separate strings; joining them into one instant is up to the caller.
     */
    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getMagneticDeclination() {
        return magneticDeclination;
    }

    public void setMagneticDeclination(String magneticDeclination) {
        this.magneticDeclination = magneticDeclination;
    }

    public String getMagneticDeclinationDirections() {
        return magneticDeclinationDirections;
    }

    public void setMagneticDeclinationDirections(String magneticDeclinationDirections) {
        this.magneticDeclinationDirections = magneticDeclinationDirections;
    }

    public String getPatternInstructions() {
        return patternInstructions;
    }

    public void setPatternInstructions(String patternInstructions) {
        this.patternInstructions = patternInstructions;
    }
}
