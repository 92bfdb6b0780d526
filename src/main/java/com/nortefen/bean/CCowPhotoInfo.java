/*
 * Describes one cow photo as four serializable string fields that start empty.
 */
package com.nortefen.bean;

import java.io.Serializable;

public class CCowPhotoInfo implements Serializable {
    public String MonthAge ="";
    public String TakePhotoDate ="";
    public String PhotoMarker ="";
    public String PhotoUrl ="";
}
