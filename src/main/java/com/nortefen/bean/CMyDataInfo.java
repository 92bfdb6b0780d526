/*
 * Holds one serializable key and value pair of strings; both stay null until set, and the
 * accessors read and write them directly.
 */
package com.nortefen.bean;

import java.io.Serializable;

public class CMyDataInfo  implements Serializable{

  private String _KeyName;
  private String _KeyValue;

  public String getKeyName() {
    return _KeyName;
  }

  public void setKeyName(String keyName) {
    this._KeyName = keyName;
  }

  public String getKeyValue() {
    return _KeyValue;
  }

  public void setKeyValue(String keyValue) {
    this._KeyValue = keyValue;
  }

}
