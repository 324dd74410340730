package com.lorvonor.prophet_and_kings.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvonor.prophet_and_kings.R;

/**
 * Shows the story text passed as "DESC" so that a part of it can be selected, and copies all of it
 * to the clipboard from its button.
 */
public class CopyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_copy);
        // Final so the click listener can capture it.
        final String description = getIntent().getStringExtra("DESC");
        TextView copyText = findViewById(R.id.copy_text);
        copyText.setText(description);
        // Copies the whole text, not the current selection.
        findViewById(R.id.copy_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // "DESC" is only the clip's label; the clip's text is the full story.
                clipboard.setPrimaryClip(ClipData.newPlainText("DESC", description));
                Toast.makeText(CopyActivity.this, "Copied to clipboard", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
