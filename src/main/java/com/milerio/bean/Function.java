/*
 * Generic two-argument callback that takes data and a length and returns a result, for handling a
 * reply.
 */
package com.milerio.bean;

/**
 * 应答处理
 */
public interface Function<R, A, B> {

    R callback(A data, B length);
}
