package com.elvatra.student.utils;

import android.app.Activity;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Centred tip toast for a finished action. It is shown on the application context, so it stays
 * visible after the calling screen finishes.
 */
public class TipToastUtils {

    private TipToastUtils() {
    }

    public static void myToast(Activity context, String msg) {
        Toast toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
