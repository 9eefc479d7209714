/*
 * Shows an expandable list of category rows; each row has a title, an arrow and a nested
 * RecyclerView filled by a SubsSortAdapter. Rows 0 to 4 take their sub-items from five fixed
 * BaseModel lists, by position. Whether a row is open is kept in each model's choose flag and in
 * currentClickPosition. Tapping a closed row opens it and closes any other open row, and tapping
 * the open row closes it. SortListHolder.bindData looks up the views and applies the flag, so it
 * must run before onBindViewHolder uses any holder field.
 */
package com.fenmetia.android.moneywin.shell.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenmetia.android.moneywin.shell.R;
import com.fenmetia.android.moneywin.shell.model.BaseModel;
import com.fenmetia.android.moneywin.shell.util.Util;
import com.fenmetia.android.moneywin.shell.view.CheckableLayout;

import java.util.Arrays;
import java.util.List;

public class SortListAdapter extends RecyclerView.Adapter<SortListAdapter.SortListHolder>{

    private List<BaseModel> data;

    /**
     * -1 means no row is open. Starting at 0 sends a first tap on row 0 down the close branch,
     * which clears its flag and sets -1.
     */
    private int currentClickPosition = 0;

    private Context mContext;

    public void setData(List<BaseModel> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Fetched once per adapter, one per category row, in row order.
     */
    List<BaseModel> changShiList = BaseModel.getChangShiList();
    List<BaseModel> wenXueList = BaseModel.getWenXueList();
    List<BaseModel> keJiList = BaseModel.getKeJiList();
    List<BaseModel> xiuXianList = BaseModel.getXiuXianList();
    List<BaseModel> suYuList = BaseModel.getSuYuList();
    /**
     * The list order matches switch cases 0 to 4, so a row's position is its index here. Rows from
     * 5 on have no sub-list.
     */
    List<List<BaseModel>> subsLists = Arrays.asList(changShiList, wenXueList, keJiList, xiuXianList, suYuList);

    @NonNull
    @Override
    public SortListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        return new SortListHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.bwdtw_sort_list_item_layout, parent, false), parent.getContext());
    }

    @Override
    public void onBindViewHolder(@NonNull SortListHolder holder, int position) {
        // This must come first, since it assigns parentLayout, title, recyclerView and arrowImg,
        // which the code below uses.
        holder.bindData(data.get(position));

        // The click handler keeps this bind-time position, so it acts on the row the holder showed
        // when it was last bound.
        final int curPosition = holder.getAdapterPosition();

        // Each bind makes its own child adapter, and only this row's click handler uses it, so no
        // two rows share a list.
        final SubsSortAdapter subsSortAdapter = new SubsSortAdapter();

         // Rows 0 to 4 get their items at bind, so a row rebound while expanded still shows them.
         if (curPosition < subsLists.size()) {
            subsSortAdapter.setData(subsLists.get(curPosition));
            holder.recyclerView.setAdapter(subsSortAdapter);
         }

        // The row title uses getType, while the sub-rows show getDesc.
        holder.title.setText(data.get(position).getType());

        // New params on every bind give the last row a 70 bottom margin and the others 10, both
        // through Util.dip2px. With five rows, only row 4 gets 70, and a recycled holder loses the
        // larger margin when it is bound elsewhere.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        if (curPosition == data.size() - 1) {
            layoutParams.bottomMargin = Util.dip2px(holder.context,70);
        } else {
            layoutParams.bottomMargin = Util.dip2px(holder.context,10);
        }
        holder.parentLayout.setLayoutParams(layoutParams);

        holder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (currentClickPosition == curPosition) { //如果当前点击的和之前保存的position相同，则做关闭操作，并将下标置为-1
                    data.get(currentClickPosition).setChoose(false);
                    notifyItemChanged(currentClickPosition);
                    // No row matches -1, so the next tap on any row, this one included, takes the
                    // open path.
                    currentClickPosition = -1;
                    return;
                }

                // The clicked row's views change here. A row that was expanded has its flag
                // cleared and is rebound, which collapses it.
                for (int i = 0;i < data.size();i++) {
                    if (curPosition == i) {
                        data.get(i).setChoose(true);
                        // The open path sets the clicked row's views directly instead of rebinding
                        // it; the flag set above keeps the row open on later binds. Positions past
                        // 4 match no case, so only their flag changes until a rebind runs
                        // bindData.
                        switch (curPosition) {
                            case 0:
                                holder.arrowImg.setRotation(90);
                                holder.recyclerView.setVisibility(View.VISIBLE);
                                subsSortAdapter.setData(changShiList);
                                holder.recyclerView.setAdapter(subsSortAdapter);
                                break;
                            case 1:
                                holder.arrowImg.setRotation(90);
                                holder.recyclerView.setVisibility(View.VISIBLE);
                                subsSortAdapter.setData(wenXueList);
                                holder.recyclerView.setAdapter(subsSortAdapter);
                                break;
                            case 2:
                                holder.arrowImg.setRotation(90);
                                holder.recyclerView.setVisibility(View.VISIBLE);
                                subsSortAdapter.setData(keJiList);
                                holder.recyclerView.setAdapter(subsSortAdapter);
                                break;
                            case 3:
                                holder.arrowImg.setRotation(90);
                                holder.recyclerView.setVisibility(View.VISIBLE);
                                subsSortAdapter.setData(xiuXianList);
                                holder.recyclerView.setAdapter(subsSortAdapter);
                                break;
                            case 4:
                                holder.arrowImg.setRotation(90);
                                holder.recyclerView.setVisibility(View.VISIBLE);
                                subsSortAdapter.setData(suYuList);
                                holder.recyclerView.setAdapter(subsSortAdapter);
                                break;
                        }
                    } else if (data.get(i).isChoose()) {
                        data.get(i).setChoose(false);
                        notifyItemChanged(i);
                    }
                }
                // The stored position makes the next tap on this row close it.
                currentClickPosition = curPosition;
            }
        });

    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Views are found in bindData, not in the constructor, so the fields stay null until the first
     * bind.
     */
    protected class SortListHolder extends RecyclerView.ViewHolder{

        CheckableLayout parentLayout;
        TextView title;
        RecyclerView recyclerView;
        ImageView arrowImg;

        private final Context context;

        public SortListHolder(@NonNull View itemView, Context context) {
            super(itemView);
           this.context = context;
        }


        public void bindData(BaseModel data) {
             parentLayout = itemView.findViewById(R.id.item_layout);
            title = itemView.findViewById(R.id.item_type);
            recyclerView = itemView.findViewById(R.id.item_rv);
            // Each bind gives the nested list a new LinearLayoutManager, replacing the one set
            // before.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setHasFixedSize(true);
            arrowImg = itemView.findViewById(R.id.item_arrow);

            //刷新当前item
            if (data.isChoose()) {
                // An open row shows a rotated arrow, a checked layout and a visible nested list.
                // The else branch resets all three, so a recycled holder never keeps another row's
                // open look.
                arrowImg.setRotation(90);
                parentLayout.setChecked(true);
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                parentLayout.setChecked(false);
                recyclerView.setVisibility(View.GONE);
                arrowImg.setRotation(0);
            }

        }

    }
}
