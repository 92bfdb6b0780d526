/*
 * Runs the shift yield-entry screen as the view side of YieldDataWriteContract. It forwards taps
 * to the presenter and keeps the working list of cows, which the presenter's callbacks grow,
 * redraw and shrink. The presenter must be attached through setPresenter before onActivityCreated,
 * which then asks it for the date, the shift list and the group names, in that order. Cows enter
 * either one at a time after an on-farm check or in bulk from the group list screen. Each upload
 * reply either removes a cow or leaves it on the list with the server's message.
 */
package com.nortefen.activity.workactivity.Yield.YieldDataWrite;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.nortefen.activity.workactivity.Yield.YieldEdit.YieldEditActivity;
import com.nortefen.activity.workactivity.Yield.YieldgroupList.YieldGroupListActivit;
import com.nortefen.bean.CalfList;
import com.nortefen.bean.YieldCalf;
import com.nortefen.picker.DatePickerPopup;
import com.xnzn2017.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 分班次产奶量录入: pick the date, shift and group, add cows (by ear number, or chosen from a
 * group through YieldGroupListActivit), set each cow's yield in YieldEditActivity, then upload.
 * Saved cows leave the list; cows the server refuses stay with its reply shown.
 */
public class YieldDataWriteFragment extends Fragment implements YieldDataWriteContract.YieldDataWriteView {

    /**
     * Request codes for the two child screens; their results are accepted only with result codes 2
     * and 4 respectively.
     */
    private static final int REQUEST_CHOOSE_COWS = 1;
    private static final int REQUEST_EDIT_YIELD = 4;

    private YieldDataWriteContract.YieldDataWritePresenter presenter;

    private TextView dateText;
    private Spinner seasonSpinner;
    private Spinner groupSpinner;
    private EditText earNumEdit;
    private Button addButton;
    private Button chooseButton;
    private Button uploadButton;
    private RecyclerView calfRecycler;

    /**
     * The rows the adapter shows; every change to it is followed by a notify call so the
     * RecyclerView stays in step.
     */
    private final List<YieldCalf> calves = new ArrayList<>();
    private CalfAdapter adapter;
    // The ear number sent for checking; added when the check passes.
    private String checkingEarNum;
    /**
     * Position of the row opened in YieldEditActivity, or -1 when none is open.
     */
    private int editingIndex = -1;

    public static YieldDataWriteFragment newInstance() {
        return new YieldDataWriteFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_yield_data_write, container, false);
        dateText = (TextView) view.findViewById(R.id.tv_yielddatawrite_date);
        seasonSpinner = (Spinner) view.findViewById(R.id.spr_yielddatawrite_season);
        groupSpinner = (Spinner) view.findViewById(R.id.spr_yielddatawrite_group);
        earNumEdit = (EditText) view.findViewById(R.id.edt_yielddatawrite_earnum);
        addButton = (Button) view.findViewById(R.id.btn_yielddatawrite_add);
        chooseButton = (Button) view.findViewById(R.id.btn_yielddatawrite_choose);
        uploadButton = (Button) view.findViewById(R.id.btn_yielddatawrite_upload);
        calfRecycler = (RecyclerView) view.findViewById(R.id.rv_yielddatawrite);
        calfRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new CalfAdapter();
        calfRecycler.setAdapter(adapter);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        dateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.showDateDialog(getActivity(), v);
            }
        });
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String earNum = earNumEdit.getText().toString().trim();
                if (TextUtils.isEmpty(earNum)) {
                    showToast("请输入牛号");
                } else if (checkShift()) {
                    // Saved before the request, so onEarNumValidated can build or name the cow
                    // when the reply arrives.
                    checkingEarNum = earNum;
                    presenter.IsOnFarm(earNum);
                }
            }
        });
        chooseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkShift()) {
                    startActivityForResult(new Intent(getActivity(), YieldGroupListActivit.class),
                            REQUEST_CHOOSE_COWS);
                }
            }
        });
        uploadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (calves.isEmpty()) {
                    showToast("没有要上传的奶量");
                    return;
                }
                // Falls back to an empty group when the group spinner has nothing selected, for
                // example before the group names have loaded.
                String group = groupSpinner.getSelectedItem() == null ? "" : groupSpinner.getSelectedItem().toString();
                // One request per cow; each reply removes the cow or shows why it was refused.
                for (YieldCalf calf : new ArrayList<>(calves)) {
                    // The loop walks a copy, so the removal callback can change calves while the
                    // loop is still running.
                    presenter.UpLoadItems(Collections.singletonList(calf), group, getActivity(), 0);
                }
            }
        });
        // Each call here uses presenter without a null check, so it must already be set; the shift
        // and group spinners are filled when the presenter answers.
        presenter.showDate(getActivity());
        presenter.getSeasonList();
        presenter.start();
    }

    /**
     * The date and shift go into every cow added, so both must be chosen first.
     */
    private boolean checkShift() {
        if (TextUtils.isEmpty(dateText.getText())) {
            showToast("请选择日期");
            return false;
        }
        // An empty shift list leaves nothing selected, which also stops the user here.
        if (seasonSpinner.getSelectedItem() == null || TextUtils.isEmpty(seasonSpinner.getSelectedItem().toString())) {
            showToast("请选择班次");
            return false;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CHOOSE_COWS && resultCode == 2 && data != null) {
            // The chosen cows come back as a CalfList under the key thirdList inside the bundle
            // extra second.
            Bundle bundle = data.getBundleExtra("second");
            CalfList chosen = (CalfList) bundle.getSerializable("thirdList");
            if (chosen != null && chosen.getList() != null) {
                // Reads the shift and date as they are now; checkShift passed before the group
                // screen opened, so a shift is selected.
                presenter.showYields(chosen.getList(), seasonSpinner.getSelectedItem().toString(),
                        dateText.getText().toString());
            }
        } else if (requestCode == REQUEST_EDIT_YIELD && resultCode == 4 && data != null) {
            YieldCalf edited = (YieldCalf) data.getSerializableExtra("editYield");
            // The range check drops the edit when the list has shrunk in the meantime, for
            // instance after an upload removed cows; editingIndex is reset either way.
            if (edited != null && editingIndex >= 0 && editingIndex < calves.size()) {
                calves.set(editingIndex, edited);
                adapter.notifyItemChanged(editingIndex);
            }
            editingIndex = -1;
        }
    }

    @Override
    public void setPresenter(YieldDataWriteContract.YieldDataWritePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setDateText(String date) {
        dateText.setText(date);
    }

    @Override
    public void showPopup(View v, DatePickerPopup popup) {
        popup.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void showSeasons(List<String> seasons) {
        fillSpinner(seasonSpinner, seasons);
    }

    @Override
    public void onNoSeasons(List<String> groups) {
        // A reply can arrive after the fragment has left its activity, so the names are dropped
        // instead of building a spinner adapter without a context.
        if (getActivity() == null) {
            return;
        }
        fillSpinner(groupSpinner, groups);
    }

    @Override
    public void onStateChanged(boolean loaded) {
        // Only a failure is reported; true needs no action because the names arrive through
        // onNoSeasons.
        if (!loaded && getActivity() != null) {
            showToast("分组获取失败");
        }
    }

    @Override
    public void showCalves(List<YieldCalf> list) {
        // Appends to the rows already there without checking for duplicates, so repeated picks
        // from the group screen can add the same cow twice.
        calves.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCalfRemoved(YieldCalf calf) {
        // Removes the first entry equal to the reply's calf; the success toast appears only when
        // the last cow has left.
        calves.remove(calf);
        adapter.notifyDataSetChanged();
        if (calves.isEmpty() && getActivity() != null) {
            showToast("上传成功");
        }
    }

    @Override
    public void onCalfResult(YieldCalf calf) {
        // The list is left as it is; redrawing lets bind show the message the reply put on the
        // calf.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onEarNumValidated(boolean valid) {
        if (valid) {
            // The new row takes the date, shift and group selected when the reply arrives, not
            // when the button was pressed.
            YieldCalf calf = new YieldCalf();
            calf.setEarNum(checkingEarNum);
            calf.setMilkDate(dateText.getText().toString());
            calf.setSeason(seasonSpinner.getSelectedItem().toString());
            // Empty group when none is selected, as in the upload handler.
            calf.setGroup_NameExcel(groupSpinner.getSelectedItem() == null ? "" : groupSpinner.getSelectedItem().toString());
            calves.add(calf);
            // Only the new last row is inserted, so existing rows keep their state; the field is
            // then cleared for the next ear number.
            adapter.notifyItemInserted(calves.size() - 1);
            earNumEdit.setText("");
        } else {
            showToast("牛号" + checkingEarNum + "不在场");
        }
    }

    private void fillSpinner(Spinner spinner, List<String> items) {
        // A fresh adapter on each call resets the spinner's selection to its first item.
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, items);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(spinnerAdapter);
    }

    private void showToast(String msg) {
        // Needs a context; the callbacks that may run after detach check getActivity first.
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * One row a cow: ear number, shift, yield and the server's reply if it refused the cow.
     * Tapping a row opens it in YieldEditActivity.
     */
    class CalfAdapter extends RecyclerView.Adapter<CalfHolder> {

        @Override
        public CalfHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yield_data_write, parent, false);
            return new CalfHolder(view);
        }

        @Override
        public void onBindViewHolder(CalfHolder holder, int position) {
            holder.bind(calves.get(position));
        }

        @Override
        public int getItemCount() {
            return calves.size();
        }
    }

    class CalfHolder extends RecyclerView.ViewHolder {
        private final TextView earNumText;
        private final TextView seasonText;
        private final TextView yieldText;
        private final TextView msgText;

        CalfHolder(View itemView) {
            super(itemView);
            earNumText = (TextView) itemView.findViewById(R.id.tv_yieldwrite_earnum);
            seasonText = (TextView) itemView.findViewById(R.id.tv_yieldwrite_season);
            yieldText = (TextView) itemView.findViewById(R.id.tv_yieldwrite_yield);
            msgText = (TextView) itemView.findViewById(R.id.tv_yieldwrite_msg);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is -1 (NO_POSITION) while a row is being removed or
                    // before layout, so such taps are ignored.
                    editingIndex = getAdapterPosition();
                    if (editingIndex < 0) {
                        return;
                    }
                    Intent intent = new Intent(getActivity(), YieldEditActivity.class);
                    // The whole YieldCalf travels under the key CalfSingle; the edited copy
                    // returns under editYield and replaces this row.
                    intent.putExtra("CalfSingle", calves.get(editingIndex));
                    startActivityForResult(intent, REQUEST_EDIT_YIELD);
                }
            });
        }

        void bind(YieldCalf calf) {
            earNumText.setText(calf.getEarNum());
            seasonText.setText(calf.getSeason());
            yieldText.setText(calf.getYield());
            msgText.setText(calf.getMsg());
            // Rows are recycled, so visibility is set on every bind: hidden when the message is
            // null or empty, shown otherwise.
            msgText.setVisibility(TextUtils.isEmpty(calf.getMsg()) ? View.GONE : View.VISIBLE);
        }
    }
}
