package com.weldelio.activity;

import android.app.Activity;

/** A screen that this part of the app opens but does not hold: a plain stand-in. */
public class YewuActivity extends Activity {
}
