/*
 * Shows one story at a time from a list passed in the launching Intent, and the previous and next
 * arrows move an index through that list and redraw the screen through setData. Bookmarks are kept
 * as a Gson JSON array under the "BOOKMARK" key in the "MyPref" preferences. checkIsBookmark finds
 * a story there by case-insensitive title, and pressBookmark toggles it and writes the whole list
 * back. The font size picked in a radio-button dialog is saved in the same preferences and read
 * again by setData. A banner ad is loaded on create and is paused, resumed and destroyed along
 * with the activity, and going back shows a full-screen ad held by MyApplication when one is set.
 */
package com.lorvonor.prophet_and_kings.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorvonor.prophet_and_kings.MyApplication;
import com.lorvonor.prophet_and_kings.R;
import com.lorvonor.prophet_and_kings.utils.CategoryItemModel;
import com.lorvonor.prophet_and_kings.utils.Util;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class StoryDetailsActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView storyTitle, storyDescription, descriptionTitle;
    private ImageView imageToolbar, imagePrevious, imageForwared, imageBookmark;
    private FloatingActionButton fabBookmarkOpen, fabShare;
    private LinearLayout bookmarkButton, copyButton, textSizeChangeButton;

    /**
     * Filled from the "cat_data_list" Intent extra; setData assumes it is non-null and holds an
     * item at mIndex.
     */
    private ArrayList<CategoryItemModel> catDataList;
    /**
     * Position in catDataList of the story on screen. Only the arrow clicks change it, and setData
     * hides each arrow at its end of the list, so an index that starts in range stays in range.
     */
    private int mIndex;
    private SharedPreferences pref;
    private AppCompatRadioButton checkbtn;
    private AppCompatRadioButton rb1, rb2, rb3, rb4, rb5;
    private RadioGroup radioGroup;
    /**
     * Preference key whose value is the JSON array of bookmarked CategoryItemModel objects.
     */
    public static final String BOOKMARK_DATA = "BOOKMARK";
    private AdView adView;
    private LinearLayout layout_banner;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_story_details);

        // Installs a VM policy built with no checks enabled, which replaces any VM policy set
        // earlier in the process.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The font dialog writes the chosen size to this same "MyPref" file, so later reads
        // through pref see it.
        pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);

        Intent intent = getIntent();
        // Unchecked cast of the serialized list; a missing extra leaves catDataList null and
        // setData would then fail.
        catDataList = (ArrayList<CategoryItemModel>) intent.getSerializableExtra("cat_data_list");
        // Without an "index" extra the first story is shown.
        mIndex = intent.getIntExtra("index", 0);

        // initialized must run first because setData writes into the views it looks up.
        initialized();
        setData();
    }

    private void initialized() {

        storyTitle = findViewById(R.id.detail_title_text);
        storyDescription = findViewById(R.id.story_description);
        descriptionTitle = findViewById(R.id.description_title);
        imageToolbar = findViewById(R.id.toolbar_image);
        imagePrevious = findViewById(R.id.image_previous);
        imageForwared = findViewById(R.id.image_forwared);
        imageBookmark = findViewById(R.id.bookmark_image);

        bookmarkButton = findViewById(R.id.bookmark_button);
        copyButton = findViewById(R.id.copy_img);
        textSizeChangeButton = findViewById(R.id.change_fonts_image);

        imagePrevious.setOnClickListener(this);
        imageForwared.setOnClickListener(this);
        bookmarkButton.setOnClickListener(this);
        copyButton.setOnClickListener(this);
        textSizeChangeButton.setOnClickListener(this);

        fabBookmarkOpen = findViewById(R.id.fab_bookmark_open);
        fabShare = findViewById(R.id.fab_share);

        fabBookmarkOpen.setOnClickListener(this);
        fabShare.setOnClickListener(this);

        imageToolbar.setImageResource(R.drawable.main_icon);

        layout_banner = findViewById(R.id.bannerad);
        // Reserves the banner's height before any ad has loaded, so the layout does not jump when
        // one arrives.
        setBannerMinSize();

        bannerAds();
    }
    /**
     * Loads a default ad request into the banner; each listener callback only passes through to
     * AdListener.
     */
    public void bannerAds(){
        adView = findViewById(R.id.adBanner);
        AdRequest ad = new AdRequest.Builder().build();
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
        adView.loadAd(ad);
    }

    @Override
    public void onPause() {

        // adView is only set once bannerAds has run, hence the null check in each lifecycle
        // method.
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
        // The ad view is released before the activity finishes tearing down.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
    /**
     * Sets the banner container's minimum height in pixels, truncating the float from
     * getSmartBannerHeight.
     */
    private void setBannerMinSize() {
        layout_banner.setMinimumHeight((int) getSmartBannerHeight());
    }
    // Picks the banner height that matches the screen height in dp.
    private float getSmartBannerHeight() {
        float px = this.getResources().getDimension(R.dimen.banner_height_32);
        float size50 = this.getResources().getDimension(R.dimen.banner_height_50);
        float px90 = this.getResources().getDimension(R.dimen.banner_height_90);
        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        // Screen height in dp; for example 1920 px at density 3.0 gives 640 dp, which lies in the
        // 400–720 band, so the 50 dimension is returned. getDimension values are already in
        // pixels.
        float dp = dm.heightPixels / dm.density;
        if (dp <= 400)
            return px;
        else if (dp <=
                720) {
            return size50;
        } else {
            return px90;
        }
    }
    /**
     * Redraws the whole screen for catDataList[mIndex], including arrows, texts, font size and
     * bookmark icon. The arrow and font dialog paths call it again after changing state.
     */
    public void setData() {

        // Arrow visibility by position: with 5 items, index 0 hides previous, index 4 hides
        // forward, and 1–3 show both. A single-item list takes the first branch and hides both
        // arrows.
        if (mIndex == 0) {
            imagePrevious.setVisibility(View.GONE);
            imageForwared.setVisibility(catDataList.size() > 1 ? View.VISIBLE : View.GONE);
        } else if (mIndex == catDataList.size() - 1) {
            imageForwared.setVisibility(View.GONE);
            imagePrevious.setVisibility(View.VISIBLE);
        } else {
            imageForwared.setVisibility(View.VISIBLE);
            imagePrevious.setVisibility(View.VISIBLE);
        }

        CategoryItemModel dataItem = catDataList.get(mIndex);

        storyTitle.setText(dataItem.getCategoryTitle());
        descriptionTitle.setText(dataItem.getCategoryTitle());
        storyDescription.setText(dataItem.getCategoryDesc());
        // The saved size, or 18 when none has been chosen, is applied to the description and its
        // heading but not to the toolbar title.
        storyDescription.setTextSize(pref.getInt(Util.FONT, 18));
        descriptionTitle.setTextSize(pref.getInt(Util.FONT, 18));

        // The filled icon means the title is already in the stored bookmark list.
        if (checkIsBookmark(dataItem.getCategoryTitle()) == -1) {
            imageBookmark.setImageResource(R.drawable.ic_baseline_bookmark_border_24);
        } else {
            imageBookmark.setImageResource(R.drawable.ic_baseline_bookmark_24);
        }

    }

    @Override
    public void onClick(View view) {

        // Dispatches on the clicked view's identity against the fields wired in initialized.
        if (view == imageForwared) {
            mIndex++;
            setData();
        } else if (view == imagePrevious) {
            mIndex--;
            setData();
        } else if (view == fabShare) {
            // Shares only when a description is shown, sending the title and description separated
            // by blank lines.
            if (!TextUtils.isEmpty(storyDescription.getText())) {
                share(storyTitle.getText().toString() + " \n \n " + storyDescription.getText().toString());
            }

        } else if (view == bookmarkButton) {
            pressBookmark();
        } else if (view == copyButton) {
            Intent intent = new Intent(this, CopyActivity.class);
            // CopyActivity receives the displayed description under the "DESC" key.
            intent.putExtra("DESC", storyDescription.getText().toString());
            startActivity(intent);
        } else if (view == textSizeChangeButton) {
            showDialog(StoryDetailsActivity.this, "");
        } else if (view == fabBookmarkOpen) {
            startActivity(new Intent(this, BookMarkActivity.class));
        }
    }

    /**
     * Toggles the current story in the stored bookmarks. For example, if it is found at position 2
     * the entry at index 2 is removed; if not found (-1) the story is appended. The icon and toast
     * change to match, and the updated list is saved.
     */
    private void pressBookmark() {
        ArrayList<CategoryItemModel> arrayList = getArrayList();
        // The position comes from the same stored JSON that getArrayList parsed, so it indexes the
        // matching entry in arrayList.
        int position = checkIsBookmark(catDataList.get(mIndex).getCategoryTitle());
        if (position == -1) {
            arrayList.add(catDataList.get(mIndex));
            imageBookmark.setImageResource(R.drawable.ic_baseline_bookmark_24);
            Toast.makeText(this, "Bookmark Added Successful ", Toast.LENGTH_SHORT).show();
        } else {
            arrayList.remove(position);
            imageBookmark.setImageResource(R.drawable.ic_baseline_bookmark_border_24);
            Toast.makeText(this, "Bookmark Removed ", Toast.LENGTH_SHORT).show();
        }

        saveArrayList(arrayList);
    }

    /**
     * Returns the index of the first stored bookmark whose title equals the given one ignoring
     * case, or -1 when there is none.
     */
    private int checkIsBookmark(String result) {
        Gson gson = new Gson();
        ArrayList<CategoryItemModel> arrayList = new ArrayList<>();
        // An empty string means no bookmarks are saved and gives -1 without parsing.
        String jsonBookmarks = pref.getString(BOOKMARK_DATA, "");
        if(!jsonBookmarks.isEmpty()){
            arrayList = gson.fromJson(jsonBookmarks,
                    new TypeToken<List<CategoryItemModel>>() {
                    }.getType());
            for (int i = 0; i < arrayList.size(); i++) {
                if (arrayList.get(i).getCategoryTitle().equalsIgnoreCase(result)) {
                    return i;
                }
            }
            return -1;
        }
        return -1;
    }


    /**
     * Overwrites the whole stored bookmark array with the given list; apply stores the value in
     * memory at once and writes to disk in the background.
     */
    public void saveArrayList(ArrayList<CategoryItemModel> list) {
        SharedPreferences.Editor editor = pref.edit();
        Gson gson = new Gson();
        String json = gson.toJson(list);
        editor.putString(BOOKMARK_DATA, json);
        editor.apply();
    }

    /**
     * Returns the stored bookmarks, or a new empty list when the key has never been written.
     */
    public ArrayList<CategoryItemModel> getArrayList() {

        Gson gson = new Gson();
        String json = pref.getString(BOOKMARK_DATA, null);
        if (json == null) {
            return new ArrayList<>();
        }
        Type type = new TypeToken<ArrayList<CategoryItemModel>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    /**
     * Opens a chooser for a plain-text send with the app name as subject; any exception is caught
     * and printed so a failed share does not crash the screen.
     */
    private void share(String shareBody) {
        try {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(sharingIntent, "Share"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the font-size dialog. One selection saves the size, redraws the story and closes the
     * dialog.
     */
    public void showDialog(Activity activity, String msg) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_fonts);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        rb1 = dialog.findViewById(R.id.rbFont1);
        rb2 = dialog.findViewById(R.id.rbFont2);
        rb3 = dialog.findViewById(R.id.rbFont3);
        rb4 = dialog.findViewById(R.id.rbFont4);
        rb5 = dialog.findViewById(R.id.rbFont5);
        radioGroup = dialog.findViewById(R.id.rgFont);



        radioGroup.setOnCheckedChangeListener(
                new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // The checked button's label is compared below, so the labels in
                        // dialog_fonts must match these strings.
                        checkbtn = dialog.findViewById(group.getCheckedRadioButtonId());
                        Toast.makeText(StoryDetailsActivity.this, "Font size changed :" + checkbtn.getText(), Toast.LENGTH_SHORT).show();

                        // This edits the same "MyPref" file that pref reads.
                        SharedPreferences.Editor editor = getSharedPreferences("MyPref", MODE_PRIVATE).edit();

                        // Maps each label to a Util size constant. A label matching none of them
                        // leaves the saved size unchanged, but the write and the redraw still
                        // happen.
                        if (checkbtn.getText().toString().equalsIgnoreCase("X-Small")) {
                            editor.putInt(Util.FONT, Util.X_SMALL);

                        } else if (checkbtn.getText().toString().equalsIgnoreCase("Small")) {
                            editor.putInt(Util.FONT, Util.SMALL);

                        } else if (checkbtn.getText().toString().equalsIgnoreCase("Medium")) {
                            editor.putInt(Util.FONT, Util.MED_FONT);

                        } else if (checkbtn.getText().toString().equalsIgnoreCase("Large")) {
                            editor.putInt(Util.FONT, Util.LARGE_FONT);

                        } else if (checkbtn.getText().toString().equalsIgnoreCase("X-Large")) {
                            editor.putInt(Util.FONT, Util.X_LARGE);

                        }
                        else if (checkbtn.getText().toString().equalsIgnoreCase("XX-Large")) {
                            editor.putInt(Util.FONT, Util.XX_LARGE);

                        }
                        // commit writes synchronously, so the new size is stored before setData
                        // reads it back through pref.
                        editor.commit();
                        setData();

                        dialog.dismiss();
                    }
                }
        );

        dialog.show();
    }

    /**
     * super runs first, which by default finishes the activity, and then the full-screen ad held
     * by MyApplication is shown if one is present.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if(MyApplication.full_Ads!=null)
        {
            MyApplication.full_Ads.show(this);
        }
    }
}
