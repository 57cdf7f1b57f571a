/*
 * Holds a GPIO configuration: an active-or-passive mode flag, two passive input states and a delay
 * byte for active mode. Access goes through plain accessors with no checks.
 */
package com.milerio.bean;

/**
 * GPIO状态
 */
public class GPIO {
    //true 主动 false 被动
    private boolean initiativeOrPassivity;
    //被动输入1
    private boolean passivityInput1;
    //被动输入2
    private boolean passivityInput2;
    //主动延时
    private byte autoDelayTime;

    public boolean isInitiativeOrPassivity() {
        return initiativeOrPassivity;
    }

    public void setInitiativeOrPassivity(boolean initiativeOrPassivity) {
        this.initiativeOrPassivity = initiativeOrPassivity;
    }

    public boolean isPassivityInput1() {
        return passivityInput1;
    }

    public void setPassivityInput1(boolean passivityInput1) {
        this.passivityInput1 = passivityInput1;
    }

    public boolean isPassivityInput2() {
        return passivityInput2;
    }

    public void setPassivityInput2(boolean passivityInput2) {
        this.passivityInput2 = passivityInput2;
    }

    /**
     * Signed byte, so a delay above 127 comes back negative; mask with 0xFF for the unsigned
     * value.
     */
    public byte getAutoDelayTime() {
        return autoDelayTime;
    }

    public void setAutoDelayTime(byte autoDelayTime) {
        this.autoDelayTime = autoDelayTime;
    }
}
