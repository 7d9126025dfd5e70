// Part of the backend stand-in: market offers and purchase ads, search keywords and call counts.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Market {
    static final int PAGE = 5;
    static final String[] INTS = {"adid", "userid", "tradetype", "markid", "adveruptime", "adverfabunum", "adverisdefault"};
    static final String[] STRS = {"advercontent", "adverimglist", "adverimgurl", "advervodlist", "advervodimg", "areaname", "goodname"};
    static final String[] USER = {"comname", "comtel", "comnumber", "wxheadimgurl", "marketname"};
    /** Every ad; its publisher's role puts it in a list: 1 (代卖) seller offers, 2 (代收) purchase ads. */
    public final List<JSONObject> ads = new ArrayList<>();
    /** Search keywords, newest first: {userid, keysname}. */
    public final List<JSONObject> keys = new ArrayList<>();
    /** Recorded calls: {userid, aduserid, time}. */
    public final List<JSONObject> calls = new ArrayList<>();
    private final Set<String> likes = new HashSet<>();
    private final Backend backend;
    private int lastId;

    Market(Backend b) {
        backend = b;
        Map<String, Backend.Route> r = b.routes;
        Backend.Route provinces = r.get("/Province"), markets = r.get("/Markes");
        r.put("/Province", c -> counted(provinces.handle(c), "province", true));
        r.put("/Markes", c -> counted(markets.handle(c), "markes", false));
        r.put("/Lelllist", c -> list(c, 1, c.num("markid")));
        r.put("/Collslist", c -> list(c, 2, 0));
        r.put("/Lellshow", this::show);
        r.put("/Collsshow", this::show);
        r.put("/Searchkey", c -> {
            JSONObject k = new JSONObject();
            k.put("userid", backend.accounts.me(c).getString("id"));
            k.put("keysname", c.str("searchkey"));
            keys.removeIf(o -> o.equals(k));
            keys.add(0, k);
            return Backend.ok(null);
        });
        r.put("/Searchmykey", c -> {
            String id = backend.accounts.me(c).getString("id");
            JSONArray mine = new JSONArray();
            for (JSONObject k : keys) {
                if (k.getString("userid").equals(id) && mine.size() < 10) {
                    mine.add(Accounts.one("keysname", k.getString("keysname")));
                }
            }
            return Backend.ok(Accounts.one("dbData", mine));
        });
        r.put("/chatapi/user/addCallNum", c -> {
            JSONObject me = backend.accounts.me(c), call = new JSONObject();
            String id = c.str("aduserid").isEmpty() ? c.str("shop_user_id") : c.str("aduserid");
            JSONObject u = user(id);
            call.put("userid", me.getIntValue("id"));
            call.put("aduserid", u.getIntValue("id"));
            call.put("time", System.currentTimeMillis() / 1000);
            calls.add(call);
            u.put("telnum", u.getIntValue("telnum") + 1);
            return Backend.ok(null);
        });
        r.put("/Adfabu", c -> {
            String me = backend.accounts.me(c).getString("id");
            JSONObject ad = ads.stream().filter(a -> a.getString("adid").equals(c.str("adid"))).findFirst().orElse(null);
            if (ad == null) {
                throw new Backend.Fail(1, "信息不存在");
            }
            if (!likes.add(me + ":" + c.str("adid"))) {
                throw new Backend.Fail(1, "您已经点过赞了");
            }
            ad.put("adverfabunum", ad.getIntValue("adverfabunum") + 1);
            return Backend.ok(null);
        });
    }

    /**
     * Adds an ad of this user (keys as in the entity classes) and answers it. Missing fields get
     * the user's trade type and market, the time now, and the stand-in's address as the prefix of
     * the uploaded picture paths in adverimglist.
     */
    public JSONObject add(JSONObject user, JSONObject ad) {
        ad.put("adid", ++lastId);
        ad.put("userid", user.getIntValue("id"));
        ad.putIfAbsent("tradetype", Math.max(1, user.getIntValue("comindustry")));
        ad.putIfAbsent("markid", user.getIntValue("commarke"));
        ad.putIfAbsent("adveruptime", (int) (System.currentTimeMillis() / 1000));
        ad.putIfAbsent("adverimgurl", Backend.url(""));
        ads.add(ad);
        return ad;
    }

    private JSONObject user(String id) throws Backend.Fail {
        JSONObject u = backend.accounts.find("id", id);
        if (u == null) {
            throw new Backend.Fail(1, "用户不存在");
        }
        return u;
    }

    /** An ad as the lists show it: its own fields and its publisher's. */
    private JSONObject row(JSONObject ad) {
        JSONObject u = backend.accounts.find("id", ad.getString("userid")), row = new JSONObject();
        for (String k : INTS) {
            row.put(k, ad.getIntValue(k));
        }
        for (String k : STRS) {
            row.put(k, text(ad, k));
        }
        for (String k : USER) {
            row.put(k, text(u, k));
        }
        row.put("comrole", u.getIntValue("comrole"));
        return row;
    }

    private static String text(JSONObject o, String key) {
        return o.getString(key) == null ? "" : o.getString(key);
    }

    private static List<JSONObject> page(List<JSONObject> rows, int page) {
        int from = Math.min(rows.size(), (Math.max(1, page) - 1) * PAGE);
        return rows.subList(from, Math.min(rows.size(), from + PAGE));
    }

    private static Comparator<JSONObject> newest() {
        return Comparator.<JSONObject>comparingInt(a -> a.getIntValue("adveruptime")).thenComparingInt(a -> a.getIntValue("adid")).reversed();
    }

    /** Offers (role 1) or purchase ads (role 2) of one trade type, by market and keyword; order 2 is by likes. */
    private Object list(Backend.Call c, int role, int markid) {
        List<JSONObject> rows = new ArrayList<>();
        String key = c.str("searchkey");
        for (JSONObject ad : ads) {
            JSONObject row = row(ad);
            String words = row.getString("advercontent") + row.getString("goodname") + row.getString("areaname")
                    + row.getString("comname") + row.getString("marketname");
            if (row.getIntValue("comrole") == role && row.getIntValue("tradetype") == c.num("tradetype")
                    && (markid == 0 || row.getIntValue("markid") == markid) && words.contains(key)) {
                rows.add(row);
            }
        }
        rows.sort("2".equals(c.str("ordertype"))
                ? Comparator.<JSONObject>comparingInt(a -> -a.getIntValue("adverfabunum")).thenComparing(newest()) : newest());
        JSONObject result = new JSONObject();
        result.put("dataCount", String.valueOf(rows.size()));
        result.put("page", Math.max(1, c.num("page")));
        result.put("tradetype", c.num("tradetype"));
        result.put("dbData", page(rows, c.num("page")));
        return Backend.ok(result);
    }

    /** A publisher's page: profile, counts and their ads, newest first; page 1 counts a visit. */
    private Object show(Backend.Call c) throws Backend.Fail {
        JSONObject u = user(c.str("aduserid")), info = new JSONObject(), result = new JSONObject();
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject ad : ads) {
            if (ad.getString("userid").equals(u.getString("id"))) {
                rows.add(row(ad));
            }
        }
        rows.sort(newest());
        if (c.num("page") <= 1) {
            u.put("infonum", u.getIntValue("infonum") + 1);
        }
        for (String k : new String[]{"comindustry", "comrole", "comprov", "commarke", "infonum", "telnum"}) {
            info.put(k, u.getIntValue(k));
        }
        for (String k : new String[]{"wxheadimgurl", "comname", "comtel", "comnumber", "comcontent", "comimglist", "marketname"}) {
            info.put(k, text(u, k));
        }
        info.put("comimgurl", "");
        info.put("provname", Accounts.name(backend.data.getJSONArray("provinces"), u.getIntValue("comprov")));
        info.put("fabunum", rows.size());
        result.put("userinfo", info);
        result.put("page", Math.max(1, c.num("page")));
        result.put("useradlist", page(rows, c.num("page")));
        return Backend.ok(result);
    }

    /** Adds to each province or market of an answer its offer counts per trade type (adnum1, adnum2). */
    private Object counted(Object answer, String key, boolean byProvince) {
        for (Object o : ((JSONObject) answer).getJSONObject("result").getJSONArray(key)) {
            JSONObject item = (JSONObject) o;
            for (int t = 1; t <= 2; t++) {
                int n = 0;
                for (JSONObject ad : ads) {
                    JSONObject row = row(ad);
                    int place = byProvince ? provinceOf(row.getIntValue("markid")) : row.getIntValue("markid");
                    if (row.getIntValue("comrole") == 1 && row.getIntValue("tradetype") == t && place == item.getIntValue("id")) {
                        n++;
                    }
                }
                item.put("adnum" + t, n);
            }
        }
        return answer;
    }

    private int provinceOf(int markid) {
        for (Object m : backend.data.getJSONArray("markets")) {
            if (((JSONObject) m).getIntValue("id") == markid) {
                return ((JSONObject) m).getIntValue("provid");
            }
        }
        return 0;
    }
}
