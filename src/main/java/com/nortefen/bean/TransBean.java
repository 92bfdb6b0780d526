/*
 * Wraps a java.util.List of nested ListBean objects, each holding an ID and Name pair of Strings.
 */
package com.nortefen.bean;

public class TransBean {

    /**
     * getList returns this same reference, and it stays null until setList is called.
     */
    private java.util.List<ListBean> List;

    public java.util.List<ListBean> getList() {
        return List;
    }

    public void setList(java.util.List<ListBean> List) {
        this.List = List;
    }

    public static class ListBean {
        private String ID;
        private String Name;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }
    }

}
