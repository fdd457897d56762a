/*
 * Shows a splash layout, then after 3 seconds either opens ImageSlideActivity or first asks for a
 * password. A correct password stores an "isLogged" flag in this activity's private preferences,
 * so later launches skip the dialog. The delayed task is cancelled in onDestroy so it does not
 * fire after the activity is gone. startNewActivity finishes the splash so it leaves the back
 * stack.
 */
package com.ralmetix.grantsstudio2.views;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ralmetix.grantsstudio2.R;

public class SplashScreenActivity extends AppCompatActivity {

    /**
     * When false, the delayed task skips the preferences and the dialog entirely.
     */
    private static final boolean LOGIN_NEEDED = true;
    /**
     * The dialog input is compared with this by exact string equality.
     */
    private static final String PASSWORD = "6691";
    private Handler mHandler;
    private SharedPreferences mPrefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen_activity);
        mHandler = new Handler();

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (LOGIN_NEEDED) {
                    // Only the presence of the key is checked, not its boolean value.
                    mPrefs = getPreferences(MODE_PRIVATE);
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
            // A null token removes every pending callback and message on this handler.
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    private void showLoginDialog() {
        final LinearLayout linearLayout = new LinearLayout(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        linearLayout.setLayoutParams(lp);
        // The margin is applied as left and right padding only.
        int margin = this.getResources().getDimensionPixelSize(R.dimen.login_dialog_margin);
        linearLayout.setPadding(margin, 0, margin, 0);
        final EditText input = new EditText(this);
        linearLayout.addView(input, lp);
        final AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle("Password")
                .setMessage("Enter password")
                .setView(linearLayout)
                .setCancelable(false)
                .setPositiveButton("Submit", null)
                .setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                finish();
                            }
                        }).create();
        // Submit is created with a null listener and rewired here after the dialog is shown,
        // because the default button handling would dismiss the dialog on any click. This way a
        // wrong or empty entry keeps the dialog open. Because the dialog is not cancelable, Back
        // cannot close it either.
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                Button button = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String pass = input.getText().toString();
                        // Empty input and a wrong password each show an inline error and keep the
                        // dialog. Only a match saves the flag and moves on.
                        if (pass.equals("")) {
                            input.setError("Please enter password");
                        } else if (pass.equals(PASSWORD)) {
                            // apply() writes the flag in the background and returns at once.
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
        startActivity(new Intent(this, ImageSlideActivity.class));
        // finish() removes the splash, so Back from the slideshow does not return here.
        finish();
    }
}
