/*
 * Gson sets the private fields by reflection, matching each JSON key to a field name, so the
 * spelling and case of every field, such as QUinfo, Qcomment and QUserName, must stay as the
 * server sends them. A key missing from the reply leaves its field at the Java default: null for
 * strings and lists, 0 for isLike.
 */
package com.nortefen.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of BBS.ashx?action=GetQPosting, filled by Gson: one page of comments and the page count.
 */
public class CommentData implements Serializable {

    /**
     * Kept as text, so a page comparison needs it parsed to a number first; null when the reply
     * has no such key.
     */
    private String totalpagecount;
    /**
     * Null, not an empty list, when the reply lacks the key, so a reader must check before
     * iterating.
     */
    private List<CommentList> list;

    public String getTotalpagecount() {
        return totalpagecount;
    }

    public List<CommentList> getList() {
        return list;
    }

    /**
     * One comment (回帖) on a thread, with its replies. Passed as an Intent extra to the comment
     * detail screen, so it is Serializable with its nested lists.
     */
    public static class CommentList implements Serializable {
        private String pid;
        private String quid;
        private String title;
        private String outline;
        private String dateline;
        /**
         * liketimes and isLike are the only CommentList fields with setters, so these two can be
         * changed in code after parsing, while the rest are set only by Gson.
         */
        private String liketimes;
        /**
         * An int rather than text, so an absent key reads as 0.
         */
        private int isLike;
        /**
         * The field name is the JSON key; renaming it to a lower-case Java style would stop Gson
         * from filling it.
         */
        private List<QUinfo> QUinfo;
        private List<Qcomment> Qcomment;

        public String getPid() {
            return pid;
        }

        public String getQuid() {
            return quid;
        }

        public String getTitle() {
            return title;
        }

        public String getOutline() {
            return outline;
        }

        public String getDateline() {
            return dateline;
        }

        public String getLiketimes() {
            return liketimes;
        }

        public void setLiketimes(String liketimes) {
            this.liketimes = liketimes;
        }

        public int getIsLike() {
            return isLike;
        }

        public void setIsLike(int isLike) {
            this.isLike = isLike;
        }

        /**
         * Can be null or empty when the reply has no commenter entry, so reading its first item
         * needs a size check.
         */
        public List<QUinfo> getQUinfo() {
            return QUinfo;
        }

        public List<Qcomment> getQcomment() {
            return Qcomment;
        }

        /**
         * The commenter; only the first entry of QUinfo is shown.
         */
        public static class QUinfo implements Serializable {
            /**
             * Every QUinfo field is getter-only, so these values can come only from Gson.
             */
            private String QUserName;
            private String Avatar;
            private String Lvl;
            private String VerifyName;

            public String getQUserName() {
                return QUserName;
            }

            public String getAvatar() {
                return Avatar;
            }

            public String getLvl() {
                return Lvl;
            }

            public String getVerifyName() {
                return VerifyName;
            }
        }

        /**
         * A reply under a comment: qusername answers authorname with detail. id is the pid of the
         * comment replied under. widget.CommentListTextView shows these.
         */
        public static class Qcomment implements Serializable {
            private String id;
            private String quid;
            private String qusername;
            private String authorid;
            private String authorname;
            private String detail;
            private String anonymous;

            /**
             * Unlike the other nested classes, Qcomment has setters, so a reply can also be built
             * in code and not only read from a reply.
             */
            public void setId(String id) {
                this.id = id;
            }

            public String getQuid() {
                return quid;
            }

            public void setQuid(String quid) {
                this.quid = quid;
            }

            public String getQusername() {
                return qusername;
            }

            public void setQusername(String qusername) {
                this.qusername = qusername;
            }

            public String getAuthorid() {
                return authorid;
            }

            public void setAuthorid(String authorid) {
                this.authorid = authorid;
            }

            public String getAuthorname() {
                return authorname;
            }

            public void setAuthorname(String authorname) {
                this.authorname = authorname;
            }

            public String getDetail() {
                return detail;
            }

            public void setDetail(String detail) {
                this.detail = detail;
            }

            public void setAnonymous(String anonymous) {
                this.anonymous = anonymous;
            }
        }
    }
}
