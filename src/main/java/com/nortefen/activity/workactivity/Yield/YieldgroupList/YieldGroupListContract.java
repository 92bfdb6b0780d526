/*
 * Ties the group-list screen's view to its presenter. The view receives its presenter through
 * DataReceiver and shows a list, an empty notice or a loading state. The presenter is Startable
 * and loads groups, either forced or not, by a search key.
 */
package com.nortefen.activity.workactivity.Yield.YieldgroupList;

import com.nortefen.activity.workactivity.Yield.DataReceiver;
import com.nortefen.activity.workactivity.Yield.Startable;
import com.nortefen.bean.NewGroupInfo2;

import java.util.List;

public interface YieldGroupListContract {


    interface View2 extends DataReceiver<Presenter> {

        /**
         * 显示栋舍列表
         */
        void showGroups(List<NewGroupInfo2> groups);

        /**
         * 数据空的提示
         */
        void showEmpty();

        /**
         * 显示或隐藏加载进度
         */
        void showLoading(boolean show);
    }

    interface Presenter extends Startable {
        //是否强制加载，searchKey是搜索栋舍关键字
        void loadGroups(boolean forceLoad,String searchKey);
    }
}
