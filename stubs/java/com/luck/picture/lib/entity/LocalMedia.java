// Stand-in for PictureSelector's LocalMedia (com.luck.picture.lib.entity): one chosen media file.
package com.luck.picture.lib.entity;

import java.io.Serializable;

/**
 * 本地媒体文件
 */
public class LocalMedia implements Serializable {
    /**
     * Only path and checked exist here; the library's LocalMedia holds many more fields.
     */
    private String path;
    private boolean checked;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
