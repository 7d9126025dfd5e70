// Part of the backend stand-in: users, SMS codes, sessions, profiles, provinces and markets,
// picture uploads and upload signatures; and a plain stand-in for WeChat's sign-in API.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class Accounts {
    static final String[] ROLES = {"", "市场批发商", "产地供货商", "中间货主"};
    public final List<JSONObject> users = new ArrayList<>();
    public final Map<String, String> codes = new HashMap<>();
    private final Backend backend;
    private final Random random = new Random();

    Accounts(Backend b) {
        backend = b;
        Map<String, Backend.Route> r = b.routes;
        r.put("/Sendsms", c -> sendCode(c.str("usertel")));
        r.put("/chatapi/login/sendSms", c -> sendCode(c.str("phone")));
        r.put("/Loginsms", c -> loginInfo(byPhoneCode(c.str("usertel"), c.str("smscode"), c.str("invitcode"))));
        r.put("/chatapi/login/loginSms", c -> nyqLogin(byPhoneCode(c.str("phone"), c.str("code"), null)));
        r.put("/chatapi/login/login", c -> {
            JSONObject u = find("usermobli", c.str("phone"));
            if (u == null || !c.str("password").equals(u.getString("password"))) {
                throw new Backend.Fail(1, "手机号或密码错误");
            }
            return nyqLogin(u);
        });
        r.put("/chatapi/login/register", c -> {
            checkCode(c.str("phone"), c.str("code"));
            if (find("usermobli", c.str("phone")) != null) {
                throw new Backend.Fail(1, "该手机号已注册");
            }
            JSONObject u = create(c.str("phone"), c.str("invitcode"));
            u.put("password", c.str("password"));
            return nyqLogin(u);
        });
        r.put("/chatapi/login/editPassword", c -> {
            checkCode(c.str("phone"), c.str("code"));
            JSONObject u = find("usermobli", c.str("phone"));
            if (u == null) {
                throw new Backend.Fail(1, "该手机号未注册");
            }
            u.put("password", c.str("password"));
            return Backend.ok(null);
        });
        r.put("/Loginwx", c -> loginInfo(byWx(c)));
        r.put("/chatapi/login/loginWx", c -> nyqLogin(byWx(c)));
        r.put("/chatapi/login/bindPhone", c -> {
            checkCode(c.str("phone"), c.str("code"));
            JSONObject u = find("id", c.str("authorid"));
            if (find("usermobli", c.str("phone")) != null) {
                throw new Backend.Fail(1, "该手机号已绑定其他账号");
            }
            u.put("usermobli", c.str("phone"));
            return Backend.ok(one("data", nyq(u)));
        });
        r.put("/Upmobli", c -> {
            checkCode(c.str("usertel"), c.str("smscode"));
            me(c).put("usermobli", c.str("usertel"));
            return Backend.ok(null);
        });
        r.put("/Upuserappwx", c -> {
            JSONObject u = find("id", c.str("userid"));
            u.put("openid", c.str("openid"));
            u.put("unionid", c.str("unionid"));
            u.put("wxheadimgurl", c.str("wxheadimgurl"));
            return Backend.ok(null);
        });
        r.put("/Userindex", c -> {
            JSONObject u = me(c), info = new JSONObject();
            for (String k : new String[]{"comname", "comcontent", "comimglist", "comtel", "comnumber", "wxheadimgurl", "marketname"}) {
                info.put(k, u.getString(k));
            }
            for (String k : new String[]{"comrole", "comprov", "commarke", "comindustry", "isordersys"}) {
                info.put(k, u.getIntValue(k));
            }
            info.put("provname", name(backend.data.getJSONArray("provinces"), u.getIntValue("comprov")));
            return Backend.ok(one("userinfo", info));
        });
        r.put("/Upuserinfo", c -> {
            JSONObject u = me(c);
            for (String k : new String[]{"comname", "comtel", "comnumber", "comcontent", "comimglist"}) {
                u.put(k, c.str(k));
            }
            for (String k : new String[]{"comindustry", "comrole", "comprov", "commarke"}) {
                u.put(k, c.num(k));
            }
            u.put("wxheadimgurl", c.str("avatarurl"));
            u.put("marketname", name(backend.data.getJSONArray("markets"), c.num("commarke")));
            return Backend.ok(null);
        });
        r.put("/chatapi/user/getUserInfo", c -> Backend.ok(userInfo(me(c))));
        r.put("/chatapi/user/edit", c -> {
            JSONObject u = me(c);
            for (String k : new String[]{"wxheadimgurl", "comname", "comtel", "comcontent"}) {
                u.put(k, c.str(k));
            }
            for (String k : new String[]{"comrole", "markettype1", "markettype2", "comprov", "commarke"}) {
                u.put(k, c.num(k));
            }
            u.put("marketname", name(backend.data.getJSONArray("markets"), c.num("commarke")));
            return Backend.ok(null);
        });
        r.put("/Province", c -> Backend.ok(one("province", provinces(c.num("tradetype")))));
        r.put("/Markes", c -> Backend.ok(one("markes", markets(c.num("provid"), c.num("tradetype")))));
        r.put("/chatapi/user/getProvince", c -> {
            me(c);
            return Backend.ok(provinces(0));
        });
        r.put("/chatapi/user/getMarketList", c -> {
            me(c);
            return Backend.ok(markets(c.num("comprov"), 0));
        });
        r.put("/shopapi/v1.shop/getMessage", c -> {
            JSONObject u = me(c), msg = new JSONObject();
            msg.put("shop_user_id", u.getIntValue("id"));
            for (String k : new String[]{"stall_name", "stall_num", "head_img", "phone", "market_name"}) {
                msg.put(k, u.getString(k) == null ? "" : u.getString(k));
            }
            msg.put("goods_image", backend.shopStats.goodsImages(u.getIntValue("id")));
            return Backend.ok(msg);
        });
        r.put("/shopapi/v1.shop/setMessage", c -> {
            JSONObject u = me(c);
            for (String k : new String[]{"market_name", "stall_name", "stall_num", "head_img", "phone"}) {
                u.put(k, c.str(k));
            }
            return Backend.ok(null);
        });
        r.put("/Imgup", c -> upload(c));
        r.put("/shopapi/v1.Image/upload", c -> upload(c));
        r.put("/chatapi/markes/getImageSign", c -> {
            me(c);
            JSONArray signs = new JSONArray();
            for (int i = 0; i < Math.max(1, c.num("num")); i++) {
                JSONObject sign = new JSONObject();
                sign.put("endpoint", Backend.objectStore);
                sign.put("bucket", "oss");
                // public address of stored objects, named like the storage service's own addresses
                sign.put("host", Backend.url(ObjectStore.PREFIX));
                sign.put("accessKeyId", "sts-" + UUID.randomUUID());
                sign.put("accessKeySecret", UUID.randomUUID().toString());
                sign.put("securityToken", UUID.randomUUID().toString());
                signs.add(sign);
            }
            return Backend.ok(signs);
        });
        // WeChat's sign-in API (a sign-in service): a code stands for the WeChat user "wx-<code>".
        r.put("/sns/oauth2/access_token", c -> {
            // Any code is accepted here, and appid, secret and grant_type are not read. WeChat's
            // own endpoint checks them and answers an invalid or already used code with an
            // errcode. Its success reply also carries expires_in, refresh_token and scope, which
            // this stub leaves out.
            JSONObject token = new JSONObject();
            token.put("access_token", "at-" + c.str("code"));
            token.put("openid", "wx-" + c.str("code"));
            token.put("unionid", "union-" + c.str("code"));
            return token;
        });
        r.put("/sns/userinfo", c -> {
            // Only openid and headimgurl are returned, and no access_token is checked. WeChat's
            // own userinfo reply also holds nickname, sex, province, city, country, privilege and
            // unionid, and rejects a request without a valid token.
            JSONObject info = new JSONObject();
            info.put("openid", c.str("openid"));
            info.put("headimgurl", Backend.url("/head/" + c.str("openid") + ".png"));
            return info;
        });
    }

    /** The user of the request's token; error 2 when there is none. */
    public JSONObject me(Backend.Call c) throws Backend.Fail {
        return find("id", String.valueOf(c.user()));
    }

    public JSONObject find(String key, String value) {
        for (JSONObject u : users) {
            if (value != null && value.equals(u.getString(key))) {
                return u;
            }
        }
        return null;
    }

    private Object sendCode(String phone) throws Backend.Fail {
        if (phone.length() != 11) {
            throw new Backend.Fail(1, "手机号格式错误");
        }
        String code = String.valueOf(1000 + random.nextInt(9000));
        codes.put(phone, code);
        System.out.println("backend: SMS code for " + phone + ": " + code);
        return Backend.ok(one("smscode", Integer.parseInt(code)));
    }

    private void checkCode(String phone, String code) throws Backend.Fail {
        if (code.isEmpty() || !code.equals(codes.get(phone))) {
            throw new Backend.Fail(1, "验证码错误");
        }
        codes.remove(phone);
    }

    private JSONObject byPhoneCode(String phone, String code, String invitcode) throws Backend.Fail {
        checkCode(phone, code);
        JSONObject u = find("usermobli", phone);
        return u != null ? u : create(phone, invitcode);
    }

    private JSONObject byWx(Backend.Call c) {
        JSONObject u = find("unionid", c.str("unionid"));
        if (u == null) {
            u = create("", null);
            u.put("openid", c.str("openid"));
            u.put("unionid", c.str("unionid"));
            u.put("wxheadimgurl", c.str("wxheadimgurl"));
        }
        return u;
    }

    private JSONObject create(String phone, String invitcode) {
        JSONObject u = new JSONObject();
        u.put("id", String.valueOf(users.size() + 1));
        u.put("usermobli", phone);
        u.put("invitcode", invitcode);
        u.put("comname", "");
        u.put("comrole", 1);
        u.put("markettype1", 1);
        u.put("isordersys", 0);
        u.put("isgoog", 0);
        u.put("ishongb", "0");
        users.add(u);
        return u;
    }

    private String session(JSONObject u) {
        String token = UUID.randomUUID().toString();
        backend.sessions.put(token, u.getIntValue("id"));
        u.put("token", token);
        return token;
    }

    private Object loginInfo(JSONObject u) {
        session(u);
        JSONObject info = new JSONObject();
        for (String k : new String[]{"id", "token", "comname", "ishongb", "usermobli"}) {
            info.put(k, u.getString(k));
        }
        info.put("isgoog", u.getIntValue("isgoog"));
        return Backend.ok(one("userinfo", info));
    }

    private Object nyqLogin(JSONObject u) {
        session(u);
        return Backend.ok(nyq(u));
    }

    private JSONObject nyq(JSONObject u) {
        JSONObject info = new JSONObject();
        for (String k : new String[]{"token", "comname", "usermobli", "wxheadimgurl", "ishongb"}) {
            info.put(k, u.getString(k));
        }
        for (String k : new String[]{"id", "isordersys", "isgoog", "commarke", "comindustry"}) {
            info.put(k, u.getIntValue(k));
        }
        info.put("comrole", valued(u.getIntValue("comrole"), ROLES[u.getIntValue("comrole")]));
        return info;
    }

    JSONObject userInfo(JSONObject u) {
        JSONObject info = new JSONObject();
        for (String k : new String[]{"comname", "comtel", "comcontent", "wxheadimgurl", "marketname"}) {
            info.put(k, u.getString(k));
        }
        for (String k : new String[]{"comprov", "commarke", "isordersys"}) {
            info.put(k, u.getIntValue(k));
        }
        info.put("provname", name(backend.data.getJSONArray("provinces"), u.getIntValue("comprov")));
        info.put("comrole", valued(u.getIntValue("comrole"), ROLES[u.getIntValue("comrole")]));
        info.put("markettype1", valued(u.getIntValue("markettype1"), "蔬菜"));
        info.put("markettype2", valued(u.getIntValue("markettype2"), "水果"));
        return info;
    }

    private Object upload(Backend.Call c) throws Backend.Fail {
        me(c);
        if (c.files.isEmpty()) {
            throw new Backend.Fail(1, "没有文件");
        }
        String path = backend.store(c.files.get(0));
        JSONObject result = new JSONObject();
        result.put("imgurl", Backend.url(""));
        result.put("imgflie", path);
        return Backend.ok(result);
    }

    private JSONArray provinces(int tradetype) {
        JSONArray out = new JSONArray();
        for (Object p : backend.data.getJSONArray("provinces")) {
            JSONObject prov = (JSONObject) p, item = new JSONObject();
            item.put("id", prov.getIntValue("id"));
            item.put("provname", prov.getString("name"));
            out.add(item);
        }
        return out;
    }

    private JSONArray markets(int provid, int tradetype) {
        JSONArray out = new JSONArray();
        for (Object m : backend.data.getJSONArray("markets")) {
            JSONObject market = (JSONObject) m;
            if (market.getIntValue("provid") == provid && (tradetype == 0 || market.getIntValue("tradetype") == tradetype)) {
                JSONObject item = new JSONObject();
                item.put("id", market.getIntValue("id"));
                item.put("marketname", market.getString("name"));
                item.put("marketx", market.getString("x"));
                item.put("markety", market.getString("y"));
                out.add(item);
            }
        }
        return out;
    }

    static String name(JSONArray list, int id) {
        for (Object o : list) {
            if (((JSONObject) o).getIntValue("id") == id) {
                return ((JSONObject) o).getString("name");
            }
        }
        return "";
    }

    static JSONObject valued(int value, String text) {
        JSONObject v = new JSONObject();
        v.put("value", value);
        v.put("text", text);
        return v;
    }

    static JSONObject one(String key, Object value) {
        JSONObject o = new JSONObject();
        o.put(key, value);
        return o;
    }
}
