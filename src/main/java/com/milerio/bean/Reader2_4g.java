/*
 * Abstract reader subtype adding one boolean flag for the work mode, false until set.
 */
package com.milerio.bean;

/**
 * HF+LF阅读器对象
 *
 */
public abstract class Reader2_4g extends Reader {

    //阅读器工作方式
    private boolean protocol;

    public boolean isProtocol() {
        return protocol;
    }

    public void setProtocol(boolean protocol) {
        this.protocol = protocol;
    }
}
