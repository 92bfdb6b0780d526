package com.nortefen.activity.workactivity.Yield;

/**
 * Receives data of type T passed in from outside.
 */
public interface DataReceiver<T>{
    /**
     * 接收外部传入的数据
     */
    default void accept(T data) {
        setPresenter(data);
    }

    /**
     * The views of the MVP contracts receive their presenter under this name; each implementer
     * overrides one of the two.
     */
    default void setPresenter(T presenter) {
        accept(presenter);
    }
}
