/*
 * Binds the group's cows to rows that show the getEarNum and getMilkDay values with a checkbox,
 * and reports checks to an ItemCheckListener. Selection is kept in two places. One is the flag on
 * each CalfSingle, which the activity reads. The other is checkedStates, a position-to-boolean map
 * that is rebuilt as all false on each setCowList and gives the count passed to the listener. The
 * list is held by reference, so the adapter shows the activity's in-place changes.
 */
package com.nortefen.activity.workactivity.Yield.Group;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.nortefen.bean.CalfSingle;
import com.xnzn2017.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class YiledGroupAdapter extends RecyclerView.Adapter{
    /**
     * This is the same list object the activity passes in, and it is not copied here.
     */
    private List<CalfSingle> cowList;
    private Context context;
    private ItemCheckListener listener;
    /**
     * Maps a position to its checked state. After each non-empty setCowList, its keys cover 0 to
     * size-1, and row clicks read it by position.
     */
    public HashMap<Integer, Boolean> checkedStates;
    private List<CalfSingle> cache;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from createGroupViewHolder, so the cast holds.
        bindGroupViewHolder((YieldGroupViewHolder) holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createGroupViewHolder(parent,viewType);
    }
    public interface ItemCheckListener {
        void onItemChecked(View v, int checked,int position);
    }

    public YiledGroupAdapter(Context context, List<CalfSingle> cowList , ItemCheckListener listener){
        this.listener=listener;
        this.cowList=cowList;
        this.context=context;
        checkedStates = new HashMap<>();
        this.cache=new ArrayList<>();
        // Marks each position of the starting list unchecked in the map and leaves the cows' flags
        // as they are.
        initCheckStates();
    }

    private void initCheckStates() {
        checkedStates.clear();
        if (cowList!=null&&cowList.size()>0) {
            Integer index;
            int size=cowList.size();

            for(int j=0;j<size;j++){
                index=j;
                checkedStates.put(index, false);

            }
        }

    }

    public YieldGroupViewHolder createGroupViewHolder(ViewGroup parent, int viewType) {
        View itemView=LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_edit_item,parent,false);
        return new YieldGroupViewHolder(itemView);
    }

    public void bindGroupViewHolder(final YieldGroupViewHolder holder, final int position) {

        if (cowList!=null&&cowList.size()>0) {
            holder.nameView.setText("耳号: "+cowList.get(position).getEarNum()+"       泌乳天数: "+cowList.get(position).getMilkDay());
            // The change listener is set before setChecked. On a recycled holder, the restored
            // state is then written to this position's cow, not to the previous row's.
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(isChecked) {

                        cowList.get(position).setFlag(true);
                    }else{

                        cowList.get(position).setFlag(false);
                    }

                }
            });
            holder.checkBox.setChecked(cowList.get(position).isFlag());
            // The tag carries the position for the click listener below.
            holder.checkBox.setTag(new Integer(position));
            // CompoundButton toggles before it runs click listeners, so the change listener above
            // has already updated the cow's flag when this runs.
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index= (Integer) v.getTag();
                    if (checkedStates!=null)
                    {
                        // get(position) is unboxed, so a missing key throws NullPointerException.
                        // setCowList keeps a key for every position of a non-empty list.
                        if (checkedStates.get(position))
                        {
                            checkedStates.put(position, false);

                            if(listener!=null) {
                                listener.onItemChecked(v, countChecked(checkedStates),position);

                            }
                        }
                        else
                        {
                            checkedStates.put(index, Boolean.TRUE);
                            if(listener!=null) {
                                listener.onItemChecked(v, countChecked(checkedStates),position);
                            }
                        }

                    }
                }
            });
            // Tapping anywhere on the row flips both the cow's flag and the map entry, then
            // redraws so the checkbox follows.
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean flag=cowList.get(position).isFlag();
                    cowList.get(position).setFlag(!flag);
                    checkedStates.put(position, !flag);
                    listener.onItemChecked(v, countChecked(checkedStates), position);
                    notifyDataSetChanged();
                }
            });
        }

    }
    /**
     * Counts the true values in the map. Example: {0=true, 1=false, 2=true} gives 2.
     */
    private int countChecked(HashMap<Integer, Boolean> map) {

        int count = 0;

        Set<Integer> keys = map.keySet();
        for (Integer key: keys) {

            if(map.get(key)) {
                count++;
            }



        }

        return count;

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return cowList == null ? 0 : cowList.size();
    }



    /**
     * Returns the live list, and callers change the flags on its cows directly.
     */
    public List<CalfSingle> getCowList() {
        return cowList;
    }

    /**
     * Besides replacing the list, this resets every checked state and redraws all rows.
     */
    public void setCowList(List<CalfSingle> cowList) {
        updateList(cowList);
        notifyDataSetChanged();

    }

    private void updateList(List<CalfSingle> cowList) {

        // An empty list only clears the map. Otherwise initCheckStates adds one false entry per
        // position, for example keys 0 to 39 for 40 cows.
        if(cowList.isEmpty()) {
            this.cowList=cowList;
            checkedStates.clear();
            return;
        }
        this.cowList=cowList;
        initCheckStates();
    }

    public static class  YieldGroupViewHolder extends RecyclerView.ViewHolder{
        public final TextView codeView;
        public final TextView nameView;
        public final CheckBox checkBox;
        public View rootView;
        public YieldGroupViewHolder(View view) {
            super(view);
            // The checkbox id comes from com.facebook.R, the same id the activity uses for its
            // select-all box.
            checkBox=(CheckBox)view.findViewById(com.facebook.R.id.checkbox);
            nameView=(TextView)view.findViewById(R.id.stock_name);
            codeView=(TextView)view.findViewById(R.id.stock_code);
            rootView = view;
        }
    }




}
