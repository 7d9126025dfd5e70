// Part of the backend stand-in: a stall's goods, cart, orders, open status and printer settings.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Shop {
    static final Map<String, String> PACKS = Map.of("fixed", "定装", "unfixed", "非定装", "scattered", "散装");
    /** All stalls' goods: shop_user_id owns them; shelf false once taken off sale. */
    public final List<JSONObject> goods = new ArrayList<>();
    /** Cart lines: id, shop_user_id, goods_id, num, unit. */
    public final List<JSONObject> cart = new ArrayList<>();
    /**
     * Orders: id, shop_user_id, order_sn, create_time, remark, status (0 new, 1 accepted, 2 rejected,
     * 4 cancelled), hidden, link_user (the customer), goods [{goods_id, goods_name, descript, num, unit}].
     */
    public final List<JSONObject> orders = new ArrayList<>();
    private final Backend backend;
    private int nextId = 1;

    Shop(Backend b) {
        backend = b;
        Map<String, Backend.Route> r = b.routes;
        String g = "/shopapi/v1.goods/", o = "/shopapi/v1.order/", i = "/shopapi/v1.index/";
        r.put(i + "goodsList", c -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject x : mine(goods, c.user())) {
                if (x.getBooleanValue("shelf")) {
                    rows.add(goodsRow(x));
                }
            }
            JSONObject result = new JSONObject();
            result.put("total", rows.size());
            result.put("data", page(rows, c.num("page"), c.num("limit")));
            return Backend.ok(result);
        });
        r.put(g + "addGoods", c -> {
            JSONObject x = new JSONObject();
            x.put("id", nextId++);
            x.put("shop_user_id", c.user());
            x.put("shelf", true);
            x.put("is_saled", 1);
            goods.add(fill(x, c));
            return Backend.ok(null);
        });
        r.put(g + "editGoods", c -> {
            fill(find(goods, c, "id"), c);
            return Backend.ok(null);
        });
        r.put(g + "deleteGoods", c -> {
            JSONObject x = find(goods, c, "id");
            goods.remove(x);
            cart.removeIf(l -> l.getIntValue("goods_id") == x.getIntValue("id"));
            return Backend.ok(null);
        });
        r.put(g + "deleteAll", c -> {
            for (JSONObject x : mine(goods, c.user())) {
                x.put("shelf", false);
            }
            cart.removeAll(mine(cart, c.user()));
            return Backend.ok(null);
        });
        r.put(g + "editSaleStatus", c -> {
            JSONObject x = find(goods, c, "good_id");
            if (c.body.containsKey("is_saled")) {
                x.put("is_saled", c.num("is_saled"));
            } else {
                x.put("shelf", false);
                cart.removeIf(l -> l.getIntValue("goods_id") == x.getIntValue("id"));
            }
            return Backend.ok(null);
        });
        r.put(g + "getHistoryGoods", c -> {
            JSONArray rows = new JSONArray();
            Set<String> seen = new HashSet<>();
            List<JSONObject> mine = mine(goods, c.user());
            for (int k = mine.size() - 1; k >= 0; k--) {
                JSONObject x = goodsRow(mine.get(k));
                if (x.getString("goods_name").contains(c.str("goods_name")) && seen.add(x.getString("goods_name") + "|" + x.getString("descript"))) {
                    x.remove("cart");
                    rows.add(x);
                }
            }
            return Backend.ok(rows);
        });
        r.put(i + "getOpenStatus", c -> {
            JSONObject me = backend.accounts.me(c);
            int open = me.containsKey("is_open") ? me.getIntValue("is_open") : 1;
            return Backend.ok(Accounts.one("is_open", Accounts.valued(open, open == 1 ? "接单中" : "停止接单")));
        });
        r.put(i + "editOpenStatusA", c -> {
            backend.accounts.me(c).put("is_open", c.num("is_open"));
            return Backend.ok(null);
        });
        r.put(i + "getIsShowShop", c -> Backend.ok(Accounts.one("is_show", backend.accounts.me(c).getIntValue("is_show"))));
        r.put(i + "newOrderNum", c -> {
            int n = 0;
            for (JSONObject x : mine(orders, c.user())) {
                n += x.getIntValue("status") == 0 && !x.getBooleanValue("hidden") ? 1 : 0;
            }
            return Backend.ok(Accounts.one("orderNum", n));
        });
        r.put(o + "getCart", c -> {
            JSONArray rows = new JSONArray();
            for (JSONObject l : mine(cart, c.user())) {
                JSONObject row = goodsRow(goodsOf(l));
                row.remove("cart");
                row.put("goods_id", row.remove("id"));
                row.putAll(l);
                rows.add(row);
            }
            return Backend.ok(rows);
        });
        r.put(o + "cartAddGoods", c -> {
            JSONObject x = find(goods, c, "goods_id"), line = null;
            for (JSONObject l : mine(cart, c.user())) {
                line = l.getIntValue("goods_id") == x.getIntValue("id") ? l : line;
            }
            if (line == null) {
                line = new JSONObject();
                line.put("id", nextId++);
                line.put("shop_user_id", c.user());
                line.put("goods_id", x.getIntValue("id"));
            }
            setLine(line, c);
            if (!cart.contains(line)) {
                cart.add(line);
            }
            return Backend.ok(null);
        });
        r.put(o + "editCartGoods", c -> {
            setLine(find(cart, c, "id"), c);
            return Backend.ok(null);
        });
        r.put(o + "cartDelete", c -> {
            cart.removeAll(mine(cart, c.user()));
            return Backend.ok(null);
        });
        r.put(o + "cartDeleteGoods", c -> {
            cart.remove(find(cart, c, "id"));
            return Backend.ok(null);
        });
        r.put(o + "add", c -> {
            JSONArray list = c.body.getJSONArray("goodsList");
            JSONObject customer = customer(c.user(), c.num("id"));
            if (list == null || list.isEmpty()) {
                throw new Backend.Fail(1, "请选择货品");
            }
            if (customer == null) {
                throw new Backend.Fail(1, "请选择客户");
            }
            JSONObject order = new JSONObject();
            Date now = new Date();
            order.put("id", nextId++);
            order.put("shop_user_id", c.user());
            order.put("order_sn", new SimpleDateFormat("yyyyMMddHHmmss").format(now) + order.getIntValue("id"));
            order.put("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now));
            order.put("remark", c.str("remark"));
            order.put("status", 0);
            order.put("link_user", customer);
            JSONArray lines = new JSONArray();
            for (Object item : list) {
                JSONObject line = (JSONObject) item;
                JSONObject x = goodsById(line.getIntValue("goods_id"));
                line.put("descript", x == null ? "" : x.getString("descript"));
                lines.add(line);
            }
            order.put("goods", lines);
            orders.add(order);
            cart.removeAll(mine(cart, c.user()));
            return Backend.ok(Accounts.one("id", order.getIntValue("id")));
        });
        r.put(o + "orderList", c -> {
            List<JSONObject> rows = new ArrayList<>();
            List<JSONObject> mine = mine(orders, c.user());
            for (int k = mine.size() - 1; k >= 0; k--) {
                JSONObject x = mine.get(k);
                if (!x.getBooleanValue("hidden") && (x.getIntValue("status") == 1) == (c.num("status") == 1)) {
                    rows.add(orderView(x));
                }
            }
            return Backend.ok(Accounts.one("data", page(rows, c.num("page"), c.num("limit"))));
        });
        r.put(o + "orderDetail", c -> {
            JSONObject view = orderView(find(orders, c, "order_id")), me = backend.accounts.me(c), printer = new JSONObject();
            for (String k : new String[]{"message1", "message2", "message3"}) {
                printer.put(k, me.getString(k));
            }
            view.put("printer", printer);
            return Backend.ok(view);
        });
        r.put(o + "acceptOrder", c -> {
            JSONObject x = find(orders, c, "order_id");
            if (x.getIntValue("status") != 0) {
                throw new Backend.Fail(1, "订单已处理");
            }
            x.put("status", 1);
            return Backend.ok(null);
        });
        r.put(o + "rejectOrder", c -> {
            find(orders, c, "order_id").put("status", 2);
            return Backend.ok(null);
        });
        r.put(o + "hideOrder", c -> {
            find(orders, c, "id").put("hidden", true);
            return Backend.ok(null);
        });
        r.put("/shopapi/v1.printer/getSet", c -> {
            JSONObject me = backend.accounts.me(c), set = new JSONObject();
            for (String k : new String[]{"message1", "message2", "message3"}) {
                set.put(k, me.getString(k));
            }
            return Backend.ok(set);
        });
        r.put("/shopapi/v1.printer/set", c -> {
            JSONObject me = backend.accounts.me(c);
            for (String k : new String[]{"message1", "message2", "message3"}) {
                me.put(k, c.str(k));
            }
            return Backend.ok(null);
        });
    }

    /** The stall's customer with this contact id, as an order's link_user; null when there is none. */
    private JSONObject customer(int shopUser, int id) {
        for (JSONObject p : backend.contacts.of(shopUser)) {
            if (p.getIntValue("id") == id) {
                JSONObject row = backend.contacts.row(p);
                row.put("link_phone", row.remove("phone"));
                return row;
            }
        }
        return null;
    }

    private static List<JSONObject> mine(List<JSONObject> all, int user) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject x : all) {
            if (x.getIntValue("shop_user_id") == user) {
                out.add(x);
            }
        }
        return out;
    }

    /** The caller's record whose id is the request's key; error 1 when there is none. */
    private static JSONObject find(List<JSONObject> all, Backend.Call c, String key) throws Backend.Fail {
        for (JSONObject x : mine(all, c.user())) {
            if (x.getIntValue("id") == c.num(key)) {
                return x;
            }
        }
        throw new Backend.Fail(1, "记录不存在");
    }

    private JSONObject goodsById(int id) {
        for (JSONObject x : goods) {
            if (x.getIntValue("id") == id) {
                return x;
            }
        }
        return null;
    }

    private JSONObject goodsOf(JSONObject line) {
        return goodsById(line.getIntValue("goods_id"));
    }

    private static JSONObject fill(JSONObject x, Backend.Call c) throws Backend.Fail {
        if (c.str("goods_name").trim().isEmpty()) {
            throw new Backend.Fail(1, "请输入货品名称");
        }
        for (String k : new String[]{"goods_name", "descript", "pack_type", "unit_list", "weight", "weight_min", "weight_max", "image_list"}) {
            x.put(k, c.str(k));
        }
        x.put("image", c.str("image_list").split(",")[0]);
        return x;
    }

    private static void setLine(JSONObject line, Backend.Call c) throws Backend.Fail {
        double num;
        try {
            num = Double.parseDouble(c.str("num"));
        } catch (NumberFormatException e) {
            num = 0;
        }
        if (num <= 0) {
            throw new Backend.Fail(1, "请输入数量");
        }
        line.put("num", c.str("num"));
        line.put("unit", c.str("unit"));
    }

    /** A goods record in the shape of the app's goods lists, with its cart line ("0" when none). */
    private JSONObject goodsRow(JSONObject x) {
        JSONObject row = new JSONObject();
        for (String k : new String[]{"id", "goods_name", "descript", "image", "image_list", "unit_list", "weight", "weight_min", "weight_max"}) {
            row.put(k, x.get(k));
        }
        JSONObject pack = Accounts.one("value", x.getString("pack_type"));
        pack.put("text", PACKS.getOrDefault(x.getString("pack_type"), ""));
        row.put("pack_type", pack);
        row.put("is_saled", Accounts.valued(x.getIntValue("is_saled"), x.getIntValue("is_saled") == 1 ? "销售中" : "已售罄"));
        JSONObject line = new JSONObject();
        line.put("id", 0);
        line.put("num", "0");
        line.put("unit", "");
        for (JSONObject l : cart) {
            if (l.getIntValue("goods_id") == x.getIntValue("id")) {
                line = l;
            }
        }
        row.put("cart", line);
        return row;
    }

    private static JSONObject orderView(JSONObject order) {
        JSONObject view = (JSONObject) order.clone();
        view.put("status", Accounts.one("value", order.getIntValue("status")));
        return view;
    }

    private static List<JSONObject> page(List<JSONObject> rows, int page, int limit) {
        int from = Math.max(0, (page - 1) * limit);
        return limit <= 0 ? rows : rows.subList(Math.min(from, rows.size()), Math.min(from + limit, rows.size()));
    }
}
