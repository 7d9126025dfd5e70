package com.example.fiveseasons.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.example.fiveseasons.api.ContentApi;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Shares to WeChat: mini-program cards (path inside the mini program) and images.
 */
public class WxShareUtils {

    /** Downloads imageUrl on a new thread and shares it as the card image of shareMediaToWx. */
    public static void share(final Context context, final String path, final String title, final String description, final String imageUrl) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try (InputStream is = new URL(imageUrl).openConnection().getInputStream()) {
                    bitmap = BitmapFactory.decodeStream(is);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                shareMediaToWx(context, path, title, description, bitmap);
            }
        }).start();
    }

    /** Mini-program card of the app's main mini program; a null bitmap sends no image. */
    public static void shareMediaToWx(Context context, String path, String title, String description, Bitmap bitmap) {
        shareMiniProgram(context, Constant.APP_USERNAME, path, title, description, bitmap);
    }

    /** Mini-program card of the second (shop) mini program. */
    public static void shareMediaToWx2(Context context, String path, String title, String description, Bitmap bitmap) {
        shareMiniProgram(context, Constant.APP_USERNAME_2, path, title, description, bitmap);
    }

    /** Sends bitmap as an image; scene 0 is a chat, 1 the moments timeline. */
    public static void shareImage(Context context, Bitmap bitmap, int scene) {
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        msg.thumbData = thumb(bitmap, 150, 150);
        send(context, msg, scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession);
    }

    private static void shareMiniProgram(Context context, String userName, String path, String title, String description, Bitmap bitmap) {
        WXMiniProgramObject program = new WXMiniProgramObject();
        program.webpageUrl = ContentApi.HOST;
        program.userName = userName;
        program.path = path;
        WXMediaMessage msg = new WXMediaMessage(program);
        msg.title = title;
        msg.description = description;
        if (bitmap != null) {
            msg.thumbData = thumb(bitmap, 300, 240);
        }
        send(context, msg, SendMessageToWX.Req.WXSceneSession);
    }

    /** Scaled JPEG bytes, small enough for WeChat's thumbnail limit. */
    private static byte[] thumb(Bitmap bitmap, int width, int height) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createScaledBitmap(bitmap, width, height, true).compress(Bitmap.CompressFormat.JPEG, 80, out);
        return out.toByteArray();
    }

    private static void send(Context context, WXMediaMessage msg, int scene) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "share" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        IWXAPI api = WXAPIFactory.createWXAPI(context, Constant.APP_ID, false);
        api.registerApp(Constant.APP_ID);
        api.sendReq(req);
    }
}
