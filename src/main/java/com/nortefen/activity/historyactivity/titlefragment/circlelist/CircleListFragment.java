/*
 * Shows the circle list: a RecyclerView fed with subscriptions, pinned threads and threads, plus
 * pull-to-refresh, paging on reaching the bottom, and a floating button that opens
 * SelectorMainActivity. onCreateView binds the views, creates the presenter and starts login. The
 * presenter then calls back into the setters, and showThreads builds the adapter from the
 * fragment's three lists. Paging and refresh share currentPage and totalPages. Both schedule a
 * notifyDataSetChanged one second later rather than waiting for the response.
 */
package com.nortefen.activity.historyactivity.titlefragment.circlelist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortefen.activity.circleActivity.SelectorMainActivity;
import com.nortefen.activity.historyactivity.titlefragment.circlelist.adapter.CircleListAdapter;
import com.nortefen.activity.historyactivity.titlefragment.circlelist.adapter.CircleResponse;
import com.nortefen.activity.historyactivity.titlefragment.circlelist.adapter.ThreadEnvelope;
import com.xnzn2017.R;

import java.util.ArrayList;

public class CircleListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, CircleListContract.CircleListView {
    // 列表
    @Bind(R.id.rv_circle_list)
    RecyclerView rvCircleList;
    // 下拉刷新
    @Bind(R.id.circle_swipeRefresh)
    SwipeRefreshLayout circleSwipeRefresh;
    // 悬浮按钮
    @Bind(R.id.fab)
    ImageButton fab;
    // 列表适配器
    private CircleListAdapter adapter;

    // 参数
    private String argParam1;
    private String argParam2;

    // 对应Presenter
    private CircleListContract.CircleListPresenter presenter;
    /**
     * Position of the last visible row, updated on every scroll; the idle check compares it with
     * the adapter's last index.
     */
    private int lastVisiblePosition;
    /**
     * Total page count as sent by the server; it stays null until the first showThreads, and
     * paging is off until then.
     */
    private String totalPages;
    private Marker marker;

    // 圈子列表接口
    public interface Marker {
    }

    // 订阅列表
    ArrayList<CircleResponse.Subscribe> subscribeItems = new ArrayList<>();
    // 置顶列表
    ArrayList<ThreadEnvelope.ThreadItem> topThreads = new ArrayList<>();
    // 主题列表
    ArrayList<ThreadEnvelope.ThreadItem> threads = new ArrayList<>();
    // 主题列表页码
    private int currentPage = 1;

    /**
     * The presenter is only created in onCreateView, which runs after onCreate, so on a first
     * creation presenter is still null here and start is skipped.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the optional "param1" and "param2" arguments; with no arguments both stay null.
        if (getArguments() != null) {
            argParam1 = getArguments().getString("param1");
            argParam2 = getArguments().getString("param2");
        }
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_circle_list, container, false);
        ButterKnife.bind(this, view);
        // The presenter's constructor already registers itself through setPresenter, and this
        // assigns the same instance again. It must precede loadData, which dereferences presenter.
        setPresenter(new CircleListPresenterImpl(this));
        loadData();
        return view;
    }

    /**
     * Starts login through attach; the Activity serves as the Context for package info,
     * preferences and the device identifier.
     */
    private void loadData() {
        presenter.attach(getActivity());
    }

    /**
     * Same null guard as onCreate: onAttach runs before onCreateView has created the presenter.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // fab is bound in onCreateView, which runs before onActivityCreated, so it is non-null
        // here.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(getActivity(), SelectorMainActivity.class);
                startActivity(it);
            }
        });

        if (rvCircleList != null) {
            rvCircleList.setHasFixedSize(true);
            final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            rvCircleList.setLayoutManager(layoutManager);

            circleSwipeRefresh.setOnRefreshListener(this);
            // Keeps the spinner's start offset at 0 and places its end 24dp down, converted to
            // pixels for the current screen density.
            circleSwipeRefresh.setProgressViewOffset(false,
                    0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                            24, getResources().getDisplayMetrics()));

            rvCircleList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Fires only when scrolling stops with the last adapter row visible and a page
                    // count known. Example: with totalPages "3", the first two bottom hits request
                    // pages "2" and "3", and the third shows the no-more-data toast.
                    if(newState==RecyclerView.SCROLL_STATE_IDLE && adapter != null && totalPages != null && lastVisiblePosition+1 == adapter.getItemCount()){
                        // totalPages is parsed as a decimal integer on each check.
                        if(currentPage < Integer.parseInt(totalPages)) {
                            currentPage++;
                            presenter.loadPage(currentPage+"");
                            // Redraws after a fixed one-second delay instead of waiting for the
                            // response; updateThreads also notifies when the page actually
                            // arrives.
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    adapter.notifyDataSetChanged();
                                }
                            }, 1000);
                        }else {
                            showToast("已无更多数据");
                        }
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Stored here because onScrollStateChanged receives no position of its own to
                    // compare.
                    lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                }
            });

            // 悬浮按钮的动画
            final ScaleAnimation ainmationOut = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f);

            final ScaleAnimation ainmationIn = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f);
            ainmationOut.setDuration(1000);
            ainmationIn.setDuration(1000);
            ainmationOut.setFillAfter(true);
            ainmationIn.setFillAfter(true);

            // 手指滚动列表的时候悬浮按钮的显示状态
            rvCircleList.setOnTouchListener(new View.OnTouchListener() {
                float x1 = 0;
                float y1 = 0;
                float x2 = 0;
                float y2 = 0;
                boolean status = true;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            x1 = event.getX();
                            y1 = event.getY();
                            break;
                        case MotionEvent.ACTION_UP:
                            x2 = event.getX();
                            y2 = event.getY();
                            // Only vertical travel between down and up counts: a finger moving
                            // down (y grows) shows the button, moving up hides it, and no movement
                            // leaves it as it is.
                            if (y2 - y1 > 0) {
                                fab.setVisibility(View.VISIBLE);
                            } else if (y2 - y1 < 0) {
                                fab.setVisibility(View.GONE);
                            }
                            break;
                    }
                    // Returning false leaves the event to the RecyclerView, so scrolling still
                    // works.
                    return false;
                }
            });
        }
    }

    @Override
    public void onRefresh() {
        // Reset so that paging after a refresh starts again from page 2.
        currentPage = 1;
        presenter.refresh();
        // The spinner is stopped after one second, whatever the network outcome.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // onDestroyView may have unbound the views during the delay, leaving this field
                // null.
                if (circleSwipeRefresh == null) {
                    return;
                }
                circleSwipeRefresh.setRefreshing(false);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }, 1000);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        marker = null;
    }

    @Override
    public void setPresenter(CircleListContract.CircleListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showToast(String msg) {
        // A response may come back after the fragment has left its Activity; with no Activity, no
        // Toast is shown.
        if (getActivity() == null) {
            return;
        }
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * The progress bar is looked up from the fragment's root view on every call; before
     * onCreateView or after onDestroyView getView is null and the call does nothing.
     */
    @Override
    public void showLoading(boolean isLoading) {
        // 加载数据
        if (getView() != null) {
            ProgressBar progressBar = (ProgressBar) getView().findViewById(R.id.pgb_loading);
            if (isLoading) {
                progressBar.setVisibility(View.VISIBLE);
            } else {
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setSubscribeItems(ArrayList<CircleResponse.Subscribe> list) {
        // Replaces the reference without notifying; login sets it before requesting threads, so
        // the adapter built in showThreads receives it.
        subscribeItems = list;
    }

    @Override
    public void setTopThreads(ArrayList<ThreadEnvelope.ThreadItem> list) {
        // Refills the same list object that was handed to the adapter's constructor instead of
        // swapping it, then notifies.
        topThreads.clear();
        topThreads.addAll(list);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showThreads(ArrayList<ThreadEnvelope.ThreadItem> list, String count) {
        // The list and count are stored even when the view is gone, so paging state stays current.
        threads = list;
        totalPages = count;
        if (rvCircleList == null || getActivity() == null) {
            return;
        }
        // A new adapter is built on every call, including each pull-to-refresh, from the three
        // current lists.
        adapter = new CircleListAdapter(getActivity(), subscribeItems, topThreads, threads);
        rvCircleList.setAdapter(adapter);
    }

    @Override
    public void updateThreads(ArrayList<ThreadEnvelope.ThreadItem> list, String count) {
        // The presenter passes the same list object it gave to showThreads, now with the next page
        // appended. This is only reached through loadPage, which the scroll listener calls only
        // once adapter exists.
        threads = list;
        totalPages = count;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound view fields to null, which is what the delayed refresh task guards
        // against.
        ButterKnife.unbind(this);
    }
}
