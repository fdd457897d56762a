/*
 * Shows a grid of thumbnails for the image files in the assets photos folder. onCreate finds the
 * RecyclerView and attaches a PicturesAdapter sharing the mImages list and a GridLayoutManager. It
 * then fills the list and notifies the adapter, and that order must hold. Cell size and column
 * count follow orientation: two columns at half the screen width in portrait, four at a quarter in
 * landscape. Both are recomputed on configuration changes.
 */
package com.daldenix.grantsbetrothal04.views;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.daldenix.grantsbetrothal04.R;
import com.daldenix.grantsbetrothal04.views.adapters.PicturesAdapter;

import java.io.IOException;
import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {

    private RecyclerView mRecyclerView;
    private PicturesAdapter mAdapter;
    private ArrayList<String> mImages;
    private final String[] okFileExtensions = new String[]{"jpg", "png", "jpeg"};
    private GridLayoutManager mGridLayoutManager;
    private int mSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        initialize();

        // Must precede loadImagesFromAssets, which calls notifyDataSetChanged on mAdapter.
        setUpRecyclerView();

        loadImagesFromAssets();
    }

    private void initialize() {
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler);
        mImages = new ArrayList<String>();
    }

    private void loadImagesFromAssets() {
        AssetManager assetManager = getAssets();

        try {
            String[] files = assetManager.list("photos");
            for (String file : files) {
                if (isImage(file))
                    mImages.add(file);
            }
            // The adapter holds this same list, so a single notify after the loop shows all new
            // names.
            mAdapter.notifyDataSetChanged();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void setUpRecyclerView() {
        getSize();
        mAdapter = new PicturesAdapter(mImages, mSize);
        mGridLayoutManager = new GridLayoutManager(MainActivity.this, getColumnCount());
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void getSize() {
        WindowManager wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);

        // Example: a 1080-pixel-wide portrait screen gives 540 and a 1920-pixel landscape one
        // gives 480, one cell per column.
        mSize = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT
                ? (metrics.widthPixels / 2)
                :
                (metrics.widthPixels / 4);
    }

    private int getColumnCount() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? 2 : 4;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        orientationBasedUI();
    }

    private void orientationBasedUI() {
        getSize();

        mGridLayoutManager.setSpanCount(getColumnCount());
        mAdapter.setSize(mSize);
        // Runs after the new size is passed so cells are rebound with it.
        mAdapter.notifyDataSetChanged();
    }

    public boolean isImage(String file) {
        for (String extension : okFileExtensions) {
            if (file.toLowerCase().endsWith(extension)) {
                return true;
            }
        }
        return false;
    }
}
