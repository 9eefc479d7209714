/*
 * A RecyclerView adapter that shows each model as a one-line row of its description text. Tapping
 * a row opens DetailActivity with that model in the intent extras under "data". setData swaps in a
 * new list and redraws every row, and CollectionHolder binds one model at a time.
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

import java.util.ArrayList;
import java.util.List;

public class CollectionAdapter extends RecyclerView.Adapter<CollectionAdapter.CollectionHolder>{

    /**
     * Starts empty so getItemCount works before setData; setData may later store null, which
     * getItemCount counts as zero rows.
     */
    private List<BaseModel> data = new ArrayList<>();

    public void setData(List<BaseModel> data) {
        // The caller's list is kept by reference, so later changes to it show only after another
        // notify call.
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CollectionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CollectionHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.bwdtw_subs_sort_item_layout, parent, false), parent.getContext());
    }

    @Override
    public void onBindViewHolder(@NonNull CollectionHolder holder, int position) {
        holder.bindData(data.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is never asked for a position.
        return data == null ? 0 : data.size();
    }

    protected static class CollectionHolder extends RecyclerView.ViewHolder{

        private final Context context;
        LinearLayout parentLayout;

        public CollectionHolder(@NonNull View itemView, Context context) {
            super(itemView);
            this.context = context;
        }

        public void bindData(BaseModel data) {

            // The listener is replaced on every bind, so a recycled holder opens the model it
            // shows now, not the one it showed before.
            itemView.setOnClickListener(v->{
                Bundle bundle = new Bundle();
                Intent intent = new Intent(context,DetailActivity.class);
                // putSerializable needs BaseModel to be Serializable for this call to compile.
                bundle.putSerializable("data",data);
                intent.putExtras(bundle);
                context.startActivity(intent);
            });

            TextView itemNameTv = itemView.findViewById(R.id.item_name);
            itemNameTv.setText(data.getDesc());


        }
    }


}
