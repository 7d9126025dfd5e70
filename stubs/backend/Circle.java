// Part of the backend stand-in: the farm circle: adverts, follows, search history, VIP purchases and auto-release.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

public class Circle {
    static final String[] TYPES = {"", "供应", "承接", "客户有货", "代卖"};
    static final int[] VIP_DAYS = {0, 7, 30, 90};
    static final String[] FIELDS = {"adid", "userid", "advercontent", "isimgvod", "adverimglist", "advervodlist", "advervodimg",
            "areaname", "goodname", "adveruptime", "isvip", "vip_end"};
    /** Adverts as stored: advertype is a number, userid the publishing user's id. */
    public final List<JSONObject> adverts = new ArrayList<>();
    /** Followed (collected) adverts: userid, adid, time. */
    public final List<JSONObject> follows = new ArrayList<>();
    /** VIP orders sent to WeChat Pay; none is ever paid. */
    public final List<JSONObject> orders = new ArrayList<>();
    /** Auto-releases done: adid, release_time. */
    public final List<JSONObject> releaseLog = new ArrayList<>();
    public final Map<Integer, List<String>> searches = new HashMap<>();
    private final Set<String> signatures = new HashSet<>();
    private final Backend backend;
    private int nextId = 1;

    Circle(Backend b) {
        backend = b;
        Map<String, Backend.Route> r = b.routes;
        r.put("/chatapi/markes/provinceList", c -> {
            JSONArray out = new JSONArray();
            for (Object p : backend.data.getJSONArray("provinces")) {
                JSONObject prov = (JSONObject) p, item = new JSONObject();
                item.put("id", prov.getIntValue("id"));
                item.put("provname", prov.getString("name"));
                item.put("adnum", markets(prov.getIntValue("id"), c.num("markettype")).size());
                out.add(item);
            }
            return Backend.ok(out);
        });
        r.put("/chatapi/markes/markesList", c -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject m : markets(c.num("provid"), c.num("markettype"))) {
                JSONObject item = new JSONObject();
                item.put("id", m.getIntValue("id"));
                item.put("marketname", m.getString("name"));
                item.put("marketimg", "");
                item.put("marketx", m.getString("x"));
                item.put("markety", m.getString("y"));
                item.put("collectnum1", backend.accounts.users.stream().filter(u -> u.getIntValue("commarke") == m.getIntValue("id")).count());
                out.add(item);
            }
            return Backend.ok(page(out, c));
        });
        r.put("/chatapi/markes/getAdverList", c -> {
            Integer me = viewer(c);
            String key = c.str("keywords");
            int type = c.num("type"), market = c.num("commarke");
            if (me != null && !key.isEmpty()) {
                List<String> log = searches.computeIfAbsent(me, k -> new ArrayList<>());
                log.remove(key);
                log.add(0, key);
            }
            List<JSONObject> list = sorted(ad -> {
                JSONObject u = user(ad.getString("userid"));
                boolean typed = type == 0 || (type <= 4 ? ad.getIntValue("advertype") == type
                        : type == 5 ? u.getIntValue("markettype1") == 1 : u.getIntValue("markettype2") == 2);
                String text = ad.getString("advercontent") + ad.getString("goodname") + ad.getString("areaname") + u.getString("comname");
                return typed && (market == 0 || u.getIntValue("commarke") == market) && text.contains(key);
            }, me);
            JSONArray self = new JSONArray();
            for (JSONObject ad : list) {
                if (me != null && c.num("page") <= 1 && ad.getIntValue("userid") == me && ad.getIntValue("isvip") == 1) {
                    self.add(ad);
                }
            }
            JSONObject result = Accounts.one("list", page(list, c));
            result.put("selfData", self);
            return Backend.ok(result);
        });
        r.put("/chatapi/markes/getUserAdver", c -> Backend.ok(page(sorted(ad -> ad.getString("userid").equals(c.str("shop_user_id")), viewer(c)), c)));
        r.put("/chatapi/markes/getShopDetail", c -> {
            JSONObject u = user(c.str("shop_user_id"));
            if (u == null) {
                throw new Backend.Fail(1, "用户不存在");
            }
            Integer me = viewer(c);
            if (me == null || me != u.getIntValue("id")) {
                u.put("infonum", u.getIntValue("infonum") + 1);
            }
            JSONObject detail = shopUser(u);
            detail.put("marketname", u.getString("marketname"));
            detail.put("comcontent", u.getString("comcontent"));
            detail.put("telnum", u.getIntValue("telnum"));
            detail.put("fabunum", adverts.stream().filter(ad -> ad.getString("userid").equals(u.getString("id"))).count());
            return Backend.ok(detail);
        });
        r.put("/chatapi/markes/getSearchLog", c -> Backend.ok(searches.getOrDefault(c.user(), new ArrayList<>())));
        r.put("/chatapi/markes/getTempl", c -> {
            c.user();
            JSONArray out = new JSONArray();
            JSONArray texts = backend.data.getJSONObject("templates").getJSONArray(c.str("type"));
            for (int i = 0; texts != null && i < texts.size(); i++) {
                out.add(Accounts.one("texcontent", texts.getString(i)));
            }
            return Backend.ok(out);
        });
        r.put("/chatapi/user/addAdver", c -> {
            JSONObject ad = fill(new JSONObject(), c);
            ad.put("userid", c.user());
            return Backend.ok(Accounts.one("adid", add(ad).getString("adid")));
        });
        r.put("/chatapi/user/editAdver", c -> {
            fill(mine(c, c.str("id")), c);
            return Backend.ok(null);
        });
        r.put("/chatapi/user/deleteAdver", c -> {
            adverts.remove(mine(c, c.str("adid")));
            follows.removeIf(f -> f.getString("adid").equals(c.str("adid")));
            return Backend.ok(null);
        });
        r.put("/chatapi/user/addAttention", c -> {
            int me = c.user();
            if (find(c.str("adid")) == null) {
                throw new Backend.Fail(1, "信息不存在");
            }
            if (followed(me, c.str("adid"))) {
                throw new Backend.Fail(1, "已收藏");
            }
            JSONObject follow = new JSONObject();
            follow.put("userid", me);
            follow.put("adid", c.str("adid"));
            follow.put("time", String.valueOf(now()));
            follows.add(follow);
            return Backend.ok(null);
        });
        r.put("/chatapi/user/getUserAdver", c -> {
            int me = c.user();
            return Backend.ok(page(sorted(ad -> ad.getIntValue("userid") == me && ad.getString("isvip").equals(c.str("isvip")), me), c));
        });
        r.put("/chatapi/user/buyVip", c -> {
            JSONObject ad = mine(c, c.str("adid"));
            int combo = c.num("combo");
            if (combo < 1 || combo > 3) {
                throw new Backend.Fail(1, "请选择开通类型");
            }
            JSONObject order = new JSONObject(), pay = new JSONObject();
            order.put("adid", ad.getString("adid"));
            order.put("userid", c.user());
            order.put("days", VIP_DAYS[combo]);
            order.put("paid", false);
            orders.add(order);
            pay.put("appid", "wx-fiveseasons");
            pay.put("partnerid", "1000000001");
            pay.put("prepayid", "wx" + UUID.randomUUID().toString().replace("-", ""));
            pay.put("pkg", "Sign=WXPay");
            pay.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
            pay.put("timestamp", String.valueOf(now()));
            // The sign here is only the uppercase hex hash code of prepayid plus noncestr. WeChat
            // Pay's app signature is computed over all the payment fields together with the
            // merchant's key, so this sign would not pass WeChat Pay's checks. The prepayid is
            // also made up here rather than issued by WeChat Pay.
            pay.put("sign", Integer.toHexString((pay.getString("prepayid") + pay.getString("noncestr")).hashCode()).toUpperCase());
            order.put("prepayid", pay.getString("prepayid"));
            return Backend.ok(Accounts.one("wxConfig", pay));
        });
        r.put("/chatapi/user/getAutorelease", c -> {
            JSONObject ad = mine(c, c.str("adid")), result = new JSONObject();
            JSONArray list = new JSONArray();
            for (Object time : times(ad)) {
                list.add(Accounts.one("release_time", time));
            }
            result.put("list", list);
            result.put("adver", view(ad, c.user()));
            return Backend.ok(result);
        });
        r.put("/chatapi/user/setAutoRelease", c -> {
            JSONObject ad = mine(c, c.str("adid"));
            JSONArray data = c.body.getJSONArray("data");
            if (ad.getIntValue("isvip") != 1) {
                throw new Backend.Fail(1, "请先开通VIP自动发布");
            }
            if (data == null || data.isEmpty() || data.size() > 3) {
                throw new Backend.Fail(1, "请设置1到3个自动发布时间");
            }
            JSONArray times = new JSONArray();
            for (int i = 0; i < 3; i++) {
                String time = i < data.size() ? data.getJSONObject(i).getString("release_time") : "0";
                if (!time.equals("0") && !time.matches("([01]\\d|2[0-3]):[0-5]\\d")) {
                    throw new Backend.Fail(1, "时间格式错误");
                }
                times.add(time);
            }
            ad.put("release_times", times);
            return Backend.ok(null);
        });
        r.put("/chatapi/user/getAutoreleaseLog", c -> {
            String adid = mine(c, c.str("adid")).getString("adid");
            release();
            JSONArray out = new JSONArray();
            for (JSONObject entry : releaseLog) {
                if (entry.getString("adid").equals(adid)) {
                    out.add(0, Accounts.one("release_time", entry.getString("release_time")));
                }
            }
            return Backend.ok(out);
        });
        r.put("/chatapi/user/videoSignature", c -> {
            c.user();
            // The signature is a random UUID that /vod/upload only looks up in the issued set, and
            // it never expires. Tencent Cloud VOD's upload signature is different: it is an
            // HMAC-SHA1-signed string that carries an expiry time.
            String signature = UUID.randomUUID().toString();
            signatures.add(signature);
            return Backend.ok(Accounts.one("signature", signature));
        });
        // The video cloud's upload endpoint (TXUGCPublish posts here): keeps the video and its cover.
        r.put("/vod/upload", c -> {
            if (!signatures.contains(c.str("signature"))) {
                throw new Backend.Fail(1, "签名无效");
            }
            if (c.files.isEmpty()) {
                throw new Backend.Fail(1, "没有文件");
            }
            JSONObject result = new JSONObject();
            String name = "/vod/" + (backend.blobs.size() + 1);
            backend.blobs.put(name + ".mp4", c.files.get(0));
            result.put("videoURL", Backend.url(name + ".mp4"));
            result.put("coverURL", "");
            if (c.files.size() > 1) {
                backend.blobs.put(name + ".jpg", c.files.get(1));
                result.put("coverURL", Backend.url(name + ".jpg"));
            }
            return Backend.ok(result);
        });
    }

    /** Stores an advert (advertype, userid, texts, media fields); gives it an id and, unless set, the time now. */
    public JSONObject add(JSONObject ad) {
        ad.put("adid", String.valueOf(nextId++));
        ad.putIfAbsent("adveruptime", String.valueOf(now()));
        ad.putIfAbsent("isvip", 0);
        adverts.add(ad);
        return ad;
    }

    /** An advert as the app reads it, with its publisher and the viewer's follow state. */
    public JSONObject view(JSONObject ad, Integer viewer) {
        JSONObject v = new JSONObject();
        for (String k : FIELDS) {
            v.put(k, ad.get(k));
        }
        int type = ad.getIntValue("advertype");
        v.put("advertype", Accounts.valued(type, TYPES[type]));
        v.put("adverfabunum", follows.stream().filter(f -> f.getString("adid").equals(ad.getString("adid"))).count());
        v.put("isfabu", viewer != null && followed(viewer, ad.getString("adid")) ? 1 : 0);
        v.put("shop_user", shopUser(user(ad.getString("userid"))));
        return v;
    }

    private JSONObject shopUser(JSONObject u) {
        JSONObject s = new JSONObject();
        s.put("id", u.getIntValue("id"));
        for (String k : new String[]{"comtel", "wxheadimgurl", "comname"}) {
            s.put(k, u.getString(k));
        }
        s.put("infonum", u.getIntValue("infonum"));
        s.put("comrole", Accounts.valued(u.getIntValue("comrole"), Accounts.ROLES[u.getIntValue("comrole")]));
        s.put("markettype1", Accounts.valued(u.getIntValue("markettype1"), "蔬菜"));
        s.put("markettype2", Accounts.valued(u.getIntValue("markettype2"), "水果"));
        return s;
    }

    private JSONObject fill(JSONObject ad, Backend.Call c) throws Backend.Fail {
        int type = c.num("advertype");
        if (type < 1 || type > 4) {
            throw new Backend.Fail(1, "类型错误");
        }
        ad.put("advertype", type);
        ad.put("isimgvod", c.num("isimgvod"));
        for (String k : new String[]{"advercontent", "adverimglist", "advervodlist", "advervodimg", "areaname", "goodname"}) {
            ad.put(k, c.str(k));
        }
        return ad;
    }

    /** The viewer's adverts matching keep, newest first, as the app reads them (due auto-releases done first). */
    private List<JSONObject> sorted(Predicate<JSONObject> keep, Integer viewer) {
        release();
        List<JSONObject> out = new ArrayList<>();
        adverts.stream().filter(keep).sorted(Comparator.comparingLong((JSONObject ad) -> ad.getLongValue("adveruptime")).reversed())
                .forEach(ad -> out.add(view(ad, viewer)));
        return out;
    }

    private JSONObject page(List<JSONObject> items, Backend.Call c) {
        int limit = c.num("limit") > 0 ? c.num("limit") : 10, from = (Math.max(1, c.num("page")) - 1) * limit;
        return Accounts.one("data", new JSONArray(new ArrayList<Object>(items.subList(Math.min(from, items.size()), Math.min(from + limit, items.size())))));
    }

    /** Releases every VIP advert whose auto-release time of today has come: it moves to the top and is logged. */
    private void release() {
        for (JSONObject ad : adverts) {
            if (ad.getIntValue("isvip") != 1 || ad.getLongValue("vip_end") < now()) {
                continue;
            }
            for (Object time : times(ad)) {
                if (time.equals("0")) {
                    continue;
                }
                long at = LocalDate.now().atTime(LocalTime.parse((String) time)).atZone(ZoneId.systemDefault()).toEpochSecond();
                boolean done = releaseLog.stream().anyMatch(e -> e.getString("adid").equals(ad.getString("adid")) && e.getLongValue("release_time") == at);
                if (at <= now() && !done) {
                    JSONObject entry = Accounts.one("adid", ad.getString("adid"));
                    entry.put("release_time", String.valueOf(at));
                    releaseLog.add(entry);
                    ad.put("adveruptime", String.valueOf(Math.max(at, ad.getLongValue("adveruptime"))));
                }
            }
        }
    }

    private JSONArray times(JSONObject ad) {
        JSONArray times = ad.getJSONArray("release_times");
        return times != null ? times : JSONArray.parseArray("[\"0\",\"0\",\"0\"]");
    }

    private List<JSONObject> markets(int provid, int type) {
        List<JSONObject> out = new ArrayList<>();
        for (Object m : backend.data.getJSONArray("markets")) {
            JSONObject market = (JSONObject) m;
            if (market.getIntValue("provid") == provid && market.getIntValue("tradetype") == type) {
                out.add(market);
            }
        }
        return out;
    }

    private JSONObject mine(Backend.Call c, String adid) throws Backend.Fail {
        JSONObject ad = find(adid);
        if (ad == null || ad.getIntValue("userid") != c.user()) {
            throw new Backend.Fail(1, "信息不存在");
        }
        return ad;
    }

    private JSONObject find(String adid) {
        return adverts.stream().filter(ad -> ad.getString("adid").equals(adid)).findFirst().orElse(null);
    }

    private boolean followed(int userid, String adid) {
        return follows.stream().anyMatch(f -> f.getIntValue("userid") == userid && f.getString("adid").equals(adid));
    }

    private JSONObject user(String id) {
        return backend.accounts.find("id", id);
    }

    private static Integer viewer(Backend.Call c) {
        try {
            return c.user();
        } catch (Backend.Fail e) {
            return null;
        }
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
