package com.belrito.base.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.R;
import com.belrito.base.activity.CommonChooseAdressActivity;
import com.belrito.base.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

import models.LocalPickUpAddress;
import app.misc.ViewUtils;

/**
 * The shop's local pickup points; the chosen one (kept by AppUtil) is marked, and tapping a point
 * chooses it.
 */
public class LocalPickUpAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    /** Runs after a point is chosen. */
    public final Runnable onSelected;
    public List<LocalPickUpAddress> pickUpAddresses = new ArrayList<>();

    public LocalPickUpAdapter(Context context, Runnable onSelected) {
        this.context = context;
        this.onSelected = onSelected;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(ViewUtils.inflateLayout(parent, R.layout.item_local_pick_up, false)) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LocalPickUpAddress pickUp = pickUpAddresses.get(position);
        ((TextView) holder.itemView.findViewById(R.id.nameText)).setText(pickUp.name);
        ((TextView) holder.itemView.findViewById(R.id.addressText)).setText(pickUp.address);
        // on the address screen the point shows as chosen only while pick-up is, not beside an address
        holder.itemView.setSelected(pickUp.getId().equals(AppUtil.getSelectedLocalPickUpId())
                && (!(context instanceof CommonChooseAdressActivity) || ((CommonChooseAdressActivity) context).pickUpChosen));
        holder.itemView.setOnClickListener(view -> {
            AppUtil.setSelectedLocalPickUp(pickUp);
            notifyDataSetChanged();
            onSelected.run();
        });
    }

    /** The checkout page's script that picks the chosen point (its radio button "#checkout_pick_up_location_<id>"). */
    public static String chosenPointScript() {
        String id = String.valueOf(AppUtil.getSelectedLocalPickUpId()).replaceAll("[^A-Za-z0-9_-]", "");
        return "document.querySelector(\"#checkout_pick_up_location_" + id + "\").click()";
    }

    @Override
    public int getItemCount() {
        return pickUpAddresses == null ? 0 : pickUpAddresses.size();
    }
}
