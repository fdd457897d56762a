/*
 * Shows every image under the assets folder photos in a grid of square cells, two per row in
 * portrait and four otherwise. mImages is one list shared with the adapter: initialize creates it
 * empty, setUpRecyclerView hands it over, then loadImagesFromAssets fills it and announces it with
 * notifyDataSetChanged. On a configuration change the cell size and span count are recomputed from
 * the current orientation, and every cell is rebound so Picasso reloads it at the new size.
 */
package com.dravelix.lensoutindia.views;

import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.dravelix.lensoutindia.R;
import com.dravelix.lensoutindia.views.adapters.PicturesAdapter;

import java.io.IOException;
import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {

private RecyclerView mRecyclerView;
private PicturesAdapter mAdapter;
private ArrayList<String> mImages;
private GridLayoutManager mGridLayoutManager;
private int mSize;

private final String[] okFileExtensions = new String[]{"jpg", "png", "jpeg"};

@Override
protected void onCreate(Bundle savedInstanceState) {
super.onCreate(savedInstanceState);
setContentView(R.layout.activity_main);
// setUpRecyclerView must run before loadImagesFromAssets, which calls notifyDataSetChanged on
// mAdapter.
initialize();
setUpRecyclerView();
loadImagesFromAssets();
}

private void initialize() {
mRecyclerView = (RecyclerView) findViewById(R.id.recycler);
mImages = new ArrayList<>();
}

/**
 * If listing throws, nothing is added and notifyDataSetChanged is skipped, leaving an empty grid.
 */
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
} catch (IOException e1) {
e1.printStackTrace();
}
}

private void setUpRecyclerView() {

getSize();
// The adapter shares mImages, so files added later show after notifyDataSetChanged.
mAdapter = new PicturesAdapter(mImages, mSize);

mGridLayoutManager = new GridLayoutManager(this, getColumnCount());

mRecyclerView.setLayoutManager(mGridLayoutManager);
mRecyclerView.setAdapter(mAdapter);
}

/**
 * Stores into mSize rather than returning it, so it must run before mSize is handed to the
 * adapter.
 */
private void getSize() {
WindowManager wm = (WindowManager) getApplicationContext().getSystemService(WINDOW_SERVICE);
DisplayMetrics metrics = new DisplayMetrics();
wm.getDefaultDisplay().getMetrics(metrics);
int orientation = this.getResources().getConfiguration().orientation;
// Cell size matches the column count: a 1080 px wide portrait screen gives 540, landscape gives
// width / 4.
mSize = orientation == Configuration.ORIENTATION_PORTRAIT
? metrics.widthPixels / 2 : metrics.widthPixels / 4;
}

private int getColumnCount() {
int orientation = this.getResources().getConfiguration().orientation;

return orientation == Configuration.ORIENTATION_PORTRAIT ? 2 : 4;
}

@Override
public void onConfigurationChanged(Configuration newConfig) {
super.onConfigurationChanged(newConfig);
orientationBasedUI();
}

private void orientationBasedUI() {
getSize();
// The span count follows the new orientation: 2 columns in portrait, 4 otherwise.
mGridLayoutManager.setSpanCount(getColumnCount());
// setSize only affects later binds; the notify below rebinds the visible cells so they load at the
// new size.
mAdapter.setSize(mSize);
mAdapter.notifyDataSetChanged();
}

/**
 * Lower-cases the name, then tries each suffix in turn: "A.JPG" matches "jpg" and returns true,
 * while "notes.txt" falls through to false.
 */
public boolean isImage(String imageFile) {
for (String extension : okFileExtensions) {
if (imageFile.toLowerCase().endsWith(extension)) {
return true;
}
}
return false;
}
}
