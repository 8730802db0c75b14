package com.belrito.base.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The adapter the themes' product grids build on.
 */
public abstract class BaseListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
}
