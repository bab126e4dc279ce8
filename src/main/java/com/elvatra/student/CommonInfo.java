/*
 * Keeps one lazily created instance holding the context from the first init call; getInstance
 * returns null until init runs, and later init calls keep the first context.
 */
package com.elvatra.student;

import android.content.Context;

public class CommonInfo {

    private Context context;

    private static CommonInfo commonInfo;

    public CommonInfo(Context mContext) {
        this.context = mContext;
    }

    public static CommonInfo init(Context context) {
        if (commonInfo == null) {
            commonInfo = new CommonInfo(context);
        }
        return commonInfo;
    }

    public static CommonInfo getInstance() {
        return commonInfo;
    }


}
