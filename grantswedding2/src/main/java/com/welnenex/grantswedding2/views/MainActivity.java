/*
 * Shows every jpg, jpeg or png in the photos asset folder as a grid of square cells, two columns
 * in portrait and four in landscape. onCreate finds the RecyclerView and builds the adapter on the
 * still empty mImages list, then fills that same list and notifies the adapter. getSize and
 * getColumnCount both read the current orientation, so their results always agree.
 * onConfigurationChanged repeats both to resize the cells and change the span count in place.
 */
package com.welnenex.grantswedding2.views;

import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.welnenex.grantswedding2.R;
import com.welnenex.grantswedding2.views.adapters.PicturesAdapter;

import java.io.IOException;
import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {

    private RecyclerView mRecyclerView;

    @SuppressWarnings("FieldCanBeLocal")
    private PicturesAdapter mAdapter;

    private GridLayoutManager mGridLayoutManager;

    private ArrayList<String> mImages;

    private final String[] okFileExtensions = new String[]{"jpg", "png", "jpeg"};

    /**
     * Cell edge in pixels, computed by getSize and handed to the adapter as the square Picasso
     * resizes each photo to.
     */
    private int mSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        initialize();

        // Must run before loadImagesFromAssets, which calls notifyDataSetChanged on mAdapter.
        setUpRecyclerView();

        loadImagesFromAssets();
    }

    private void initialize() {
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler);
        mImages = new ArrayList<>();
    }

    private void loadImagesFromAssets() {

        AssetManager assets = getAssets();

        try {
            // list returns bare file names, not paths; the adapter adds the photos/ prefix itself.
            String[] files = assets.list("photos");

            for (String file : files) {
                if (isImage(file)) {
                    mImages.add(file);
                }
            }

            // The adapter holds the same list, so notifying is enough to show the new items.
            mAdapter.notifyDataSetChanged();
        } catch (IOException e) {
            // An unreadable folder leaves the grid empty, with no message to the user.
            e.printStackTrace();
        }

    }

    private void setUpRecyclerView() {

        getSize();

        mAdapter = new PicturesAdapter(mImages, mSize);

        mGridLayoutManager = new GridLayoutManager(this, getColumnCount());

        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void getSize() {
        WindowManager windowManager = (WindowManager) getApplicationContext().getSystemService(WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // Cell size is screen width over the column count: 1080 px portrait gives 540, 1920 px
        // landscape gives 480.
        mSize = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ?
                outMetrics.widthPixels / 2 : outMetrics.widthPixels / 4;
    }

    private int getColumnCount() {
        // Must match the divisor in getSize, or the cells would not fill a row exactly.
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? 2 : 4;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Runs only when the activity handles the change itself instead of being recreated.
        orientationBasedUI();
    }

    private void orientationBasedUI() {
        getSize();

        // Column count follows orientation: 2 in portrait, 4 in landscape.
        mGridLayoutManager.setSpanCount(getColumnCount());
        // setSize alone redraws nothing; notifyDataSetChanged rebinds each cell, so Picasso
        // reloads it at the new size.
        mAdapter.setSize(mSize);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Lower-cases the name and tests it against each suffix in turn, so "Photo.PNG" passes and
     * "notes.txt" does not.
     */
    public boolean isImage(String f) {
        for (String s : okFileExtensions) {
            if (f.toLowerCase().endsWith(s)) return true;
        }
        return false;
    }

}
