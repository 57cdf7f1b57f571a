/*
 * Plain holder for one antenna's on/off flag and three raw byte settings (frequency band, output
 * power, attenuation), with getters and setters that do no range checks.
 */
package com.milerio.bean;

/**
 * 天线参数
 */
public class AntennaParamConfig {
    //天线开关
    private boolean antennaNo;
    //工作频率带
    private byte workFrequencyBand;
    //天线功率
    private byte outputPower;
    //衰减器
    private byte attenuationCoefficient;

    public boolean getAntennaNo() {
        return antennaNo;
    }

    public void setAntennaNo(boolean antennaNo) {
        this.antennaNo = antennaNo;
    }

    public byte getWorkFrequencyBand() {
        return workFrequencyBand;
    }

    public void setWorkFrequencyBand(byte workFrequencyBand) {
        this.workFrequencyBand = workFrequencyBand;
    }

    /**
     * Kept as a signed byte, so a value above 127 reads back negative; DataConvert.byteToInt gives
     * the unsigned form.
     */
    public byte getOutputPower() {
        return outputPower;
    }

    public void setOutputPower(byte outputPower) {
        this.outputPower = outputPower;
    }

    public byte getAttenuationCoefficient() {
        return attenuationCoefficient;
    }

    public void setAttenuationCoefficient(byte attenuationCoefficient) {
        this.attenuationCoefficient = attenuationCoefficient;
    }
}
