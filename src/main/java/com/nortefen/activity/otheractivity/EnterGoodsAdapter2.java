/*
 * Shows a list of EnterGoods records in swipeable rows, using the swipe library's split:
 * generateView inflates a row and fillValues binds it. The listType string given at construction
 * picks both the row layout and which views are looked up and filled, so the two methods must
 * agree on the same codes. Rows of types "0" and "3" carry a CheckBox that writes straight into
 * each item's select flag. deleteSelected later reads those flags to confirm and remove the items.
 * Each removal sends a Handler message that refreshes the adapter and passes the attached ListView
 * to CalvingActivity.setListViewHeightBasedOnChildren.
 */
package com.nortefen.activity.otheractivity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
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
import com.nortefen.bean.EnterGoods;
import com.xnzn2017.R;

import java.util.List;

/**
 * 入库商品列表适配器
 */
public class EnterGoodsAdapter2 extends com.daimajia.swipe.adapters.BaseSwipeAdapter {
    /**
     * Backing list, held by reference and not copied, so addGoods and deletions also change the
     * caller's list.
     */
    private List<EnterGoods> goods;
    private Context context;
    /**
     * Filled in by generateView when it inflates a row, not by the constructor.
     */
    private LayoutInflater inflater;
    /**
     * Picks layout and binding: "0" and "3" use item_outlist, "1" uses item_outdetail, and any
     * other value uses layout_entergoods_item. A null value throws at the first equals call in
     * generateView.
     */
    private String listType;    //0：出库单列表；1：出库单详情
    /**
     * Handed to CalvingActivity.setListViewHeightBasedOnChildren each time the handler processes a
     * removal.
     */
    private ListView listView;
    /**
     * A single shared instance, so fillValues can remove it and add it again on every bind without
     * stacking copies on a recycled row; its onOpen does nothing.
     */
    private final com.daimajia.swipe.SimpleSwipeListener swipeListener = new com.daimajia.swipe.SimpleSwipeListener() {
        @Override
        public void onOpen(SwipeLayout layout) {
        }
    };

    /**
     * Count from the last deleteSelected call, kept in a field because the dialog's confirm
     * listener reads it after that method has returned.
     */
    int selectedCount=0;

    /**
     * Only stores the arguments; the inflater is obtained later, in generateView.
     */
    public EnterGoodsAdapter2(Context context, List<EnterGoods> enterGoods, String listtype, ListView listView) {
        super();
        this.context = context;
        goods = enterGoods;
        this.listType = listtype;
        this.listView = listView;
    }

    /**
     * The swipe library uses this id to find the SwipeLayout inside a row; it is the same for
     * every position.
     */
    @Override
    public int getSwipeLayoutResourceId(int i) {
        return R.id.swipe;
    }

    /**
     * Appends without notifying, so the caller must call notifyDataSetChanged before the new row
     * appears.
     */
    public void addGoods(EnterGoods item){
        goods.add(item);
    }

    /**
     * When convertView is null, inflates the layout chosen by listType into the parent without
     * attaching it and tags it with an empty ViewHolder; all view lookups and data binding happen
     * in fillValues.
     */
    @Override
    public View generateView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if(convertView == null){
            holder = new ViewHolder();
            // 获得布局填充器
            inflater = LayoutInflater.from(context);

            // 根据状态判断加载不同布局
            if (listType.equals("0")) {
                convertView = inflater.inflate(R.layout.item_outlist,viewGroup,false); //出库列表布局
            } else if(listType.equals("1")){
                convertView = inflater.inflate(R.layout.item_outdetail,viewGroup,false); //出库明细列表布局
            } else if(listType.equals("3")){
                convertView = inflater.inflate(R.layout.item_outlist,viewGroup,false); //申领列表布局
            } else{
                convertView = inflater.inflate(R.layout.layout_entergoods_item,viewGroup,false);
            }
            // The tag holds a holder with no fields, so nothing is cached for fillValues.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        return convertView;
    }

    @Override
    public int getCount() {
        return goods.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the stored item; a position outside the list throws from the list.
        return goods.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift once items are removed.
        return i;
    }

    /**
     * Collects the 1-based positions of selected items into a confirmation message and removes
     * those items on "是". For example, with items 0 and 2 selected the dialog reads "确定删除第1 3
     * 项吗？".
     */
    public void deleteSelected(){
        StringBuffer allSelect=new StringBuffer();
        //总共选中的项数
        int count=0;

        for (int i=0;i<goods.size();i++){
            if(goods.get(i).isselect()){
                // Positions are shown 1-based, each followed by a space.
                allSelect.append((i+1)+" ");
                count++;
            }

        }

        // Stored before the dialog opens, because the positive-button listener runs later from the
        // dialog.
        selectedCount=count;
        if(count>0){
            String selectedText="确定删除第"+allSelect.toString()+"项吗？";
            new AlertDialog.Builder(context)
                    .setTitle("删除")
                    .setMessage(selectedText)
                    .setPositiveButton("是", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The outer loop repeats selectedCount times, and each inner pass
                            // scans the whole list and removes flagged items. After a removal the
                            // inner index is not stepped back, so an item that slides into an
                            // index already scanned is only picked up by a later outer pass.
                            for(int j=0;j<selectedCount;j++){
                                for(int k=0;k<goods.size();k++){
                                    if(goods.get(k).isselect()){
                                        goods.remove(k);

                                        //通知调整界面控件
                                        Message meg = new Message();
                                        meg.what = 1;
                                        // dispatchMessage calls handleMessage right away on the
                                        // current thread instead of queueing, so the list
                                        // refreshes once per removed item.
                                        handler.dispatchMessage(meg);
                                    }
                                }
                            }

                        }
                    })
                    .setNegativeButton("否", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
        }else{
            // Shown instead of the dialog when no select flag is set, and nothing is removed.
            Toast.makeText(context,"没有选中任一项",Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * creates the adapter.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what){
                case 1:
                    // Refreshes the rows first, then hands the list view to the CalvingActivity
                    // helper.
                    EnterGoodsAdapter2.this.notifyDataSetChanged();
                    CalvingActivity.setListViewHeightBasedOnChildren(listView);
                    break;
            }
        }
    };



    //作为内部类，用于存放控件
    public class ViewHolder {

    }


    /**
     * Binds the item at position into the row each time the row is shown, looking up views by id
     * on every call. The locals of all three row families start as null, and only the ones found
     * for the current listType may be used in the matching branch below.
     */
    @Override
    public void fillValues(int position, View convertView) {
        //初始化出库系列控件
        TextView firstname = null,supinername = null,goodsspec = null,goodsType = null,
                goodsnum =null,danwei = null,outcode = null,goodscode = null,outdate = null,
                state = null,outlist_butchnum = null,outlist_txt_productdate = null,
                outlist_ProductDate = null, outlist_item_red_exclamation = null;

        //初始化出库明细系列控件
        TextView GoodsType_Name = null, Remark = null, EnterDate = null, detailgoodsCode = null;

        //初始化处置系列控件
        TextView Enter_Code = null, Goods_Name = null, Goods_Code = null, creator = null, txteatclass = null,
                UsedNum = null, UnUsedNum = null, disposalGoodsType = null;

        //出库列表
        if(listType.equals("0")){
            // These ids come from item_outlist.
            firstname = (TextView) convertView.findViewById(R.id.outlist_goodsname); //出库物品名称
            supinername = (TextView) convertView.findViewById(R.id.outlist_supiner); //供应商名称
            goodsspec = (TextView) convertView.findViewById(R.id.outlist_spec);     //物品规格
            goodsType = (TextView) convertView.findViewById(R.id.outlist_goodstype); //物品类别
            goodsnum = (TextView) convertView.findViewById(R.id.outlist_goodsnum);  //物品入库数量
            danwei = (TextView) convertView.findViewById(R.id.outlist_danwei);      //单位
            outcode  = (TextView) convertView.findViewById(R.id.outlist_outer_code); //出库单号
            goodscode = (TextView) convertView.findViewById(R.id.outlist_goodscode); //入库商品代码
            outdate = (TextView) convertView.findViewById(R.id.outlist_outdate);     //出库日期
            state = (TextView) convertView.findViewById(R.id.state);     //状态
            outlist_butchnum = (TextView) convertView.findViewById(R.id.outlist_butchnum);
            outlist_ProductDate = (TextView) convertView.findViewById(R.id.outlist_ProductDate);
            outlist_txt_productdate = (TextView) convertView.findViewById(R.id.outlist_txt_productdate);

            outlist_item_red_exclamation = (TextView) convertView.findViewById(R.id.outlist_item_red_exclamation);

        }

        //入库--申领列表
        if(listType.equals("3")){
            // Same lookups as type "0", because both types inflate item_outlist.
            firstname = (TextView) convertView.findViewById(R.id.outlist_goodsname); //出库物品名称
            supinername = (TextView) convertView.findViewById(R.id.outlist_supiner); //供应商名称
            goodsspec = (TextView) convertView.findViewById(R.id.outlist_spec);     //物品规格
            goodsType = (TextView) convertView.findViewById(R.id.outlist_goodstype); //物品类别
            goodsnum = (TextView) convertView.findViewById(R.id.outlist_goodsnum);  //物品入库数量
            danwei = (TextView) convertView.findViewById(R.id.outlist_danwei);      //单位
            outcode  = (TextView) convertView.findViewById(R.id.outlist_outer_code); //出库单号
            goodscode = (TextView) convertView.findViewById(R.id.outlist_goodscode); //入库商品代码
            outdate = (TextView) convertView.findViewById(R.id.outlist_outdate);     //出库日期
            state = (TextView) convertView.findViewById(R.id.state);     //状态
            outlist_butchnum = (TextView) convertView.findViewById(R.id.outlist_butchnum);
            outlist_ProductDate = (TextView) convertView.findViewById(R.id.outlist_ProductDate);
            outlist_txt_productdate = (TextView) convertView.findViewById(R.id.outlist_txt_productdate);

            outlist_item_red_exclamation = (TextView) convertView.findViewById(R.id.outlist_item_red_exclamation);
        }

        //出库明细
        if(listType.equals("1")){
            GoodsType_Name = (TextView) convertView.findViewById(R.id.out_detail_goodsname); //物品名称
            detailgoodsCode = (TextView) convertView.findViewById(R.id.out_detail_outercode); //物品代码
            EnterDate = (TextView) convertView.findViewById(R.id.out_detail_outerdate); //出库日期
            Remark = (TextView) convertView.findViewById(R.id.out_detail_remark); //出库备注
            state = (TextView) convertView.findViewById(R.id.out_detail_state); //状态
        }

        //处置列表
        if(!listType.equals("3") && !listType.equals("1")){
            // Runs for every type except "1" and "3", including "0". Its views are written only in
            // the final else branch, which is reached when listType is not "0", "1" or "3".
            Goods_Code = (TextView) convertView.findViewById(R.id.entergoods_item_EnterTest_Code);
            Enter_Code = (TextView) convertView.findViewById(R.id.entergoods_item_Enter_Code);
            Goods_Name = (TextView) convertView.findViewById(R.id.entergoods_item_TestDate);
            disposalGoodsType = (TextView) convertView.findViewById(R.id.entergoods_item_GoodsType_Name);
            UsedNum = (TextView) convertView.findViewById(R.id.entergoods_item_Goods_Code);
            UnUsedNum = (TextView) convertView.findViewById(R.id.entergoods_item_Goods_Name);
            txteatclass = (TextView) convertView.findViewById(R.id.entergoods_item_TestClasse);
            creator = (TextView) convertView.findViewById(R.id.entergoods_item_Creator); //创建人
        }

        // These three ids are looked up for every row type, so each inflated layout needs them.
        SwipeLayout swipeLayout =  (SwipeLayout) convertView.findViewById(R.id.swipe);
        LinearLayout menuLayout = (LinearLayout) convertView.findViewById(R.id.ll_menu);
        LinearLayout breedingLayout =(LinearLayout) convertView.findViewById(R.id.ll_breeding);
        //侧滑监听器
        swipeLayout.removeSwipeListener(swipeListener);
        swipeLayout.addSwipeListener(swipeListener);

        //item的点击监听器 点击item收起侧滑
        swipeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(context,"###",Toast.LENGTH_SHORT).show();
                System.out.println(swipeLayout.getOpenStatus()== SwipeLayout.Status.Open);
                if(swipeLayout.getOpenStatus()== SwipeLayout.Status.Open){ //判断状态为：开启
                    swipeLayout.close(); //关闭
                    notifyDataSetChanged(); //刷新数据，ListView重新绘制
                }
            }
        });

        /**
         * 正常（无异常事件）菜单的 检查事件
         */
        menuLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the row and shows a toast; no check event is started from this menu.
                swipeLayout.close();
                Toast.makeText(context, "暂无检查事件", Toast.LENGTH_SHORT).show();
                notifyDataSetChanged();
            }
        });

        /**
         * 繁殖事件菜单的点击监听器
         */
        breedingLayout.setOnClickListener(new View.OnClickListener() {
            // Empty body, so taps on this menu do nothing.
            @Override
            public void onClick(View v) {

            }
        });

        //根据状态判断加载不同布局
        if (listType.equals("0")) {
            // Declared final so the CheckBox listener below writes to the item shown in this bind.
            final EnterGoods enterGoods = goods.get(position);

            //出库列表
            firstname.setText(enterGoods.getGoods_Name());
            supinername.setText(enterGoods.getSupplier_Name());
            goodsspec.setText(enterGoods.getGoods_Spec());
            goodsType.setText(enterGoods.getGoodsType_Name());
            goodsnum.setText(enterGoods.getEnterNum());
            danwei.setText(enterGoods.getGoods_Unit());
            outcode.setText(enterGoods.getEnter_Code());
            goodscode.setText(enterGoods.getGoods_Code());
            // Keeps only the text before the first space, so "a b" becomes "a"; a null validity
            // date throws here.
            outdate.setText(enterGoods.getValidityDate().split(" ")[0]);


            CheckBox cb = (CheckBox) convertView.findViewById(R.id.outlist_item_cb);
            // The listener is installed before setChecked below, so if the box changes state it
            // fires this item's own listener with the item's own value. Restoring the state first
            // would fire the previous item's listener on a recycled row and overwrite that item's
            // flag.
            cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(isChecked){
                        //设置该项为已选择
                        enterGoods.setIsselect(true);
                    }else{
                        //设置该项未选中
                        enterGoods.setIsselect(false);

                    }
                }
            });

            //设置CheckBox的选中状态
            boolean isSelect=goods.get(position).isselect();
            cb.setChecked(isSelect);


            //获取状态
            state.setText(enterGoods.getStatusText());
            //设置状态颜色
            if(enterGoods.getStatusText() != null) {
                // Colours only when a status text exists: ID "1" is yellow, "2" blue, "3" red and
                // "4" green. Any other ID leaves the background unchanged.
                if(enterGoods.getStatusID().equals("1")){
                    state.setBackgroundColor(Color.YELLOW);
                } else if(enterGoods.getStatusID().equals("3")) {
                    state.setBackgroundColor(Color.RED);
                } else if(enterGoods.getStatusID().equals("2")) {
                    state.setBackgroundColor(Color.BLUE);
                } else if(enterGoods.getStatusID().equals("4")) {
                    state.setBackgroundColor(Color.GREEN);
                }
            }
            //批次号,生产日期
            outlist_butchnum.setText(enterGoods.getBatchNum());
            outlist_ProductDate.setText(enterGoods.getProductDate().split(" ")[0]);
            // "0" hides both the product-date label and its value, and "1" shows them; any other
            // value leaves their visibility unchanged.
            if (enterGoods.getIsBatchNum().equals("0")) {
                outlist_ProductDate.setVisibility(View.GONE);
                outlist_txt_productdate.setVisibility(View.GONE);
            } else if (enterGoods.getIsBatchNum().equals("1")){
                outlist_ProductDate.setVisibility(View.VISIBLE);
                outlist_txt_productdate.setVisibility(View.VISIBLE);
            }
        }

        //申领列表
        else if (listType.equals("3")) {
            // Same binding as type "0", except there is no status field and a warning icon depends
            // on the item's message.
            final EnterGoods enterGoods = goods.get(position);

            firstname.setText(enterGoods.getGoods_Name());
            supinername.setText(enterGoods.getSupplier_Name());
            goodsspec.setText(enterGoods.getGoods_Spec());
            goodsType.setText(enterGoods.getGoodsType_Name());
            goodsnum.setText(enterGoods.getEnterNum());
            danwei.setText(enterGoods.getGoods_Unit());
            outcode.setText(enterGoods.getEnter_Code());
            goodscode.setText(enterGoods.getGoods_Code());

            // The icon is visible only for a non-empty message; a null message throws here.
            if(!enterGoods.getMsg().isEmpty()) {
                outlist_item_red_exclamation.setVisibility(View.VISIBLE);
            } else {
                outlist_item_red_exclamation.setVisibility(View.GONE);
            }
            outdate.setText(enterGoods.getValidityDate().split(" ")[0]);


            CheckBox cb = (CheckBox) convertView.findViewById(R.id.outlist_item_cb);
            cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(isChecked){
                        //设置该项为已选择
                        enterGoods.setIsselect(true);
                    }else{
                        //设置该项未选中
                        enterGoods.setIsselect(false);

                    }
                }
            });
            //设置CheckBox的选中状态
            boolean isSelect=goods.get(position).isselect();
            // As in type "0", the listener is installed before the saved checked state is
            // restored.
            cb.setChecked(isSelect);

            //批次号,生产日期
            outlist_butchnum.setText(enterGoods.getBatchNum());
            outlist_ProductDate.setText(enterGoods.getProductDate().split(" ")[0]);
            if (enterGoods.getIsBatchNum().equals("0")) {
                outlist_ProductDate.setVisibility(View.GONE);
                outlist_txt_productdate.setVisibility(View.GONE);
            } else if (enterGoods.getIsBatchNum().equals("1")){
                outlist_ProductDate.setVisibility(View.VISIBLE);
                outlist_txt_productdate.setVisibility(View.VISIBLE);
            }
        }

        //出库明细
        else if (listType.equals("1")) {
            final EnterGoods enterGoods = goods.get(position);

            //出库明细
            GoodsType_Name.setText(enterGoods.getGoodsType_Name());
            detailgoodsCode.setText(enterGoods.getEnter_Code());
            Remark.setText(enterGoods.getRemark());
            state.setText(enterGoods.getStatusText());
            // Shows the part of the entry date before the first space.
            EnterDate.setText(enterGoods.getEnterDate().split(" ")[0]);

            // 出库明细页面--设置出库状态颜色
            if(enterGoods.getStatusText() != null) {
                // Same status-to-colour mapping as the outbound list.
                if(enterGoods.getStatusID().equals("1")){
                    state.setBackgroundColor(Color.YELLOW);
                } else if(enterGoods.getStatusID().equals("3")) {
                    state.setBackgroundColor(Color.RED);
                } else if(enterGoods.getStatusID().equals("2")) {
                    state.setBackgroundColor(Color.BLUE);
                } else if(enterGoods.getStatusID().equals("4")) {
                    state.setBackgroundColor(Color.GREEN);
                }
            }
        }

        else {
            //处置列表
            Goods_Code.setText(goods.get(position).getEnterTest_Code());
            Enter_Code.setText(goods.get(position).getEnter_Code());
            Goods_Name.setText(goods.get(position).getTestDate());
            disposalGoodsType.setText(goods.get(position).getGoodsType_Name());
            UsedNum.setText(goods.get(position).getGoods_Code());
            UnUsedNum.setText(goods.get(position).getGoods_Name());
            txteatclass.setText(goods.get(position).getTestClass());
            creator.setText(goods.get(position).getCreator());
        }
    }
}
