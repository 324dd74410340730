package com.lorvonor.prophet_and_kings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvonor.prophet_and_kings.activity.CategoryItemActivity;
import com.lorvonor.prophet_and_kings.activity.StoryDetailsActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts the app's screens the way the app itself joins them. */
public class Stories {

    /** Starts the activity that the manifest names as launcher. */
    public static CategoryItemActivity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Fails if the manifest names another activity as launcher.
        assertEquals(CategoryItemActivity.class.getName(), intent.getComponent().getClassName());
        return (CategoryItemActivity) Robolectric.buildActivity(CategoryItemActivity.class, intent).setup().get();
    }

    public static View row(RecyclerView list, int position) {
        // There is no layout pass of its own here. Measuring and laying out at 1080 by 5000 px
        // creates the view holders; a row below 5000 px has none, and this then throws.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String title(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.cat_item_title)).getText().toString();
    }

    /** Taps the story at the given position of the launcher's list and opens the story screen. */
    public static StoryDetailsActivity openStory(int position) {
        CategoryItemActivity list = launch();
        row(list.findViewById(R.id.category_recyclerview), position).performClick();
        return open(list, StoryDetailsActivity.class);
    }

    /** Builds the screen that the given activity started last. */
    public static <T extends Activity> T open(Activity from, Class<T> screen) {
        // Taking the intent removes it, so a second call gives the next started one, or null.
        Intent next = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(screen, next).setup().get();
    }
}
