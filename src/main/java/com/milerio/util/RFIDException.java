/*
 * Checked exception that carries only a message string, so callers must catch or declare it.
 */
package com.milerio.util;

public class RFIDException  extends Exception {

    private static final long serialVersionUID = 1L;


    public RFIDException(String errorString) {
        super(errorString);
    }
}
