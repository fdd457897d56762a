/*
 * After 3000 ms on the main thread, the delayed step loads activity-private preferences into
 * mPrefs and either opens the slideshow, if an earlier password was accepted, or shows a password
 * dialog. The dialog's Submit handler checks the text, records success through mPrefs and calls
 * startNewActivity; onDestroy drops the step if the screen goes first.
 */
package com.daldenix.grantsbetrothal04.views;

import android.app.AlertDialog;
import android.content.Context;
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

import com.daldenix.grantsbetrothal04.R;

public class SplashScreenActivity extends AppCompatActivity {

    private Handler mHandler;
    /**
     * Assigned by the delayed step just before showLoginDialog can run; the Submit handler writes
     * through it, so that order must hold.
     */
    private SharedPreferences mPrefs;
    /**
     * True here, so every launch goes through the preference check and, without a stored flag, the
     * dialog.
     */
    private static final boolean LOGIN_NEEDED = true;
    private static final String PASSWORD = "PASSWORD_PLACEHOLDER";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen_activity);

        mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (LOGIN_NEEDED) {
                    // Preferences private to this activity, kept in a file named after its class.
                    mPrefs = getPreferences(Context.MODE_PRIVATE);
                    // Presence of the key decides, not its value; once set, later launches skip
                    // the dialog entirely.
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
            // Clears the pending delayed step so it cannot open the slideshow after this screen is
            // destroyed.
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    private void showLoginDialog() {

        int loginDialogMargin = getResources().getDimensionPixelSize(R.dimen.login_dialog_margin);

        // Container for the password field.
        LinearLayout linearLayout = new LinearLayout(this);
        // Shared by the container and the EditText added below.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        linearLayout.setLayoutParams(lp);

        // Add padding(left, top, right, bottom)
        linearLayout.setPadding(loginDialogMargin, 0, loginDialogMargin, 0);

        // Add EditText
        final EditText input = new EditText(this);
        linearLayout.addView(input, lp);

        // Build dialog
        final AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle("Password")
                .setMessage("Enter password")
                .setView(linearLayout)
                .setCancelable(false)
                .setPositiveButton("Submit", null) //Set to null. We override the onClick
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Cancel ends this screen without opening the slideshow.
                        dialog.cancel();
                        finish();
                    }
                })
                .create();

        // Override the positive button's click so the dialog stays open on a wrong password
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {

                Button b = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                b.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String pass = input.getText().toString();
                        // Empty text is flagged apart from a wrong password; the dialog stays open
                        // in both cases.
                        if (pass.equals("")) {
                            input.setError("Please enter password");
                        } else {
                            if (pass.equals(PASSWORD)) {
                                // apply() persists in the background while contains() sees the key
                                // at once, so the flag survives relaunches.
                                mPrefs.edit().putBoolean("isLogged", true).apply();
                                // Dismissed before the activity finishes so the dialog window does
                                // not outlive it.
                                alertDialog.dismiss();
                                startNewActivity();
                            } else {
                                input.setError("Please enter a valid password");
                            }
                        }
                    }
                });
            }
        });

        alertDialog.show();
    }

    private void startNewActivity() {
        Intent intent = new Intent(this, ImageSlideActivity.class);
        startActivity(intent);
        // Finishing keeps Back in the slideshow from returning to the splash.
        finish();
    }
}
