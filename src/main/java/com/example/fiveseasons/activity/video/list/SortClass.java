/*
 * Sorts TCVideoFileInfo objects by add date in ascending order, using getAddDate's compareTo;
 * arguments of any other type fail the cast.
 */
package com.example.fiveseasons.activity.video.list;

import com.tencent.qcloud.ugckit.module.picker.data.TCVideoFileInfo;

import java.util.Comparator;

public class SortClass implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        TCVideoFileInfo info1 = (TCVideoFileInfo) o1;
        TCVideoFileInfo info2 = (TCVideoFileInfo) o2;
        int flag = info1.getAddDate().compareTo(info2.getAddDate());
        return flag;
    }
}
