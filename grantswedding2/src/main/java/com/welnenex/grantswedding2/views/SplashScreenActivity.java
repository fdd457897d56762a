/*
 * Splash screen that waits three seconds and then opens ImageSlideActivity, first asking for a
 * password when LOGIN_NEEDED is set and no login has been stored. A correct password is recorded
 * in this activity's private preferences, so later launches skip the dialog. Each path to
 * ImageSlideActivity finishes this activity, so back does not return here.
 */
package com.welnenex.grantswedding2.views;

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

import com.welnenex.grantswedding2.R;

public class SplashScreenActivity extends AppCompatActivity {

    /**
     * When false, the delayed task opens the slides directly and mPrefs is never loaded.
     */
    private static final boolean LOGIN_NEEDED = true;

    private static final String PASSWORD = "YOUR_PASSWORD";

    private Handler mHandler;

    private SharedPreferences mPrefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash_screen_activity);

        mHandler = new Handler();
        // The login check runs after 3000 ms; onDestroy removes this callback so it does not run
        // after the activity is gone.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (LOGIN_NEEDED) {
                    // getPreferences is scoped to this activity; mPrefs is set here before
                    // showLoginDialog, whose submit handler writes to it.
                    mPrefs = getPreferences(MODE_PRIVATE);
                    // Only the key's presence matters, not its stored value.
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
        // A null token removes every pending callback and message on this handler.
        if (mHandler != null) mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void showLoginDialog() {

        LinearLayout linearLayout = new LinearLayout(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        linearLayout.setLayoutParams(lp);

        int loginDialogMargin = getResources().getDimensionPixelSize(R.dimen.login_dialog_margin);
        // Horizontal padding only, taken from a dimension resource converted to pixels.
        linearLayout.setPadding(loginDialogMargin, 0, loginDialogMargin, 0);

        final EditText input = new EditText(this);
        linearLayout.addView(input, lp);

        // The dialog is not cancelable, so it closes only through Cancel, which also finishes the
        // activity, or through a correct password. Submit gets a null listener here; its handler
        // is attached in onShow, once the dialog has created the button.
        final AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle("Password")
                .setMessage("Enter password")
                .setView(linearLayout)
                .setCancelable(false)
                .setPositiveButton("Submit", null)
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        finish();
                    }
                })
                .create();

        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog) {

                Button b = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);


                // Own click listener so a wrong password keeps the dialog open
                b.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        String pass = input.getText().toString();
                        // An empty entry and a wrong password both set an error on the field and
                        // leave the dialog open; the comparison is exact and case-sensitive.
                        if (pass.equals("")) {
                            input.setError("Please enter password");
                        } else if (pass.equals(PASSWORD)) {
                            mPrefs.edit().putBoolean("isLogged", true).apply();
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

        Intent intent = new Intent(this, ImageSlideActivity.class);
        startActivity(intent);

        finish();
    }
}
