package com.nortefen.activity.workactivity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Spinner-like field that allows several choices: a tap opens a dialog (titled by setTitle) with
 * a check box per item, and "确定" writes the checked labels, joined by ",", into the field.
 * getText() is what the screens submit; it stays "" while nothing is checked.
 */
public class MultiSpinner extends TextView implements View.OnClickListener {

    private String title = "";
    private ArrayList<LabelValue> dataList = new ArrayList<LabelValue>();
    private boolean[] checked = new boolean[0];

    public MultiSpinner(Context context) {
        super(context);
        setOnClickListener(this);
    }

    public MultiSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public MultiSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(this);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Replaces the choices and clears the selection.
     */
    public void setDataList(ArrayList<LabelValue> dataList) {
        this.dataList = dataList;
        this.checked = new boolean[dataList.size()];
        setText("");
    }

    @Override
    public void onClick(View v) {
        String[] labels = new String[dataList.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = dataList.get(i).getLabel();
        }
        // The dialog edits a copy, so "取消" leaves the earlier choice as it was.
        final boolean[] pending = checked.clone();
        new AlertDialog.Builder(getContext())
                .setTitle(title)
                .setMultiChoiceItems(labels, pending, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        pending[which] = isChecked;
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        checked = pending;
                        StringBuilder text = new StringBuilder();
                        for (int i = 0; i < checked.length; i++) {
                            if (checked[i]) {
                                if (text.length() > 0) {
                                    text.append(",");
                                }
                                text.append(dataList.get(i).getLabel());
                            }
                        }
                        setText(text.toString());
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
