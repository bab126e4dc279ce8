// Stand-in for PictureSelector's PictureConfig (com.luck.picture.lib.config): request code, modes, extras.
package com.luck.picture.lib.config;

/**
 * 选择器常量
 */
public final class PictureConfig {
    /**
     * 选择结果的 onActivityResult 请求码
     */
    public static final int CHOOSE_REQUEST = 188;
    /**
     * 单选、多选
     */
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;
    /**
     * 结果 Intent 中选中列表的键
     */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";

    private PictureConfig() {
    }
}
