package com.nortefen.bean;

import java.util.List;

/**
 * Drop-down items of DropDown/Getcombox.ashx, read by Gson after AddHeatActivity wraps the bare
 * array as {"list":[...]}.
 */
public class HeatTypeData {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String Name;//下拉项名称

        public String getName() {
            return Name;
        }
    }
}
