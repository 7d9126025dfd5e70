// Stand-in for UGCKit's TCVideoFileInfo: a picked video file's add date.
package com.tencent.qcloud.ugckit.module.picker.data;

public class TCVideoFileInfo {
    private Long addDate;

    public Long getAddDate() {
        return addDate;
    }
}
