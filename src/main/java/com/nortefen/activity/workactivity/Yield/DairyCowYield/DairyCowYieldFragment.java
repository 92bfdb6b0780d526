/*
 * Shows a list of daily milk yield records, with a drawer panel that holds input fields. The host
 * hands it a start callback through accept, and that callback runs when the fragment attaches.
 * Once the activity is created, the fragment puts date pickers on three drawer fields and builds
 * the list over a dataList it shares with its adapter. It also turns a long press into a mode
 * where every row is flagged and the delete button appears, and sets up the drawer so it opens
 * only from the title text.
 */
package com.nortefen.activity.workactivity.Yield.DairyCowYield;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortefen.bean.YieldData;
import com.nortefen.picker.DatePickerPopup;
import com.xnzn2017.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 奶牛产奶量列表fragment
 */
public class DairyCowYieldFragment extends Fragment implements YieldCallbacks.DataCallback {
    private static final String TAG = DairyCowYieldFragment.class.getSimpleName();

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String param1;
    private String param2;

    @Bind(R.id.rv_yielddata)
    RecyclerView rvYielddata;
    @Bind(R.id.pgb_loading)
    ProgressBar pgbLoading;
    @Bind(R.id.fab_yielddata_delete)
    FloatingActionButton fabYielddataDelete;
    @Bind(R.id.yielddata_right_earnum)
    EditText yielddataRightEarnum;
    @Bind(R.id.yielddata_right_milkday)
    EditText milkday;
    @Bind(R.id.yielddata_right_latcationnumber)
    EditText yielddataRightLatcationnumber;
    @Bind(R.id.yielddata_right_createdate)
    EditText createdate;
    @Bind(R.id.yielddata_right_modifydata)
    EditText modifydata;
    @Bind(R.id.bt_yielddata_reset)
    Button btGoodsentermainReset;
    @Bind(R.id.bt_yielddata_save)
    Button btGoodsentermainSave;
    @Bind(com.facebook.R.id.right)
    RelativeLayout rlRight;
    @Bind(R.id.drawerlayout)
    DrawerLayout drawerLayout;
    private TextView rightTitleView;

    private YieldCallbacks.StartCallback callback;

    private String whereCondition = "1=1";
    private String keyword = "";
    private YieldDataAdapter adapter;
    private List<YieldData.ListBean> dataList = new ArrayList<>();

    /**
     * Data from the host must be a YieldCallbacks.StartCallback, and any other object fails the
     * cast with a ClassCastException. Setting it before the fragment attaches lets onAttach start
     * it.
     */
    @Override
    public void accept(Object data) {
        setCallback((YieldCallbacks.StartCallback)data);
    }

    public static DairyCowYieldFragment newInstance() {
        return new DairyCowYieldFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            param1 = getArguments().getString(ARG_PARAM1);
            param2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_dairy_cow_yield, container, false);
        ButterKnife.bind(this, view);
       // The title's right-hand text view is found directly rather than bound, and setupDrawer
       // uses it as the button that opens the drawer.
       rightTitleView = (TextView)view.findViewById(R.id.titleLayout_tv_right);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The callback starts only if it was set before attachment; a callback set later is stored
        // but not started here.
        if (null != callback) {
            callback.start();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Each of these fields gets its own date picker popup, which opens on tap and writes the
        // picked date back.
        showInputPopup(milkday);
        showInputPopup(createdate);
        showInputPopup(modifydata);

        if (null != rvYielddata) {
            // The adapter keeps a reference to dataList itself, so changing that list and then
            // notifying the adapter updates the rows.
            rvYielddata.setHasFixedSize(true);
            LinearLayoutManager llm = new LinearLayoutManager(getActivity().getApplicationContext());
            rvYielddata.setLayoutManager(llm);
            adapter = new YieldDataAdapter(dataList, getContext(), R.layout.rvitem_yield_list);
            rvYielddata.setAdapter(adapter);
        }

        // A long press anywhere on the list calls setWhatch(true) on every loaded row, shows the
        // delete button and redraws all rows; with an empty dataList only the button changes.
        final GestureDetector longPressDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {

                for (YieldData.ListBean dataItem : dataList){
                    dataItem.setWhatch(true);
                }
                fabYielddataDelete.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
            }
        });
        rvYielddata.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                // The detector only observes the event, and returning false leaves the touch to
                // the rows and to scrolling.
                longPressDetector.onTouchEvent(e);
                return false;
            }
        });

        setupDrawer();
        initEvents();
        loadData();

    }

    private void loadData() {
    }

    private void initEvents() {

    }

    private void setupDrawer() {
        rightTitleView.setOnClickListener(new View.OnClickListener() {
                                              @Override
                                              public void onClick(View v) {
                                                  if (!drawerLayout.isDrawerOpen(rlRight))
                                                      drawerLayout.openDrawer(rlRight);
                                              }
                                          }
        );

        // Lock mode 1 is LOCK_MODE_LOCKED_CLOSED, so the drawer cannot be swiped open and opens
        // only through the title tap above. Once open it switches to 0, LOCK_MODE_UNLOCKED, so it
        // can be swiped shut, and closing it locks it again.
        drawerLayout.setDrawerLockMode(1);
        // 设置菜单是否可以相应滑动
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                drawerLayout.setDrawerLockMode(0);
            }
            @Override
            public void onDrawerClosed(View drawerView) {
                drawerLayout.setDrawerLockMode(1);
            }
            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });
    }

    private void showInputPopup(final View target) {
        // A new popup is made for each target, so the three fields never share picker state.
        final DatePickerPopup popup = new DatePickerPopup(getActivity());
        popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        target.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            }
        });

        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The date is copied only when the popup reports a submission, so dismissing it
                // any other way leaves the field's text unchanged; targets that are not EditText
                // are never written.
                if (popup.submitted
                        && target instanceof EditText) {
                    ((EditText) target).setText(popup.date);
                }
            }
        });
    }

    public void setCallback(YieldCallbacks.StartCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the layout is gone; any listener that touches them
        // after this finds null.
        ButterKnife.unbind(this);
    }


}
