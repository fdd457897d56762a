/*
 * Shows the images from the assets "photos" folder in a page-flip view with looping background
 * music, and turns action taps into share, dial, SMS and email intents. onCreate collects the file
 * names before building the FlipAdapter, which gets this activity as both its context and its
 * OnClickListener. Setting up the view also starts the music. One MediaPlayer is created lazily by
 * onMusicPlay, paused in onStop and released in onDestroy.
 */
package com.torlario.dreamswedding02.views;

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

import com.torlario.dreamswedding02.R;
import com.torlario.dreamswedding02.interfaces.OnClickListener;
import com.torlario.dreamswedding02.util.Constants;
import com.torlario.dreamswedding02.views.adapters.FlipAdapter;

import java.io.IOException;
import java.util.ArrayList;

import se.emilsjolander.flipview.FlipView;
import se.emilsjolander.flipview.OverFlipMode;

import static com.torlario.dreamswedding02.util.Constants.MAIL_TO;
import static com.torlario.dreamswedding02.util.Constants.PHONE_NUMBER;
import static com.torlario.dreamswedding02.util.Constants.SHARE_CONTENT;
import static com.torlario.dreamswedding02.util.Constants.SUBJECT;
import static com.torlario.dreamswedding02.util.Constants.TEXT;

public class ImageSlideActivity extends AppCompatActivity implements OnClickListener {
    private MediaPlayer mPlayer;
    /**
     * Lower-case suffixes that isImage compares against the end of the lower-cased file name, with
     * no leading dot.
     */
    private final String[] okFileExtensions =  new String[] { "jpg", "png", "jpeg" };
    /**
     * Bare asset file names in listing order; adapter positions index into this list.
     */
    private ArrayList<String> mImages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slideimage);

        // Must run before setUpFlipView, because the adapter is built from mImages.
        loadImagesFromAssets();
        setUpFlipView();
    }

    private void loadImagesFromAssets() {
        mImages = new ArrayList<>();
        AssetManager mngr = this.getAssets();
        try {
            // Lists entries directly under assets/photos; on IOException the list stays empty, so
            // the flip view has no pages.
            String[] files = mngr.list("photos");
            for (String file : files)
                if (isImage(file))
                    mImages.add(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when any accepted suffix ends the lower-cased name, e.g. "Ring.JPG" becomes
     * "ring.jpg", which matches "jpg".
     */
    public boolean isImage(String filename) {
        for (String extension : okFileExtensions) {
            if (filename.toLowerCase().endsWith(extension)) {
                return true;
            }
        }
        return false;
    }

    private void setUpFlipView() {
        FlipView flipView = (FlipView) findViewById(R.id.flip_view);
        // The activity is passed twice: as context and as the listener that receives the adapter's
        // action taps.
        FlipAdapter adapter = new FlipAdapter(this, this, mImages);
        flipView.setAdapter(adapter);
        flipView.setOverFlipMode(OverFlipMode.RUBBER_BAND);

        // Null is fine here because the first call only creates and starts the player and never
        // touches a button image.
        onMusicPlay(null);
    }

    @Override
    public void onClick(String type, int position) {
        // Type strings other than these four do nothing.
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
        // For an entry "ring.jpg" this gives SHARE_CONTENT + "photos/ring.jpg", the same relative
        // path as the asset; position must lie within mImages.
        Uri theUri = Uri.parse(SHARE_CONTENT + "photos/" + mImages.get(position));
        Intent theIntent = new Intent(Intent.ACTION_SEND);
        theIntent.setType("image/*");
        theIntent.putExtra(Intent.EXTRA_STREAM, theUri);
        startActivity(theIntent);
    }

    private void call() {
        // ACTION_DIAL only opens the dialer with the number filled in, so the user still places
        // the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + PHONE_NUMBER));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "There is no dialer app installed.", Toast.LENGTH_SHORT).show();
        }
    }

    private void sendMessage() {
        Intent sendIntent = new Intent(Intent.ACTION_VIEW);
        sendIntent.putExtra("address", PHONE_NUMBER);
        sendIntent.putExtra("sms_body", Constants.TEXT);
        // This MIME type aims the intent at the messaging app, and the "address" and "sms_body"
        // extras carry the recipient and the prefilled text.
        sendIntent.setType("vnd.android-dir/mms-sms");
        try {
            startActivity(sendIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "There is no message app installed.", Toast.LENGTH_SHORT).show();
        }
    }

    private void sendMail() {
        String uriText =
                "mailto:" + MAIL_TO +
                        "?subject=" + Uri.encode(SUBJECT) +
                        "&body=" + Uri.encode(TEXT);

        Uri uri = Uri.parse(uriText);
        // ACTION_SENDTO with a mailto URI limits the handlers to email apps.
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
        sendIntent.setData(uri);
        try {
            startActivity(sendIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "There is no email client installed.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Three-state toggle: the first call creates, prepares and starts the looping player, and
     * later calls pause or resume it and switch the button icon to match; view is the tapped
     * ImageButton, or null when the method is called from code.
     */
    public void onMusicPlay(View view) {
        if (mPlayer == null) {
            mPlayer = new MediaPlayer();
            try {
                AssetFileDescriptor descriptor = getAssets().openFd("audio/mp3.mp3");
                mPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
                // The descriptor can be closed once setDataSource has returned, as MediaPlayer
                // keeps its own reference to the file range.
                descriptor.close();
                // The synchronous prepare blocks the calling thread until the asset is ready to
                // play.
                mPlayer.prepare();
                mPlayer.setVolume(1, 1);
                mPlayer.setLooping(true);
                mPlayer.start();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (mPlayer.isPlaying()) {
            mPlayer.pause();
            if(view != null) {
                ((ImageButton) view).setImageResource(R.drawable.ic_action_av_play_arrow);
            }
        } else {
            mPlayer.start();
            if(view != null) {
                ((ImageButton) view).setImageResource(R.drawable.ic_action_av_pause);
            }
        }
    }

    @Override
    protected void onStop() {
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.pause();
            // Sets the icon back to play so it matches the paused state when the screen returns;
            // this happens only if music was playing.
            ImageButton button = (ImageButton) findViewById(R.id.ib_play);
            button.setImageResource(R.drawable.ic_action_av_play_arrow);
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (mPlayer != null) {
            // Nulling after release means a later onMusicPlay builds a fresh player instead of
            // using a released one.
            mPlayer.release();
            mPlayer = null;
        }
        super.onDestroy();
    }
}
