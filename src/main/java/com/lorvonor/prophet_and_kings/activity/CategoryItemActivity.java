/*
 * Loads every story from the bundled database, lists it in a RecyclerView and narrows the list by
 * title as the search text changes. Two lists are kept: categotyDataList always holds every story,
 * while shownList holds what the adapter currently displays. Both must stay in step, because a tap
 * gives a position in shownList that onItemClick turns into an index into the full list. The full
 * list and that index then go to StoryDetailsActivity. A button switches the list between a single
 * column and a two-column grid.
 */
package com.lorvonor.prophet_and_kings.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvonor.prophet_and_kings.R;
import com.lorvonor.prophet_and_kings.adapter.CategoryItemAdapter;
import com.lorvonor.prophet_and_kings.utils.CategoryItemModel;
import com.lorvonor.prophet_and_kings.utils.DataBaseHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher: lists every story of the shipped database, with a search over the titles.
 */
public class CategoryItemActivity extends AppCompatActivity implements CategoryItemAdapter.Callback, View.OnClickListener {
    private RecyclerView recyclerView;
    private ArrayList<CategoryItemModel> categotyDataList;
    private List<CategoryItemModel> shownList;
    private ImageView imGridList;
    private CategoryItemAdapter adapterCat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.category_item_activity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        DataBaseHandler dbHandler = new DataBaseHandler(this);
        // Copies the shipped file from assets on the first run.
        dbHandler.openDataBase().close();
        // This runs after the open-and-close above, so the rows are read from the copied file.
        categotyDataList = dbHandler.getDetails();
        // Until the first search, shownList is the very same list object as categotyDataList, not
        // a copy, so a tapped position is also the full-list index.
        shownList = categotyDataList;

        recyclerView = findViewById(R.id.category_recyclerview);
        imGridList = findViewById(R.id.grid_list_image);
        findViewById(R.id.back_img).setOnClickListener(this);
        findViewById(R.id.grid_list_view).setOnClickListener(this);
        adapterCat = new CategoryItemAdapter(shownList, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapterCat);

        EditText editSearch = findViewById(R.id.edit_search);
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This runs on every edit, including setText(""), so clearing the field brings
                // back the whole list.
                textFilter(s.toString());
            }
        });
    }

    /**
     * Matches case-insensitively anywhere in the title. For example, "CROWN" becomes "crown",
     * which is found in "the two crowns". An empty query matches every title, because contains("")
     * is always true.
     */
    void textFilter(String text) {
        List<CategoryItemModel> temp = new ArrayList<>();
        // Filters the full list, so deleting characters widens the results again.
        for (CategoryItemModel d : categotyDataList) {
            if (d.getCategoryTitle().toLowerCase().contains(text.toLowerCase())) {
                temp.add(d);
            }
        }
        // This must be updated together with the adapter, or onItemClick would look up positions
        // in a stale list.
        shownList = temp;
        adapterCat.updateList(temp);
    }

    @Override
    public void onItemClick(int position, int color) {
        Intent intent = new Intent(this, StoryDetailsActivity.class);
        // The position is in the shown list; the story screen pages through the full one.
        intent.putExtra("index", categotyDataList.indexOf(shownList.get(position)));
        intent.putExtra("cat_data_list", categotyDataList);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.grid_list_view:
                // A true result switches to a single column and shows the grid icon as the next
                // choice. A false result switches to a two-column grid and shows the list icon.
                // The list starts as a single column, so the first tap gives the grid.
                if (adapterCat.toggleItemViewType()) {
                    recyclerView.setLayoutManager(new LinearLayoutManager(this));
                    imGridList.setImageResource(R.drawable.ic_baseline_grid_on_24);
                } else {
                    recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
                    imGridList.setImageResource(R.drawable.ic_baseline_view_list_96);
                }
                // Rebinds every row so that each one is redrawn with the new item view type.
                adapterCat.notifyDataSetChanged();
                break;
        }
    }
}
