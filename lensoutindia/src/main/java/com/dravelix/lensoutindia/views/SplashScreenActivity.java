/*
 * Delays on the main thread, then opens the slideshow or, with a login required, shows a password
 * dialog whose accepted entry is remembered in activity-private preferences. mPrefs is assigned by
 * the delayed step and written by the Submit handler, so the dialog must follow that assignment.
 */
package com.dravelix.lensoutindia.views;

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

import com.dravelix.lensoutindia.R;

public class SplashScreenActivity extends AppCompatActivity {

private Handler mHandler;
private SharedPreferences mPrefs;
private static final String PASSWORD = "CHANGE_ME";
/**
 * False, so the posted step always takes the direct branch to the slideshow.
 */
private static final boolean LOGIN_NEEDED = false;

@Override
protected void onCreate(Bundle savedInstanceState) {
super.onCreate(savedInstanceState);
setContentView(R.layout.activity_splash_screen_activity);

// Created on the main thread, so posted work runs where UI calls are allowed.
mHandler = new Handler();
// After 3000 ms the slideshow opens and this screen finishes; with LOGIN_NEEDED the password is
// asked for first, unless one was accepted before.
mHandler.postDelayed(new Runnable() {
@Override
public void run() {
if (LOGIN_NEEDED) {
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
}, 3000L);
}

@Override
protected void onDestroy() {
if (mHandler != null) {
// Removes every pending callback, so a screen closed within the delay opens nothing.
mHandler.removeCallbacksAndMessages(null);
}
super.onDestroy();
}

private void showLoginDialog() {

LinearLayout linearLayout = new LinearLayout(this);
LinearLayout.LayoutParams lp =
        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
linearLayout.setLayoutParams(lp);

// Converted to whole pixels and used as side padding only.
int loginDialogMargin = getResources().getDimensionPixelSize(R.dimen.login_dialog_margin);
linearLayout.setPadding(loginDialogMargin, 0, loginDialogMargin, 0);

final EditText input = new EditText(this);
linearLayout.addView(input, lp);

// setCancelable(false) leaves Cancel and an accepted password as the only ways out.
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

// The positive button exists only after the dialog shows; its own listener, unlike the builder's
// handling, does not dismiss the dialog on a wrong entry.
alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

@Override
public void onShow(DialogInterface dialogInterface) {
Button button = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
button.setOnClickListener(new View.OnClickListener() {
@Override
public void onClick(View view) {
String pass = input.getText().toString();
if (pass.equals("")) {
input.setError("Please enter password");
} else if (pass.equals(PASSWORD)) {
// Later launches test only the key's presence, so the stored value does not matter.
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
// Finishing removes the splash so Back does not return to it.
finish();
}
}
