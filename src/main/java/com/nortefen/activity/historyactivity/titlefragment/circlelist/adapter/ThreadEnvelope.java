/*
 * Holds one page of the circle's threads as Gson builds it from the server's JSON. The envelope
 * carries the page count and the list, and each ThreadItem mirrors one thread record field for
 * field. Only liketimes and isLike have setters, so a screen can change those two in place and
 * pass the item on through an Intent. Counts and ids stay strings, exactly as the reply spelled
 * them.
 */
package com.nortefen.activity.historyactivity.titlefragment.circlelist.adapter;

import com.nortefen.bean.CommentData.CommentList.QUinfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Reply of BBS.ashx?action=GetQThread, filled by Gson: one page of threads and the page count.
 */
public class ThreadEnvelope implements Serializable {

    /**
     * Page count as text: a caller comparing it with a page number has to parse it, and it is null
     * when the reply leaves it out.
     */
    private String totalpagecount;
    /**
     * Null rather than empty when the reply has no list key, since Gson leaves missing fields
     * unset.
     */
    private ArrayList<ThreadItem> list;

    public String getTotalpagecount() {
        return totalpagecount;
    }

    public ArrayList<ThreadItem> getList() {
        return list;
    }

    /**
     * One thread (主题) of the circle list. Passed whole between screens as an Intent extra, so it
     * and its user entries (the same record as a comment's QUinfo) are Serializable.
     * questionstatus is an Integer: 1 means solved.
     */
    public static class ThreadItem implements Serializable {
        private String tid;
        private String fid;
        private String title;
        private String outline;
        private String detail;
        private String dateline;
        private String formatid;
        private String tag;
        /**
         * Nine fixed image slots instead of a list; any of them is null when the reply omits it,
         * so a reader checks each one before loading it.
         */
        private String img1;
        private String img2;
        private String img3;
        private String img4;
        private String img5;
        private String img6;
        private String img7;
        private String img8;
        private String img9;
        private String liketimes;
        private String disliketimes;
        private String reposttimes;
        private String favtimes;
        /**
         * Boxed, so a missing value stays null instead of becoming 0; unbox it only after a null
         * check.
         */
        private Integer questionstatus;
        /**
         * Primitive, so a reply without isLike reads as 0.
         */
        private int isLike;
        /**
         * The field names match the JSON keys exactly, capital letters included, because Gson maps
         * by field name here; renaming either list breaks parsing.
         */
        private List<QUinfo> AuthorInfo;
        private List<QUinfo> UserInfo;

        public String getTid() {
            return tid;
        }

        public String getFid() {
            return fid;
        }

        public String getTitle() {
            return title;
        }

        public String getOutline() {
            return outline;
        }

        public String getDetail() {
            return detail;
        }

        public String getDateline() {
            return dateline;
        }

        public String getFormatid() {
            return formatid;
        }

        public String getTag() {
            return tag;
        }

        public String getImg1() {
            return img1;
        }

        public String getImg2() {
            return img2;
        }

        public String getImg3() {
            return img3;
        }

        public String getImg4() {
            return img4;
        }

        public String getImg5() {
            return img5;
        }

        public String getImg6() {
            return img6;
        }

        public String getImg7() {
            return img7;
        }

        public String getImg8() {
            return img8;
        }

        public String getImg9() {
            return img9;
        }

        public String getLiketimes() {
            return liketimes;
        }

        /**
         * Stored as text, so a caller bumping the count must parse it, change it and write the
         * string back itself.
         */
        public void setLiketimes(String liketimes) {
            this.liketimes = liketimes;
        }

        public String getDisliketimes() {
            return disliketimes;
        }

        public String getReposttimes() {
            return reposttimes;
        }

        public String getFavtimes() {
            return favtimes;
        }

        public Integer getQuestionstatus() {
            return questionstatus;
        }

        public int getIsLike() {
            return isLike;
        }

        public void setIsLike(int isLike) {
            this.isLike = isLike;
        }

        public List<QUinfo> getAuthorInfo() {
            return AuthorInfo;
        }

        public List<QUinfo> getUserInfo() {
            return UserInfo;
        }
    }
}
