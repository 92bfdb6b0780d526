package com.nortefen.activity.workactivity.Yield;

/**
 * Receives data of type T passed in from outside.
 */
public interface DataReceiver<T>{
    /**
     * 接收外部传入的数据
     */
    void accept(T data);
}
