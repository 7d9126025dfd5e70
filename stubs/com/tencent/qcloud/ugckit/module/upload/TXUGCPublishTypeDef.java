// Stand-in for UGCKit's TXUGCPublishTypeDef: the upload listener, its parameters and its result.
package com.tencent.qcloud.ugckit.module.upload;

public class TXUGCPublishTypeDef {

    public interface ITXVideoPublishListener {
        void onPublishProgress(long uploadBytes, long totalBytes);

        void onPublishComplete(TXPublishResult result);
    }

    public static class TXPublishParam {
        public String signature;
        // The app assigns these through the class name, so they are static here.
        public static String videoPath;
        public static String coverPath;
    }

    public static class TXPublishResult {
        public int retCode;
        public String descMsg;
        public String videoURL;
        public String coverURL;
    }
}
