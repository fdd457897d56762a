/*
 * onCreate posts one delayed step on the main thread; it opens ImageSlideActivity directly or,
 * with a login required, loads activity-private preferences into mPrefs and shows the password
 * dialog only if no earlier acceptance is stored. The Submit handler validates the text, stores
 * the flag through mPrefs and hands off to startNewActivity; onDestroy removes the pending step.
 */
package com.fendania.whitehopperindia.views;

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

import com.fendania.whitehopperindia.R;

/**
 * Shows the splash for 3 seconds, then opens the slide show; with LOGIN_NEEDED it asks for the
 * password first, unless one was accepted before.
 */
public class SplashScreenActivity extends AppCompatActivity {
    private Handler mHandler;
    /**
     * Set only in the login branch of the delayed step; the Submit handler writes through it, so
     * it must be set first.
     */
    private SharedPreferences mPrefs;

    private static final String PASSWORD = "PASSWORD_PLACEHOLDER";
    /**
     * Constant false: the check below always takes the else branch, and no dialog appears.
     */
    private static final boolean LOGIN_NEEDED = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen_activity);

        mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (LOGIN_NEEDED) {
                    mPrefs = getPreferences(MODE_PRIVATE);
                    // Checks only that the key exists; the value written on success is not read.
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
        if (mHandler != null) {
            // The null token removes all pending messages, so leaving during the delay does not
            // start the slideshow afterwards.
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * Show alert dialog for login page
     */
    private void showLoginDialog() {
        LinearLayout linearLayout = new LinearLayout(this);
        final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        linearLayout.setLayoutParams(lp);
        int loginDialogMargin = getResources().getDimensionPixelSize(R.dimen.login_dialog_margin);
        linearLayout.setPadding(loginDialogMargin, 0, loginDialogMargin, 0);

        final EditText input = new EditText(this);
        linearLayout.addView(input, lp);

        // With cancelable off, Back and outside taps leave the dialog up until Cancel or success.
        final AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle("Password")
                .setMessage("Enter password")
                .setView(linearLayout)
                .setCancelable(false)
                .setPositiveButton("Submit", null)
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        // Ends the splash without starting the slideshow.
                        SplashScreenActivity.this.finish();
                    }
                })
                .create();

        // Buttons exist only after show(), so Submit's listener is replaced in onShow; the
        // button's own listener keeps a wrong password from closing the dialog.
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Button b = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                b.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String pass = input.getText().toString();
                        // Empty input gets its own prompt; whitespace is not trimmed before the
                        // comparison.
                        if (pass.equals("")) {
                            input.setError("Please enter password");
                        } else if (pass.equals(PASSWORD)) {
                            // apply() saves in the background; contains() sees the key at once.
                            mPrefs.edit().putBoolean("isLogged", true).apply();
                            // Dismissed before startNewActivity finishes the activity, so no
                            // dialog window outlives it.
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

    /**
     * Starts ImageSlideActivity
     */
    private void startNewActivity() {
        Intent i = new Intent(this, ImageSlideActivity.class);
        startActivity(i);
        // Finishing means Back from the slideshow does not return to the splash.
        finish();
    }
}
