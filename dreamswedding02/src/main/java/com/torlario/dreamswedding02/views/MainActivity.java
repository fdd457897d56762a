/*
 * Lists image file names from the assets "photos" folder in a grid through PicturesAdapter, with
 * column count and cell size set by screen orientation. onCreate finds the RecyclerView and builds
 * the adapter and grid manager over an empty list, then fills that list and notifies the adapter.
 * On a configuration change the existing manager and adapter get a new span count and size instead
 * of being rebuilt.
 */
package com.torlario.dreamswedding02.views;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.torlario.dreamswedding02.R;
import com.torlario.dreamswedding02.views.adapters.PicturesAdapter;

import java.io.IOException;
import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {
    private RecyclerView mRecyclerView;
    private PicturesAdapter mAdapter;
    /**
     * Filled after the adapter is built from it, so loadImagesFromAssets calls
     * notifyDataSetChanged once the names are added.
     */
    private ArrayList<String> mImages;
    private GridLayoutManager mGridLayoutManager;
    /**
     * Cell size in pixels, equal to the screen width divided by the column count.
     */
    private int mSize;

    private final String[] okFileExtensions =  new String[] { "jpg", "png", "jpeg" };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        initialize();
        setUpRecyclerView();
        // Runs last because it notifies mAdapter, which setUpRecyclerView creates.
        loadImagesFromAssets();
    }

    private void initialize() {
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler);
        mImages = new ArrayList<>();
    }

    private void loadImagesFromAssets() {
        AssetManager mngr = this.getAssets();
        try {
            String[] files = mngr.list("photos");
            for (String file : files)
                if (isImage(file))
                    mImages.add(file);
            mAdapter.notifyDataSetChanged();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void setUpRecyclerView() {
        // Get the required size
        getSize();
        // mSize must already be set by getSize before the adapter is built.
        mAdapter = new PicturesAdapter(mImages, mSize);
        mGridLayoutManager = new GridLayoutManager(this, getColumnCount());
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void getSize() {
        WindowManager wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        // For example, a portrait width of 1080 gives 540, and a landscape width of 1920 gives
        // 480; integer division drops any remainder.
        mSize = ( getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_PORTRAIT ) ?
                metrics.widthPixels / 2 :
                metrics.widthPixels / 4;
    }

    private int getColumnCount() {
        // The divisors in getSize match these counts, so columns times mSize spans the screen
        // width.
        return (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) ? 2 : 4;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        orientationBasedUI();
    }

    /**
     * Reapplies size and column count after rotation, then redraws every item at the new size.
     */
    private void orientationBasedUI() {
        getSize();
        mGridLayoutManager.setSpanCount(getColumnCount());
        mAdapter.setSize(mSize);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Uses the same suffix test as the slideshow, so both screens accept the same files.
     */
    public boolean isImage(String filename) {
        for (String extension : okFileExtensions) {
            if (filename.toLowerCase().endsWith(extension)) {
                return true;
            }
        }
        return false;
    }
}
