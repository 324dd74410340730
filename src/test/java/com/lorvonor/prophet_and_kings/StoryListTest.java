/*
 * A single pass through the launcher: it lists five stories, filters them by a search, sends the
 * tapped story's full-list index to the story screen, restores the list when the search is cleared
 * and switches to the grid.
 */
package com.lorvonor.prophet_and_kings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvonor.prophet_and_kings.activity.CategoryItemActivity;
import com.lorvonor.prophet_and_kings.activity.StoryDetailsActivity;
import com.lorvonor.prophet_and_kings.utils.CategoryItemModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class StoryListTest {

    @Test
    public void launcherListsStoriesSearchesAndOpensTheTappedOne() {
        // Expects an interstitial to be held by the application before any screen starts.
        assertNotNull(MyApplication.full_Ads);
        CategoryItemActivity activity = Stories.launch();
        RecyclerView list = activity.findViewById(R.id.category_recyclerview);
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("The Shepherd at the Palace Gate", Stories.title(list, 0));

        EditText search = activity.findViewById(R.id.edit_search);
        // The uppercase query still finds the mixed-case title, because the filter compares both
        // sides in lower case.
        search.setText("CROWN");
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("The Two Crowns", Stories.title(list, 0));

        Stories.row(list, 0).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(StoryDetailsActivity.class.getName(), opened.getComponent().getClassName());
        ArrayList<CategoryItemModel> stories = (ArrayList<CategoryItemModel>) opened.getSerializableExtra("cat_data_list");
        // The filtered row is at position 0, but the index extra points into the full list that
        // was sent with it.
        assertEquals("The Two Crowns", stories.get(opened.getIntExtra("index", -1)).getCategoryTitle());

        search.setText("");
        assertEquals(5, list.getAdapter().getItemCount());
        activity.findViewById(R.id.grid_list_view).performClick();
        assertEquals(GridLayoutManager.class, list.getLayoutManager().getClass());
    }
}
