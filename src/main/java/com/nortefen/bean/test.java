/*
 * Wraps a single list of IsOnFarmBean; the getter returns the same reference the setter stored.
 */
package com.nortefen.bean;

import java.util.ArrayList;

public class test {
    private ArrayList<IsOnFarmBean> list;

    public ArrayList<IsOnFarmBean> getList() {
        return list;
    }

    public void setList(ArrayList<IsOnFarmBean> list) {
        this.list = list;
    }

}
