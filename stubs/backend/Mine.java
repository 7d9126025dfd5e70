// Part of the backend stand-in: a user's own ads, saved ads, phone viewers, followers and publishing texts.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class Mine {
    static final String[] AD = {"advercontent", "adverimglist", "advervodlist", "advervodimg", "goodname", "areaname"};
    private final Backend backend;

    Mine(Backend b) {
        backend = b;
        Map<String, Backend.Route> r = b.routes;
        r.put("/Releases", c -> {
            JSONObject me = backend.accounts.me(c), ad = c.str("adid").isEmpty() ? new JSONObject() : mine(c);
            for (String k : AD) {
                ad.put(k, c.str(k));
            }
            // Edited ads send back the full picture addresses; the store keeps them as paths.
            ad.put("adverimglist", c.str("adverimglist").replace(Backend.url(""), ""));
            ad.put("isimgvod", c.num("isimgvod"));
            if (c.str("adid").isEmpty()) {
                ad.put("adverisdefault", ads(me).isEmpty() ? 1 : 0);
                backend.market.add(me, ad);
            }
            return Backend.ok(Accounts.one("adid", ad.getIntValue("adid")));
        });
        r.put("/Useradlist", c -> {
            JSONArray rows = new JSONArray();
            for (JSONObject ad : page(ads(backend.accounts.me(c)), c.num("page"), Market.PAGE)) {
                JSONObject row = pick(ad, "adverimgurl");
                row.putAll(pick(ad, AD));
                for (String k : new String[]{"adid", "adverfabunum", "adveruptime", "adverisdefault"}) {
                    row.put(k, ad.getIntValue(k));
                }
                rows.add(row);
            }
            JSONObject result = Accounts.one("useradlist", rows);
            result.put("page", Math.max(1, c.num("page")));
            return Backend.ok(result);
        });
        r.put("/Addel", c -> {
            JSONObject ad = mine(c), me = backend.accounts.me(c);
            backend.market.ads.remove(ad);
            List<JSONObject> left = ads(me);
            if (ad.getIntValue("adverisdefault") == 1 && !left.isEmpty()) {
                left.get(0).put("adverisdefault", 1);
            }
            return Backend.ok(null);
        });
        r.put("/Addefault", c -> {
            JSONObject chosen = mine(c);
            for (JSONObject ad : ads(backend.accounts.me(c))) {
                ad.put("adverisdefault", ad == chosen ? 1 : 0);
            }
            return Backend.ok(null);
        });
        r.put("/Textmo", c -> {
            backend.accounts.me(c);
            JSONArray texts = new JSONArray();
            JSONArray data = backend.data.getJSONObject("textmo").getJSONArray(c.str("textype"));
            for (int i = 0; data != null && i < data.size(); i++) {
                texts.add(Accounts.one("texcontent", data.getString(i)));
            }
            return Backend.ok(Accounts.one("textmo", texts));
        });
        // Ads the user liked whose publishers have the asked role (1 offers, 2 purchases).
        r.put("/Userfabu", c -> {
            String me = backend.accounts.me(c).getString("id");
            List<JSONObject> liked = new ArrayList<>();
            for (int i = backend.market.ads.size() - 1; i >= 0; i--) {
                JSONObject ad = backend.market.ads.get(i), u = backend.accounts.find("id", ad.getString("userid"));
                if (backend.market.likes.contains(me + ":" + ad.getString("adid")) && u.getIntValue("comrole") == c.num("comrole")) {
                    JSONObject row = pick(ad, "userid", "adverimgurl");
                    row.putAll(pick(ad, AD));
                    row.putAll(pick(u, "comname", "comnumber", "marketname", "wxheadimgurl"));
                    liked.add(row);
                }
            }
            return Backend.ok(Accounts.one("fabuadlist", page(liked, c.num("page"), Market.PAGE)));
        });
        Backend.Route info = r.get("/chatapi/user/getUserInfo");
        r.put("/chatapi/user/getUserInfo", c -> {
            JSONObject answer = (JSONObject) info.handle(c), u = backend.accounts.me(c), result = answer.getJSONObject("result");
            result.put("infonum", u.getIntValue("infonum"));
            result.put("telnum", u.getIntValue("telnum"));
            result.put("fabunum", ads(u).size() + backend.circle.adverts.stream().filter(ad -> ad.getString("userid").equals(u.getString("id"))).count());
            return answer;
        });
        // Saved farm-circle adverts, newest first, in the feed's shape.
        r.put("/chatapi/user/getAttentionList", c -> {
            int me = c.user();
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject f : follows(f -> f.getIntValue("userid") == me)) {
                backend.circle.adverts.stream().filter(ad -> ad.getString("adid").equals(f.getString("adid")))
                        .forEach(ad -> rows.add(backend.circle.view(ad, me)));
            }
            return Backend.ok(Accounts.one("data", page(rows, c.num("page"), 10)));
        });
        r.put("/chatapi/user/deleteAttention", c -> {
            int me = c.user();
            if (!backend.circle.follows.removeIf(f -> f.getIntValue("userid") == me && f.getString("adid").equals(c.str("adid")))) {
                throw new Backend.Fail(1, "未收藏该信息");
            }
            return Backend.ok(null);
        });
        // Users who saved one of my adverts, each once, latest first.
        r.put("/chatapi/user/getWhoAttention", c -> {
            String me = String.valueOf(c.user());
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject f : follows(f -> backend.circle.adverts.stream()
                    .anyMatch(ad -> ad.getString("adid").equals(f.getString("adid")) && ad.getString("userid").equals(me)))) {
                JSONObject u = backend.accounts.find("id", f.getString("userid")), row = pick(u, "id", "comname", "wxheadimgurl");
                row.put("uptime", f.getString("time"));
                if (rows.stream().noneMatch(o -> o.getString("id").equals(u.getString("id")))) {
                    rows.add(row);
                }
            }
            return Backend.ok(Accounts.one("data", page(rows, c.num("page"), 10)));
        });
        // Users who called me, latest first.
        r.put("/chatapi/user/getCallList", c -> {
            int me = c.user();
            List<JSONObject> rows = new ArrayList<>();
            for (int i = backend.market.calls.size() - 1; i >= 0; i--) {
                JSONObject call = backend.market.calls.get(i);
                if (call.getIntValue("aduserid") == me) {
                    JSONObject row = pick(backend.accounts.find("id", call.getString("userid")), "comname", "comtel", "wxheadimgurl");
                    row.put("userid", call.getIntValue("userid"));
                    row.put("newtime", call.getString("time"));
                    rows.add(row);
                }
            }
            return Backend.ok(Accounts.one("data", page(rows, c.num("page"), 10)));
        });
    }

    /** The user's market ads, newest first. */
    private List<JSONObject> ads(JSONObject user) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject ad : backend.market.ads) {
            if (ad.getString("userid").equals(user.getString("id"))) {
                out.add(0, ad);
            }
        }
        return out;
    }

    /** The request's ad (adid), which must be the logged-in user's. */
    private JSONObject mine(Backend.Call c) throws Backend.Fail {
        for (JSONObject ad : ads(backend.accounts.me(c))) {
            if (ad.getString("adid").equals(c.str("adid"))) {
                return ad;
            }
        }
        throw new Backend.Fail(1, "信息不存在");
    }

    /** Follows matching keep, newest first. */
    private List<JSONObject> follows(Predicate<JSONObject> keep) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject f : backend.circle.follows) {
            if (keep.test(f)) {
                out.add(0, f);
            }
        }
        return out;
    }

    static JSONObject pick(JSONObject from, String... keys) {
        JSONObject out = new JSONObject();
        for (String k : keys) {
            out.put(k, from.get(k) == null ? "" : from.get(k));
        }
        return out;
    }

    static <T> List<T> page(List<T> rows, int page, int size) {
        int from = Math.min(rows.size(), (Math.max(1, page) - 1) * size);
        return rows.subList(from, Math.min(rows.size(), from + size));
    }
}
