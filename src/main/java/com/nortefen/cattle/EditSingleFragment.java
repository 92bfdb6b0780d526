/*
 * Lets the user edit one text value for the hosting EditMainActivity and hand it back as that
 * activity's result. onAttach keeps the host, and onCreateView reads the host's fieldType to set
 * the title, hint and background. It also pre-fills the field from the launching intent's "data"
 * extra. onClick either closes the host with no result or returns the trimmed text under "result",
 * with fieldType as the result code.
 */
package com.nortefen.cattle;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.xnzn2017.R;

public class EditSingleFragment extends Fragment implements View.OnClickListener{


    private EditMainActivity activity ;
    private TextView titleView;
    private EditText remarkView;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The cast throws ClassCastException under any other activity; onCreateView and onClick
        // read fieldType and the intent through this field, so it must be set first.
        this.activity = (EditMainActivity) activity ;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_editsinge, null);

        titleView = (TextView) view.findViewById(R.id.tv_edit_title);

        remarkView = (EditText) view.findViewById(R.id.et_remark);


        // Codes 107 and 213 share one label, as do 108 and 214; any other code leaves the title
        // and hint as the layout defines them.
        switch (activity.fieldType){
            case 107://备注
                showEditField("备注", R.color.color_fragmentedit_reg);
                break;
            case  108://耳号
                showEditField("耳号", R.color.color_fragmentedit_reg);
                break;
            case 213: //备注
                showEditField("备注", R.color.color_fragmentedit_reg);
                break;
            case  214://耳号
                showEditField("耳号", R.color.color_fragmentedit_reg);
                break;
            default:
                break;
        }

        // Any exception while reading the extra is swallowed, so the view is still returned with
        // the field as the layout left it.
        try {
            Intent intent = activity.getIntent();
            String  data = intent.getStringExtra("data");
            remarkView.setText(data);
        } catch (Exception e) {
        }

        view.findViewById(R.id.iv_left_direction).setOnClickListener(this);
        view.findViewById(R.id.tv_complete_edit_field).setOnClickListener(this);
        return view;
    }


    public void showEditField(String  title, int  color){

        // The same title serves as the hint, and the heading prepends the edit prefix, so a title
        // X shows as "编辑X".
        titleView.setText("编辑"+ title);
        remarkView.setHint(title);
        remarkView.setBackgroundColor(activity.getResources().getColor(color));

    }



    @Override
    public void onClick(View view) {

        switch (view.getId()){

            case R.id.iv_left_direction://左上角返回箭头被点击
                activity.finish();
                break;
            case R.id.tv_complete_edit_field://完成点击事件监听

                Intent intent = new Intent();//封装要返回的数据到intent中
                intent.putExtra("result",remarkView.getText().toString().trim()) ;
                // fieldType doubles as the result code so the caller can tell which field the
                // returned text belongs to.
                activity.setResult(activity.fieldType,intent);
                activity.finish();
                break;

            default:
                break;

        }
    }

}
