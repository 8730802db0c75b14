/*
 * Loads every stored CategoryEntity from Realm, sorts the entries with NameLocaleComparator, and
 * binds them to rows of an image and a name. A tap calls AppUtil.openPage with "TYPE1". The caller
 * owns both lists that show fills, so it can keep a full copy beside the list shown, and items
 * then refers to that visible list.
 */
package com.belrito.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.R;
import com.belrito.base.util.AppUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.callbacks.NameLocaleComparator;
import app.model.CategoryEntity;
import imageloading.ImageRequestBuilder;
import io.realm.RealmQuery;
import io.realm.n0_2;

/**
 * The rows of an all-collections screen, each collection's picture and name; a tap opens the
 * collection's products. The lists are the stored collections in name order (tr-TR collation).
 */
public class AllCollectionsAdapter extends RecyclerView.Adapter<AllCollectionsAdapter.Holder> {

    public final Context context;
    public List<CategoryEntity> items = new ArrayList<>();

    public AllCollectionsAdapter(Context context) {
        this.context = context;
    }

    /** Fills all with the stored collections by name and shows visible, the collections of the list. */
    protected void show(List<CategoryEntity> visible, List<CategoryEntity> all) {
        // The query result is copied into an ArrayList, so the sort works on a plain list and not
        // on the Realm result.
        List<CategoryEntity> stored = new ArrayList<>(new RealmQuery<>(n0_2.b0(), CategoryEntity.class).c());
        Collections.sort(stored, NameLocaleComparator.INSTANCE);
        all.clear();
        all.addAll(stored);
        // The caller may pass the same list for both arguments; in that case it is filled only
        // once.
        if (visible != all) {
            visible.clear();
            visible.addAll(stored);
        }
        // items refers to the caller's list, so later changes to that list appear after the next
        // notify.
        items = visible;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_all_collection, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        CategoryEntity collection = items.get(position);
        holder.nameView.setText(collection.getName());
        // A collection without an image URL gets the no-product icon, so a recycled row never
        // keeps the previous collection's picture.
        if (collection.imageUrl != null) {
            ImageRequestBuilder.with(context).load(collection.imageUrl).into(holder.imageView);
        } else {
            ImageRequestBuilder.with(context).loadResource(R.drawable.no_product_icon).into(holder.imageView);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView imageView;
        public final TextView nameView;

        public Holder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.collectionImage);
            nameView = itemView.findViewById(R.id.collectionName);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The row's current adapter position picks the collection. The tap therefore follows
            // the list as it is when tapped, not as it was when the row was bound.
            CategoryEntity collection = items.get(getAdapterPosition());
            AppUtil.openPage(context, "TYPE1", collection.getId(), collection.getName(), collection.handle);
        }
    }
}
