/*
 * Robolectric tests of the story screen, each starting from a tap on the launcher's list. They
 * cover paging with the arrows and hiding them at either end, and the font choice saved in
 * "MyPref" and applied to this and later story screens. They also cover the bookmark button, whose
 * state is stored as a string under "BOOKMARK" and shown by the icon, and copying through
 * CopyActivity to the clipboard. The last two cover sharing through a chooser and back, which
 * shows the held interstitial and then finishes. The icon helper reads the resource id the
 * bookmark drawable was created from, so the tests can tell the filled icon from the border icon.
 */
package com.lorvonor.prophet_and_kings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvonor.prophet_and_kings.activity.CopyActivity;
import com.lorvonor.prophet_and_kings.activity.StoryDetailsActivity;
import com.lorvonor.prophet_and_kings.utils.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StoryScreenTest {

    private static String text(StoryDetailsActivity story, int id) {
        return ((TextView) story.findViewById(id)).getText().toString();
    }

    private static int icon(StoryDetailsActivity story) {
        return shadowOf(((ImageView) story.findViewById(R.id.bookmark_image)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void arrowsPageAndHideAtBothEnds() {
        // Position 3 of the five stories. One tap forward reaches position 4, the last, so the
        // forward arrow hides. Four taps back reach position 0, so the back arrow hides.
        StoryDetailsActivity story = Stories.openStory(3);
        View previous = story.findViewById(R.id.image_previous), next = story.findViewById(R.id.image_forwared);
        assertEquals("The Two Crowns", text(story, R.id.detail_title_text));
        // The title appears both in the toolbar and above the story text.
        assertEquals("The Two Crowns", text(story, R.id.description_title));
        assertTrue(text(story, R.id.story_description).startsWith("Two brothers"));

        next.performClick();
        assertEquals("The Prophet's Lamp", text(story, R.id.detail_title_text));
        assertEquals(View.GONE, next.getVisibility());
        assertEquals(View.VISIBLE, previous.getVisibility());
        for (int i = 0; i < 4; i++) {
            previous.performClick();
        }
        assertEquals("The Shepherd at the Palace Gate", text(story, R.id.detail_title_text));
        assertEquals(View.GONE, previous.getVisibility());
        assertEquals(View.VISIBLE, next.getVisibility());
    }

    @Test
    public void fontChoiceIsStoredAndApplied() {
        StoryDetailsActivity story = Stories.openStory(0);
        // getTextSize is in pixels, so dividing by density gives dp. This equals sp at the default
        // font scale of 1.
        float density = story.getResources().getDisplayMetrics().density;
        TextView description = story.findViewById(R.id.story_description);
        assertEquals(18f, description.getTextSize() / density, 0.01);

        // Choosing rbFont4 saves Util.LARGE_FONT and changes the size from 18 to 22 at once.
        story.findViewById(R.id.change_fonts_image).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rbFont4).performClick();
        assertEquals(Util.LARGE_FONT, story.getSharedPreferences("MyPref", Context.MODE_PRIVATE).getInt(Util.FONT, 0));
        assertEquals(22f, description.getTextSize() / density, 0.01);
        assertEquals(22f, ((TextView) story.findViewById(R.id.description_title)).getTextSize() / density, 0.01);

        // A newly opened story screen reads the saved preference, so the size carries over to it.
        TextView reopened = Stories.openStory(1).findViewById(R.id.story_description);
        assertEquals(22f, reopened.getTextSize() / density, 0.01);
    }

    @Test
    public void bookmarkButtonAddsThenRemovesTheStory() {
        // Position 2 is "The Dry Well of the Valley", which starts with no bookmark.
        StoryDetailsActivity story = Stories.openStory(2);
        SharedPreferences pref = story.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        assertEquals(R.drawable.ic_baseline_bookmark_border_24, icon(story));

        story.findViewById(R.id.bookmark_button).performClick();
        assertTrue(pref.getString("BOOKMARK", "").contains("The Dry Well of the Valley"));
        assertEquals(R.drawable.ic_baseline_bookmark_24, icon(story));
        assertEquals("Bookmark Added Successful ", ShadowToast.getTextOfLatestToast());
        // Paging away and back shows that the icon follows each story's own bookmark state.
        story.findViewById(R.id.image_forwared).performClick();
        assertEquals(R.drawable.ic_baseline_bookmark_border_24, icon(story));
        story.findViewById(R.id.image_previous).performClick();
        assertEquals(R.drawable.ic_baseline_bookmark_24, icon(story));

        story.findViewById(R.id.bookmark_button).performClick();
        // Removing the only bookmark leaves an empty array stored under the key rather than
        // removing the key.
        assertEquals("[]", pref.getString("BOOKMARK", null));
        assertEquals(R.drawable.ic_baseline_bookmark_border_24, icon(story));
    }

    @Test
    public void copyPutsTheWholeStoryOnTheClipboard() {
        StoryDetailsActivity story = Stories.openStory(1);
        // The copy screen receives the whole story text, not just a selection of it.
        story.findViewById(R.id.copy_img).performClick();
        CopyActivity copy = Stories.open(story, CopyActivity.class);
        String description = text(story, R.id.story_description);
        assertEquals(description, ((TextView) copy.findViewById(R.id.copy_text)).getText().toString());

        copy.findViewById(R.id.copy_button).performClick();
        ClipboardManager clipboard = (ClipboardManager) copy.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(description, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void shareSendsTitleAndStoryThroughTheChooser() {
        StoryDetailsActivity story = Stories.openStory(4);
        story.findViewById(R.id.fab_share).performClick();
        Intent chooser = shadowOf(story).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(story.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The shared text is the title, then " \n \n ", then the full story text.
        assertEquals("The Prophet's Lamp \n \n " + text(story, R.id.story_description), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backShowsTheHeldInterstitial() {
        StoryDetailsActivity story = Stories.openStory(0);
        assertNotNull(MyApplication.full_Ads);
        // The ad is shown and dismissed, after which the application's field is cleared and the
        // screen finishes.
        story.onBackPressed();
        assertTrue(story.isFinishing());
        assertNull(MyApplication.full_Ads);
    }
}
