/*
 * Drives a swipeable goods list whose row layout and bindings depend on the mode string given to
 * the constructor. Modes "0" and "3" use the outgoing-list layout, "1" the outgoing-detail layout,
 * "4" the check-edit layout, and any other value the entered-goods layout. The swipe base adapter
 * calls generateView to inflate the layout for the mode, then fillValues looks up that layout's
 * views and fills them from the item at the position. Check boxes write their state into each
 * item's select flag. deleteSelected reads those flags, asks for confirmation, removes the flagged
 * items, and refreshes through the handler, which also resizes the ListView passed in.
 */
package com.nortefen.activity.otheractivity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.swipe.SwipeLayout;
import com.nortefen.activity.workactivity.CalvingActivity;
import com.nortefen.bean.CheckGoods;
import com.nortefen.bean.EnterGoods;
import com.xnzn2017.R;

import java.util.List;

public class GoodsListAdapter extends com.daimajia.swipe.adapters.BaseSwipeAdapter {

    /**
     * Used for the inflater, the confirmation dialog and every toast.
     */
    private Context context;
    /**
     * The caller's list, kept by reference and not copied; deleteSelected removes from it
     * directly, so the caller's list shrinks too.
     */
    private List<CheckGoods> goods;
    private LayoutInflater inflater;
    /**
     * Chooses the layout and the bindings. It is compared with equals, so a null mode throws
     * NullPointerException in generateView and fillValues.
     */
    private String mode;
    /**
     * Handed to CalvingActivity.setListViewHeightBasedOnChildren after each removal.
     */
    private ListView listView;//用于刷新ListView内容
    /**
     * Set by deleteSelected to the number of flagged items, and read later by the confirm button's
     * listener to bound its outer loop.
     */
    int selectedCount = 0;//记录选中的项数
    /**
     * One shared instance for all rows; its onOpen does nothing.
     */
    private final com.daimajia.swipe.SimpleSwipeListener swipeListener = new com.daimajia.swipe.SimpleSwipeListener() {

        @Override
        public void onOpen(SwipeLayout layout) {

        }

    };
    /**
     * The no-argument Handler binds to the looper of the thread that creates the adapter;
     * deleteSelected uses dispatchMessage, so handleMessage runs at once on the calling thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                // What code 1 is the only one handled: redraw the rows, then recompute the
                // ListView's height for the new row count.
                case 1:
                    notifyDataSetChanged();
                    CalvingActivity.setListViewHeightBasedOnChildren(listView);
                    break;

                default:
                    break;
            }
        }
    };

    public GoodsListAdapter(Context c, List<CheckGoods> goods, String mode, ListView listView) {
        context = c;
        this.goods = goods;
        this.mode = mode;
        this.listView = listView;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // fillValues casts the view with this id to SwipeLayout in every mode, so each of the five
        // row layouts must contain it.
        return R.id.swipe;
    }

    @Override
    public View generateView(int position, View convertView, ViewGroup parent) {
        View v = null;
        //判断Item布局是否存在
        if (convertView == null) {
            //如果不存在就重新加载一个对应id的布局
            ItemViewHolder itemViewHolder = new ItemViewHolder();
            // Modes "0" and "3" share item_outlist and "4" gets item_checkedit; any value other
            // than "0", "1", "3" or "4" falls to the entered-goods layout, matching the final else
            // in fillValues.
            if (mode.equals("0")) {
                v = inflater.inflate(R.layout.item_outlist, parent, false);
            } else if (mode.equals("1")) {
                v = inflater.inflate(R.layout.item_outdetail, parent, false);
            } else if (mode.equals("3")) {
                v = inflater.inflate(R.layout.item_outlist, parent, false);
            } else if (mode.equals("4")) {
                v = inflater.inflate(R.layout.item_checkedit, parent, false);
            } else {
                v = inflater.inflate(R.layout.layout_entergoods_item, parent, false);
            }
            // The tag holds an empty ItemViewHolder; nothing is cached in it, and fillValues looks
            // the views up again on every bind.
            v.setTag(itemViewHolder);
        } else {
            //如果存在直接获取Tag值得Item
            ItemViewHolder itemViewHolder = (ItemViewHolder) convertView.getTag();
            v = convertView;
        }
        return v;
    }

    @Override
    public int getCount() {
        return goods.size();
    }

    @Override
    public Object getItem(int position) {
        return goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id, so ids shift when items before it are removed.
        return position;
    }

    /**
     * Collects the 1-based positions of the flagged items into the dialog text. For example, flags
     * on items 0 and 2 give "1 3 " with a count of 2. With no flagged item, only a toast is shown.
     */
    public void deleteSelected() {
        int count = 0;
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < goods.size(); i++) {
            if (goods.get(i).isselect()) {
                sb.append(i + 1 + " ");
                count++;
            }
        }
        // Kept in a field because the confirm listener runs after this method has returned.
        this.selectedCount = count;
        if (count > 0) {
            String msg = "确定删除第" + sb.toString() + "项吗？";
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("删除").setMessage(msg)
                    .setPositiveButton("是", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The outer loop runs selectedCount times, and the inner loop removes
                            // each flagged item it meets. Message 1 is dispatched after every
                            // single removal, so the rows and the ListView height refresh once per
                            // removed item.
                            for (int i = 0; i < selectedCount; i++) {
                                for (int j = 0; j < goods.size(); j++) {
                                    if (goods.get(j).isselect()) {
                                        goods.remove(j);
                                        Message m = new Message();
                                        m.what = 1;
                                        handler.dispatchMessage(m);
                                    }
                                }
                            }
                        }
                    })
                    .setNegativeButton("否", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The "no" button only closes the dialog and leaves every flag as it
                            // was.
                            dialog.dismiss();
                        }
                    })
                    .show();
        } else {
            Toast.makeText(context, "没有选中任一项", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void fillValues(int position, View view) {
        // Every view starts null, and only those of the current mode's layout are looked up; the
        // binding block further down must take the same mode branch, or it dereferences a null
        // view.
        TextView name = null;
        TextView supiner = null;
        TextView spec = null;
        TextView goodstype = null;
        TextView num = null;
        TextView unit = null;
        TextView outercode = null;
        TextView goodsCode = null;//物品编码
        TextView outdate = null;
        TextView state = null;
        TextView butch = null;
        TextView ProductDate = null;
        TextView txt_ProductDate = null;
        TextView red_exclamation = null;
        CheckBox cb = null;

        TextView detail_remark = null;
        TextView check_code = null;
        TextView check_before = null;
        TextView check_after = null;
        TextView check_spec = null;
        TextView check_goodscode = null;
        TextView check_state = null;
        TextView check_butchnum = null;

        TextView goodstype_name = null;
        TextView creator = null;
        TextView testClass = null;
        TextView entercode = null;
        TextView enterTestCode = null;
        TextView testDate = null;
        TextView name_enterGoods = null;
        TextView goods_codeOfEnter = null;

        if (mode.equals("0")) {
            name = (TextView) view.findViewById(R.id.outlist_goodsname);
            supiner = (TextView) view.findViewById(R.id.outlist_supiner);
            spec = (TextView) view.findViewById(R.id.outlist_spec);
            goodstype = (TextView) view.findViewById(R.id.outlist_goodstype);
            num = (TextView) view.findViewById(R.id.outlist_goodsnum);
            unit = (TextView) view.findViewById(R.id.outlist_danwei);
            outercode = (TextView) view.findViewById(R.id.outlist_outer_code);
            goodsCode = (TextView) view.findViewById(R.id.outlist_goodscode);//物品编码
            outdate = (TextView) view.findViewById(R.id.outlist_outdate);
            state = (TextView) view.findViewById(R.id.state);
            butch = (TextView) view.findViewById(R.id.outlist_butchnum);
            ProductDate = (TextView) view.findViewById(R.id.outlist_ProductDate);
            txt_ProductDate = (TextView) view.findViewById(R.id.outlist_txt_productdate);
            red_exclamation = (TextView) view.findViewById(R.id.outlist_item_red_exclamation);
            cb = (CheckBox) view.findViewById(R.id.outlist_item_cb);
        } else if (mode.equals("1")) {
            goodstype = (TextView) view.findViewById(R.id.out_detail_goodsname);
            outercode = (TextView) view.findViewById(R.id.out_detail_outercode);
            outdate = (TextView) view.findViewById(R.id.out_detail_outerdate);
            detail_remark = (TextView) view.findViewById(R.id.out_detail_remark);
            state = (TextView) view.findViewById(R.id.out_detail_state);
        } else if (mode.equals("4")) { //盘点单
            name = (TextView) view.findViewById(R.id.outlist_goodsname);
            supiner = (TextView) view.findViewById(R.id.outlist_supiner);
            check_goodscode = (TextView) view.findViewById(R.id.check_goodscode);
            check_spec = (TextView) view.findViewById(R.id.checkitem_spec);
            check_before = (TextView) view.findViewById(R.id.check_before);
            check_after = (TextView) view.findViewById(R.id.check_after);
            check_butchnum = (TextView) view.findViewById(R.id.checkitem_butchnum);
            check_code = (TextView) view.findViewById(R.id.checkitem_checkcode);
            check_state = (TextView) view.findViewById(R.id.checkitm_checkstate);
            state = (TextView) view.findViewById(R.id.state);
            cb = (CheckBox) view.findViewById(R.id.outlist_item_cb);
            red_exclamation = (TextView) view.findViewById(R.id.outlist_item_red_exclamation);
        } else if (mode.equals("3")) {
            name = (TextView) view.findViewById(R.id.outlist_goodsname);
            supiner = (TextView) view.findViewById(R.id.outlist_supiner);
            spec = (TextView) view.findViewById(R.id.outlist_spec);
            goodstype = (TextView) view.findViewById(R.id.outlist_goodstype);
            num = (TextView) view.findViewById(R.id.outlist_goodsnum);
            unit = (TextView) view.findViewById(R.id.outlist_danwei);
            outercode = (TextView) view.findViewById(R.id.outlist_outer_code);
            goodsCode = (TextView) view.findViewById(R.id.outlist_goodscode);//物品编码
            outdate = (TextView) view.findViewById(R.id.outlist_outdate);
            state = (TextView) view.findViewById(R.id.state);
            butch = (TextView) view.findViewById(R.id.outlist_butchnum);
            ProductDate = (TextView) view.findViewById(R.id.outlist_ProductDate);
            txt_ProductDate = (TextView) view.findViewById(R.id.outlist_txt_productdate);
            red_exclamation = (TextView) view.findViewById(R.id.outlist_item_red_exclamation);
            cb = (CheckBox) view.findViewById(R.id.outlist_item_cb);
        } else {
            // The entered-goods layout has no check box, so items shown in this mode can never be
            // flagged from the row.
            enterTestCode = (TextView) view.findViewById(R.id.entergoods_item_EnterTest_Code);
            entercode = (TextView) view.findViewById(R.id.entergoods_item_Enter_Code);
            testDate = (TextView) view.findViewById(R.id.entergoods_item_TestDate);
            goodstype_name = (TextView) view.findViewById(R.id.entergoods_item_GoodsType_Name);
            goods_codeOfEnter = (TextView) view.findViewById(R.id.entergoods_item_Goods_Code);
            name_enterGoods = (TextView) view.findViewById(R.id.entergoods_item_Goods_Name);
            testClass = (TextView) view.findViewById(R.id.entergoods_item_TestClasse);
            creator = (TextView) view.findViewById(R.id.entergoods_item_Creator);
        }
        // These three are looked up in every mode, so each layout also needs ll_menu and
        // ll_breeding; a missing one throws NullPointerException when its click listener is set.
        final SwipeLayout l_swipeLayout = (SwipeLayout) view.findViewById(R.id.swipe);
        final LinearLayout menu_layout = (LinearLayout) view.findViewById(R.id.ll_menu);
        //繁殖事件
        final LinearLayout breeding_layout = (LinearLayout) view.findViewById(R.id.ll_breeding);

        // Removing before adding keeps a recycled row from holding the shared listener twice.
        l_swipeLayout.removeSwipeListener(swipeListener);
        l_swipeLayout.addSwipeListener(swipeListener);
        // Tapping a row that is swiped open closes it and refreshes the list.
        l_swipeLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Toast.makeText(context, "###", Toast.LENGTH_SHORT).show();
                System.out.println(l_swipeLayout.getOpenStatus() == SwipeLayout.Status.Open);
                if (l_swipeLayout.getOpenStatus() == SwipeLayout.Status.Open) {
                    l_swipeLayout.close();
                    notifyDataSetChanged();
                }
            }
        });
        // The menu area closes the swipe, shows a notice toast and refreshes.
        menu_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                l_swipeLayout.close();
                Toast.makeText(context, "暂无检查事件", Toast.LENGTH_SHORT).show();
                notifyDataSetChanged();
            }
        });
        // Tapping the breeding area has no effect.
        breeding_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });


        if (mode.equals("0")) {
            // The item is read as EnterGoods, which compiles only because CheckGoods is assignable
            // to EnterGoods.
            final EnterGoods g = goods.get(position);
            name.setText(g.getGoods_Name());
            supiner.setText(g.getSupplier_Name());
            spec.setText(g.getGoods_Spec());
            goodstype.setText(g.getGoodsType_Name());
            num.setText(g.getEnterNum());
            unit.setText(g.getGoods_Unit());
            outercode.setText(g.getEnter_Code());
            goodsCode.setText(g.getGoods_Code());
            // Keeps only the text before the first space, so "A B" shows as "A"; text without a
            // space is shown whole, and a null value throws.
            outdate.setText(g.getValidityDate().split(" ")[0]);
            // The new listener is set before setChecked so that, on a recycled view, restoring
            // this item's state cannot flip the flag of the item the row showed before.
            cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView,
                                             boolean isChecked) {
                    if (isChecked) {
                        g.setIsselect(true);
                    } else {
                        g.setIsselect(false);
                    }
                }
            });
            cb.setChecked(g.isselect());
            state.setText(g.getStatusText());
            // The status colour is set only when the status text is non-null. A status id other
            // than 1 to 4 keeps whatever background the recycled view had, and a null id with
            // non-null text throws.
            if (g.getStatusText() != null) {
                if (g.getStatusID().equals("1")) {
                    state.setBackgroundColor(0xFFFFFF00);
                } else if (g.getStatusID().equals("3")) {
                    state.setBackgroundColor(0xFFFF0000);
                } else if (g.getStatusID().equals("2")) {
                    state.setBackgroundColor(0xFF0000FF);
                } else if (g.getStatusID().equals("4")) {
                    state.setBackgroundColor(0xFF00FF00);
                }
            }
            butch.setText(g.getBatchNum());
            ProductDate.setText(g.getProductDate().split(" ")[0]);
            // "0" hides the production date and its label and "1" shows them; any other value
            // leaves the visibility from the row's previous use.
            if (g.getIsBatchNum().equals("0")) {
                ProductDate.setVisibility(View.GONE);
                txt_ProductDate.setVisibility(View.GONE);
            } else if (g.getIsBatchNum().equals("1")) {
                ProductDate.setVisibility(View.VISIBLE);
                txt_ProductDate.setVisibility(View.VISIBLE);
            }
        } else if (mode.equals("3")) {
            final EnterGoods g = goods.get(position);
            name.setText(g.getGoods_Name());
            supiner.setText(g.getSupplier_Name());
            spec.setText(g.getGoods_Spec());
            goodstype.setText(g.getGoodsType_Name());
            num.setText(g.getEnterNum());
            unit.setText(g.getGoods_Unit());
            outercode.setText(g.getEnter_Code());
            goodsCode.setText(g.getGoods_Code());
            // A non-empty message shows the exclamation mark; a null message throws
            // NullPointerException.
            if (!g.getMsg().isEmpty()) {
                red_exclamation.setVisibility(View.VISIBLE);
            } else {
                red_exclamation.setVisibility(View.GONE);
            }
            cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView,
                                             boolean isChecked) {
                    if (isChecked) {
                        g.setIsselect(true);
                    } else {
                        g.setIsselect(false);
                    }
                }
            });
            cb.setChecked(g.isselect());

        } else if (mode.equals("1")) {
            // Detail mode sets only the type, remark and status.
            final EnterGoods g = goods.get(position);
            goodstype.setText(g.getGoodsType_Name());
            detail_remark.setText(g.getRemark());
            state.setText(g.getStatusText());
            if (g.getStatusText() != null) {
                if (g.getStatusID().equals("1")) {
                    state.setBackgroundColor(0xFFFFFF00);
                } else if (g.getStatusID().equals("3")) {
                    state.setBackgroundColor(0xFFFF0000);
                } else if (g.getStatusID().equals("2")) {
                    state.setBackgroundColor(0xFF0000FF);
                } else if (g.getStatusID().equals("4")) {
                    state.setBackgroundColor(0xFF00FF00);
                }
            }
        } else if (mode.equals("4")) {
            final CheckGoods cg = goods.get(position);
            name.setText(cg.getGoods_Name());
            supiner.setText(cg.getSupplier_Name());
            check_goodscode.setText(cg.getGoods_Code());
            check_spec.setText(cg.getGoods_Spec());
            check_butchnum.setText(cg.getBatchNum());
            check_code.setText(cg.getCheck_Code());
            check_before.setText(cg.getBeforeCheck_Num());
            check_after.setText(cg.getAfterCheck_Num());
            check_state.setText(cg.getCheck_Info());
            String status = cg.getStatusID();
            cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView,
                                             boolean isChecked) {
                    if (isChecked) {
                        cg.setIsselect(true);
                    } else {
                        cg.setIsselect(false);
                    }
                }
            });

            if (!cg.getMsg().isEmpty()) {
                red_exclamation.setVisibility(View.VISIBLE);
            } else {
                red_exclamation.setVisibility(View.GONE);
            }

            // The flag is restored only after the exclamation update, but still after the listener
            // swap, so the write-back goes to this item.
            cb.setChecked(cg.isselect());
            // Only statuses 1, 2, 3 and 4 set text and colour here; status 3 shows the item's own
            // status text. Any other status leaves the view as it was, and a null status throws.
            if (status.equals("1")) {
                state.setText("草稿暂存");
                state.setBackgroundColor(0xFFFFFF00);
            } else if (status.equals("2")) {
                state.setText("已盘点");
                state.setBackgroundColor(0xFF0000FF);
            } else if (status.equals("3")) {
                state.setText(cg.getStatusText());
                state.setBackgroundColor(0xFFFF0000);
            } else if (status.equals("4")) {
                state.setText("已结算");
                state.setBackgroundColor(0xFF00FF00);
            }
        } else {
            // The entered-goods mode reads the item through goods.get(position) once per field,
            // with no check box or status handling.
            enterTestCode.setText(goods.get(position).getEnterTest_Code());
            entercode.setText(goods.get(position).getEnter_Code());
            testDate.setText(goods.get(position).getTestDate());
            goodstype_name.setText(goods.get(position).getGoodsType_Name());
            goods_codeOfEnter.setText(goods.get(position).getGoods_Code());
            name_enterGoods.setText(goods.get(position).getGoods_Name());
            testClass.setText(goods.get(position).getTestClass());
            creator.setText(goods.get(position).getCreator());
        }
    }

    /**
     * Empty marker that generateView stores as each row's tag; it carries no views.
     */
    public class ItemViewHolder {

    }

}
