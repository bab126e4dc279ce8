// Stand-in for support-v13's ActivityCompat (android.support.v13.app), which is not served: it adds
// nothing to support-v4's ActivityCompat, whose static helpers callers reach through it.
package android.support.v13.app;

/**
 * support-v13 的 ActivityCompat
 */
public class ActivityCompat extends android.support.v4.app.ActivityCompat {
    protected ActivityCompat() {
    }
}
