/*
 * Supplies the fixed catalogue of 41 cattle event type names as TagItem drag tags for the tag
 * editor.
 */
package com.nortefen.activity.historyactivity.cattleGroupEvent;

import com.nortefen.activity.historyactivity.easytagdragview.bean.DragItem;
import com.nortefen.activity.historyactivity.easytagdragview.bean.TagItem;

import java.util.ArrayList;
import java.util.List;

public class CattleEventTags {
    private static String[] tagNames = new String[]{
            "产犊",
            "入群",
            "配种",
            "发情",
            "初检",
            "复检",
            "流产",
            "同期发情",
            "同期发情(新版)",
            "禁配",
            "离群",
            "调群",
            "停奶",
            "发病(新)",
            "康复(新)",
            "发情未配",
            "发病",
            "康复",
            "瞎乳区",
            "修蹄",
            "更换计步器",
            "更改牛号",
            "体况评分",
            "产后监护",
            "断奶",
            "DHI牛奶检测",
            "体重体高",
            "检疫",
            "免疫",
            "隐乳检测",
            "个体照片",
            "激素处理",
            "去角",
            "去副乳",
            "投喂磁铁",
            "隔离",
            "解禁",
            "瞎乳区恢复",
            "用药",
            "药残检测",
            "产后护理(新版)"
    };
    /**
     * Builds fresh TagItem objects on every call, giving each the name at index i and the id i, so
     * ids run from 0 to 40 and shift if the array is reordered; the names are all distinct, which
     * matters because the editor uses them as preference keys.
     */
    public static List<DragItem> getAllTags() {
        List<DragItem> tags = new ArrayList<>();
        for (int i = 0; i < tagNames.length; ++i) {
            String name = tagNames[i];
            TagItem tag = new TagItem();
            tag.setName(name);
            tag.setId(i);
            tags.add(tag);
        }
        return tags;
    }
}
