/*
 * Gives one shared instance that checks API response codes against ConstHost.CURRENT_CODE, showing
 * the server message as a toast when needed. It also reads and writes the current user through
 * X.user(), always handing back a UserInfo.
 */
package com.elvatra.student;

import android.text.TextUtils;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.bean.UserInfoEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.student.ui.entity.UserInfo;

/**
 * 全局使用元素类，包含：
 * 1.userInfo的get方式存在于此
 * 2.code值对应消息预处理
 * <p/>
 */
public class ComElement {
    private ComElement() {
    }

    private static final ComElement instance = new ComElement();

    public static ComElement getInstance() {
        return instance;
    }


    /**
     * 判断接口返回的数据是否成功，失败或非"成功"消息时提示
     *
     * @param code
     * @param message
     * @return
     */
    public boolean isValidCode(int code, String message) {
        boolean flag;
        // Success still toasts any message other than 成功, for example code 200 with other text;
        // any other code toasts and returns false.
        if (code == ConstHost.CURRENT_CODE) {
            if (!TextUtils.equals(message, "成功")) {
                XToastUtil.showToast(message);
            }
            flag = true;
        } else {
            XToastUtil.showToast(message);
            flag = false;
        }
        return flag;
    }

    /**
     * 获取userInfo
     * <p/>
     * 存储的用户信息不是UserInfo类型时返回新的空对象
     *
     * @return
     */
    public UserInfo getUserInfo() {
        UserInfo info = null;
        UserInfoEntity userInfo = X.user().getUserInfo();
        if (userInfo != null) {
            if (userInfo instanceof UserInfo) {
                info = (UserInfo) userInfo;
            }
        }
        // Covers both a missing user and one stored as another UserInfoEntity type, so callers
        // never get null; the fresh object is not stored.
        if (info == null) {
            info = new UserInfo();
        }
        return info;
    }

    /**
     * 更新userInfo
     * <p/>
     * 不更新uid时，沿用原有的uid与token
     *
     * @param userInfo
     */
    public void keepUserInfo(UserInfo userInfo, boolean isLogin) {
        // On a non-login update the incoming object takes the stored uid and token, so the session
        // credentials are not replaced.
        if (!isLogin) {
            UserInfo oldinfo = getUserInfo();
            userInfo.setUid(oldinfo.getUid());
            userInfo.setToken(oldinfo.getToken());
        }
        X.user().setUserInfo(userInfo);
    }
}
