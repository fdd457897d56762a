/*
 * Image flipper with looping music and contact actions. onCreate gathers image names from the
 * photos asset folder, hands them to a FlipView adapter and starts the music. The adapter reports
 * taps as a type string and position, which onClick routes to share, dial, SMS or mail intents.
 * One MediaPlayer is created on the first onMusicPlay call, toggled by later calls, paused in
 * onStop and released in onDestroy.
 */
package com.fendania.whitehopperindia.views;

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

import com.fendania.whitehopperindia.R;
import com.fendania.whitehopperindia.interfaces.OnClickListener;
import com.fendania.whitehopperindia.util.Constants;
import com.fendania.whitehopperindia.views.adapters.FlipAdapter;

import java.io.IOException;
import java.util.ArrayList;

import se.emilsjolander.flipview.FlipView;
import se.emilsjolander.flipview.OverFlipMode;

public class ImageSlideActivity extends AppCompatActivity implements OnClickListener {
    private MediaPlayer mPlayer;
    private ArrayList<String> mImages;
    private final String[] okFileExtensions = new String[]{"jpg", "png", "jpeg"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slideimage);

        // Must run before setUpFlipView, which passes mImages to the adapter's constructor.
        loadImagesFromAssets();
        setUpFlipView();
    }

    private void loadImagesFromAssets() {
        mImages = new ArrayList<>();
        AssetManager assetManager = getAssets();
        try {
            String[] images = assetManager.list("photos");
            for (String image : images) {
                if (isImage(image)) {
                    mImages.add(image);
                }
            }
        } catch (IOException e) {
            // A listing failure is only logged, and the list keeps whatever was added, possibly
            // nothing.
            e.printStackTrace();
        }
    }

    /**
     * Case-insensitive suffix test against okFileExtensions: "B.JPG" passes, "clip.mp4" does not,
     * and an empty name fails.
     */
    public boolean isImage(String f) {
        for (String extension : okFileExtensions) {
            if (f.toLowerCase().endsWith(extension)) {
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

        // Passing null starts the music on the first call without touching any button icon.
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
        // A name such as "a.jpg" yields the provider base followed by photos/a.jpg, sent as the
        // stream extra.
        Uri theUri = Uri.parse(Constants.SHARE_CONTENT + "photos/" + mImages.get(position));
        Intent theIntent = new Intent(Intent.ACTION_SEND);
        theIntent.setType("image/*");
        theIntent.putExtra(Intent.EXTRA_STREAM, theUri);
        startActivity(theIntent);
    }

    private void call() {
        // ACTION_DIAL only opens the dialer with the number filled in; the user places the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + Constants.PHONE_NUMBER));
        // Without a dialer, startActivity throws ActivityNotFoundException, which is shown here as
        // a toast instead of a crash.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "There is no dialer app installed.", Toast.LENGTH_SHORT).show();
        }
    }

    private void sendMessage() {
        // The address and sms_body extras prefill the recipient and text in messaging apps that
        // read them, selected by the mms-sms MIME type.
        Intent sendIntent = new Intent(Intent.ACTION_VIEW);
        sendIntent.putExtra("address", Constants.PHONE_NUMBER);
        sendIntent.putExtra("sms_body", Constants.TEXT);
        sendIntent.setType("vnd.android-dir/mms-sms");

        try {
            startActivity(sendIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "There is no message app installed.", Toast.LENGTH_SHORT).show();
        }
    }

    private void sendMail() {
        // Subject and body are URI-encoded so that spaces and the template's newlines survive in
        // the mailto query string.
        String uriText = "mailto:" + Constants.MAIL_TO +
                "?subject=" + Uri.encode(Constants.SUBJECT) +
                "&body=" + Uri.encode(Constants.TEXT);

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
        // On the first call the player is built from the asset descriptor, using its start offset
        // and length because the file sits inside the app package, then prepared synchronously and
        // set to loop.
        if (mPlayer == null) {
            mPlayer = new MediaPlayer();
            try {
                AssetFileDescriptor descriptor = getAssets().openFd("audio/mp3.mp3");
                mPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
                descriptor.close();

                mPlayer.prepare();
                mPlayer.setVolume(1f, 1f);
                mPlayer.setLooping(true);
                mPlayer.start();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // Later calls toggle between pause and play; the icon changes only when a view was
            // passed, and that view must be an ImageButton.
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
        // The player is paused and the play icon shown so the button matches; playback resumes
        // only through onMusicPlay, and ib_play must exist in the layout.
        if (mPlayer != null) {
            if (mPlayer.isPlaying()) {
                mPlayer.pause();
                ((ImageButton) findViewById(R.id.ib_play)).setImageResource(R.drawable.ic_action_av_play_arrow);
            }
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (mPlayer != null) {
            // Release frees the player's resources, and nulling it means a later onMusicPlay
            // builds a fresh player.
            mPlayer.release();
            mPlayer = null;
        }
        super.onDestroy();
    }
}
