/*
 * Defines the two sides of the cow-group screen: a Presenter that loads the first page and later
 * pages, and a View2 that receives totals, page numbers and lists and shows the empty or no-more
 * state.
 */
package com.nortefen.activity.workactivity.Yield.Group;

import com.nortefen.activity.workactivity.Yield.DataReceiver;
import com.nortefen.activity.workactivity.Yield.Startable;
import com.nortefen.bean.CalfSingle;

import java.util.List;

public interface GroupContract {
    interface Presenter extends Startable {
        /**
         * itemCount is how many rows the view already holds, and pageNo is the next page to
         * request.
         */
        void loadCows(int itemCount,int pageNo);

        void refresh(boolean showLoading);
    }
    interface View2 extends DataReceiver<Presenter> {
        void setTotalCount(int totalCount);

        void showCows(List<CalfSingle> movies);

        void setRefreshing(boolean b);

        void setTotalPages(int totalPageCount);

        void onLoadFinished(boolean b);

        void appendCows(List<CalfSingle> list);

        void setPageNo(int totalPageCount);

        void showEmpty();

        void showNoMore();
    }
}
