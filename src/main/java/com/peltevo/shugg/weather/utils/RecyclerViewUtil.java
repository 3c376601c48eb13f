package com.peltevo.shugg.weather.utils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Sets up the weather part's lists: a line (horizontal or vertical) or a grid of spanCount columns.
 */
public class RecyclerViewUtil {

    public static void initRecyclerView(RecyclerView recyclerView, int orientation, boolean reverse, RecyclerView.Adapter<?> adapter) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), orientation, reverse));
        recyclerView.setAdapter(adapter);
    }

    public static void initRecyclerView(RecyclerView recyclerView, RecyclerView.Adapter<?> adapter, int spanCount) {
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), spanCount));
        recyclerView.setAdapter(adapter);
    }

    public static void addItemDecoration(RecyclerView recyclerView, RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    public static void setHasFixedSize(RecyclerView recyclerView, boolean fixed) {
        recyclerView.setHasFixedSize(fixed);
    }
}
