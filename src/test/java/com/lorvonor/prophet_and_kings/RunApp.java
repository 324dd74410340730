package com.lorvonor.prophet_and_kings;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start command, `mvn -q test -Dtest=RunApp`: starts the launcher and prints the titles it lists. */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void start() {
        // Goes through the manifest's launch intent, so it prints what a real start would list.
        RecyclerView list = Stories.launch().findViewById(R.id.category_recyclerview);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            System.out.println(Stories.title(list, i));
        }
    }
}
