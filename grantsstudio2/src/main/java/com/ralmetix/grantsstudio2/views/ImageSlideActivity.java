/*
 * Runs a full-screen flip-through of the images in the "photos" asset folder, with looping
 * background music and contact actions. onCreate fills mImages from the assets, then hands the
 * list to a FlipAdapter that reports button taps back through onClick. onClick turns each action
 * name into a share, dial, SMS or email intent. The MediaPlayer is created and started on the
 * first onMusicPlay call, paused in onStop and released in onDestroy.
 */
package com.ralmetix.grantsstudio2.views;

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

import com.ralmetix.grantsstudio2.R;
import com.ralmetix.grantsstudio2.interfaces.OnClickListener;
import com.ralmetix.grantsstudio2.util.Constants;
import com.ralmetix.grantsstudio2.views.adapters.FlipAdapter;

import java.io.IOException;
import java.util.ArrayList;

import se.emilsjolander.flipview.FlipView;
import se.emilsjolander.flipview.OverFlipMode;

public class ImageSlideActivity extends AppCompatActivity implements OnClickListener {

    private MediaPlayer mPlayer;
    private ArrayList<String> mImages;
    /**
     * Extensions are matched as lower-cased name suffixes with no dot, so "A.JPG" matches.
     */
    private final String[] okFileExtensions = new String[]{"jpg", "png", "jpeg"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slideimage);
        // This must run before setUpFlipView, because the adapter is built on mImages.
        loadImagesFromAssets();
        setUpFlipView();
    }

    private void loadImagesFromAssets() {
        // If listing fails, the list stays empty and the adapter shows no pages.
        mImages = new ArrayList<>();
        AssetManager assetManager = getAssets();
        String[] files;
        try {
            // The entries are bare names inside "photos", which both the adapter and shareImage
            // prefix with that folder.
            files = assetManager.list("photos");
            for (String file : files) {
                if (isImage(file)) {
                    mImages.add(file);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public boolean isImage(String file) {
        for (String extension : okFileExtensions) {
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
        // The first call creates and starts the player. Passing null means no button icon is
        // changed.
        onMusicPlay(null);
    }

    @Override
    public void onClick(String type, int position) {
        // An action name that matches no case does nothing.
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
        // For example, the name "a.jpg" yields the SHARE_CONTENT prefix followed by
        // "photos/a.jpg".
        Uri theUri = Uri.parse(Constants.SHARE_CONTENT + "photos/" + mImages.get(position));
        Intent theIntent = new Intent(Intent.ACTION_SEND);
        theIntent.setType("image/*");
        theIntent.putExtra(Intent.EXTRA_STREAM, theUri);
        startActivity(theIntent);
    }

    private void call() {
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + Constants.PHONE_NUMBER));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "There is no dialer app installed.", Toast.LENGTH_SHORT).show();
        }
    }

    private void sendMessage() {
        Intent sendIntent = new Intent(Intent.ACTION_VIEW);
        // The recipient and body go in the "address" and "sms_body" extras, and the MIME type
        // selects an SMS/MMS handler.
        sendIntent.putExtra("address", Constants.PHONE_NUMBER);
        sendIntent.putExtra("sms_body", Constants.TEXT);
        sendIntent.setType("vnd.android-dir/mms-sms");
        try {
            startActivity(sendIntent);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "There is no message app installed.", Toast.LENGTH_SHORT).show();
        }
    }

    private void sendMail() {
        // Subject and body are encoded with Uri.encode so their spaces and newlines survive inside
        // the mailto query.
        String uriText = "mailto:" + Constants.MAIL_TO + "?subject=" + Uri.encode(Constants.SUBJECT) + "&body=" + Uri.encode(Constants.TEXT);
        Uri uri = Uri.parse(uriText);
        // ACTION_SENDTO with a mailto URI narrows the choice to email apps.
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
        sendIntent.setData(uri);
        try {
            startActivity(sendIntent);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "There is no email client installed.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * This is a play/pause toggle. The first call builds and starts the player. Later calls pause
     * or resume it and, when a view is given, set that ImageButton's icon to show the next action.
     */
    public void onMusicPlay(View v) {
        if (mPlayer == null) {
            mPlayer = new MediaPlayer();
            AssetFileDescriptor descriptor;
            try {
                // An asset inside the package is addressed by descriptor plus offset and length,
                // which is why all three go to setDataSource.
                descriptor = getAssets().openFd("audio/mp3.mp3");
                mPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
                descriptor.close();
                // prepare() blocks until the player is ready, so start() below can run straight
                // away.
                mPlayer.prepare();
                mPlayer.setVolume(1f, 1f);
                mPlayer.setLooping(true);
                mPlayer.start();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            if (mPlayer.isPlaying()) {
                mPlayer.pause();
                if (v != null) {
                    ((ImageButton) v).setImageResource(R.drawable.ic_action_av_play_arrow);
                }
            } else {
                mPlayer.start();
                if (v != null) {
                    ((ImageButton) v).setImageResource(R.drawable.ic_action_av_pause);
                }
            }
        }
    }

    @Override
    protected void onStop() {
        // The player is paused when the screen is hidden, and the play icon is set on ib_play so
        // the next tap resumes playback.
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.pause();
            ((ImageButton) findViewById(R.id.ib_play)).setImageResource(R.drawable.ic_action_av_play_arrow);
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The player is set to null after release so no later call reaches a released player.
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        super.onDestroy();
    }
}
