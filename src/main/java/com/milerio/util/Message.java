/*
 * Shows a modal Swing information dialog with no parent window, blocking the caller until the
 * dialog is closed.
 */
package com.milerio.util;

import javax.swing.JOptionPane;

public class Message {
    /**
     * 简单的信息提示框
     */
    public static void Show(String contaier, String title) {
        JOptionPane.showMessageDialog(null, contaier, title,
                JOptionPane.INFORMATION_MESSAGE);
    }

}
