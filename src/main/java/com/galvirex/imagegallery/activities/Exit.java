/*
 * Shows the exit layout and waits for one of its two buttons, each of which ends this activity
 * with finish(); only the no button starts anything, a fresh MainActivity, before it goes.
 */
package com.galvirex.imagegallery.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.galvirex.imagegallery.R;

/**
 * Asks whether to leave the app. MainActivity finishes itself when it opens this screen, so yes
 * closes the app; no returns to a new start screen.
 */
public class Exit extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exit);

        findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new start screen is needed because the one that opened this screen is already
                // finishing, so finishing alone would leave none.
                startActivity(new Intent(Exit.this, MainActivity.class));
                finish();
            }
        });
    }
}
