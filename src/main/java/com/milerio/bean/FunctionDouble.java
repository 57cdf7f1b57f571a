/*
 * Same shape as Function but under the method name callbackDouble, for handling a pair of replies.
 */
package com.milerio.bean;

/**
 * 两次应答的处理
 */
public interface FunctionDouble<R, A, B> {

    R callbackDouble(A data, B length);
}
