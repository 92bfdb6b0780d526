/*
 * Groups the two contracts the yield list fragment has with its host: a callback it starts and a
 * data receiver.
 */
package com.nortefen.activity.workactivity.Yield.DairyCowYield;

import com.nortefen.activity.workactivity.Yield.DataReceiver;
import com.nortefen.activity.workactivity.Yield.Startable;

/**
 * 定义与外部联系的接口
 */
public interface YieldCallbacks {

    interface StartCallback extends Startable {
        @Override
        void start();
    }

    interface DataCallback extends DataReceiver {
    }
}
