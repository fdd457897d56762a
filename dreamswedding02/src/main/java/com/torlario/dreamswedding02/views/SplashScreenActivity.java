/*
 * Posts one delayed step from onCreate that opens the slideshow or, when a login is required,
 * loads activity-private preferences and shows a password dialog unless an earlier acceptance is
 * stored. mPrefs is shared: the delayed step assigns it before showLoginDialog, whose Submit
 * handler writes through it.
 */
package com.torlario.dreamswedding02.views;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.torlario.dreamswedding02.R;

/**
 * Shows the splash layout for 3 seconds, then opens ImageSlideActivity and finishes itself; with
 * LOGIN_NEEDED it asks for the password first, unless one was accepted before.
 */
public class SplashScreenActivity extends AppCompatActivity {
    private SharedPreferences mPrefs;
    private static final String PASSWORD = "<password>";
    /**
     * Constant false, so the delayed step always opens the slideshow directly and the dialog
     * branch never runs.
     */
    private static final boolean LOGIN_NEEDED = false;
    private Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen_activity);

        // Bound to the main thread's looper here, so the posted step may show dialogs and start
        // activities.
        mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (LOGIN_NEEDED) {
                    mPrefs = getPreferences(MODE_PRIVATE);
                    // Only the key's presence counts, not its value; an accepted password is the
                    // one place that writes it.
                    if (mPrefs.contains("isLogged")) {
                        startNewActivity();
                    } else {
                        showLoginDialog();
                    }
                } else {
                    startNewActivity();
                }
            }
        }, 3000);
    }

    @Override
    protected void onDestroy() {
        // A null token drops every pending message, so the delayed step cannot start the slideshow
        // after this screen is destroyed.
        if (mHandler != null)
            mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void showLoginDialog() {
        LinearLayout linearLayout = new LinearLayout(this);
        final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        linearLayout.setLayoutParams(lp);
        // Applied as left and right padding only, insetting the field from the dialog's sides.
        int loginDialogMargin = getResources().getDimensionPixelSize(R.dimen.login_dialog_margin);
        linearLayout.setPadding(loginDialogMargin, 0, loginDialogMargin, 0);
        final EditText input = new EditText(this);
        linearLayout.addView(input, lp);
        // Not cancelable, so Back and outside taps are ignored; only Cancel or an accepted
        // password closes it.
        final AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle("Password")
                .setMessage("Enter password")
                .setView(linearLayout)
                .setCancelable(false)
                .setPositiveButton("Submit", null)
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Closes the dialog and this screen without opening the slideshow.
                        dialog.cancel();
                        finish();
                    }
                })
                .create();

        // Attach the positive button handler after showing so the dialog stays open on invalid input
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Button button = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                // Setting the button's own listener replaces the builder's click handling, which
                // dismisses the dialog after every click.
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String pass = input.getText().toString();
                        // Only empty text gets this message; whitespace-only text is compared with
                        // PASSWORD.
                        if (pass.equals("")) {
                            input.setError("Please enter password");
                        } else if (pass.equals(PASSWORD)) {
                            mPrefs.edit().putBoolean("isLogged", true).apply();
                            // Dismissed before startNewActivity finishes the activity, so its
                            // window does not outlive it.
                            alertDialog.dismiss();
                            startNewActivity();
                        } else {
                            input.setError("Please enter a valid password");
                        }
                    }
                });
            }
        });
        alertDialog.show();
    }

    private void startNewActivity() {
        startActivity(new Intent(this, ImageSlideActivity.class));
        // Finishing takes the splash off the back stack, so Back from the slideshow does not
        // return here.
        finish();
    }
}
