/*
 * Robolectric tests of the bookmarks screen, reached the way a user gets there: from a story,
 * through its open-bookmarks button. The first test bookmarks two stories, then checks the title,
 * the hidden search card, the row order, opening a row, the grid toggle and back. The second
 * checks the empty state and that no database is left open. The third pauses the background load
 * to test the screen while its loading dialog is up. The @Before method makes AsyncTask work run
 * inline, so in the first two tests loading has finished by the time setup returns.
 */
package com.lorvonor.prophet_and_kings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvonor.prophet_and_kings.activity.BookMarkActivity;
import com.lorvonor.prophet_and_kings.activity.StoryDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BookmarksTest {

    @Before
    public void loadInline() {
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
    }

    /**
     * Taps the button that opens bookmarks, then builds the activity from the intent the story
     * screen started.
     */
    private static BookMarkActivity openBookmarks(StoryDetailsActivity story) {
        story.findViewById(R.id.fab_bookmark_open).performClick();
        return Stories.open(story, BookMarkActivity.class);
    }

    @Test
    public void listsTheStoriesBookmarkedOnTheStoryScreen() {
        // Bookmarks position 1, "The King Who Counted His Gold", then pages forward to position 2,
        // "The Dry Well of the Valley", and bookmarks that as well.
        StoryDetailsActivity story = Stories.openStory(1);
        story.findViewById(R.id.bookmark_button).performClick();
        story.findViewById(R.id.image_forwared).performClick();
        story.findViewById(R.id.bookmark_button).performClick();

        BookMarkActivity bookmarks = openBookmarks(story);
        assertEquals("My BookMarks", ((TextView) bookmarks.findViewById(R.id.cat_title_text)).getText().toString());
        // The bookmarks screen reuses the launcher's layout, but its search card is hidden.
        assertEquals(View.GONE, bookmarks.findViewById(R.id.cardview_search).getVisibility());
        RecyclerView list = bookmarks.findViewById(R.id.category_recyclerview);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("The King Who Counted His Gold", Stories.title(list, 0));

        // Row 1 holds the second story bookmarked, so the list keeps the order in which stories
        // were added.
        Stories.row(list, 1).performClick();
        StoryDetailsActivity opened = Stories.open(bookmarks, StoryDetailsActivity.class);
        assertEquals("The Dry Well of the Valley", ((TextView) opened.findViewById(R.id.detail_title_text)).getText().toString());

        bookmarks.findViewById(R.id.grid_list_view).performClick();
        assertEquals(GridLayoutManager.class, list.getLayoutManager().getClass());
        ImageView gridList = bookmarks.findViewById(R.id.grid_list_image);
        assertEquals(R.drawable.ic_baseline_view_list_96, shadowOf(gridList.getDrawable()).getCreatedFromResId());
        bookmarks.findViewById(R.id.back_img).performClick();
        assertTrue(bookmarks.isFinishing());
    }

    /**
     * Reads Robolectric's registry of databases through reflection and counts only the ones still
     * open.
     */
    private static long openDatabases() {
        List<SQLiteDatabase> active = ReflectionHelpers.callStaticMethod(SQLiteDatabase.class, "getActiveDatabases");
        return active.stream().filter(SQLiteDatabase::isOpen).count();
    }

    @Test
    public void withNoBookmarkOnlyTheEmptyViewShows() {
        StoryDetailsActivity story = Stories.openStory(0);
        // Taken before opening bookmarks, because the launcher and story screens may already hold
        // databases open. The test compares counts rather than expecting zero.
        long open = openDatabases();
        BookMarkActivity bookmarks = openBookmarks(story);
        assertEquals(open, openDatabases());
        assertEquals(View.VISIBLE, bookmarks.findViewById(R.id.btnNoBookmark).getVisibility());
        assertEquals(View.GONE, bookmarks.findViewById(R.id.category_recyclerview).getVisibility());
        // With nothing to list, the banner is hidden as well.
        assertEquals(View.GONE, bookmarks.findViewById(R.id.bannerad).getVisibility());
    }

    @Test
    public void whileLoadingTheToggleIsIgnoredAndLeavingClosesTheDialog() {
        // Queued background work waits until runAll, so the loading dialog stays up for the rest
        // of the test.
        PausedExecutorService loader = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(loader);
        StoryDetailsActivity story = Stories.openStory(0);
        story.findViewById(R.id.fab_bookmark_open).performClick();
        // Built directly instead of through Stories.open, so that the controller is kept and
        // destroy can be called.
        ActivityController<BookMarkActivity> bookmarks =
                Robolectric.buildActivity(BookMarkActivity.class, shadowOf(story).getNextStartedActivity()).setup();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());

        // Tapped while the load is still pending. The test only requires that this does not throw.
        bookmarks.get().findViewById(R.id.grid_list_view).performClick();
        bookmarks.destroy();
        assertFalse(loading.isShowing());
        // The load finishes after the activity is gone, and draining the main looper delivers its
        // result. The test passes only if neither step throws.
        loader.runAll();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
