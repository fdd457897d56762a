/*
 * Shows every image in the asset photos folder in a flip view and loops a background track from
 * the assets. onCreate fills the image list before it builds the adapter, because the adapter
 * reads that list. Row buttons call back into onClick with a type string, which leads to a share,
 * dial, text or mail intent. onMusicPlay toggles one shared MediaPlayer. onStop pauses it and
 * onDestroy releases it.
 */
package com.dravelix.lensoutindia.views;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import com.dravelix.lensoutindia.R;
import com.dravelix.lensoutindia.interfaces.OnClickListener;
import com.dravelix.lensoutindia.util.Constants;
import com.dravelix.lensoutindia.views.adapters.FlipAdapter;

import java.io.IOException;
import java.util.ArrayList;

import se.emilsjolander.flipview.FlipView;
import se.emilsjolander.flipview.OverFlipMode;

public class ImageSlideActivity extends AppCompatActivity implements OnClickListener {

private MediaPlayer mPlayer = null;

private final String[] okFileExtensions = new String[]{"jpg", "png", "jpeg"};

private ArrayList<String> mImages;

@Override
protected void onCreate(Bundle savedInstanceState) {
super.onCreate(savedInstanceState);
setContentView(R.layout.activity_slideimage);
loadImagesFromAssets();
setUpFlipView();
}

private void loadImagesFromAssets() {
mImages = new ArrayList<>();
AssetManager assetManager = getAssets();
String[] files;
try {
// If listing throws, the list stays empty and the flip view shows no pages.
files = assetManager.list("photos");

for (String file : files) {
if (isImage(file)) {
mImages.add(file);
}
}

} catch (IOException e1) {
e1.printStackTrace();
}
}

public boolean isImage(String imageFile) {
for (String extension : okFileExtensions) {
// The name is lowercased first, so "IMG.JPG" matches "jpg".
if (imageFile.toLowerCase().endsWith(extension)) {
return true;
}
}
return false;
}

private void setUpFlipView() {
FlipView flipView = (FlipView) findViewById(R.id.flip_view);
FlipAdapter adapter = new FlipAdapter(this, this, mImages);
flipView.setAdapter(adapter);
flipView.setOverFlipMode(OverFlipMode.RUBBER_BAND);
// mPlayer is still null here, so this call creates the player and starts playback, and the null
// view leaves the button icon unchanged.
onMusicPlay(null);
}

@Override
public void onClick(String type, int position) {
// The cases match the strings the adapter sends, and any other type is ignored.
switch (type) {
case "share":
shareImage(position);
break;
case "call":
call();
break;
case "message":
sendMessage();
break;
case "mail":
sendMail();
break;
}
}

private void shareImage(int position) {
// Reuses the same file name under the share base so the receiving app can read the asset.
Uri theUri =
Uri.parse(Constants.SHARE_CONTENT + "photos/" + mImages.get(position));

Intent theIntent = new Intent(Intent.ACTION_SEND);
theIntent.setType("image/*");
theIntent.putExtra(Intent.EXTRA_STREAM, theUri);

startActivity(theIntent);
}

private void call() {
Intent theIntent = new Intent(Intent.ACTION_DIAL);
theIntent.setData(Uri.parse("tel:" + Constants.PHONE_NUMBER));
try {
startActivity(theIntent);
} catch (ActivityNotFoundException e) {
Toast.makeText(this, "There is no dialer app installed.", Toast.LENGTH_SHORT).show();
}
}

private void sendMessage() {

Intent theIntent = new Intent(Intent.ACTION_VIEW);
theIntent.putExtra("address", Constants.PHONE_NUMBER);
theIntent.putExtra("sms_body", Constants.TEXT);
// The extras give the recipient and the prefilled text.
theIntent.setType("vnd.android-dir/mms-sms");

try {
startActivity(theIntent);
} catch (ActivityNotFoundException e) {
Toast.makeText(this, "There is no message app installed.", Toast.LENGTH_SHORT).show();
}
}

private void sendMail() {
// The subject and body are encoded so that their spaces and newlines survive in the mailto query.
String uriText =
"mailto:" + Constants.MAIL_TO +
"?subject=" + Uri.encode(Constants.SUBJECT) +
"&body=" + Uri.encode(Constants.TEXT);

Uri uri = Uri.parse(uriText);

Intent theIntent = new Intent(Intent.ACTION_SENDTO);
theIntent.setData(uri);
try {
startActivity(theIntent);
} catch (ActivityNotFoundException e) {
Toast.makeText(this, "There is no email client installed.", Toast.LENGTH_SHORT).show();
}
}

public void onMusicPlay(View v) {
// There are three states. A null player is created and started. A playing one is paused and shows
// the play icon. A paused one resumes and shows the pause icon.
if (mPlayer == null) {
mPlayer = new MediaPlayer();
try {
AssetFileDescriptor descriptor = getAssets().openFd("audio/mp3.mp3");
mPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());

// The descriptor can be closed once setDataSource has taken the file descriptor.
descriptor.close();

mPlayer.prepare();
mPlayer.setVolume(1f, 1f);
mPlayer.setLooping(true);
mPlayer.start();
} catch (IOException e1) {
e1.printStackTrace();
}
} else if (mPlayer.isPlaying()) {
mPlayer.pause();
if (null != v) {
((ImageButton) v).setImageResource(R.drawable.ic_action_av_play_arrow);
}
} else {
mPlayer.start();
if (null != v) {
((ImageButton) v).setImageResource(R.drawable.ic_action_av_pause);
}
}
}

@Override
protected void onStop() {
// The icon is set back to play so that the next tap resumes playback to match the paused state.
if (mPlayer != null && mPlayer.isPlaying()) {
mPlayer.pause();
((ImageButton) findViewById(R.id.ib_play)).setImageResource(R.drawable.ic_action_av_play_arrow);
}
super.onStop();
}

@Override
protected void onDestroy() {
if (mPlayer != null) {
mPlayer.release();
// The field is cleared so that no later call uses the released player.
mPlayer = null;
}
super.onDestroy();
}
}
