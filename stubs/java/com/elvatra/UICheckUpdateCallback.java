// Stand-in for the update module's UICheckUpdateCallback (com.elvatra), which wrapped Baidu's app-update SDK.
package com.elvatra;

/**
 * 检查更新完成回调
 */
public interface UICheckUpdateCallback {
    void onCheckComplete();
}
