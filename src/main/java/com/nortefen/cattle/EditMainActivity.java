/*
 * Chooses an editing fragment from the integer extra field_type and shows it in the activity's
 * content area. Codes 101, 104/105/205/206, 107/108/213/214 and 201/202/203/216 each map to one
 * fragment class, and the data extra is read into a field.
 */
package com.nortefen.cattle;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;

import com.xnzn2017.R;

public class EditMainActivity extends Activity {

    public int fieldType = 101; //用来标识传进来的是哪个字段，然后根据这个字段来确定要加载的布局
    private String data; //用来标识传进来的要编辑的字段的值

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editmain_layout);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        /*拿到传进来的值*/
        Intent intent = getIntent();
        // If the extra is missing, the default 101 makes GroupNameFragment the fallback choice.
        fieldType = intent.getIntExtra("field_type", 101);
        data = intent.getStringExtra("data");
        // Example: field_type 213 falls through to EditSingleFragment. A code not listed reaches
        // default, so the transaction is committed with no fragment added and only the inflated
        // layout is shown.
        switch(fieldType) {
            case 101:
                transaction.replace(android.R.id.content, new GroupNameFragment());
                break;
            case 104:
            case 105:
            case 205:
            case 206:
                transaction.replace(android.R.id.content, new WorkerFragment());
                break;
            case 107:
            case 108:
            case 213:
            case 214:
                transaction.replace(android.R.id.content, new EditSingleFragment());
                break;
            case 201:
            case 202:
            case 203:
            case 216:
                transaction.replace(android.R.id.content, new LeaveReasonFragment());
                break;

            default:
                break;
        }
        transaction.commit();
    }
}
