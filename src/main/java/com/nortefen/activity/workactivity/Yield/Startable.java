/*
 * Marks an object that can be started through a single start call.
 */
package com.nortefen.activity.workactivity.Yield;

public interface Startable {
    /**
     * 启动方法
     */
    void start();
}
