/*
 * Feeds category rows to a RecyclerView, showing each model's title and description in either a
 * list or a grid layout. The isListView flag decides the view type for every position, and
 * onCreateViewHolder inflates the matching layout from it. Each holder's click listener reports
 * its current adapter position and the color field to the Callback given at construction.
 */
package com.lorvonor.prophet_and_kings.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvonor.prophet_and_kings.R;
import com.lorvonor.prophet_and_kings.utils.CategoryItemModel;

import java.util.List;

public class CategoryItemAdapter extends RecyclerView.Adapter<CategoryItemAdapter.MyViewHolder>{

    private List<CategoryItemModel> catList;
    private Callback mCallback;
    /**
     * Passed unchanged to the callback on every click.
     */
    int  color;
     boolean isListView = true;

    private final static int LIST_ITEM = 0;
    private final static int GRID_ITEM = 1;


    public CategoryItemAdapter(List<CategoryItemModel> catList, Callback callback) {
        this.catList=catList;
        this.mCallback=callback;
    }
    /**
     * Swaps in the caller's list by reference and rebinds every row; later changes to that list
     * show only after another notify.
     */
    public void updateList(List<CategoryItemModel> list){
        catList = list;
       this.notifyDataSetChanged();
    }

    public interface Callback {
        void onItemClick(int adapterPosition, int color);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        CategoryItemModel model=catList.get(position);
        holder.mtitle.setText(model.getCategoryTitle());
        holder.mDescription.setText(model.getCategoryDesc());

    }
    @Override
    public CategoryItemAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Both layouts must contain cat_item_title and cat_item_description, since the holder
        // looks up both ids.
        if (viewType == LIST_ITEM) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.category_adapter_item_list, null);
        } else {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.category_adapter_item_grid, null);
        }
        return new MyViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // One flag governs every position, so all rows share one layout at a time.
        if (isListView)
            return LIST_ITEM;
        else
            return GRID_ITEM;
    }
    @Override
    public int getItemCount() {
        return catList.size();
    }
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView mtitle,mDescription;
        public MyViewHolder(View  view) {
            super(view);
            mtitle=view.findViewById(R.id.cat_item_title);
            mDescription=view.findViewById(R.id.cat_item_description);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                  // The position is read at click time, so it follows later inserts or moves, and
                  // it is -1 when the holder no longer maps to an item.
                  mCallback.onItemClick( getAdapterPosition(),color);
                }
            });
        }
    }

    /**
     * Returns the new state but does not notify the adapter, so rows already on screen keep their
     * layout until the caller triggers a rebind.
     */
    public boolean toggleItemViewType() {
        isListView = !isListView;
        return isListView;
    }
}
