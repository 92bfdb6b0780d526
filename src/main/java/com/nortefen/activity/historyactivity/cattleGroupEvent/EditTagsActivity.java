/*
 * Lets the user choose which cattle event tags are shown, storing the choice in the HistoryTag
 * preferences. onCreate splits the catalogue from CattleEventTags into selected tags (those stored
 * as true) and unselected ones, hands both lists to EasyTipDragView, registers the callbacks and
 * then calls init. The view's data-result callback rewrites the preferences with the new
 * selection, and its complete callback closes the screen.
 */
package com.nortefen.activity.historyactivity.cattleGroupEvent;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;

import com.nortefen.activity.historyactivity.easytagdragview.EasyTipDragView;
import com.nortefen.activity.historyactivity.easytagdragview.bean.DragItem;
import com.nortefen.activity.historyactivity.easytagdragview.bean.TagItem;
import com.nortefen.activity.historyactivity.easytagdragview.widget.TipItemView;
import com.xnzn2017.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户编辑记录页面类
 */
public class EditTagsActivity extends AppCompatActivity {

    private EasyTipDragView dragView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.edittags_main);
        SharedPreferences sharedPreferences = getSharedPreferences("HistoryTag", MODE_PRIVATE);

        List<DragItem> list_on = new ArrayList<>();
        List<DragItem> list_off = new ArrayList<>();
        dragView = (EasyTipDragView)findViewById(R.id.easy_tip_drag_view);
        // A tag counts as selected only when its name is stored as true, so with empty preferences
        // every tag starts unselected; each getAllTags() call builds new items, but index i always
        // yields the same name and id.
        for (int i = 0; i < CattleEventTags.getAllTags().size(); i++) {
            if (sharedPreferences.getBoolean(((TagItem) CattleEventTags.getAllTags().get(i)).getName(), false)) {
                list_on.add(CattleEventTags.getAllTags().get(i));
            } else {
                list_off.add(CattleEventTags.getAllTags().get(i));
            }
        }
        //未选中的标签
        dragView.setAddData(list_off);
        //已选中的标签
        dragView.setDragData(list_on);
        dragView.setSelectedListener(new TipItemView.OnSelectedListener() {
            @Override
            public void onSelected(DragItem item, int position, View view) {
            }
        });

        //保存返回的已选标签
        dragView.setDataResultCallback(new EasyTipDragView.OnDataResultCallback() {
            @Override
            public void onDataResult(ArrayList<DragItem> list) {
                saveTags(list);
            }
        });
        //完成后关闭页面
        dragView.setOnCompleteCallback(new EasyTipDragView.OnCompleteCallback() {
            @Override
            public void onComplete(ArrayList<DragItem> list) {
                finish();
            }
        });
        dragView.init();
    }

    /**
     * 保存历史其他数据标签
     * @param list
     */
    private void saveTags(ArrayList<DragItem> list) {
        SharedPreferences sharedPreferences = getSharedPreferences("HistoryTag", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Clearing first removes tags that were deselected, since only the selected names are
        // written back as true.
        editor.clear();
        // keeps the log tab's first-run flag, so the next start does not bring every tag back
        editor.putBoolean("first", true);
        for (int i = 0; i < list.size(); i++) {
            editor.putBoolean(((TagItem) list.get(i)).getName(), true);
        }
        // commit writes synchronously and returns once the values are stored.
        editor.commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        switch (keyCode) {
            // While editing, Back closes the screen only if there are no pending changes and is
            // consumed otherwise; when not editing, this case has no break, so control falls
            // through to the default branch.
            case KeyEvent.KEYCODE_BACK:
                if(dragView.isEditing()){
                    if(!dragView.hasPendingChanges()){
                        finish();
                    }
                    ret = true;
                    break;
                }
            default:
                ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }
}
