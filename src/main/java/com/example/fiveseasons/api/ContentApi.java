/*
 * Wraps each backend call the app makes as a static method that builds a request, sends it
 * asynchronously through the shared OkGo client and hands the raw response string to the caller's
 * StringCallback without parsing it. Most methods put their arguments into a fastjson JSONObject
 * and post it as a UTF-8 JSON body, while the upload methods send multipart file parts, some only
 * after Luban has compressed the image. Authenticated calls read the token and user id from
 * AppSharedPreferences, store a fresh HttpHeaders in the static headers field and merge it into
 * the client's common headers before building the request, so later requests from any method carry
 * the most recently registered values. Every request is tagged with the passed Context, and
 * endpoints are split across base addresses that are fixed when the class loads.
 */
package com.example.fiveseasons.api;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.example.fiveseasons.entity.AutoreleaseInfo;
import com.example.fiveseasons.entity.NoImportPhoneBase;
import com.example.fiveseasons.entity.OrderAddInfo;
import com.example.fiveseasons.utils.AppSharedPreferences;
import com.example.fiveseasons.utils.Util;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;

import java.io.File;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Holds only static members, so callers never create an instance; the one piece of mutable state
 * is the headers field, which every authenticated method overwrites before it sends its request.
 */
public class ContentApi {
    /**
     * Base address for the older capitalized endpoints such as /Sendsms and /Lelllist. It is read
     * once during class initialization, and because the field is final, setting the system
     * property after the class has loaded has no effect.
     */
    public static final String HOST = setting("HOST", "https://service-a.example");
    /**
     * Base address for the /shopapi and /chatapi endpoints, which make up most of the methods
     * below; like HOST, it is fixed when the class is first used.
     */
    public static final String HOST2 = setting("HOST2", "https://service-b.example");
    /**
     * Image base address, resolved by the same property lookup under the key HOST_IMAGE; unlike
     * the other defaults, it uses plain http.
     */
    public static final String HOST_IMAGE = setting("HOST_IMAGE", "http://images.example");

    /**
     * Unless the HOST3 property is set, this resolves to the same default address as HOST2; in
     * this class, only getSignature posts to it.
     */
    public static final String HOST3 = setting("HOST3", "https://service-b.example");
    /**
     * Base for the two wxUserInfo overloads, which use GET requests with query strings instead of
     * JSON bodies.
     */
    public static final String WX_API = setting("WX_API", "https://api.weixin.qq.com");

    /**
     * A host is read from the system property "fiveseasons.NAME"; the given address is the default.
     */
    private static String setting(String name, String defaultHost) {
        // System.getProperty returns the default only when the property is unset. For example,
        // launching with -Dfiveseasons.HOST2=X makes HOST2 equal X, while an explicitly empty
        // property value is returned as it is rather than replaced by the default.
        return System.getProperty("fiveseasons." + name, defaultHost);
    }

    /**
     * Shared by all methods: each authenticated call replaces it with a newly built set, so after
     * any call it holds the last token and user id read. The two wxUserInfo overloads do not
     * rebuild it and merge whatever value it last held.
     */
    private static HttpHeaders headers;
    private static HttpParams params;

    /**
     * Registers the session headers and then posts with no body to HOST3; the signature comes back
     * only through the callback's response string.
     */
    public static void getSignature(Context context, StringCallback stringCallback) {
        // Starting from a new HttpHeaders means only this call's two keys are merged. Same-named
        // keys in the client's common headers are overwritten, while differently named ones, such
        // as the Bearer Authorization from share, stay in place.
        headers = new HttpHeaders();
        // The stored token goes under authoriz and the user id under authorid, the pair most
        // authenticated methods here send; both values are read fresh from preferences on each
        // call, so a token saved after login is picked up immediately.
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        // addCommonHeaders merges into the OkGo singleton, not just this request, so these values
        // also go out with every later request until they are overwritten. It must run before
        // OkGo.post builds the request, because OkGo copies common headers into a request when the
        // request object is created.
        OkGo.getInstance().addCommonHeaders(headers);
        // The Context tag lets a screen cancel everything it started with
        // OkGo.getInstance().cancelTag(context); execute returns immediately, and the result or
        // error arrives later on the callback.
        OkGo.<String>post(ContentApi.HOST3 + "/chatapi/user/videoSignature")
                .tag(context)
                .execute(stringCallback);
    }


    /**
     * 发送验证码
     *
     * @param context
     * @param usertel
     * @param stringCallback
     */
    public static void sendsms(Context context, String usertel, StringCallback stringCallback) {
        // Builds no headers of its own, yet any common headers registered by an earlier
        // authenticated call are still attached to this request.
        JSONObject obj = new JSONObject();
        // usertel is put as given; fastjson leaves null values out when serializing by default, so
        // a null number produces an empty object rather than a null field.
        obj.put("usertel", usertel);
        // Parsed again on every call; the charset in the media type makes OkHttp encode the body
        // as UTF-8, so non-ASCII text arrives intact.
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        // String.valueOf calls JSONObject.toString, which emits compact JSON, for example
        // {"usertel":"123"} for usertel "123".
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.<String>post(ContentApi.HOST + "/Sendsms")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }

    /**
     * 登录
     *
     * @param context
     * @param usertel
     * @param smscode
     * @param stringCallback
     */
    public static void loginsms(Context context, String usertel, String smscode, String invitcode, StringCallback stringCallback) {
        // Sends the phone number and SMS code that sendsms triggered, with an optional invitation
        // code.
        JSONObject obj = new JSONObject();
        obj.put("usertel", usertel);
        obj.put("smscode", smscode);
        // TextUtils.isEmpty treats both null and "" as empty, so a plain login sends only usertel
        // and smscode, and invitcode appears only when the caller supplies a real value.
        if (!TextUtils.isEmpty(invitcode)) {
            obj.put("invitcode", invitcode);
        }
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.<String>post(ContentApi.HOST + "/Loginsms")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }


    /***
     * 获取省
     * @param stringCallback
     */
    public static void getProvince(Context context, int tradetype, StringCallback stringCallback) {

        // Builds no headers of its own; the body carries a single field selecting the trade type.
        JSONObject obj = new JSONObject();
        // Concatenating with "" turns the number into a JSON string, so tradetype 2 is sent as
        // "tradetype":"2" rather than the number 2; the older HOST endpoints below receive their
        // numeric fields this way throughout.
        obj.put("tradetype", "" + tradetype);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.<String>post(ContentApi.HOST + "/Province")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }

    /**
     * 市场
     */
    public static void getMarkes(Context context, int tradetype, int provid, StringCallback stringCallback) {
        // Same unauthenticated pattern as getProvince, with the province id added.
        JSONObject obj = new JSONObject();
        obj.put("tradetype", "" + tradetype);
        // provid is stringified the same way, so provid 11 becomes "provid":"11".
        obj.put("provid", "" + provid);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.<String>post(ContentApi.HOST + "/Markes")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }

    /**
     * 商品信息
     */
    public static void getLelllist(Context context, int tradetype, String markid, String searchkey, String ordertype, int page, StringCallback stringCallback) {

        // Builds the listing query: tradetype and page are always present, and the three filters
        // are added only when set.
        JSONObject obj = new JSONObject();
        obj.put("tradetype", "" + tradetype);
        // Each optional filter is skipped when null or empty, so the server receives no key at
        // all, rather than an empty string, when no market, search text or sort order has been
        // chosen.
        if (!TextUtils.isEmpty(markid))
            obj.put("markid", markid);
        if (!TextUtils.isEmpty(searchkey))
            obj.put("searchkey", searchkey);
        if (!TextUtils.isEmpty(ordertype))
            obj.put("ordertype", ordertype);
        // Example with tradetype 1, page 2 and only searchkey "apple": the body holds
        // "tradetype":"1", "searchkey":"apple" and "page":"2", although the keys may appear in any
        // order because JSONObject is backed by an unordered map by default.
        obj.put("page", "" + page);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.<String>post(ContentApi.HOST + "/Lelllist")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }

    /**
     * 采购信息
     */
    public static void getCollslist(Context context, int tradetype, String searchkey, String ordertype, int page, StringCallback stringCallback) {

        // Same shape as getLelllist without markid; searchkey and ordertype follow the same rule
        // of being left out when empty.
        JSONObject obj = new JSONObject();
        obj.put("tradetype", "" + tradetype);
        if (!TextUtils.isEmpty(searchkey))
            obj.put("searchkey", searchkey);
        if (!TextUtils.isEmpty(ordertype))
            obj.put("ordertype", ordertype);
        // page is stringified here too, so page 3 goes out as "3".
        obj.put("page", "" + page);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.<String>post(ContentApi.HOST + "/Collslist")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }

    /**
     * 搜索商品
     */
    public static void searchkey(Context context, String searchkey, StringCallback stringCallback) {

        // Authenticated variant: the session headers are rebuilt and registered before the request
        // is created, so this request carries the current token.
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        JSONObject obj = new JSONObject();
        obj.put("searchkey", searchkey);
        // The user id is sent twice, in the authorid header and as userid in the body, and both
        // copies come from the same stored preference read at call time.
        obj.put("userid", AppSharedPreferences.getInstance(context).getUserId());
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        // Registration comes after the body is built but still before OkGo.post, which is the only
        // ordering constraint that matters for the headers to be attached.
        OkGo.getInstance().addCommonHeaders(headers);
        OkGo.<String>post(ContentApi.HOST + "/Searchkey")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }

    /**
     * 个人搜索记录
     */
    public static void searchmykey(Context context, StringCallback stringCallback) {
        // Fetches the caller's own search history; the body contains nothing except the stored
        // user id.
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        JSONObject obj = new JSONObject();
        // The body reduces to {"userid":"<stored id>"}, whatever string the preferences return.
        obj.put("userid", AppSharedPreferences.getInstance(context).getUserId());
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.getInstance().addCommonHeaders(headers);
        OkGo.<String>post(ContentApi.HOST + "/Searchmykey")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }

    /**
     * 个人主页
     */
    public static void seradlist(Context context, int page, StringCallback stringCallback) {
        // Paged list for the logged-in user; the session headers are registered before the post is
        // created.
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        JSONObject obj = new JSONObject();
        obj.put("userid", AppSharedPreferences.getInstance(context).getUserId());
        // page is stringified, so page 1 is sent as "1"; the user id also appears in the body
        // alongside it.
        obj.put("page", "" + page);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.getInstance().addCommonHeaders(headers);
        OkGo.<String>post(ContentApi.HOST + "/Useradlist")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }

    /**
     * 供应详情
     */
    public static void lellShow(Context context, String aduserid, int page, StringCallback stringCallback) {
        // Builds no headers of its own; aduserid selects whose listings to load, and page selects
        // the slice.
        JSONObject obj = new JSONObject();
        obj.put("aduserid", aduserid);
        // page is stringified, for example page 4 becomes "page":"4", matching the other HOST
        // endpoints.
        obj.put("page", "" + page);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.<String>post(ContentApi.HOST + "/Lellshow")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }

    /**
     * 采购详情
     */
    public static void collsshow(Context context, String aduserid, int page, StringCallback stringCallback) {
        // Mirror of lellShow: the same {aduserid, page} body is posted to /Collsshow instead.
        JSONObject obj = new JSONObject();
        obj.put("aduserid", aduserid);
        obj.put("page", "" + page);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.<String>post(ContentApi.HOST + "/Collsshow")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }


    /**
     * 发布管理
     */
    public static void userfabu(Context context, int comrole, int page, StringCallback stringCallback) {
        // Lists the caller's own postings filtered by comrole, with the session headers registered
        // first.
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        JSONObject obj = new JSONObject();
        obj.put("userid", AppSharedPreferences.getInstance(context).getUserId());
        obj.put("page", "" + page);
        // comrole is stringified alongside page, so comrole 2 and page 1 give "comrole":"2" and
        // "page":"1".
        obj.put("comrole", "" + comrole);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.getInstance().addCommonHeaders(headers);
        OkGo.<String>post(ContentApi.HOST + "/Userfabu")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }

    /**
     * 查看电话信息
     */
    public static void looktel(Context context, int page, StringCallback stringCallback) {
        // Same {userid, page} body as seradlist, sent to /Looktel with the session headers.
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        JSONObject obj = new JSONObject();
        obj.put("userid", AppSharedPreferences.getInstance(context).getUserId());
        obj.put("page", "" + page);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.getInstance().addCommonHeaders(headers);
        OkGo.<String>post(ContentApi.HOST + "/Looktel")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }

    /**
     * Posts the stored user id together with the given adid and adrole strings. Both arguments are
     * put without a check, so a null one disappears from the JSON while an empty string is sent as
     * "".
     */
    public static void adfabu(Context context, String adid, String adrole, StringCallback stringCallback) {
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        JSONObject obj = new JSONObject();
        obj.put("userid", AppSharedPreferences.getInstance(context).getUserId());
        obj.put("adid", adid);
        obj.put("adrole", adrole);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.getInstance().addCommonHeaders(headers);
        OkGo.<String>post(ContentApi.HOST + "/Adfabu")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }

    /**
     * 下单系统
     */
    public static void applyordersys(Context context, StringCallback stringCallback) {
        // Sends only the caller's user id; whatever the server decides comes back in the
        // callback's response string.
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        JSONObject obj = new JSONObject();
        obj.put("userid", AppSharedPreferences.getInstance(context).getUserId());
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.getInstance().addCommonHeaders(headers);
        OkGo.<String>post(ContentApi.HOST + "/Applyordersys")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }

    /**
     * 发布信息
     * <p>
     * adid  //广告id,编辑信息传
     * userid //用户id
     * advercontent  //介绍字符串
     * adverimglist   //图片用，好分割 http://sssa,http://sss
     * advervodlist   //视频用，好分割 http://sssa,http://sss
     * advervodimg     //视频缩略图，好分割 http://sssa,http://sss
     */
    public static void releases(Context context, String adid, String advercontent, String adverimglist,
                                String advervodlist, String advervodimg, int isimgvod, String goodname, String areaname, StringCallback stringCallback) {
        // Creates or edits a posting; the session headers are registered before the request, and
        // the body always carries userid, advercontent and isimgvod.
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        JSONObject obj = new JSONObject();
        obj.put("userid", AppSharedPreferences.getInstance(context).getUserId());
        obj.put("advercontent", advercontent);
        // isimgvod is always sent as a string, even when zero, so 0 becomes "isimgvod":"0";
        // addAdver, by contrast, omits a zero value.
        obj.put("isimgvod", "" + isimgvod);
        // A null or empty adid leaves the key out entirely, so the same method serves both a new
        // posting and an update to an existing one.
        if (!TextUtils.isEmpty(adid))
            obj.put("adid", adid);
        // The three media strings are comma-joined lists built by the caller, and each is sent
        // only when non-empty, so a text-only posting carries none of the three keys.
        if (!TextUtils.isEmpty(adverimglist)) {
            obj.put("adverimglist", adverimglist);
        }
        if (!TextUtils.isEmpty(advervodlist)) {
            obj.put("advervodlist", advervodlist);
        }
        if (!TextUtils.isEmpty(advervodimg)) {
            obj.put("advervodimg", advervodimg);
        }
        // goodname and areaname follow the same omit-when-empty rule as the media lists.
        if (!TextUtils.isEmpty(goodname))
            obj.put("goodname", goodname);
        if (!TextUtils.isEmpty(areaname))
            obj.put("areaname", areaname);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.getInstance().addCommonHeaders(headers);
        OkGo.<String>post(ContentApi.HOST + "/Releases")
                .upRequestBody(body)
                .tag(context)

                .execute(stringCallback);
    }


    /**
     * 图片文件上传
     */
    public static void upLoadImg(Context context, File mfile,
                                 StringCallback stringCallback) {
        // Uploads the file unchanged to HOST, with the session headers registered first.
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        OkGo.getInstance().addCommonHeaders(headers);
        // Supplying a File through .params makes OkGo send a multipart/form-data body with the
        // file in a part named upimg; no JSON body is built here.
        OkGo.<String>post(ContentApi.HOST + "/Imgup")
                .tag(context)
                .params("upimg", mfile)
                .execute(stringCallback);
    }

    /**
     * 图片文件上传
     */
    public static void upLoadImg3(final Context context, File mfile,
                                  final StringCallback stringCallback) {
        // Compresses first and uploads only from the compression callback; Luban's launch works
        // off the caller's thread, so the method returns before either step finishes.
        Luban.with(context)
                .load(mfile)
                .ignoreBy(100)
                .setTargetDir(Util.getPath())
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Returning false skips compression for an empty path or any name ending
                        // in .gif in any letter case, for example PHOTO.GIF, so animated GIFs
                        // reach the upload unchanged.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {

                        // The headers are rebuilt inside the callback because it runs later, after
                        // other calls may already have replaced the shared field and common
                        // headers.
                        headers = new HttpHeaders();
                        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
                        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
                        OkGo.getInstance().addCommonHeaders(headers);
                        OkGo.<String>post(ContentApi.HOST + "/Imgup")
                                .tag(context)
                                .params("upimg", mfile)
                                .execute(stringCallback);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On compression failure only a short toast appears; stringCallback is
                        // never invoked, so a caller waiting on it receives no completion or error
                        // signal.
                        Toast.makeText(context, "图片上传失败", Toast.LENGTH_SHORT).show();
                    }
                }).launch();
    }

    /**
     * 图片文件上传
     */
    public static void upLoadImgOther(Context context, String mfile,
                                      StringCallback stringCallback) {
        // Same compress-then-upload flow as upLoadImg3, but it takes a path string, which Luban's
        // load accepts directly.
        Luban.with(context)
                .load(mfile)
                .ignoreBy(100)
                .setTargetDir(Util.getPath())
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // GIF and empty paths bypass compression here too, so a .gif path is
                        // uploaded in its original form.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {

                        // The session headers are refreshed at upload time rather than at call
                        // time, so a token saved while compression was running is the one sent.
                        headers = new HttpHeaders();
                        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
                        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
                        OkGo.getInstance().addCommonHeaders(headers);
                        // Posts file, the output handed to onSuccess, so the server receives the
                        // compressed image, or the original when compression was skipped.
                        OkGo.<String>post(ContentApi.HOST + "/Imgup")
                                .tag(context)
                                .params("upimg", file)
                                .execute(stringCallback);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failure is reported only through a toast, and the callback stays silent.
                        Toast.makeText(context, "图片上传失败", Toast.LENGTH_SHORT).show();
                    }
                }).launch();
    }

    /**
     * 图片文件上传
     */
    public static void upLoadImg2(Context context, File file,
                                  StringCallback stringCallback) {
        // Uploads without compression to the HOST2 image endpoint; the part name is still upimg,
        // as it is for the HOST uploads.
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        OkGo.getInstance().addCommonHeaders(headers);
        // The multipart body comes from .params with a File, so no JSON body or content type needs
        // to be set here.
        OkGo.<String>post(ContentApi.HOST2 + "/shopapi/v1.Image/upload")
                .tag(context)
                .params("upimg", file)
                .execute(stringCallback);
    }

    /**
     * 图片文件上传
     */
    public static void upLoadImgOther2(Context context, String mfile,
                                       StringCallback stringCallback) {
        // Compress-then-upload like upLoadImgOther, but the result goes to the HOST2 upload
        // endpoint used by upLoadImg2.
        Luban.with(context)
                .load(mfile)
                .ignoreBy(100)
                .setTargetDir(Util.getPath())
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // The same filter as the other compressing uploads: empty paths and .gif
                        // names are not compressed.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {

                        // The headers are rebuilt inside the callback so the upload uses the token
                        // stored at the moment compression finishes.
                        headers = new HttpHeaders();
                        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
                        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
                        OkGo.getInstance().addCommonHeaders(headers);
                        OkGo.<String>post(ContentApi.HOST2 + "/shopapi/v1.Image/upload")
                                .tag(context)
                                .params("upimg", file)
                                .execute(stringCallback);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // As with the other compressing uploads, a compression error stops the
                        // upload and only shows a toast.
                        Toast.makeText(context, "图片上传失败", Toast.LENGTH_SHORT).show();
                    }
                }).launch();
    }


    /**
     * 上传多个文件
     *
     * @param context
     * @param files
     * @param stringCallback
     */
    public static void upLoadMoreImg(Context context, List<File> files, StringCallback stringCallback) {
        // Uploads several files in one multipart request to the HOST2 bulk endpoint.
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        OkGo.getInstance().addCommonHeaders(headers);
        // addFileParams adds one part per list entry, all named upimg, so the server receives a
        // repeated field; with an empty list, no file parts are sent.
        OkGo.<String>post(ContentApi.HOST2 + "/shopapi/v1.image/uploads")
                .tag(context)
                .addFileParams("upimg", files)
                .execute(stringCallback);
    }

    /**
     * 个人详细信息
     *
     * @param context
     * @param stringCallback
     */
    public static void userindex(Context context, StringCallback stringCallback) {
        // Loads the caller's profile; the body holds only the stored user id, and the same id also
        // goes in the authorid header.
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        JSONObject obj = new JSONObject();
        obj.put("userid", AppSharedPreferences.getInstance(context).getUserId());
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.getInstance().addCommonHeaders(headers);
        OkGo.<String>post(ContentApi.HOST + "/Userindex")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }


    /**
     * 下单市场
     *
     * @param context
     * @param stringCallback
     */
    public static void markesIsOrdersys(Context context, StringCallback stringCallback) {
        // Merging an empty HttpHeaders leaves the common headers as they were, so any token
        // registered by an earlier call is still sent with this request.
        headers = new HttpHeaders();
        OkGo.getInstance().addCommonHeaders(headers);
        // No body is attached, so the post goes out with an empty payload.
        OkGo.<String>post(ContentApi.HOST + "/Markesisordersys")
                .tag(context)
                .execute(stringCallback);
    }

    /**
     * 版本信息
     *
     * @param context
     * @param stringCallback
     */
    public static void versions(Context context, StringCallback stringCallback) {
        // Needs no stored token or user id, so it can run with empty preferences; versiontype is
        // sent as the string "1", not a number.
        JSONObject obj = new JSONObject();
        obj.put("versiontype", "1");//安卓1  ios2
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.<String>post(ContentApi.HOST + "/Versions")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }


    /**
     * 个人信息编辑
     *
     * @param context
     * @param stringCallback
     */
    public static void upuserInfo(Context context, String avatarurl,
                                  String comname, String comtel, String comindustry,
                                  String comrole, String comprov, String commarke, String comnumber, String comcontent,
                                  String comimglist, StringCallback stringCallback) {
        // Profile update on HOST; the session headers are registered first, and userid is always
        // included in the body.
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        JSONObject obj = new JSONObject();
        obj.put("userid", AppSharedPreferences.getInstance(context).getUserId());
        // Every profile field is optional: only non-empty values are sent, so passing null or ""
        // for a field leaves it out of the request instead of sending a blank.
        if (!TextUtils.isEmpty(avatarurl))
            obj.put("avatarurl", avatarurl);
        if (!TextUtils.isEmpty(comname))
            obj.put("comname", comname);
        if (!TextUtils.isEmpty(comtel))
            obj.put("comtel", comtel);
        if (!TextUtils.isEmpty(comindustry))
            obj.put("comindustry", comindustry);
        if (!TextUtils.isEmpty(comrole))
            obj.put("comrole", comrole);
        if (!TextUtils.isEmpty(comprov))
            obj.put("comprov", comprov);
        if (!TextUtils.isEmpty(commarke))
            obj.put("commarke", commarke);
        if (!TextUtils.isEmpty(comnumber))
            obj.put("comnumber", comnumber);
        if (!TextUtils.isEmpty(comcontent))
            obj.put("comcontent", comcontent);
        // comimglist is a single string built by the caller, sent as it is whenever it is
        // non-empty.
        if (!TextUtils.isEmpty(comimglist))
            obj.put("comimglist", comimglist);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.getInstance().addCommonHeaders(headers);
        OkGo.<String>post(ContentApi.HOST + "/Upuserinfo")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }

    /**
     * 用户收藏
     */
    public static void addefault(Context context, String adid, StringCallback stringCallback) {
        // Adds a favourite: the body is {userid, adid}, and adid is put without a check, so a null
        // adid yields a body containing only userid.
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        JSONObject obj = new JSONObject();
        obj.put("userid", AppSharedPreferences.getInstance(context).getUserId());
        obj.put("adid", adid);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.getInstance().addCommonHeaders(headers);
        OkGo.<String>post(ContentApi.HOST + "/Addefault")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }

    /**
     * 取消用户收藏
     */
    public static void addel(Context context, String adid, StringCallback stringCallback) {
        // Counterpart of addefault that sends the same {userid, adid} body to /Addel.
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        JSONObject obj = new JSONObject();
        obj.put("userid", AppSharedPreferences.getInstance(context).getUserId());
        obj.put("adid", adid);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.getInstance().addCommonHeaders(headers);
        OkGo.<String>post(ContentApi.HOST + "/Addel")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }

    /**
     * 点击拨打电话，统计
     */
    public static void makecall(Context context, String aduserid, StringCallback stringCallback) {
        // Records a call tap, using the same userid and aduserid key names as the HOST endpoints.
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        JSONObject obj = new JSONObject();
        obj.put("userid", AppSharedPreferences.getInstance(context).getUserId());
        obj.put("aduserid", aduserid);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.getInstance().addCommonHeaders(headers);
        // Posts to the HOST2 path /chatapi/user/addCallNum, the same path addCallNum uses, but
        // with userid and aduserid in place of shop_user_id.
        OkGo.<String>post(ContentApi.HOST2 + "/chatapi/user/addCallNum")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }

    /**
     * 关于我们
     */
    public static void textMo(Context context, String textype, StringCallback stringCallback) {
        // textype selects which text to fetch and is sent exactly as the string given, alongside
        // the stored user id.
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        JSONObject obj = new JSONObject();
        obj.put("userid", AppSharedPreferences.getInstance(context).getUserId());
        obj.put("textype", textype);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.getInstance().addCommonHeaders(headers);
        OkGo.<String>post(ContentApi.HOST + "/Textmo")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }


    //----------------微信登录--------------------


    /**
     * 微信登录，获取用户信息
     *
     * @param code
     * @param stringCallback
     */

    public static void wxUserInfo(Context context, String code, StringCallback stringCallback) {
        // No new headers are built: the field still holds the set from the last authenticated
        // call, and that set is merged again here.
        OkGo.getInstance().addCommonHeaders(headers);
        // The code is concatenated into the query along with fixed appid, secret and grant_type
        // parameters; the callback receives the raw JSON reply from the WeChat OAuth endpoint.
        OkGo.<String>get(WX_API + "/sns/oauth2/access_token?appid=WX_APP_ID&secret=WX_APP_SECRET&code=" + code + "&grant_type=authorization_code")
                .tag(context)
                .execute(stringCallback);
    }

    /**
     * 获取用户信息
     *
     * @param context
     * @param access_token
     * @param openid
     * @param stringCallback
     */
    public static void wxUserInfo(Context context, String access_token, String openid, StringCallback stringCallback) {
        // Second WeChat request: the field's previous headers are re-merged, and nothing new is
        // added.
        OkGo.getInstance().addCommonHeaders(headers);
        // access_token and openid, both normally taken from the first overload's reply, are
        // appended to the query as they are, and the user profile comes back in the callback.
        OkGo.<String>get(WX_API + "/sns/userinfo?access_token=" + access_token + "&openid=" + openid)
                .tag(context)
                .execute(stringCallback);
    }

    /**
     * 微信登录
     *
     * @param context
     * @param openid
     * @param unionid
     * @param stringCallback
     */
    public static void loginwx(Context context, String openid, String unionid, String wxheadimgurl, StringCallback stringCallback) {
        // Sends the WeChat identifiers and avatar URL without building headers of its own; all
        // three values are put without checks, so a null unionid is dropped from the JSON.
        JSONObject obj = new JSONObject();
        obj.put("openid", openid);
        obj.put("unionid", unionid);
        obj.put("wxheadimgurl", wxheadimgurl);

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.<String>post(ContentApi.HOST + "/Loginwx")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }

    /**
     * Like loginwx, but it adds the stored user id, so the server receives the WeChat identifiers
     * together with the account that is currently logged in.
     */
    public static void upuserAppWx(Context context, String openid, String unionid, String wxheadimgurl, StringCallback stringCallback) {
        JSONObject obj = new JSONObject();
        obj.put("openid", openid);
        obj.put("unionid", unionid);
        obj.put("wxheadimgurl", wxheadimgurl);
        obj.put("userid", AppSharedPreferences.getInstance(context).getUserId());

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.<String>post(ContentApi.HOST + "/Upuserappwx")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }


    /**
     * 用户名和密码登录
     *
     * @param context
     * @param name
     * @param password
     * @param stringCallback
     */
    public static void login(Context context, String name, String password, StringCallback stringCallback) {
        // Name-and-password login posted to HOST with no headers of its own; both values are put
        // as given.
        JSONObject obj = new JSONObject();
        obj.put("name", name);
        obj.put("password", password);

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.<String>post(ContentApi.HOST + "/api/login")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }

    /**
     * 分享视频
     *
     * @param context
     * @param stringCallback
     */
    public static void share(Context context, int videoId, StringCallback stringCallback) {
        // Uses a different scheme from the rest: a single Authorization header carrying "Bearer "
        // plus the token. Because its key differs, it is merged alongside any authoriz/authorid
        // pair already registered, not in place of it.
        headers = new HttpHeaders();
        headers.put("Authorization", "Bearer " + AppSharedPreferences.getInstance(context).getToken());

        OkGo.getInstance().addCommonHeaders(headers);
        // videoId is an int appended to the query string, and a GET sends no body.
        OkGo.<String>get(ContentApi.HOST + "/api/share?videoId=" + videoId)
                .tag(context)
                .execute(stringCallback);
    }

    /**
     * 发送注册验证码
     *
     * @param context
     * @param phone
     * @param stringCallback
     */
    public static void signSendCode(Context context, String phone, StringCallbacks stringCallback) {
        // Bearer-style like share: the Authorization header is registered before the request is
        // created.
        headers = new HttpHeaders();
        headers.put("Authorization", "Bearer " + AppSharedPreferences.getInstance(context).getToken());

        OkGo.getInstance().addCommonHeaders(headers);
        // phone travels in the query string, and the post itself carries no body.
        OkGo.<String>post(ContentApi.HOST + "/sms/signSendCode?phone=" + phone)
                .tag(context)
                .execute(stringCallback);
    }

    /**
     * 注册
     *
     * @param context
     * @param phone
     * @param tjCode
     * @param code
     * @param stringCallback
     */
    public static void sign(Context context, String phone, String password, String tjCode, String code, StringCallback stringCallback) {
        // Registration body with no headers of its own; all four fields are put without checks, so
        // an empty tjCode is sent as "" while a null one is omitted.
        JSONObject obj = new JSONObject();
        obj.put("phone", phone);
        obj.put("password", password);
        obj.put("tjCode", tjCode);
        obj.put("code", code);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.<String>post(ContentApi.HOST + "/api/sign")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }

    /*搜索首页视频数据*/
    public static void getHomeSearch(Context context, String keyword, int offset, StringCallback stringCallback) {
        // Search against HOST with paging by offset rather than by page number.
        JSONObject obj = new JSONObject();
        obj.put("keyword", keyword);
        // offset and limit go out as JSON numbers, not strings; with limit fixed at 30, a caller
        // paging by whole pages would pass offsets 0, 30, 60 and so on.
        obj.put("offset", offset);
        obj.put("limit", 30);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.<String>post(ContentApi.HOST + "/api/goodVideos/getSearch")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);

    }

    /**
     * 修改手机号
     */
    public static void upMobli(Context context, String usertel, String smscode, StringCallback stringCallback) {
        // Changes the account phone number using a new number and its SMS code, with the stored
        // user id also in the body.
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        JSONObject obj = new JSONObject();
        obj.put("usertel", usertel);
        obj.put("smscode", smscode);
        obj.put("userid", AppSharedPreferences.getInstance(context).getUserId());
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.getInstance().addCommonHeaders(headers);
        OkGo.<String>post(ContentApi.HOST + "/Upmobli")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);

    }

    /**
     * 添加商品
     *
     * @param context
     * @param stringCallback
     */
    public static void addGoods(Context context, String goods_name, String descript, String pack_type, String unit_list, String weight,
                                String weight_min, String weight_max, String image, StringCallback stringCallback) {
        // Creates a product on HOST2; all fields are put without checks, so empty strings are sent
        // as "" and nulls are dropped.
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        JSONObject obj = new JSONObject();
        obj.put("goods_name", goods_name);
        obj.put("descript", descript);
        obj.put("pack_type", pack_type);
        obj.put("unit_list", unit_list);
        // The weight fields stay strings, so a weight of 2.5 arrives as "2.5" and any number
        // formatting is up to the caller.
        obj.put("weight", weight);
        obj.put("weight_min", weight_min);
        obj.put("weight_max", weight_max);
        // The image argument is sent under the key image_list.
        obj.put("image_list", image);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.getInstance().addCommonHeaders(headers);
        OkGo.<String>post(ContentApi.HOST2 + "/shopapi/v1.goods/addGoods")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }

    /**
     * 编辑商品
     *
     * @param context
     * @param stringCallback
     */
    public static void editGoods(Context context, String id, String goods_name, String descript, String pack_type,
                                 String unit_list, String weight, String weight_min, String weight_max, String image, StringCallback stringCallback) {
        // The same body as addGoods plus id, which names the product row to change.
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        JSONObject obj = new JSONObject();
        obj.put("id", id);
        obj.put("goods_name", goods_name);
        obj.put("descript", descript);
        obj.put("pack_type", pack_type);
        obj.put("unit_list", unit_list);
        obj.put("weight", weight);
        obj.put("weight_min", weight_min);
        obj.put("weight_max", weight_max);
        obj.put("image_list", image);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.getInstance().addCommonHeaders(headers);
        OkGo.<String>post(ContentApi.HOST2 + "/shopapi/v1.goods/editGoods")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }

    /**
     * 删除商品
     *
     * @param context
     * @param stringCallback
     */
    public static void deleteGoods(Context context, String id, StringCallback stringCallback) {
        // The body carries only the product id, sent as the string given.
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        JSONObject obj = new JSONObject();
        obj.put("id", id);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.getInstance().addCommonHeaders(headers);
        OkGo.<String>post(ContentApi.HOST2 + "/shopapi/v1.goods/deleteGoods")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }

    /**
     * 商品列表
     *
     * @param context
     * @param stringCallback
     */
    public static void goodsList(Context context, int page, StringCallback stringCallback) {
        // Paged product list; limit and page go out as numbers.
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        JSONObject obj = new JSONObject();
        // With limit 300, page 2 covers items 301 to 600 if pages start at 1, as the no-argument
        // overload's page 1 implies.
        obj.put("limit", 300);
        obj.put("page", page);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.getInstance().addCommonHeaders(headers);
        OkGo.<String>post(ContentApi.HOST2 + "/shopapi/v1.index/goodsList")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }

    /**
     * 清空全部商品
     *
     * @param context
     * @param stringCallback
     */
    public static void deleteAll(Context context, StringCallback stringCallback) {
        // No body is sent; the only per-user data on the request is the registered common headers.
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        OkGo.getInstance().addCommonHeaders(headers);
        OkGo.<String>post(ContentApi.HOST2 + "/shopapi/v1.goods/deleteAll")
                .tag(context)
                .execute(stringCallback);
    }

    /**
     * 商品列表不分页接口
     *
     * @param context
     * @param stringCallback
     */
    public static void goodsList(Context context, StringCallback stringCallback) {
        // Fetches everything in a single request by asking for one large page.
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        JSONObject obj = new JSONObject();
        // A single page of at most 1000 items, so a list longer than 1000 returns only its first
        // 1000 entries.
        obj.put("limit", 1000);
        obj.put("page", 1);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.getInstance().addCommonHeaders(headers);
        OkGo.<String>post(ContentApi.HOST2 + "/shopapi/v1.index/goodsList")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }

    /**
     * 改变商品售空
     *
     * @param context
     * @param stringCallback
     */
    public static void editSaleStatus(Context context, int good_id, int is_saled, StringCallback stringCallback) {
        // Sets the sold-out flag explicitly: both good_id and is_saled go out as numbers, for
        // example {"good_id":5,"is_saled":1}.
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        JSONObject obj = new JSONObject();
        obj.put("good_id", good_id);
        obj.put("is_saled", is_saled);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.getInstance().addCommonHeaders(headers);
        OkGo.<String>post(ContentApi.HOST2 + "/shopapi/v1.goods/editSaleStatus")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }

    /**
     * 改变商品售空
     *
     * @param context
     * @param stringCallback
     */
    public static void editSaleStatus(Context context, int good_id, StringCallback stringCallback) {
        // Same endpoint as the three-argument overload, but only good_id is in the body and no
        // is_saled key is sent.
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        JSONObject obj = new JSONObject();
        obj.put("good_id", good_id);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.getInstance().addCommonHeaders(headers);
        OkGo.<String>post(ContentApi.HOST2 + "/shopapi/v1.goods/editSaleStatus")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }


    /**
     * 隐藏订单
     *
     * @param context
     * @param stringCallback
     */
    public static void hideOrder(Context context, int id, StringCallback stringCallback) {
        // Sends the order id as a number to hide that order.
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        JSONObject obj = new JSONObject();
        obj.put("id", id);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.getInstance().addCommonHeaders(headers);
        OkGo.<String>post(ContentApi.HOST2 + "/shopapi/v1.order/hideOrder")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }

    /**
     * 添加到购物车
     *
     * @param context
     * @param stringCallback
     */
    public static void cartAddGoods(Context context, int goods_id, String num, String unit, StringCallback stringCallback) {
        // Adds a line to the cart; goods_id is numeric while num and unit remain strings.
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        JSONObject obj = new JSONObject();
        obj.put("goods_id", goods_id);
        obj.put("num", num);
        // Example body: {"goods_id":7,"num":"3","unit":"box"}; a null unit would be dropped from
        // the JSON.
        obj.put("unit", unit);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.getInstance().addCommonHeaders(headers);
        OkGo.<String>post(ContentApi.HOST2 + "/shopapi/v1.order/cartAddGoods")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }

    /**
     * 获取购物车
     *
     * @param context
     * @param stringCallback
     */
    public static void getCart(Context context, StringCallback stringCallback) {
        // Reads the cart with no body; the caller is identified only by the common headers.
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        OkGo.getInstance().addCommonHeaders(headers);
        OkGo.<String>post(ContentApi.HOST2 + "/shopapi/v1.order/getCart")
                .tag(context)
                .execute(stringCallback);
    }

    /**
     * 清空购物车
     *
     * @param context
     * @param stringCallback
     */
    public static void cartDelete(Context context, StringCallback stringCallback) {
        // Clears the whole cart; like getCart, it sends no body.
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        OkGo.getInstance().addCommonHeaders(headers);
        OkGo.<String>post(ContentApi.HOST2 + "/shopapi/v1.order/cartDelete")
                .tag(context)
                .execute(stringCallback);
    }

    /**
     * 编辑购物车商品
     *
     * @param context
     * @param stringCallback
     */
    public static void editCartGoods(Context context, String goods_id, String num, String unit, StringCallback stringCallback) {
        // Updates a cart line's quantity and unit.
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        JSONObject obj = new JSONObject();
        // The goods_id argument is sent under the key id, not goods_id.
        obj.put("id", goods_id);
        obj.put("num", num);
        obj.put("unit", unit);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.getInstance().addCommonHeaders(headers);
        OkGo.<String>post(ContentApi.HOST2 + "/shopapi/v1.order/editCartGoods")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }

    /**
     * 删除某个购物车商品
     *
     * @param context
     * @param stringCallback
     */
    public static void cartDeleteGoods(Context context, int id, StringCallback stringCallback) {
        // Removes one cart line by its numeric id.
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        JSONObject obj = new JSONObject();
        obj.put("id", id);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.getInstance().addCommonHeaders(headers);
        OkGo.<String>post(ContentApi.HOST2 + "/shopapi/v1.order/cartDeleteGoods")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }

    /**
     * 用户列表
     *
     * @param context
     * @param stringCallback
     */
    public static void userList(Context context, int page, String key, StringCallback stringCallback) {
        // Paged customer list, 30 per page, with a search key.
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        JSONObject obj = new JSONObject();
        obj.put("limit", 30);
        obj.put("page", page);
        // key is put without a check: a null key is dropped from the JSON, while an empty one is
        // sent as "".
        obj.put("key", key);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.getInstance().addCommonHeaders(headers);
        OkGo.<String>post(ContentApi.HOST2 + "/shopapi/v1.user/userList")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }

    /**
     * 添加用户
     *
     * @param context
     * @param stringCallback
     */
    public static void addUser(Context context, String real_name, String phone, StringCallback stringCallback) {
        // Creates a customer from a name and phone, both sent as strings.
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        JSONObject obj = new JSONObject();
        obj.put("real_name", real_name);
        obj.put("phone", phone);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.getInstance().addCommonHeaders(headers);
        OkGo.<String>post(ContentApi.HOST2 + "/shopapi/v1.user/add")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }

    /**
     * 编辑用户
     *
     * @param context
     * @param stringCallback
     */
    public static void editUser(Context context, String id, String real_name, String phone, StringCallback stringCallback) {
        // Same fields as addUser plus id, which identifies the customer to update.
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        JSONObject obj = new JSONObject();
        obj.put("id", id);
        obj.put("real_name", real_name);
        obj.put("phone", phone);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.getInstance().addCommonHeaders(headers);
        OkGo.<String>post(ContentApi.HOST2 + "/shopapi/v1.user/edit")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }

    /**
     * 订单提交
     *
     * @param context
     * @param stringCallback
     */
    public static void orderAdd(Context context, List<OrderAddInfo> goodsList, String remark, String id, StringCallback stringCallback) {
        // Submits an order made of the given lines and remark.
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        JSONObject obj = new JSONObject();
        // The list is put as a Java List, and fastjson serializes each OrderAddInfo bean into a
        // nested JSON array of objects, unlike getNoImportPhone, which sends its list as one
        // pre-encoded string.
        obj.put("goodsList", goodsList);
        obj.put("remark", remark);
        obj.put("id", id);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.getInstance().addCommonHeaders(headers);
        OkGo.<String>post(ContentApi.HOST2 + "/shopapi/v1.order/add")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }

    /**
     * 订单列表
     *
     * @param context
     * @param stringCallback
     */
    public static void orderList(Context context, int page, int status, StringCallback stringCallback) {
        // Paged order list, 10 per page, filtered by status; all three values go out as numbers.
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        JSONObject obj = new JSONObject();
        obj.put("limit", 10);
        obj.put("page", page);
        obj.put("status", status);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.getInstance().addCommonHeaders(headers);
        OkGo.<String>post(ContentApi.HOST2 + "/shopapi/v1.order/orderList")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }

    /**
     * 订单详情
     *
     * @param context
     * @param stringCallback
     */
    public static void orderDetail(Context context, String order_id, StringCallback stringCallback) {
        // order_id is a String here and is sent as a JSON string, unlike rejectOrder and
        // acceptOrder, which take an int.
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        JSONObject obj = new JSONObject();
        obj.put("order_id", order_id);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.getInstance().addCommonHeaders(headers);
        OkGo.<String>post(ContentApi.HOST2 + "/shopapi/v1.order/orderDetail")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }

    /**
     * 拒绝订单
     *
     * @param context
     * @param stringCallback
     */
    public static void rejectOrder(Context context, int order_id, StringCallback stringCallback) {
        // order_id is an int, so it is serialized as a JSON number.
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        JSONObject obj = new JSONObject();
        obj.put("order_id", order_id);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.getInstance().addCommonHeaders(headers);
        OkGo.<String>post(ContentApi.HOST2 + "/shopapi/v1.order/rejectOrder")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }

    /**
     * 接受订单
     *
     * @param context
     * @param stringCallback
     */
    public static void acceptOrder(Context context, int order_id, StringCallback stringCallback) {
        // Same shape as rejectOrder, posting the numeric order_id to acceptOrder.
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        JSONObject obj = new JSONObject();
        obj.put("order_id", order_id);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.getInstance().addCommonHeaders(headers);
        OkGo.<String>post(ContentApi.HOST2 + "/shopapi/v1.order/acceptOrder")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }

    /**
     * 今日要货
     *
     * @param context
     * @param stringCallback
     */
    public static void todayCount(Context context, int page, StringCallback stringCallback) {
        // Paged summary, 10 per page; page is numeric.
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        JSONObject obj = new JSONObject();
        obj.put("limit", 10);
        obj.put("page", page);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.getInstance().addCommonHeaders(headers);
        OkGo.<String>post(ContentApi.HOST2 + "/shopapi/v1.order/todayCount")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }

    /**
     * 历史要货
     *
     * @param context
     * @param stringCallback
     */
    public static void historyCount2(Context context, int page, StringCallback stringCallback) {
        // The same {limit, page} body as todayCount, sent to historyCount2.
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        JSONObject obj = new JSONObject();
        obj.put("limit", 10);
        obj.put("page", page);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.getInstance().addCommonHeaders(headers);
        OkGo.<String>post(ContentApi.HOST2 + "/shopapi/v1.order/historyCount2")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }

    /**
     * 添加视频
     * url视频地址
     * thumb封面
     * descript描述
     * isTb是否为抖音视频
     *
     * @param context
     * @param stringCallback
     */
    public static void addVideo(Context context, String url, String thumb, String descript, int isTb, StringCallback stringCallback) {
        // Registers a video record with its address, cover, description and source flag.
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        JSONObject obj = new JSONObject();
        obj.put("url", url);
        obj.put("descript", descript);
        obj.put("thumb", thumb);
        // isTb goes out as a number; all four keys are put without checks, so null strings are
        // dropped from the JSON.
        obj.put("isTb", isTb);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.getInstance().addCommonHeaders(headers);
        OkGo.<String>post(ContentApi.HOST2 + "/shopapi/v1.video/addVideo")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }

    /**
     * 视频列表
     *
     * @param context
     * @param stringCallback
     */
    public static void videoList(Context context, int page, StringCallback stringCallback) {
        // Paged video list, 10 per page.
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        JSONObject obj = new JSONObject();
        obj.put("limit", 10);
        obj.put("page", page);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.getInstance().addCommonHeaders(headers);
        OkGo.<String>post(ContentApi.HOST2 + "/shopapi/v1.video/videoList")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }

    /**
     * 删除视频
     *
     * @param context
     * @param stringCallback
     */
    public static void deleteVideo(Context context, String id, StringCallback stringCallback) {
        // Deletes a video by id, sent as the string given.
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        JSONObject obj = new JSONObject();
        obj.put("id", id);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.getInstance().addCommonHeaders(headers);
        OkGo.<String>post(ContentApi.HOST2 + "/shopapi/v1.video/deleteVideo")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }

    /**
     * 删除视频所有商品
     *
     * @param context
     * @param stringCallback
     */
    public static void deleteGoods2(Context context, String goodsId, StringCallback stringCallback) {
        // Sends {goodsId} to the video module's deleteGoods path.
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        JSONObject obj = new JSONObject();
        obj.put("goodsId", goodsId);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.getInstance().addCommonHeaders(headers);
        OkGo.<String>post(ContentApi.HOST2 + "/shopapi/v1.video/deleteGoods")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }

    /**
     * 删除单个视频商品
     *
     * @param context
     * @param stringCallback
     */
    public static void deleteGoods3(Context context, String goodsId, StringCallback stringCallback) {
        // Sends the same {goodsId} body as deleteGoods2 but to the video module's delete path, so
        // only the path distinguishes the two calls.
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        JSONObject obj = new JSONObject();
        obj.put("goodsId", goodsId);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.getInstance().addCommonHeaders(headers);
        OkGo.<String>post(ContentApi.HOST2 + "/shopapi/v1.video/delete")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }

    /**
     * 获取营业状态
     *
     * @param context
     * @param stringCallback
     */
    public static void getOpenStatus(Context context, StringCallback stringCallback) {
        // Reads the open/closed state with no body.
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        OkGo.getInstance().addCommonHeaders(headers);
        OkGo.<String>post(ContentApi.HOST2 + "/shopapi/v1.index/getOpenStatus")
                .tag(context)
                .execute(stringCallback);
    }

    /**
     * 修改营业状态
     *
     * @param context
     * @param is_open
     * @param stringCallback
     */
    public static void editOpenStatus(Context context, int is_open, StringCallback stringCallback) {
        // is_open goes as a number to the editOpenStatusA path.
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        JSONObject obj = new JSONObject();
        obj.put("is_open", is_open);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.getInstance().addCommonHeaders(headers);
        OkGo.<String>post(ContentApi.HOST2 + "/shopapi/v1.index/editOpenStatusA")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }

    /**
     * 获取下单码
     *
     * @param context
     * @param stringCallback
     */
    public static void qrcode(Context context, StringCallback stringCallback) {
        // Requests the ordering code with no body; the result comes back in the callback's
        // response string.
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        OkGo.getInstance().addCommonHeaders(headers);
        OkGo.<String>post(ContentApi.HOST2 + "/shopapi/v1.index/qrcode")
                .tag(context)
                .execute(stringCallback);
    }

    /**
     * 获取历史要货
     *
     * @param context
     * @param goods_name
     * @param stringCallback
     */
    public static void getHistoryGoods(Context context, String goods_name, StringCallback stringCallback) {
        // Looks up past items by goods_name, sent as the string given.
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        JSONObject obj = new JSONObject();
        obj.put("goods_name", goods_name);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.getInstance().addCommonHeaders(headers);
        OkGo.<String>post(ContentApi.HOST2 + "/shopapi/v1.goods/getHistoryGoods")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }

    /**
     * 获取打印机设置
     *
     * @param context
     * @param stringCallback
     */
    public static void getPrinterSet(Context context, StringCallback stringCallback) {
        // Reads the printer settings with no body.
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        OkGo.getInstance().addCommonHeaders(headers);
        OkGo.<String>post(ContentApi.HOST2 + "/shopapi/v1.printer/getSet")
                .tag(context)
                .execute(stringCallback);
    }

    /**
     * 修改打印设置
     *
     * @param context
     * @param message1
     * @param message2
     * @param message3
     * @param stringCallback
     */
    public static void printerSet(Context context, String message1, String message2, String message3, StringCallback stringCallback) {
        // All three message strings are put without checks, so an empty one is sent as "" and a
        // null one is omitted.
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        JSONObject obj = new JSONObject();
        obj.put("message1", message1);
        obj.put("message2", message2);
        obj.put("message3", message3);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.getInstance().addCommonHeaders(headers);
        OkGo.<String>post(ContentApi.HOST2 + "/shopapi/v1.printer/set")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }

    /**
     * 获取摊位信息
     *
     * @param context
     * @param stringCallback
     */
    public static void getUserMsg(Context context, StringCallback stringCallback) {
        // Reads the stall profile with no body.
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        OkGo.getInstance().addCommonHeaders(headers);
        OkGo.<String>post(ContentApi.HOST2 + "/shopapi/v1.shop/getMessage")
                .tag(context)
                .execute(stringCallback);
    }

    /**
     * 设置摊位信息
     *
     * @param context
     * @param stringCallback
     */
    public static void setUserMsg(Context context, String market_name, String stall_name, String stall_num, String head_img, String phone, StringCallback stringCallback) {
        // All five stall fields are sent on every call, so the caller should pass current values
        // for fields it does not mean to change.
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        JSONObject obj = new JSONObject();
        obj.put("market_name", market_name);
        obj.put("stall_name", stall_name);
        obj.put("stall_num", stall_num);
        obj.put("head_img", head_img);
        obj.put("phone", phone);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.getInstance().addCommonHeaders(headers);
        OkGo.<String>post(ContentApi.HOST2 + "/shopapi/v1.shop/setMessage")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }

    /**
     * 绑定clientid
     *
     * @param context
     * @param client_id
     * @param stringCallback
     */
    public static void bindClientId(Context context, String client_id, StringCallback stringCallback) {
        // Binds the given client_id to the logged-in account identified by the common headers.
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        JSONObject obj = new JSONObject();
        obj.put("client_id", client_id);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.getInstance().addCommonHeaders(headers);
        OkGo.<String>post(ContentApi.HOST2 + "/shopapi/v1.index/bindClientId")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }

    /**
     * 新订单推送
     *
     * @param context
     * @param stringCallback
     */
    public static void newOrderNum(Context context, StringCallback stringCallback) {
        // Polls the new-order count with no body.
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        OkGo.getInstance().addCommonHeaders(headers);
        OkGo.<String>post(ContentApi.HOST2 + "/shopapi/v1.index/newOrderNum")
                .tag(context)
                .execute(stringCallback);
    }

    /**
     * Posts goods_id, date and unit as strings to the order module's userCount path, after
     * registering the session headers.
     */
    public static void userCount(Context context, String goods_id, String date, String unit, StringCallback stringCallback) {
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        JSONObject obj = new JSONObject();
        obj.put("goods_id", goods_id);
        obj.put("date", date);
        obj.put("unit", unit);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.getInstance().addCommonHeaders(headers);
        OkGo.<String>post(ContentApi.HOST2 + "/shopapi/v1.order/userCount")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }

    /**
     * 新增一条记录
     *
     * @param context
     * @param stringCallback
     */
    public static void addRecord(Context context, String link_user_id, String user_name, String debt_date, String debt_price, String image_list,
                                 String remark, StringCallback stringCallback) {
        // Adds a ledger entry; every field except remark is sent without a check.
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        JSONObject obj = new JSONObject();
        obj.put("link_user_id", link_user_id);
        obj.put("user_name", user_name);
        obj.put("debt_date", debt_date);
        obj.put("debt_price", debt_price);
        obj.put("image_list", image_list);
        // remark is the only optional field here: it is left out when null or empty.
        if (!TextUtils.isEmpty(remark)) {
            obj.put("remark", remark);
        }
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.getInstance().addCommonHeaders(headers);
        OkGo.<String>post(ContentApi.HOST2 + "/shopapi/v1.debt/add")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }

    /**
     * 记账列表
     *
     * @param context
     * @param logtype
     * @param datetype
     * @param keywords
     * @param date
     * @param page
     * @param stringCallback
     */
    public static void recordLists(Context context, String logtype, String datetype, String keywords, String date, int page, StringCallback stringCallback) {
        // Paged ledger list, 10 per page; logtype and datetype are always sent.
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        JSONObject obj = new JSONObject();
        obj.put("limit", 10);
        obj.put("page", page);
        obj.put("logtype", logtype);
        obj.put("datetype", datetype);
        // keywords and date are added only when non-empty, so an unfiltered list sends just limit,
        // page, logtype and datetype.
        if (!TextUtils.isEmpty(keywords))
            obj.put("keywords", keywords);
        if (!TextUtils.isEmpty(date))
            obj.put("date", date);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.getInstance().addCommonHeaders(headers);
        OkGo.<String>post(ContentApi.HOST2 + "/shopapi/v1.debt/lists")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }


    /**
     * 记账用户列表
     *
     * @param context
     * @param user_id
     * @param stringCallback
     */
    public static void recordUserList(Context context, String user_id, StringCallback stringCallback) {
        // Loads the ledger for one counterpart.
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        JSONObject obj = new JSONObject();
        // The user_id argument is sent under the key link_user_id.
        obj.put("link_user_id", user_id);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.getInstance().addCommonHeaders(headers);
        OkGo.<String>post(ContentApi.HOST2 + "/shopapi/v1.debt/userList")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }

    /**
     * 还款
     *
     * @param context
     * @param stringCallback
     */
    public static void repayment(Context context, List<String> list, String price, int useAdvance, StringCallback stringCallback) {
        // Records a repayment against several ledger entries at once.
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        JSONObject obj = new JSONObject();
        // id_list is serialized as a JSON array, for example ["4","9"], while useAdvance goes out
        // as a number.
        obj.put("id_list", list);
        obj.put("price", price);
        obj.put("useAdvance", useAdvance);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.getInstance().addCommonHeaders(headers);
        OkGo.<String>post(ContentApi.HOST2 + "/shopapi/v1.debt/repayment")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }

    /**
     * 记账详情
     *
     * @param context
     * @param stringCallback
     */
    public static void recordDetail(Context context, String id, StringCallback stringCallback) {
        // Fetches one ledger entry by id, sent as the string given.
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        JSONObject obj = new JSONObject();
        obj.put("id", id);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.getInstance().addCommonHeaders(headers);
        OkGo.<String>post(ContentApi.HOST2 + "/shopapi/v1.debt/detail")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }

    /**
     * 设置失效
     *
     * @param context
     * @param id
     * @param stringCallback
     */
    public static void setInvalid(Context context, String id, StringCallback stringCallback) {
        // Marks the ledger entry with this id invalid; the body is the single id field.
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        JSONObject obj = new JSONObject();
        obj.put("id", id);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.getInstance().addCommonHeaders(headers);
        OkGo.<String>post(ContentApi.HOST2 + "/shopapi/v1.debt/setInvalid")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }

    /**
     * 用户记账日志
     *
     * @param context
     * @param link_user_id
     * @param stringCallback
     */
    public static void userLog(Context context, String link_user_id, StringCallback stringCallback) {
        // Loads the ledger log of one counterpart.
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        JSONObject obj = new JSONObject();
        // The link_user_id argument is sent under the key id.
        obj.put("id", link_user_id);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.getInstance().addCommonHeaders(headers);
        OkGo.<String>post(ContentApi.HOST2 + "/shopapi/v1.debt/userLog")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }

    /**
     * 记账列表
     *
     * @param context
     * @param datetype
     * @param keywords
     * @param page
     * @param stringCallback
     */
    public static void recordLists(Context context, String datetype, String keywords, int page, StringCallback stringCallback) {
        // Same endpoint as the six-argument recordLists, but without logtype or date; keywords is
        // still optional.
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        JSONObject obj = new JSONObject();
        obj.put("limit", 10);
        obj.put("page", page);
        obj.put("datetype", datetype);
        if (!TextUtils.isEmpty(keywords))
            obj.put("keywords", keywords);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.getInstance().addCommonHeaders(headers);
        OkGo.<String>post(ContentApi.HOST2 + "/shopapi/v1.debt/lists")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }

    /**
     * 还款记录
     *
     * @param context
     * @param stringCallback
     */
    public static void repaymentLog(Context context, String date, String link_user_id, int page, StringCallback stringCallback) {
        // Paged repayment history, 10 per page, for one counterpart.
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        JSONObject obj = new JSONObject();
        obj.put("limit", 10);
        obj.put("page", page);
        // The date argument is sent under the key day.
        obj.put("day", date);
        obj.put("link_user_id", link_user_id);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.getInstance().addCommonHeaders(headers);
        OkGo.<String>post(ContentApi.HOST2 + "/shopapi/v1.debt/repaymentLog")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }

    /**
     * 账单
     *
     * @param context
     * @param stringCallback
     */
    public static void billRecordUserList(Context context, int page, String day, String link_user_id, StringCallback stringCallback) {
        // Uses the same userList path as recordUserList but adds paging and a day filter.
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        JSONObject obj = new JSONObject();
        // A limit of 31 lets one page hold up to 31 entries; page is a number.
        obj.put("limit", 31);
        obj.put("page", page);
        obj.put("day", day);
        obj.put("link_user_id", link_user_id);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.getInstance().addCommonHeaders(headers);
        OkGo.<String>post(ContentApi.HOST2 + "/shopapi/v1.debt/userList")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }

    /**
     * 匹配用户
     *
     * @param context
     * @param stringCallback
     */
    public static void getNoImportPhone(Context context, List<NoImportPhoneBase> list, StringCallback stringCallback) {
        // Sends a contact list so the server can report which entries are not yet imported.
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        // Gson turns the list into a JSON text first, using a TypeToken so the element type is
        // kept through the generic List.
        Gson gson = new GsonBuilder().create();
        Type type = new TypeToken<List<NoImportPhoneBase>>() {
        }.getType();
        String listJson = gson.toJson(list, type);
        JSONObject obj = new JSONObject();
        // Because a String is put here, the body holds an escaped string, for example
        // {"list":"[{...}]"}, not a nested array as orderAdd sends.
        obj.put("list", listJson);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.getInstance().addCommonHeaders(headers);
        OkGo.<String>post(ContentApi.HOST2 + "/shopapi/v1.user/getNoImportPhone")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }


    /**
     * 获取供应商名称
     *
     * @param context
     * @param stringCallback
     */
    public static void getSupplierList(Context context, String keywords, StringCallback stringCallback) {
        // Loads supplier names in one request by asking for a single huge page.
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        JSONObject obj = new JSONObject();
        obj.put("keywords", keywords);
        obj.put("limit", 10000);
        // limit 10000 with page 0 asks for everything in one response; keywords is put without a
        // check, so null drops it.
        obj.put("page", 0);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.getInstance().addCommonHeaders(headers);
        OkGo.<String>post(ContentApi.HOST2 + "/shopapi/v1.user/getUserList")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }

    /**
     * 删除客户
     *
     * @param context
     * @param id
     * @param stringCallback
     */
    public static void deleteMaill(Context context, String id, StringCallback stringCallback) {
        // Deletes a customer by id through the user module.
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        JSONObject obj = new JSONObject();
        obj.put("id", id);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.getInstance().addCommonHeaders(headers);
        OkGo.<String>post(ContentApi.HOST2 + "/shopapi/v1.user/delete")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }


    /**
     * 批量导入用户
     *
     * @param context
     * @param stringCallback
     */
    public static void userAddAll(Context context, List<NoImportPhoneBase> list, StringCallback stringCallback) {
        // Bulk import: the list is encoded with Gson into one JSON string, as in getNoImportPhone,
        // before it is placed under list.
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        Gson gson = new GsonBuilder().create();
        Type type = new TypeToken<List<NoImportPhoneBase>>() {
        }.getType();
        String listJson = gson.toJson(list, type);
        JSONObject obj = new JSONObject();
        obj.put("list", listJson);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.getInstance().addCommonHeaders(headers);
        OkGo.<String>post(ContentApi.HOST2 + "/shopapi/v1.user/addAll")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }

    /**
     * 批量保存用户
     *
     * @param context
     * @param stringCallback
     */
    public static void userSaveAll(Context context, List<String> list, StringCallback stringCallback) {
        // idList is put as a List, so fastjson emits a real JSON array of strings.
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        JSONObject obj = new JSONObject();
        obj.put("idList", list);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.getInstance().addCommonHeaders(headers);
        OkGo.<String>post(ContentApi.HOST2 + "/shopapi/v1.user/saveAll")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }

    /**
     * Posts link_user_id and date to the debt module's detail2 path; both are strings put without
     * checks.
     */
    public static void detail2(Context context, String link_user_id, String date, StringCallback stringCallback) {
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        JSONObject obj = new JSONObject();
        obj.put("link_user_id", link_user_id);
        obj.put("date", date);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.getInstance().addCommonHeaders(headers);
        OkGo.<String>post(ContentApi.HOST2 + "/shopapi/v1.debt/detail2")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }

    /**
     * Same {link_user_id, date} body as detail2, sent to userLog2.
     */
    public static void userLog2(Context context, String link_user_id, String date, StringCallback stringCallback) {
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        JSONObject obj = new JSONObject();
        obj.put("link_user_id", link_user_id);
        obj.put("date", date);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.getInstance().addCommonHeaders(headers);
        OkGo.<String>post(ContentApi.HOST2 + "/shopapi/v1.debt/userLog2")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }

    /**
     * 视频列表
     *
     * @param context
     * @param stringCallback
     */
    public static void videoList2(Context context, int page, StringCallback stringCallback) {
        // Paged like videoList, 10 per page, but posted to the videoList2 path.
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        JSONObject obj = new JSONObject();
        obj.put("limit", 10);
        obj.put("page", page);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.getInstance().addCommonHeaders(headers);
        OkGo.<String>post(ContentApi.HOST2 + "/shopapi/v1.video/videoList2")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }

    /**
     * Fetches one customer; user_id is sent under its own name, unlike saveUser, which uses id.
     */
    public static void userDetail(Context context, String user_id, StringCallback stringCallback) {
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        JSONObject obj = new JSONObject();
        obj.put("user_id", user_id);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.getInstance().addCommonHeaders(headers);
        OkGo.<String>post(ContentApi.HOST2 + "/shopapi/v1.user/userDetail")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }

    /**
     * Renames a customer; the user_id argument goes out under the key id together with real_name.
     */
    public static void saveUser(Context context, String user_id, String real_name, StringCallback stringCallback) {
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        JSONObject obj = new JSONObject();
        obj.put("id", user_id);
        obj.put("real_name", real_name);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.getInstance().addCommonHeaders(headers);
        OkGo.<String>post(ContentApi.HOST2 + "/shopapi/v1.user/saveUser")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }


    /**
     * Posts link_user_id to the user module's linkUserDetail path.
     */
    public static void linkUserDetail(Context context, String link_user_id, StringCallback stringCallback) {
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        JSONObject obj = new JSONObject();
        obj.put("link_user_id", link_user_id);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.getInstance().addCommonHeaders(headers);
        OkGo.<String>post(ContentApi.HOST2 + "/shopapi/v1.user/linkUserDetail")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }

    /**
     * Posts with no body to getIsShowShop, relying only on the registered common headers.
     */
    public static void getIsShowShop(Context context, StringCallback stringCallback) {
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        OkGo.getInstance().addCommonHeaders(headers);
        OkGo.<String>post(ContentApi.HOST2 + "/shopapi/v1.index/getIsShowShop")
                .tag(context)
                .execute(stringCallback);
    }


    /**
     * Records an advance payment for a counterpart, including the date it was received.
     */
    public static void addAdvance(Context context, String link_user_id, String total_price, String receive_date, StringCallback stringCallback) {
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        JSONObject obj = new JSONObject();
        obj.put("link_user_id", link_user_id);
        obj.put("total_price", total_price);
        obj.put("receive_date", receive_date);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.getInstance().addCommonHeaders(headers);
        OkGo.<String>post(ContentApi.HOST2 + "/shopapi/v1.debt/addAdvance")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }

    /**
     * Posts link_user_id to advanceList; advanceList2 sends the identical body to the same path.
     */
    public static void advanceList(Context context, String link_user_id, StringCallback stringCallback) {
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        JSONObject obj = new JSONObject();
        obj.put("link_user_id", link_user_id);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.getInstance().addCommonHeaders(headers);
        OkGo.<String>post(ContentApi.HOST2 + "/shopapi/v1.debt/advanceList")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }


    /**
     * Posts link_user_id to getAdvance after registering the session headers.
     */
    public static void getAdvance(Context context, String link_user_id, StringCallback stringCallback) {
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        JSONObject obj = new JSONObject();
        obj.put("link_user_id", link_user_id);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.getInstance().addCommonHeaders(headers);
        OkGo.<String>post(ContentApi.HOST2 + "/shopapi/v1.debt/getAdvance")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }

    /**
     * 删除
     */
    public static void deleteAdvance(Context context, String id, StringCallback stringCallback) {
        // Deletes one advance record by id.
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        JSONObject obj = new JSONObject();
        obj.put("id", id);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.getInstance().addCommonHeaders(headers);
        OkGo.<String>post(ContentApi.HOST2 + "/shopapi/v1.debt/deleteAdvance")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }

    /**
     * 删除用户
     */
    public static void deleteUserAdvance(Context context, String id, StringCallback stringCallback) {
        // Deletes all advance data of a counterpart.
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        JSONObject obj = new JSONObject();
        // The id argument is sent under the key link_user_id.
        obj.put("link_user_id", id);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.getInstance().addCommonHeaders(headers);
        OkGo.<String>post(ContentApi.HOST2 + "/shopapi/v1.debt/deleteUserAdvance")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }

    /**
     * 预收款列表
     */
    public static void advanceUserList(Context context, int page, StringCallback stringCallback) {
        // Paged list of counterparts with advances, 20 per page, with numeric limit and page.
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        JSONObject obj = new JSONObject();
        obj.put("limit", 20);
        obj.put("page", page);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.getInstance().addCommonHeaders(headers);
        OkGo.<String>post(ContentApi.HOST2 + "/shopapi/v1.debt/advanceUserList")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }

    /**
     * Body and path are identical to advanceList.
     */
    public static void advanceList2(Context context, String link_user_id, StringCallback stringCallback) {
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        JSONObject obj = new JSONObject();
        obj.put("link_user_id", link_user_id);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.getInstance().addCommonHeaders(headers);
        OkGo.<String>post(ContentApi.HOST2 + "/shopapi/v1.debt/advanceList")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }

    /**
     * Overload of addAdvance without receive_date, so the body carries only link_user_id and
     * total_price.
     */
    public static void addAdvance(Context context, String link_user_id, String total_price, StringCallback stringCallback) {
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        JSONObject obj = new JSONObject();
        obj.put("link_user_id", link_user_id);
        obj.put("total_price", total_price);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.getInstance().addCommonHeaders(headers);
        OkGo.<String>post(ContentApi.HOST2 + "/shopapi/v1.debt/addAdvance")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }

    //用户备注
    public static void userRemarkShop(Context context, String user_id, String real_name, int page, StringCallback stringCallback) {
        // Paged list, 20 per page; user_id and real_name are put without checks.
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        JSONObject obj = new JSONObject();
        obj.put("limit", 20);
        obj.put("page", page);
        obj.put("user_id", user_id);
        obj.put("real_name", real_name);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.getInstance().addCommonHeaders(headers);
        OkGo.<String>post(ContentApi.HOST2 + "/shopapi/v1.user/userRemarkShop")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }


    /**
     * 发送验证码
     *
     * @param context
     * @param phone
     * @param stringCallback
     */
    public static void loginSendsms(Context context, String phone, StringCallback stringCallback) {
        // Requests an SMS code from HOST2; it builds no headers of its own and sends the phone as
        // the only field.
        JSONObject obj = new JSONObject();
        obj.put("phone", phone);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.<String>post(ContentApi.HOST2 + "/chatapi/login/sendSms")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }


    /**
     * 注册
     *
     * @param context
     * @param phone
     * @param code
     * @param password
     * @param invitcode
     * @param stringCallback
     */
    public static void register(Context context, String phone, String code, String password, String invitcode, StringCallback stringCallback) {
        // HOST2 registration: phone, code and password are always put, and the invitation code is
        // added only when non-empty.
        JSONObject obj = new JSONObject();
        obj.put("phone", phone);
        obj.put("code", code);
        obj.put("password", password);
        if (!TextUtils.isEmpty(invitcode)) {
            obj.put("invitcode", invitcode);
        }
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.<String>post(ContentApi.HOST2 + "/chatapi/login/register")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }

    /**
     * 密码找回
     *
     * @param context
     * @param phone
     * @param code
     * @param password
     * @param stringCallback
     */
    public static void editPassword(Context context, String phone, String code, String password, StringCallback stringCallback) {
        // Resets the password by phone and SMS code; all three fields are put without checks.
        JSONObject obj = new JSONObject();
        obj.put("phone", phone);
        obj.put("code", code);
        obj.put("password", password);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.<String>post(ContentApi.HOST2 + "/chatapi/login/editPassword")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }

    /**
     * 绑定手机号
     *
     * @param context
     * @param phone
     * @param code
     * @param userId
     * @param invitcode
     * @param stringCallback
     */
    public static void bindPhone(Context context, String phone, String code, String userId, String invitcode, StringCallback stringCallback) {
        // Binds a phone to an account, with the account id passed in by the caller.
        JSONObject obj = new JSONObject();
        obj.put("phone", phone);
        obj.put("code", code);
        // The user id is carried in the body under the key authorid, the same name the session
        // header uses, rather than being read from preferences.
        obj.put("authorid", userId);
        // As in register, invitcode is sent only when the caller has a non-empty value.
        if (!TextUtils.isEmpty(invitcode)) {
            obj.put("invitcode", invitcode);
        }
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.<String>post(ContentApi.HOST2 + "/chatapi/login/bindPhone")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }

    /**
     * 登录
     *
     * @param context
     * @param phone
     * @param password
     * @param stringCallback
     */
    public static void nyqLogin(Context context, String phone, String password, StringCallback stringCallback) {
        // Password login against HOST2 with no headers of its own; the token in the reply is what
        // later methods read back from preferences.
        JSONObject obj = new JSONObject();
        obj.put("phone", phone);
        obj.put("password", password);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.<String>post(ContentApi.HOST2 + "/chatapi/login/login")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }


    /**
     * 验证码登录
     *
     * @param context
     * @param phone
     * @param code
     * @param stringCallback
     */
    public static void loginBySms(Context context, String phone, String code, StringCallback stringCallback) {
        // SMS-code login; the code is the one loginSendsms caused to be sent.
        JSONObject obj = new JSONObject();
        obj.put("phone", phone);
        obj.put("code", code);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.<String>post(ContentApi.HOST2 + "/chatapi/login/loginSms")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }

    /**
     * 获取首页信息
     *
     *
     * @param stringCallback
     */
    public static void getAdverList(Context context, int page, String commarke, int type, String keywords, String markettype, StringCallback stringCallback) {
        // Home-page feed, 10 per page, with optional market, keyword and market-type filters.
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        JSONObject obj = new JSONObject();
        // page is stringified here while limit stays a number, so page 2 gives "page":"2" next to
        // "limit":10.
        obj.put("page", "" + page);
        obj.put("limit", 10);
        // commarke is omitted when empty and also when it equals "0", so "0" acts as "no market
        // selected"; for example, commarke "0" with type 1 sends no commarke key.
        if (!TextUtils.isEmpty(commarke) && !commarke.equals("0"))
            obj.put("commarke", commarke);
        // type is always sent as a number.
        obj.put("type", type);
        if (!TextUtils.isEmpty(keywords)) {
            obj.put("keywords", keywords);
        }
        // markettype is optional and is sent only when non-empty.
        if (!TextUtils.isEmpty(markettype)) {
            obj.put("markettype", markettype);
        }
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.getInstance().addCommonHeaders(headers);
        OkGo.<String>post(ContentApi.HOST2 + "/chatapi/markes/getAdverList")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }

    /**
     * 获取省市
     *
     * @param markettype
     * @param stringCallback
     */
    public static void provinceList(Context context, int markettype, StringCallback stringCallback) {
        // Loads the provinces for one market type; markettype goes out as a number and no headers
        // are built here.
        JSONObject obj = new JSONObject();
        obj.put("markettype", markettype);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.<String>post(ContentApi.HOST2 + "/chatapi/markes/provinceList")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }

    /**
     * 获取市场列表
     *
     * @param provid
     * @param markettype
     * @param stringCallback
     */
    public static void markesList(Context context, int provid, int markettype, StringCallback stringCallback) {
        // Fetches all markets of a province in one request.
        JSONObject obj = new JSONObject();
        obj.put("markettype", markettype);
        obj.put("provid", provid);
        obj.put("page", 1);
        // page 1 with limit 1000 asks for up to 1000 markets at once, and all four fields are
        // numbers.
        obj.put("limit", 1000);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.<String>post(ContentApi.HOST2 + "/chatapi/markes/markesList")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }

    /**
     * 获取省市
     *
     * @param stringCallback
     */
    public static void getAllProvince(Context context, StringCallback stringCallback) {
        // Authenticated province lookup on HOST2.
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        // The object stays empty, so the body sent is {}.
        JSONObject obj = new JSONObject();
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.getInstance().addCommonHeaders(headers);
        OkGo.<String>post(ContentApi.HOST2 + "/chatapi/user/getProvince")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }

    /**
     * 获取市场
     *
     * @param stringCallback
     */
    public static void getMarketList(Context context, int comprov, StringCallback stringCallback) {
        // comprov is sent as a number to pick the province whose markets are returned.
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        JSONObject obj = new JSONObject();
        obj.put("comprov", comprov);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.getInstance().addCommonHeaders(headers);
        OkGo.<String>post(ContentApi.HOST2 + "/chatapi/user/getMarketList")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }

    /**
     * 编辑资料
     *
     * @param context
     * @param wxheadimgurl
     * @param comname
     * @param comtel
     * @param comrole
     * @param markettype1
     * @param markettype2
     * @param comprov
     * @param commarke
     * @param comcontent
     * @param stringCallback
     */
    public static void editInfo(Context context, String wxheadimgurl, String comname, String comtel, int comrole, int markettype1, int markettype2, int comprov, int commarke, String comcontent, StringCallback stringCallback) {
        // Profile edit on HOST2 in which every field is sent on each call.
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        JSONObject obj = new JSONObject();
        obj.put("wxheadimgurl", wxheadimgurl);
        obj.put("comname", comname);
        obj.put("comtel", comtel);
        // The int fields go out as numbers and are always present, so a 0 here is sent as 0 rather
        // than being omitted.
        obj.put("comrole", comrole);
        obj.put("markettype1", markettype1);
        obj.put("markettype2", markettype2);
        obj.put("comprov", comprov);
        obj.put("commarke", commarke);
        // comcontent and the other strings are put without checks, so an empty value is sent as ""
        // and a null one is dropped.
        obj.put("comcontent", comcontent);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.getInstance().addCommonHeaders(headers);
        OkGo.<String>post(ContentApi.HOST2 + "/chatapi/user/edit")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }

    /**
     * 获取用户信息
     *
     * @param context
     * @param stringCallback
     */
    public static void getUserInfo(Context context, StringCallback stringCallback) {
        // Sends an empty {} body; the account is identified by the common headers.
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        JSONObject obj = new JSONObject();
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.getInstance().addCommonHeaders(headers);
        OkGo.<String>post(ContentApi.HOST2 + "/chatapi/user/getUserInfo")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }

    /**
     * 获取oss签名
     *
     * @param context
     * @param num            0是视频  1是图片
     * @param stringCallback
     */
    public static void getOssSign(Context context, int num, StringCallback stringCallback) {
        // num is sent as a number; the signature for direct storage upload comes back in the
        // callback.
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        JSONObject obj = new JSONObject();
        obj.put("num", num);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.getInstance().addCommonHeaders(headers);
        OkGo.<String>post(ContentApi.HOST2 + "/chatapi/markes/getImageSign")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }

    /**
     * 添加广告
     * <p>
     * advertype Number
     * 1需求 2供应 3种植
     * <p>
     * advercontent String
     * 广告介绍
     * <p>
     * isimgvod Number 是否含图或者视频 1含图 2点视频
     * <p>
     * adverimglist String 图片逗号分隔
     * advervodlist String 视频逗号分隔
     * advervodimg String 视频缩略图逗号分隔
     * <p>
     * areaname String
     * 产地
     * <p>
     * goodname String
     * 产品名
     *
     * @param stringCallback
     */
    public static void addAdver(Context context, int advertype, String advercontent, int isimgvod, String adverimglist,
                                String advervodlist, String advervodimg, String areaname, String goodname, StringCallback stringCallback) {
        // Creates a posting on HOST2; advertype is always sent as a number.
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        JSONObject obj = new JSONObject();
        obj.put("advertype", advertype);

        // A zero isimgvod leaves the key out, so 0 means "not specified" here, while 1 or 2 is
        // sent as a number.
        if (isimgvod != 0)
            obj.put("isimgvod", isimgvod);
        // Text and media fields are added only when non-empty, so a posting without video sends no
        // advervodlist or advervodimg.
        if (!TextUtils.isEmpty(advercontent)) {
            obj.put("advercontent", advercontent);
        }
        if (!TextUtils.isEmpty(areaname)) {
            obj.put("areaname", areaname);
        }
        if (!TextUtils.isEmpty(goodname)) {
            obj.put("goodname", goodname);
        }
        if (!TextUtils.isEmpty(adverimglist)) {
            obj.put("adverimglist", adverimglist);
        }
        if (!TextUtils.isEmpty(advervodlist)) {
            obj.put("advervodlist", advervodlist);
        }
        if (!TextUtils.isEmpty(advervodimg)) {
            obj.put("advervodimg", advervodimg);
        }
        // addtype "android" is added to every posting made through this method.
        obj.put("addtype", "android");
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.getInstance().addCommonHeaders(headers);
        OkGo.<String>post(ContentApi.HOST2 + "/chatapi/user/addAdver")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }

    /**
     * Same body rules as addAdver plus id, which selects the posting to change; zero isimgvod and
     * empty strings are left out the same way.
     */
    public static void editAdver(Context context, String id, int advertype, String advercontent, int isimgvod, String adverimglist,
                                 String advervodlist, String advervodimg, String areaname, String goodname, StringCallback stringCallback) {
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        JSONObject obj = new JSONObject();
        obj.put("id", id);
        obj.put("advertype", advertype);

        if (isimgvod != 0)
            obj.put("isimgvod", isimgvod);
        if (!TextUtils.isEmpty(advercontent)) {
            obj.put("advercontent", advercontent);
        }
        if (!TextUtils.isEmpty(areaname)) {
            obj.put("areaname", areaname);
        }
        if (!TextUtils.isEmpty(goodname)) {
            obj.put("goodname", goodname);
        }
        if (!TextUtils.isEmpty(adverimglist)) {
            obj.put("adverimglist", adverimglist);
        }
        if (!TextUtils.isEmpty(advervodlist)) {
            obj.put("advervodlist", advervodlist);
        }
        if (!TextUtils.isEmpty(advervodimg)) {
            obj.put("advervodimg", advervodimg);
        }
        // addtype "android" is sent on edits as well.
        obj.put("addtype", "android");
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.getInstance().addCommonHeaders(headers);
        OkGo.<String>post(ContentApi.HOST2 + "/chatapi/user/editAdver")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);

    }

    /**
     * Posts shop_user_id to the same addCallNum path that makecall uses with different key names.
     */
    public static void addCallNum(Context context, String shop_user_id, StringCallback stringCallback) {
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        JSONObject obj = new JSONObject();
        obj.put("shop_user_id", shop_user_id);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.getInstance().addCommonHeaders(headers);
        OkGo.<String>post(ContentApi.HOST2 + "/chatapi/user/addCallNum")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }

    /**
     * Follows or favourites a posting by adid.
     */
    public static void addAttention(Context context, String adid, StringCallback stringCallback) {
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        JSONObject obj = new JSONObject();
        obj.put("adid", adid);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.getInstance().addCommonHeaders(headers);
        OkGo.<String>post(ContentApi.HOST2 + "/chatapi/user/addAttention")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }

    /**
     * Sends an empty {} body; the log is tied to the account in the common headers.
     */
    public static void getSearchLog(Context context, StringCallback stringCallback) {
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        JSONObject obj = new JSONObject();
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.getInstance().addCommonHeaders(headers);
        OkGo.<String>post(ContentApi.HOST2 + "/chatapi/markes/getSearchLog")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }

    /**
     * Paged list of followed postings; page is stringified while limit stays the number 10.
     */
    public static void getAttentionList(Context context, int page, StringCallback stringCallback) {
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        JSONObject obj = new JSONObject();
        obj.put("page", "" + page);
        obj.put("limit", 10);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.getInstance().addCommonHeaders(headers);
        OkGo.<String>post(ContentApi.HOST2 + "/chatapi/user/getAttentionList")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);

    }


    /**
     * Fetches a shop profile by shop_user_id.
     */
    public static void getShopDetail(Context context, String shop_user_id, StringCallback stringCallback) {
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        JSONObject obj = new JSONObject();
        obj.put("shop_user_id", shop_user_id);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.getInstance().addCommonHeaders(headers);
        OkGo.<String>post(ContentApi.HOST2 + "/chatapi/markes/getShopDetail")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }

    /**
     * One shop's postings, 10 per page, with page as a number.
     */
    public static void getUserAdver(Context context, String shop_user_id, int page, StringCallback stringCallback) {
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        JSONObject obj = new JSONObject();
        obj.put("page", page);
        obj.put("limit", 10);
        obj.put("shop_user_id", shop_user_id);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.getInstance().addCommonHeaders(headers);
        OkGo.<String>post(ContentApi.HOST2 + "/chatapi/markes/getUserAdver")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);

    }


    /**
     * The caller's own postings, filtered by isvip and sent to the user module rather than the
     * markes module used by the other overload.
     */
    public static void getUserAdver(Context context, int page, String isvip, StringCallback stringCallback) {
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        JSONObject obj = new JSONObject();
        obj.put("page", page);
        obj.put("limit", 10);
        obj.put("isvip", isvip);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.getInstance().addCommonHeaders(headers);
        OkGo.<String>post(ContentApi.HOST2 + "/chatapi/user/getUserAdver")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);

    }

    /**
     * Paged call log for the logged-in user.
     */
    public static void getCallList(Context context, int page, StringCallback stringCallback) {
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());

        JSONObject obj = new JSONObject();
        obj.put("userid", AppSharedPreferences.getInstance(context).getUserId());
        obj.put("page", "" + page);
        // Both page and limit are strings here, so page 1 gives "page":"1" and "limit":"10".
        obj.put("limit", "10");
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.getInstance().addCommonHeaders(headers);
        OkGo.<String>post(ContentApi.HOST2 + "/chatapi/user/getCallList")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }

    /**
     * 新的登录
     *
     * @param context
     * @param openid
     * @param unionid
     * @param wxheadimgurl
     * @param stringCallback
     */
    public static void loginWx2(Context context, String openid, String unionid, String wxheadimgurl, StringCallback stringCallback) {
        // HOST2 WeChat login with the same three fields as loginwx; no headers are built, and a
        // null field is dropped from the JSON.
        JSONObject obj = new JSONObject();
        obj.put("openid", openid);
        obj.put("unionid", unionid);
        obj.put("wxheadimgurl", wxheadimgurl);

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.<String>post(ContentApi.HOST2 + "/chatapi/login/loginWx")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }


    /**
     * 自动发布信息
     *
     * @param context
     * @param stringCallback
     */
    public static void getAutorelease(Context context, String adid, StringCallback stringCallback) {
        // Posts adid to getAutorelease to read the auto-posting settings of that posting.
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        JSONObject obj = new JSONObject();
        obj.put("adid", adid);

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.<String>post(ContentApi.HOST2 + "/chatapi/user/getAutorelease")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }


    /**
     * 设置自动发布
     *
     * @param context
     * @param list
     * @param stringCallback
     */
    public static void setAutoRelease(Context context, String id, List<AutoreleaseInfo.ResultBean.ListBean> list, StringCallback stringCallback) {
        // Saves the auto-posting schedule for a posting.
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        JSONObject obj = new JSONObject();
        // The beans in the list are serialized by fastjson into a nested array under data, next to
        // the adid taken from the id argument.
        obj.put("data", list);
        obj.put("adid", id);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.getInstance().addCommonHeaders(headers);
        OkGo.<String>post(ContentApi.HOST2 + "/chatapi/user/setAutoRelease")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }

    /**
     * 自动发布日志
     *
     * @param context
     * @param stringCallback
     */
    public static void getAutoreleaseLog(Context context, String adid, StringCallback stringCallback) {
        // Posts adid to getAutoreleaseLog to load the history of automatic postings.
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        JSONObject obj = new JSONObject();
        obj.put("adid", adid);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.<String>post(ContentApi.HOST2 + "/chatapi/user/getAutoreleaseLog")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }

    /**
     * 购买vip版本
     *
     * @param context
     * @param stringCallback
     */
    public static void buyVip(Context context, String adid, int combo, StringCallback stringCallback) {
        // Buys a package for a posting; combo is sent as a number, and adid is the string given.
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        JSONObject obj = new JSONObject();
        obj.put("adid", adid);
        obj.put("combo",combo);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.<String>post(ContentApi.HOST2 + "/chatapi/user/buyVip")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }


    /**
     * 删除供求信息
     *
     * @param context
     * @param stringCallback
     */
    public static void deleteAdver(Context context, String adid, StringCallback stringCallback) {
        // Removes a posting by adid through the HOST2 user module.
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        JSONObject obj = new JSONObject();
        obj.put("adid", adid);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.getInstance().addCommonHeaders(headers);
        OkGo.<String>post(ContentApi.HOST2 + "/chatapi/user/deleteAdver")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }

    /**
     * 获取版本信息
     *
     * @param context
     * @param stringCallback
     */
    public static void getVersion(Context context, StringCallback stringCallback) {
        // HOST2 counterpart of versions with the same string "1" value, and it also needs no
        // stored session.
        JSONObject obj = new JSONObject();
        obj.put("versiontype", "1");//安卓1  ios2
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.<String>post(ContentApi.HOST2 + "/chatapi/login/getVersion")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }


    /**
     * 获取模板
     *
     * @param context
     * @param type
     * @param stringCallback
     */
    public static void getTempl(Context context, int type, StringCallback stringCallback) {
        // type is sent as a number to choose which template set is returned.
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        JSONObject obj = new JSONObject();
        obj.put("type", type);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.getInstance().addCommonHeaders(headers);
        OkGo.<String>post(ContentApi.HOST2 + "/chatapi/markes/getTempl")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }

    /**
     * 删除收藏信息
     *
     * @param context
     * @param stringCallback
     */
    public static void deleteAttention(Context context, String adid, StringCallback stringCallback) {
        // Reverses addAttention by sending the same {adid} body to deleteAttention.
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        JSONObject obj = new JSONObject();
        obj.put("adid", adid);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.getInstance().addCommonHeaders(headers);
        OkGo.<String>post(ContentApi.HOST2 + "/chatapi/user/deleteAttention")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }


    /**
     * 谁关注了我
     *
     * @param context
     * @param stringCallback
     */
    public static void getWhoAttention(Context context, int page, StringCallback stringCallback) {
        // Paged list of followers, with both page and limit sent as strings, for example
        // "page":"1" and "limit":"10".
        headers = new HttpHeaders();
        headers.put("authoriz", AppSharedPreferences.getInstance(context).getToken());
        headers.put("authorid", AppSharedPreferences.getInstance(context).getUserId());
        JSONObject obj = new JSONObject();
        obj.put("page", "" + page);
        obj.put("limit", "10");
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(obj));
        OkGo.getInstance().addCommonHeaders(headers);
        OkGo.<String>post(ContentApi.HOST2 + "/chatapi/user/getWhoAttention")
                .upRequestBody(body)
                .tag(context)
                .execute(stringCallback);
    }

}
