/*
 * Shows the image files in the assets photos folder in a FlipView, with looping background music.
 * onCreate lists the images first, then builds the adapter with this activity as listener and
 * starts the music. Button taps from the adapter arrive in onClick as a type string and position
 * and become share, dial, SMS or email intents. One MediaPlayer is created on the first toggle,
 * paused in onStop and released in onDestroy.
 */
package com.daldenix.grantsbetrothal04.views;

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

import com.daldenix.grantsbetrothal04.R;
import com.daldenix.grantsbetrothal04.interfaces.OnClickListener;
import com.daldenix.grantsbetrothal04.util.Constants;
import com.daldenix.grantsbetrothal04.views.adapters.FlipAdapter;

import java.io.IOException;
import java.util.ArrayList;

import se.emilsjolander.flipview.FlipView;
import se.emilsjolander.flipview.OverFlipMode;

public class ImageSlideActivity extends AppCompatActivity implements OnClickListener {

    private final String[] okFileExtensions = new String[]{"jpg", "png", "jpeg"};
    private ArrayList<String> mImages;
    private MediaPlayer mPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slideimage);

        // Must run before setUpFlipView, which hands mImages to the adapter.
        loadImagesFromAssets();

        setUpFlipView();
    }

    private void loadImagesFromAssets() {
        mImages = new ArrayList<String>();
        AssetManager assetManager = getAssets();

        try {
            // Names come back relative to the photos folder, e.g. a.jpg; on IOException the list
            // keeps whatever was added, possibly nothing.
            String[] files = assetManager.list("photos");
            for (String file : files) {
                if (isImage(file))
                    mImages.add(file);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public boolean isImage(String file) {
        for (String extension : okFileExtensions) {
            // Lower-casing first makes the check case-insensitive, so photo.JPG matches jpg.
            if (file.toLowerCase().endsWith(extension)) {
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

        // A null view starts playback without touching any button icon; mPlayer is still null
        // here, so this creates and starts the player.
        onMusicPlay(null);
    }

    @Override
    public void onClick(String type, int position) {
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
        // For a.jpg this is the provider prefix followed by photos/a.jpg, passed as the stream
        // extra.
        Uri theUri = Uri.parse(Constants.SHARE_CONTENT + "photos/" + mImages.get(position));
        Intent theIntent = new Intent(Intent.ACTION_SEND);
        theIntent.setType("image/*");
        theIntent.putExtra(Intent.EXTRA_STREAM, theUri);
        startActivity(theIntent);
    }

    private void call() {
        // ACTION_DIAL only opens the dialer with the number filled in; no call is placed without
        // the user.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + Constants.PHONE_NUMBER));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(ImageSlideActivity.this, "There is no dialer app installed.", Toast.LENGTH_SHORT).show();
        }
    }

    private void sendMessage() {
        Intent sendIntent = new Intent(Intent.ACTION_VIEW);
        sendIntent.putExtra("address", Constants.PHONE_NUMBER);
        sendIntent.putExtra("sms_body", Constants.TEXT);
        // With this MIME type, the address and sms_body extras ask a messaging app to open a
        // prefilled compose screen.
        sendIntent.setType("vnd.android-dir/mms-sms");
        try {
            startActivity(sendIntent);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(ImageSlideActivity.this, "There is no message app installed.", Toast.LENGTH_SHORT).show();
        }
    }

    private void sendMail() {
        // Uri.encode percent-escapes the spaces and newlines in the subject and body so they
        // survive as mailto query parameters.
        String uriText =
                "mailto:" + Constants.MAIL_TO +
                        "?subject=" + Uri.encode(Constants.SUBJECT) +
                        "&body=" + Uri.encode(Constants.TEXT);

        Uri uri = Uri.parse(uriText);

        // SENDTO with a mailto URI limits the choice to apps that handle email addresses.
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
        sendIntent.setData(uri);
        try {
            startActivity(sendIntent);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(ImageSlideActivity.this, "There is no email client installed.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Toggles the player: the first call builds, prepares and starts a looping player from
     * audio/mp3.mp3 in assets; later calls pause it if playing or resume it otherwise, swapping
     * the ImageButton icon only when a view is given.
     */
    public void onMusicPlay(View view) {

        if (mPlayer == null) {
            mPlayer = new MediaPlayer();

            try {
                AssetFileDescriptor afd = getAssets().openFd("audio/mp3.mp3");
                mPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                // MediaPlayer does not need the descriptor after setDataSource returns, so it is
                // closed before prepare.
                afd.close();
                mPlayer.prepare();
                mPlayer.setVolume(1.0f, 1.0f);
                mPlayer.setLooping(true);
                mPlayer.start();

            } catch (IOException e) {
                e.printStackTrace();
            }

        } else if (mPlayer.isPlaying()) {
            mPlayer.pause();
            if (view != null)
                ((ImageButton) view).setImageResource(R.drawable.ic_action_av_play_arrow);

        } else {
            mPlayer.start();
            if (view != null)
                ((ImageButton) view).setImageResource(R.drawable.ic_action_av_pause);
        }
    }

    @Override
    protected void onStop() {
        // Pausing rather than releasing lets the toggle resume from the same spot; the icon is set
        // to play so it matches the paused state.
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.pause();
            ((ImageButton) findViewById(R.id.ib_play)).setImageResource(R.drawable.ic_action_av_play_arrow);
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
