/*
 * Shows a list of strings in a RecyclerView, one row per string in list order. Each holder
 * inflates item_calculator_record and finds its text view once, and binding writes the string at
 * the row's position into that view.
 */
package com.peltevo.shugg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peltevo.shugg.R;

import java.util.ArrayList;

/**
 * 计算器历史记录列表适配器: one row per past calculation ("12+3*4=24"), oldest first. The caller's
 * list is kept without copying, so changes to it are followed by notifyDataSetChanged.
 */
public class CalculatorRecycleAdapter extends RecyclerView.Adapter<CalculatorRecycleAdapter.ViewHolder> {

    private final Context context;
    /**
     * getItemCount and onBindViewHolder both read this list at the time they run, so the rows
     * reflect whatever it holds when the RecyclerView asks.
     */
    private final ArrayList<String> list;

    public CalculatorRecycleAdapter(Context context, ArrayList<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent is passed
        // only so the layout's params are resolved against it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_calculator_record, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.record.setText(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView record;

        ViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder, so binding a recycled row only sets its text.
            record = itemView.findViewById(R.id.calc_record_text);
        }
    }
}
