/*
 * Shows the asset photos in a grid of 2 columns in portrait and 4 in landscape, with each cell
 * sized to the screen width divided by that count. The order in onCreate matters: initialize
 * creates the list, setUpRecyclerView builds the adapter on that same list, and
 * loadImagesFromAssets then fills it and notifies the adapter. On a configuration change the cell
 * size and span count are computed again and every cell is rebound.
 */
package com.ralmetix.grantsstudio2.views;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.ralmetix.grantsstudio2.R;
import com.ralmetix.grantsstudio2.views.adapters.PicturesAdapter;

import java.io.IOException;
import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {

    /**
     * Cell edge length in pixels, recomputed by getSize.
     */
    private int mSize;
    private ArrayList<String> mImages;
    private GridLayoutManager mGridLayoutManager;
    private RecyclerView mRecyclerView;
    private PicturesAdapter mAdapter;
    private final String[] okFileExtensions = new String[]{"jpg", "png", "jpeg"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        this.initialize();
        this.setUpRecyclerView();
        // This runs last because it calls mAdapter.notifyDataSetChanged, and mAdapter exists only
        // after setUpRecyclerView.
        this.loadImagesFromAssets();
    }

    private void initialize() {
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler);
        // The same list instance is later given to the adapter, so items added here appear after a
        // notify.
        mImages = new ArrayList<>();
    }

    private void loadImagesFromAssets() {
        AssetManager assetManager = getAssets();
        String[] files;
        try {
            files = assetManager.list("photos");
            for (String file : files) {
                if (isImage(file)) {
                    mImages.add(file);
                }
            }
            mAdapter.notifyDataSetChanged();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void setUpRecyclerView() {
        this.getSize();
        mAdapter = new PicturesAdapter(mImages, mSize);
        mGridLayoutManager = new GridLayoutManager(this, getColumnCount());
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void getSize() {
        WindowManager windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displaymetrics);
        // For example, a width of 1080 px in portrait gives 540 px for each of 2 columns; a width
        // of 1920 px in landscape gives 480 px for each of 4.
        mSize = (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) ? displaymetrics.widthPixels / 2 : displaymetrics.widthPixels / 4;
    }

    private int getColumnCount() {
        return (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) ? 2 : 4;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        orientationBasedUI();
    }

    /**
     * Size and span are updated together so that cell width and column count stay consistent after
     * rotation.
     */
    private void orientationBasedUI() {
        getSize();
        mGridLayoutManager.setSpanCount(getColumnCount());
        mAdapter.setSize(mSize);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Same suffix filter as in ImageSlideActivity: the lower-cased name must end in "jpg", "png"
     * or "jpeg".
     */
    public boolean isImage(String file) {
        for (String extension : okFileExtensions) {
            if (file.toLowerCase().endsWith(extension)) {
                return true;
            }
        }
        return false;
    }

}
