/*
 * Reader handle that keeps the core object which opened its connection, for later disconnect.
 */
package com.milerio.uhf.controller.impl;

import com.milerio.bean.Reader2_4g;

public class Reader2_4gImpl extends Reader2_4g {

    private Reader2_4gCore core;

    public Reader2_4gCore getCore() {
        return core;
    }

    public void setCore(Reader2_4gCore core) {
        this.core = core;
    }

}
