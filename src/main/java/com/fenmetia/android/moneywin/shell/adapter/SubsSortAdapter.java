/*
 * An adapter for the nested list inside each category row: each item shows the model's
 * description, and a tap opens DetailActivity with the model under "data" and its position under
 * "position". setData only stores the list. SortListAdapter calls setAdapter right after setData,
 * which makes the nested RecyclerView load the items.
 */
package com.fenmetia.android.moneywin.shell.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenmetia.android.moneywin.shell.R;
import com.fenmetia.android.moneywin.shell.activity.DetailActivity;
import com.fenmetia.android.moneywin.shell.model.BaseModel;

import java.util.List;

public class SubsSortAdapter extends RecyclerView.Adapter<SubsSortAdapter.SubsSortHolder> {

    private List<BaseModel> data;

    public void setData(List<BaseModel> data) {
        // No notify call is made here, so a caller that changes the list of an adapter already
        // attached must reattach it or notify it.
        this.data = data;
    }

    @NonNull
    @Override
    public SubsSortHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SubsSortHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.bwdtw_subs_sort_item_layout, parent, false), parent.getContext());
    }

    @Override
    public void onBindViewHolder(@NonNull SubsSortHolder holder, int position) {
        holder.bindData(data.get(position));
        // The click reads data.get(curPosition) from whatever list the field holds when the tap
        // happens, using the position from the last bind.
        final int curPosition = holder.getAdapterPosition();
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(holder.context,DetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", data.get(curPosition));
                bundle.putInt("position", curPosition);
                intent.putExtras(bundle);
                holder.context.startActivity(intent);

            }
        });
    }

    @Override
    public int getItemCount() {
        // Before the first setData the list is null, and this returns zero items.
        return data == null ? 0 : data.size();
    }

    protected static class SubsSortHolder extends RecyclerView.ViewHolder {
        private final Context context;
        LinearLayout parentLayout;

        public SubsSortHolder(@NonNull View itemView, Context context) {
            super(itemView);
            this.context = context;
        }

        /**
         * Only the text is set here; the click listener is set in onBindViewHolder because it
         * needs the position.
         */
        public void bindData(BaseModel data) {
            TextView itemNameTv = itemView.findViewById(R.id.item_name);
            itemNameTv.setText(data.getDesc());
        }
    }
}
