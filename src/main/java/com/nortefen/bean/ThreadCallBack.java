/*
 * Single-method callback handing a ResultData and an int position to implementers.
 */
package com.nortefen.bean;

import java.io.Serializable;

public interface ThreadCallBack extends Serializable {
    void onCallbackFromThread(ResultData result, int position);
}
