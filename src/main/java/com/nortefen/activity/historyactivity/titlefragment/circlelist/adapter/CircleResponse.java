/*
 * Holds one circle list response as plain fields, each behind a getter and setter. The fields are
 * a success flag and a message kept as strings, user entries typed as Topic, subscriptions, and
 * two lists of untyped objects. The nested Subscribe entries carry the names that
 * CircleListAdapter's subscription strip shows, and Topic pairs an id with a name.
 */
package com.nortefen.activity.historyactivity.titlefragment.circlelist.adapter;

import java.io.Serializable;
import java.util.List;

/**
 * The nested Subscribe and Topic classes implement Serializable themselves as well.
 */
public class CircleResponse implements Serializable{


    private String issuccess;
    private String msg;
    private List<Topic> Quser;
    private List<Object> QVersionAuth;
    private List<Subscribe> QSubscribe;
    private List<Object> QFollow;

    public String getIssuccess() {
        return issuccess;
    }

    public void setIssuccess(String issuccess) {
        this.issuccess = issuccess;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<Topic> getQuser() {
        return Quser;
    }

    public void setQuser(List<Topic> Quser) {
        this.Quser = Quser;
    }

    public List<Object> getQVersionAuth() {
        return QVersionAuth;
    }

    public void setQVersionAuth(List<Object> QVersionAuth) {
        this.QVersionAuth = QVersionAuth;
    }

    public List<Subscribe> getQSubscribe() {
        return QSubscribe;
    }

    public void setQSubscribe(List<Subscribe> QSubscribe) {
        this.QSubscribe = QSubscribe;
    }

    public List<Object> getQFollow() {
        return QFollow;
    }

    public void setQFollow(List<Object> QFollow) {
        this.QFollow = QFollow;
    }

    /**
     * Only the name is exposed, and it is read by the adapter's subscription strip; Subscribe has
     * no setter.
     */
    public static class Subscribe implements Serializable {
        private String name;

        public String getName() {
            return name;
        }
    }
    public static class Topic implements Serializable {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        /**
         * getTitle returns the name field; Topic stores no separate title.
         */
        public String getTitle() {
            return name;
        }
    }
}
