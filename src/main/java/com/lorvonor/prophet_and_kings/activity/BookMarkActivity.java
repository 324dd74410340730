/*
 * Shows the user's bookmarked stories, which are read as a Gson JSON list from the "MyPref" shared
 * preferences under StoryDetailsActivity.BOOKMARK_DATA. An AsyncTask does the read off the main
 * thread behind a progress dialog, then builds the adapter on the main thread. Until that
 * finishes, categotyDataList and adapterCat are unset, so click and search handlers must tolerate
 * that. Tapping an item opens StoryDetailsActivity with the tapped index and the whole list. A
 * header button switches between a one-column list and a two-column grid, and a banner ad gets a
 * minimum height chosen from the screen height.
 */
package com.lorvonor.prophet_and_kings.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorvonor.prophet_and_kings.R;
import com.lorvonor.prophet_and_kings.adapter.CategoryItemAdapter;
import com.lorvonor.prophet_and_kings.utils.CategoryItemModel;
import com.lorvonor.prophet_and_kings.utils.DataBaseHandler;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class BookMarkActivity extends AppCompatActivity implements CategoryItemAdapter.Callback, View.OnClickListener {
    private RecyclerView recyclerView;
    private DataBaseHandler dbHandler;
    /**
     * Full bookmark list; search results go only to the adapter, so this list stays complete and a
     * shorter query can widen the results again.
     */
    private ArrayList<CategoryItemModel> categotyDataList;
    private TextView tvTitle;
    private CardView cardviewSearch;
    private ImageView imBack, imGridList;
    private LinearLayout gridlistView, btnNoBookmark;
    private EditText editSearch;
    private CategoryItemAdapter adapterCat;
    private SharedPreferences pref;
    private AdView adView;
    private LinearLayout layout_banner;
    /**
     * Kept as a field so onDestroy can dismiss it if the activity ends while loading is still
     * running.
     */
    private ProgressDialog progressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.category_item_activity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        // Must be assigned before initialized(), because the background load started there reads
        // bookmarks from these preferences.
        pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        initialized();
    }

    private void initialized() {
        recyclerView = findViewById(R.id.category_recyclerview);
        cardviewSearch = findViewById(R.id.cardview_search);
        tvTitle = findViewById(R.id.cat_title_text);
        imBack = findViewById(R.id.back_img);
        imBack.setOnClickListener(this);
        imGridList = findViewById(R.id.grid_list_image);
        gridlistView = findViewById(R.id.grid_list_view);
        gridlistView.setOnClickListener(this);
        editSearch = findViewById(R.id.edit_search);
        btnNoBookmark = findViewById(R.id.btnNoBookmark);
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                textFilter(s.toString());
            }
        });
        tvTitle.setText("My BookMarks");
        cardviewSearch.setVisibility(View.GONE);
        // The adapter is created only in onPostExecute, so adapterCat stays null until the load
        // completes.
        new GetdataDatabase().execute();

        layout_banner = findViewById(R.id.bannerad);
        // Reserves the banner's height before the ad request, so the layout does not jump when the
        // ad arrives.
        setBannerMinSize();
        bannerAds();
    }

    public void bannerAds() {
        adView = findViewById(R.id.adBanner);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });
        adView.loadAd(adRequest);
    }

    @Override
    public void onPause() {
        // The ad is paused before the activity pauses and resumed after it resumes, so it only
        // runs while the activity is in the foreground.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Dismissing here keeps a dialog that is still showing from outliving the activity's
        // window when the activity ends mid-load.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    private void setBannerMinSize() {
        // The value is in pixels from getDimension and is truncated to int.
        layout_banner.setMinimumHeight((int) getSmartBannerHeight());
    }

    private float getSmartBannerHeight() {
        float Height_32 = getResources().getDimension(R.dimen.banner_height_32);
        float Height_50 = getResources().getDimension(R.dimen.banner_height_50);
        float Height_90 = getResources().getDimension(R.dimen.banner_height_90);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Converts the screen height from pixels to dp; for example, 1920 px at density 3.0 gives
        // 640 dp.
        float heightDp = metrics.heightPixels / metrics.density;

        // Up to 400 dp uses the 32 height, above 720 dp uses the 90 height, and anything in
        // between, including exactly 720, uses the 50 height; the 640 dp example gets
        // banner_height_50.
        if (heightDp <= 400) {
            return Height_32;
        } else if (heightDp > 720) {
            return Height_90;
        } else {
            return Height_50;
        }

    }

    /**
     * Case-insensitive substring match on the title, so "kin" matches "Prophets and Kings"; an
     * empty query matches every item and restores the full list.
     */
    void textFilter(String text) {
        List<CategoryItemModel> temp = new ArrayList<>();
        for (CategoryItemModel d : categotyDataList) {
            if (d.getCategoryTitle().toLowerCase().contains(text.toLowerCase())) {
                temp.add(d);
            }
        }
        if (adapterCat != null)
            adapterCat.updateList(temp);
    }

    @Override
    public void onItemClick(int position, int color) {
        Intent intent = new Intent(this, StoryDetailsActivity.class);
        intent.putExtra("index", position);
        // The whole list is sent along with the index, so StoryDetailsActivity looks the item up
        // by position in this list.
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
                // The loading dialog can be cancelled; until the load finishes there is no adapter.
                if (adapterCat == null) break;

                // When the toggle returns true the list switches to one column and the icon
                // changes to the grid symbol; otherwise it becomes a two-column grid and shows the
                // list symbol.
                if (adapterCat.toggleItemViewType()) {
                    recyclerView.setLayoutManager(new LinearLayoutManager(this));
                    imGridList.setImageResource(R.drawable.ic_baseline_grid_on_24);
                } else {
                    recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
                    imGridList.setImageResource(R.drawable.ic_baseline_view_list_96);
                }
                // Existing rows must be rebound because the adapter's item view type has changed,
                // not just the layout manager.
                adapterCat.notifyDataSetChanged();
                break;
        }
    }

    private class GetdataDatabase extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(BookMarkActivity.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
            progressDialog.setMessage("Loading...");
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Runs on a worker thread, so dataRetrive must not touch any views.
            dataRetrive();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The dialog is dismissed before the list is built; onPostExecute runs on the main
            // thread, so setData can change views safely.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            setData();
        }
    }

    public void dataRetrive() {
        categotyDataList = new ArrayList<>();
        dbHandler = new DataBaseHandler(BookMarkActivity.this);
        dbHandler.openDataBase().close();
        // The list comes only from the preferences JSON; the database is opened and closed just
        // before this, and its contents are not used for the list.
        categotyDataList = getFavoritesList();
    }

    private void setData() {
        adapterCat = new CategoryItemAdapter(categotyDataList, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapterCat);
        // With no bookmarks, the empty-state view replaces the list and the banner container is
        // hidden as well; the banner is only hidden on this path.
        if (categotyDataList.size() <= 0) {
            btnNoBookmark.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            LinearLayout bannerad = findViewById(R.id.bannerad);
            bannerad.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            btnNoBookmark.setVisibility(View.GONE);
        }
    }

    public ArrayList<CategoryItemModel> getFavoritesList() {
        ArrayList<CategoryItemModel> favorites;
        Gson gson = new Gson();
        String jsonFavorites = pref.getString(StoryDetailsActivity.BOOKMARK_DATA, null);
        // A missing key means nothing has been bookmarked yet, so an empty list is returned
        // instead of parsing.
        if (jsonFavorites == null) {
            favorites = new ArrayList<>();
        } else {
            Type type = new TypeToken<ArrayList<CategoryItemModel>>() {
            }.getType();
            // The TypeToken keeps the generic element type, so Gson builds CategoryItemModel
            // objects and not untyped maps.
            favorites = gson.fromJson(jsonFavorites, type);
        }
        return favorites;
    }

}
