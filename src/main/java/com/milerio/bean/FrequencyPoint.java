/*
 * Holds a frequency plan as a type code, a list of hop points and a fixed frequency. The class
 * itself does not tie either value to the type.
 */
package com.milerio.bean;

import java.util.List;

/**
 * 频点信息
 */
public class FrequencyPoint {
    //频点类型 0-6，5自定义跳频，6定频
    private int type;
    //自定义跳频点
    private List frequencyHopping;
    //固定频率 MHz
    private double frequencyFixed;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Raw List with no element type, so callers must know what each hop point holds. The stored
     * list is returned as is, not copied.
     */
    public List getFrequencyHopping() {
        return frequencyHopping;
    }

    public void setFrequencyHopping(List frequencyHopping) {
        this.frequencyHopping = frequencyHopping;
    }

    public double getFrequencyFixed() {
        return frequencyFixed;
    }

    public void setFrequencyFixed(double frequencyFixed) {
        this.frequencyFixed = frequencyFixed;
    }
}
