/*
 * Checks MainActivity's back-key handling. After logging in, one back press shows a "press again
 * to exit" toast and leaves the activity open. A second press finishes MainActivity and also a
 * separately built settings screen.
 */
package com.elvatra.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;

import com.elvatra.student.ui.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** MainActivity: its pages, and leaving the app. */
public class MainTest extends AppTestBase {

    @Test
    public void j66BackTwiceWithinTwoSecondsFinishesEveryActivity() {
        Activity main = login(Robolectric.buildActivity(LoginActivity.class).setup().get(), PHONE, PASSWORD);
        // Builds a second, unrelated activity so the test can see that the second back press
        // finishes more than the activity that received the key.
        Activity other = Robolectric.buildActivity(com.elvatra.student.ui.my.SettingActivity.class).setup().get();
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // Both presses come straight after each other, so this one lands while the first press
        // still counts.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
        assertTrue(other.isFinishing());
    }
}
