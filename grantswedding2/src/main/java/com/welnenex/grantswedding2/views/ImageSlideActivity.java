/*
 * Full-screen photo flipper. onCreate lists image files from the assets photos folder, hands them
 * to a FlipAdapter on the FlipView, and starts looping background music. The adapter reports
 * button taps back through onClick, which picks share, dial, SMS or mail by the action string.
 * mPlayer is created on the first onMusicPlay call, toggled by later calls, paused in onStop and
 * released in onDestroy.
 */
package com.welnenex.grantswedding2.views;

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

import com.welnenex.grantswedding2.R;
import com.welnenex.grantswedding2.interfaces.OnClickListener;
import com.welnenex.grantswedding2.views.adapters.FlipAdapter;

import java.io.IOException;
import java.util.ArrayList;

import se.emilsjolander.flipview.FlipView;
import se.emilsjolander.flipview.OverFlipMode;

import static com.welnenex.grantswedding2.util.Constants.MAIL_TO;
import static com.welnenex.grantswedding2.util.Constants.PHONE_NUMBER;
import static com.welnenex.grantswedding2.util.Constants.SHARE_CONTENT;
import static com.welnenex.grantswedding2.util.Constants.SUBJECT;
import static com.welnenex.grantswedding2.util.Constants.TEXT;

public class ImageSlideActivity extends AppCompatActivity implements OnClickListener {

    private MediaPlayer mPlayer;

    private ArrayList<String> mImages;

    /**
     * Matched against the lowercased end of the file name, so Photo.JPG passes; only the ending is
     * compared, so a name that ends in these letters counts with or without a dot.
     */
    private final String[] okFileExtensions = new String[]{"jpg", "png", "jpeg"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_slideimage);

        // This must run before setUpFlipView, which passes mImages to the adapter.
        loadImagesFromAssets();

        setUpFlipView();
    }

    private void loadImagesFromAssets() {

        mImages = new ArrayList<>();

        AssetManager assets = getAssets();

        try {
            // list returns bare names relative to photos; if it throws, mImages stays empty and
            // the flip view has no pages.
            String[] files = assets.list("photos");

            for (String file : files) {
                if (isImage(file)) {
                    mImages.add(file);
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public boolean isImage(String f) {
        for (String s : okFileExtensions) {
            if (f.toLowerCase().endsWith(s)) return true;
        }
        return false;
    }

    private void setUpFlipView() {

        FlipView flipView = (FlipView) findViewById(R.id.flip_view);

        // The activity serves as both the context and the click listener.
        FlipAdapter adapter = new FlipAdapter(this, this, mImages);

        flipView.setAdapter(adapter);
        flipView.setOverFlipMode(OverFlipMode.RUBBER_BAND);

        // With a null view, the first call creates the player and starts playback without touching
        // any button icon.
        onMusicPlay(null);
    }

    @Override
    public void onClick(String action, int position) {
        // Unknown action strings match no case and have no effect.
        switch (action) {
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

        // For a.jpg this gives SHARE_CONTENT + photos/a.jpg, the same relative path the adapter
        // loads from assets.
        Uri theUri = Uri.parse(SHARE_CONTENT + "photos/" + mImages.get(position));

        Intent theIntent = new Intent(Intent.ACTION_SEND);
        theIntent.setType("image/*");
        theIntent.putExtra(Intent.EXTRA_STREAM, theUri);

        startActivity(theIntent);
    }

    private void call() {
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
        sendIntent.putExtra("sms_body", TEXT);
        // setType clears any data URI but keeps extras, so the address and body put above remain
        // on the intent.
        sendIntent.setType("vnd.android-dir/mms-sms");
        try {
            startActivity(sendIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "There is no message app installed.", Toast.LENGTH_SHORT).show();
        }
    }

    private void sendMail() {

        // Subject and body are URL-encoded so spaces and line breaks stay inside the mailto query;
        // ACTION_SENDTO with mailto data is handled by mail apps.
        final String uriText = "mailto:" + MAIL_TO +
                "?subject=" + Uri.encode(SUBJECT) +
                "&body=" + Uri.encode(TEXT);

        Uri uri = Uri.parse(uriText);

        Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
        sendIntent.setData(uri);
        try {
            startActivity(sendIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "There is no email client installed.", Toast.LENGTH_SHORT).show();
        }
    }

    public void onMusicPlay(View v) {

        // The first call builds and starts the player; later calls toggle between pause and play
        // and swap the tapped button's icon to match.
        if (mPlayer == null) {
            mPlayer = new MediaPlayer();
            try {
                AssetFileDescriptor descriptor = getAssets().openFd("audio/mp3.mp3");
                mPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(),
                        descriptor.getLength());
                // The descriptor may be closed once setDataSource has returned, before prepare.
                descriptor.close();
                // prepare blocks the calling thread until the asset is ready to play.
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
                if (v != null)
                    ((ImageButton) v).setImageResource(R.drawable.ic_action_av_play_arrow);

            } else {
                mPlayer.start();
                if (v != null)
                    ((ImageButton) v).setImageResource(R.drawable.ic_action_av_pause);
            }
        }

    }

    @Override
    protected void onStop() {

        // The player is paused rather than released so a later tap can resume it, and the icon is
        // reset so the button shows play.
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.pause();
            ((ImageButton) findViewById(R.id.ib_play)).setImageResource(R.drawable.ic_action_av_play_arrow);
        }

        super.onStop();
    }

    @Override
    protected void onDestroy() {

        if (mPlayer != null) {
            // release frees the native player, and clearing the field keeps later calls from using
            // the released instance.
            mPlayer.release();
            mPlayer = null;
        }

        super.onDestroy();
    }
}
