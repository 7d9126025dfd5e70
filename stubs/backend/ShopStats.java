// Part of the backend stand-in: a stall's statistics, share poster and goods videos.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.imageio.ImageIO;

public class ShopStats {
    private final Backend backend;
    /** The QR code picture's path per stall user. */
    private final Map<Integer, String> qrcodes = new HashMap<>();
    /** Stalls' videos: id, shop_user_id, url, thumb, descript, isTb, create_time. */
    public final List<JSONObject> videos = new ArrayList<>();
    private int nextId = 1;

    ShopStats(Backend b) {
        backend = b;
        Map<String, Backend.Route> r = b.routes;
        String o = "/shopapi/v1.order/";
        r.put(o + "todayCount", c -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject g : totals(c.user(), today()).values()) {
                JSONObject row = (JSONObject) g.clone();
                row.remove("goods_id");
                row.put("userCount", users(c.user(), today(), g.getIntValue("goods_id"), g.getString("unit")));
                rows.add(row);
            }
            return Backend.ok(Accounts.one("data", page(rows, c.num("page"), c.num("limit"))));
        });
        r.put(o + "historyCount2", c -> {
            TreeMap<String, Integer> days = new TreeMap<>();
            for (JSONObject x : counted(c.user())) {
                String day = x.getString("create_time").substring(0, 10);
                if (day.compareTo(today()) < 0) {
                    days.merge(day, 1, Integer::sum);
                }
            }
            List<JSONObject> rows = new ArrayList<>();
            for (String day : days.descendingKeySet()) {
                JSONObject list = Accounts.one("total", days.get(day)), row = Accounts.one("date", day);
                list.put("data", new ArrayList<>(totals(c.user(), day).values()));
                row.put("list", list);
                rows.add(row);
            }
            return Backend.ok(page(rows, c.num("page"), c.num("limit")));
        });
        r.put(o + "userCount", c -> Backend.ok(users(c.user(), c.str("date"), c.num("goods_id"), c.str("unit"))));
        r.put("/shopapi/v1.index/qrcode", c -> {
            String path = qrcodes.get(c.user());
            if (path == null) {
                path = b.store(qrcode(c.user()));
                qrcodes.put(c.user(), path);
            }
            return Backend.ok(Accounts.one("qrcode2", Backend.url(path)));
        });
        String v = "/shopapi/v1.video/";
        r.put(v + "addVideo", c -> {
            if (c.str("url").isEmpty()) {
                throw new Backend.Fail(1, "请上传视频");
            }
            JSONObject x = Accounts.one("id", nextId++);
            x.put("shop_user_id", c.user());
            for (String k : new String[]{"url", "thumb", "descript"}) {
                x.put(k, c.str(k));
            }
            x.put("isTb", c.num("isTb"));
            x.put("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            videos.add(x);
            return Backend.ok(null);
        });
        r.put(v + "videoList", c -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject x : videos(c.user())) {
                rows.add(0, view(x, "id", "url", "thumb", "descript", "create_time"));
            }
            return Backend.ok(Accounts.one("data", page(rows, c.num("page"), c.num("limit"))));
        });
        r.put(v + "deleteVideo", c -> {
            int user = c.user();
            if (!videos.removeIf(x -> x.getIntValue("shop_user_id") == user && x.getIntValue("id") == c.num("id"))) {
                throw new Backend.Fail(1, "视频不存在");
            }
            return Backend.ok(null);
        });
        r.put(v + "videoList2", c -> {
            TreeMap<String, JSONObject> days = new TreeMap<>();
            for (JSONObject x : videos(c.user())) {
                day(days, x.getString("create_time").substring(0, 10)).getJSONArray("videoList").add(0, view(x, "id", "url", "thumb", "descript"));
            }
            for (JSONObject g : backend.shop.goods) {
                if (g.getIntValue("shop_user_id") == c.user() && g.getBooleanValue("shelf")) {
                    day(days, today()).getJSONArray("goods_list").add(view(g, "id", "image_list"));
                }
            }
            return Backend.ok(page(new ArrayList<>(days.descendingMap().values()), c.num("page"), c.num("limit")));
        });
        r.put(v + "deleteGoods", c -> {
            for (JSONObject l : backend.shop.cart) {
                if (l.getIntValue("shop_user_id") == c.user() && l.getIntValue("goods_id") == c.num("goodsId")) {
                    throw new Backend.Fail(6, "该货品已加入购物车，确定删除？");
                }
            }
            return takeOff(c);
        });
        r.put(v + "delete", this::takeOff);
    }

    /** Takes the caller's goods off sale and out of the cart. */
    private Object takeOff(Backend.Call c) throws Backend.Fail {
        for (JSONObject g : backend.shop.goods) {
            if (g.getIntValue("shop_user_id") == c.user() && g.getIntValue("id") == c.num("goodsId")) {
                g.put("shelf", false);
                backend.shop.cart.removeIf(l -> l.getIntValue("goods_id") == g.getIntValue("id"));
                return Backend.ok(null);
            }
        }
        throw new Backend.Fail(1, "货品不存在");
    }

    private List<JSONObject> videos(int user) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject x : videos) {
            if (x.getIntValue("shop_user_id") == user) {
                out.add(x);
            }
        }
        return out;
    }

    private static JSONObject day(TreeMap<String, JSONObject> days, String date) {
        return days.computeIfAbsent(date, d -> {
            JSONObject row = Accounts.one("date", d);
            row.put("videoList", new JSONArray());
            row.put("goods_list", new JSONArray());
            return row;
        });
    }

    private static JSONObject view(JSONObject x, String... keys) {
        JSONObject out = new JSONObject();
        for (String k : keys) {
            out.put(k, x.get(k));
        }
        return out;
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** The stall's orders that count: new or accepted (not rejected or cancelled). */
    private List<JSONObject> counted(int user) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject x : backend.shop.orders) {
            int status = x.getIntValue("status");
            if (x.getIntValue("shop_user_id") == user && (status == 0 || status == 1)) {
                out.add(x);
            }
        }
        return out;
    }

    /** One day's ordered quantities per goods and unit: goods_id, goods_name, descript, image, num, unit. */
    private Map<String, JSONObject> totals(int user, String day) {
        Map<String, JSONObject> out = new LinkedHashMap<>();
        for (JSONObject x : counted(user)) {
            if (x.getString("create_time").startsWith(day)) {
                for (Object o : x.getJSONArray("goods")) {
                    JSONObject line = (JSONObject) o, g = out.get(line.getIntValue("goods_id") + "|" + line.getString("unit"));
                    if (g == null) {
                        g = new JSONObject();
                        for (String k : new String[]{"goods_id", "goods_name", "descript", "unit"}) {
                            g.put(k, line.get(k));
                        }
                        g.put("image", image(line.getIntValue("goods_id")));
                        g.put("num", "0");
                        out.put(line.getIntValue("goods_id") + "|" + line.getString("unit"), g);
                    }
                    g.put("num", sum(g.getString("num"), line.getString("num")));
                }
            }
        }
        return out;
    }

    /** Who ordered the goods in this unit on that day, and how much, one row per order. */
    private JSONArray users(int user, String day, int goodsId, String unit) {
        JSONArray rows = new JSONArray();
        for (JSONObject x : counted(user)) {
            for (Object o : x.getJSONArray("goods")) {
                JSONObject line = (JSONObject) o, who = x.getJSONObject("link_user");
                if (x.getString("create_time").startsWith(day) && line.getIntValue("goods_id") == goodsId && line.getString("unit").equals(unit)) {
                    JSONObject row = new JSONObject();
                    row.put("real_name", who.getString("real_name"));
                    row.put("nickname", who.getString("nickname"));
                    row.put("num", line.getString("num"));
                    row.put("unit", unit);
                    row.put("create_time", x.getString("create_time"));
                    rows.add(row);
                }
            }
        }
        return rows;
    }

    private String image(int goodsId) {
        for (JSONObject g : backend.shop.goods) {
            if (g.getIntValue("id") == goodsId) {
                return g.getString("image");
            }
        }
        return "";
    }

    /** The pictures of the stall's goods on sale, comma-separated, as the stall's message gives them. */
    String goodsImages(int user) {
        List<String> out = new ArrayList<>();
        for (JSONObject g : backend.shop.goods) {
            if (g.getIntValue("shop_user_id") == user && g.getBooleanValue("shelf")) {
                for (String image : g.getString("image_list").split(",")) {
                    if (!image.isEmpty()) {
                        out.add(image);
                    }
                }
            }
        }
        return String.join(",", out);
    }

    private static String sum(String a, String b) {
        return new BigDecimal(a).add(new BigDecimal(b)).stripTrailingZeros().toPlainString();
    }

    /** A small code-like PNG drawn from the stall's id: three corner marks and cells from the id's bits. */
    static byte[] qrcode(int user) throws Exception {
        int n = 21, scale = 4;
        BufferedImage image = new BufferedImage(n * scale, n * scale, BufferedImage.TYPE_INT_RGB);
        long bits = Long.rotateLeft(user * 0x9E3779B97F4A7C15L, 17);
        for (int y = 0; y < n; y++) {
            for (int x = 0; x < n; x++) {
                int cx = x < 7 ? x : x - (n - 7), cy = y < 7 ? y : y - (n - 7);
                boolean mark = (x < 7 || x >= n - 7) && (y < 7 || y >= n - 7) && !(x >= n - 7 && y >= n - 7);
                boolean dark = mark ? Math.max(Math.abs(cx - 3), Math.abs(cy - 3)) != 2 : ((bits >>> ((x * 7 + y * 3) % 64)) & 1) == 1;
                for (int i = 0; i < scale * scale; i++) {
                    image.setRGB(x * scale + i % scale, y * scale + i / scale, dark ? 0 : 0xFFFFFF);
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static List<JSONObject> page(List<JSONObject> rows, int page, int limit) {
        int from = Math.max(0, (page - 1) * limit);
        return limit <= 0 ? rows : rows.subList(Math.min(from, rows.size()), Math.min(from + limit, rows.size()));
    }
}
