/*
 * Shows the photos asset folder's images in a grid with two columns in portrait and four in
 * landscape. Cell size is the screen width divided by the column count and is passed to
 * PicturesAdapter along with mImages. When the activity handles configuration changes itself, the
 * span count and cell size are recomputed and the grid is refreshed.
 */
package com.fendania.whitehopperindia.views;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.fendania.whitehopperindia.R;
import com.fendania.whitehopperindia.views.adapters.PicturesAdapter;

import java.io.IOException;
import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {
    private ArrayList<String> mImages;
    private RecyclerView mRecyclerView;
    private PicturesAdapter mAdapter;
    private GridLayoutManager mGridLayoutManager;
    private int mSize;
    private final String[] okFileExtensions = new String[]{"jpg", "png", "jpeg"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Order matters: setUpRecyclerView creates mAdapter, and loadImagesFromAssets calls
        // notifyDataSetChanged on it, so loading first would hit a null adapter.
        initialize();
        setUpRecyclerView();

        loadImagesFromAssets();
    }

    private void initialize() {
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler);
        mImages = new ArrayList<>();
    }

    private void loadImagesFromAssets() {
        AssetManager assetManager = getAssets();
        try {
            String[] images = assetManager.list("photos");
            for (String image : images) {
                if (isImage(image)) {
                    mImages.add(image);
                }
            }
            // The grid is refreshed once after the whole list is filled rather than after each
            // item.
            mAdapter.notifyDataSetChanged();
        } catch (IOException e) {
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
        WindowManager windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);

        // A portrait screen 1080 px wide gives 540 px cells, and a landscape one 1920 px wide
        // gives 480 px; the divisors must match getColumnCount's values.
        mSize = (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
                ? (displayMetrics.widthPixels / 2)
                : (displayMetrics.widthPixels / 4);
    }

    private int getColumnCount() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT
                ? 2
                : 4;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        orientationBasedUI();
    }

    private void orientationBasedUI() {
        // getSize must run first so that setSize receives the width for the new orientation.
        getSize();
        mGridLayoutManager.setSpanCount(getColumnCount());
        mAdapter.setSize(mSize);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Same case-insensitive suffix test as the slideshow screen, so "A.PNG" passes.
     */
    public boolean isImage(String f) {
        for (String extension : okFileExtensions) {
            if (f.toLowerCase().endsWith(extension)) {
                return true;
            }
        }
        return false;
    }
}
