/*
 * Static helpers wrap log4j Logger calls and join any number of objects into one message. Every
 * logging method returns at once when the shared disabled flag is set. debug and all info variants
 * check the logger's level before building the message, while warn and error do not. Two info
 * variants pick their logger from a tag plus a RECEIVE or SEND suffix, and one of them prints a
 * byte payload as hex or as text depending on showHex.
 */
package com.milerio.util;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public final class LoggerUtil {

    /**
     * Public and mutable, so any caller can silence every method here regardless of the log4j
     * configuration.
     */
    public static boolean disabled = false;

    public static final char RIGHT_BRACKET = ']';
    public static final char LEFT_BRACKET = '[';
    public static final char NEWLINE = '\n';
    public static final char COMMA = ',';
    /**
     * Read only by the byte-payload info method and changed through setShowHex.
     */
    private static boolean showHex = false;

    /**
     * The private constructor blocks instantiation from outside the class.
     */
    private LoggerUtil() {
        super();
    }

    public static boolean isShowHex() {
        return showHex;
    }

    public static void setShowHex(boolean showHex) {
        LoggerUtil.showHex = showHex;
    }

    /**
     * 打印调试级别的日志
     *
     * @param logger 记录器
     * @param objs 要打印的日志对象
     */
    public static void debug(Logger logger, Object... objs) {
        if (disabled) {
            return;
        }
        if (logger.isDebugEnabled()) {
            logger.debug(joinObjects(objs));
        }
    }

    /**
     * 打印信息级别的日志
     *
     * @param logger 记录器
     * @param objs 要打印的日志对象
     */
    public static void info(Logger logger, Object... objs) {
        if (disabled) {
            return;
        }
        if (logger.isInfoEnabled()) {
            logger.info(joinObjects(objs));
        }
    }

    /**
     * @param isReceiving 是接收数据还是发送数据
     */
    public static void info(boolean isReceiving, String tag, int command, String prefixContent, byte[] bytes) {
        if (disabled) {
            return;
        }
        Logger logger = null;
        if (isReceiving) {
            // log4j returns the same Logger for the same name, so each tag gets one RECEIVE logger
            // and one SEND logger, and configuration can give them separate levels.
            logger = Logger.getLogger(tag + " - RECEIVE");
        } else {
            logger = Logger.getLogger(tag + " - SEND");
        }

        if (logger.isInfoEnabled()) {
            if (showHex) {
                logger.info(prefixContent + DataConvert.addSpace(DataConvert.bytesToHexString(bytes)));
            } else {
                // Without hex mode the bytes are decoded with the platform default charset.
                logger.info(prefixContent + new String(bytes));
            }
        }
    }

    /**
     * @param isReceiving 是接收数据还是发送数据
     */
    public static void info(boolean isReceiving, String tag, Object... objs) {
        if (disabled) {
            return;
        }
        Logger logger = null;
        if (isReceiving) {
            logger = Logger.getLogger(tag + " - RECEIVE");
        } else {
            logger = Logger.getLogger(tag + " - SEND");
        }

        if (logger.isInfoEnabled()) {
            logger.info(joinObjects(objs));
        }
    }

    /**
     * 打印警告级别的日志
     *
     * @param logger 记录器
     * @param objs 要打印的日志对象
     */
    public static void warn(Logger logger, Object... objs) {
        if (disabled) {
            return;
        }
        // There is no isWarnEnabled check, so the message is always joined even when WARN is off.
        logger.warn(joinObjects(objs));
    }

    /**
     * 打印警告级别的日志
     *
     * @param logger 记录器
     * @param t 异常
     * @param objs 要打印的日志对象
     */
    public static void warn(Logger logger, Throwable t, Object... objs) {
        if (disabled) {
            return;
        }
        // A null Throwable logs only the message, with no stack trace.
        if (t == null) {
            logger.warn(joinObjects(objs));
        } else {
            logger.warn(joinObjects(objs), t);
        }
    }

    /**
     * 打印错误级别的日志
     *
     * @param logger 记录器
     * @param t 异常
     * @param objs 要打印的日志对象
     */
    public static void error(Logger logger, Throwable t, Object... objs) {
        if (disabled) {
            return;
        }
        if (t == null) {
            logger.error(joinObjects(objs));
        } else {
            logger.error(joinObjects(objs), t);
        }
    }

    /**
     * Appends each object with StringBuilder.append, so null elements become "null" and an empty
     * array gives an empty string. A null array throws NullPointerException.
     */
    private static String joinObjects(Object[] objs) {
        StringBuilder sb = new StringBuilder();
        for (Object obj : objs) {
            sb.append(obj);
        }
        return sb.toString();
    }

    /**
     * Demo entry point: logs two maps joined by their toString forms, giving {111=aaa}{2222=bbb}
     * when INFO is enabled for that logger.
     */
    public static void main(String[] args) {
        Map<String, String> m1 = new HashMap<String, String>();
        m1.put("111", "aaa");
        Map<String, String> m2 = new HashMap<String, String>();
        m2.put("2222", "bbb");
        LoggerUtil.info(Logger.getLogger("test map1&2"), m1, m2);
        LoggerUtil.info(Logger.getLogger("test map1&2"), m1, m2);
    }

}
