// Part of the backend stand-in: customers, suppliers and advance-payment ledgers of each stall.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Contacts {
    /** Customers of all stalls: id, shop (the stall user's id), user_id (a linked app user or 0), real_name, phone. */
    public final List<JSONObject> customers = new ArrayList<>();
    /** Advance ledger per customer id, oldest first: id, type (1 top-up, 2 deduction), total_price, receive_date, create_time, order_id. */
    public final Map<Integer, List<JSONObject>> ledgers = new HashMap<>();
    private final Backend backend;
    private int nextId = 1;

    Contacts(Backend b) {
        backend = b;
        Map<String, Backend.Route> r = b.routes;
        r.put("/shopapi/v1.user/userList", c -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject p : of(c.user())) {
                JSONObject row = row(p);
                if ((row.getString("real_name") + row.getString("nickname") + row.getString("phone")).contains(c.str("key"))) {
                    rows.add(row);
                }
            }
            return Backend.ok(Accounts.one("data", page(rows, c.num("page"), c.num("limit"))));
        });
        r.put("/shopapi/v1.user/add", c -> {
            add(c.user(), 0, checked(c.str("real_name"), c.str("phone")), c.str("phone"));
            return Backend.ok(null);
        });
        r.put("/shopapi/v1.user/edit", c -> {
            JSONObject p = customer(c, c.str("id"));
            p.put("real_name", checked(c.str("real_name"), c.str("phone")));
            p.put("phone", c.str("phone"));
            return Backend.ok(null);
        });
        r.put("/shopapi/v1.user/delete", c -> {
            customers.remove(customer(c, c.str("id")));
            return Backend.ok(null);
        });
        r.put("/shopapi/v1.user/getNoImportPhone", c -> {
            JSONArray out = new JSONArray();
            for (Object o : JSON.parseArray(c.str("list"))) {
                JSONObject contact = (JSONObject) o;
                String phone = (contact.getString("phone") + "").replaceAll("[^0-9]", "");
                if (!phone.isEmpty() && byPhone(c.user(), phone) == null) {
                    contact.put("phone", phone);
                    out.add(contact);
                }
            }
            return Backend.ok(out);
        });
        r.put("/shopapi/v1.user/addAll", c -> {
            for (Object o : JSON.parseArray(c.str("list"))) {
                JSONObject contact = (JSONObject) o;
                if (byPhone(c.user(), contact.getString("phone")) == null) {
                    add(c.user(), 0, contact.getString("name"), contact.getString("phone"));
                }
            }
            return Backend.ok(null);
        });
        r.put("/shopapi/v1.user/getUserList", c -> {
            JSONObject me = backend.accounts.me(c);
            JSONArray out = new JSONArray();
            for (JSONObject u : backend.accounts.users) {
                if (u != me && u.getIntValue("commarke") == me.getIntValue("commarke") && linked(c.user(), u) == null
                        && (nick(u) + u.getString("usermobli")).contains(c.str("keywords"))) {
                    out.add(user(u));
                }
            }
            return Backend.ok(Accounts.one("data", out));
        });
        r.put("/shopapi/v1.user/saveAll", c -> {
            for (Object id : c.body.getJSONArray("idList")) {
                save(c, String.valueOf(id), "");
            }
            return Backend.ok(null);
        });
        r.put("/shopapi/v1.user/saveUser", c -> {
            save(c, c.str("id"), c.str("real_name"));
            return Backend.ok(null);
        });
        r.put("/shopapi/v1.user/userDetail", c -> {
            JSONObject u = appUser(c, c.str("user_id")), p = linked(c.user(), u);
            JSONObject user = user(u);
            user.put("real_name", p == null ? "" : p.getString("real_name"));
            return Backend.ok(detail(user));
        });
        r.put("/shopapi/v1.user/linkUserDetail", c -> Backend.ok(detail(row(customer(c, c.str("link_user_id"))))));
        r.put("/shopapi/v1.user/userRemarkShop", c -> {
            JSONObject u = appUser(c, c.str("user_id"));
            List<JSONObject> shops = new ArrayList<>();
            for (JSONObject p : customers) {
                if (p.getString("phone").equals(u.getString("usermobli")) && p.getString("real_name").equals(c.str("real_name"))) {
                    JSONObject stall = backend.accounts.find("id", p.getString("shop")), shop = new JSONObject();
                    for (String k : new String[]{"head_img", "stall_name", "stall_num"}) {
                        shop.put(k, stall.getString(k));
                    }
                    shops.add(shop);
                }
            }
            JSONObject result = Accounts.one("user", user(u));
            result.put("shop_list", Accounts.one("data", page(shops, c.num("page"), c.num("limit"))));
            return Backend.ok(result);
        });
        r.put("/shopapi/v1.debt/addAdvance", c -> {
            int id = customer(c, c.str("link_user_id")).getIntValue("id");
            BigDecimal price;
            try {
                price = new BigDecimal(c.str("total_price"));
            } catch (NumberFormatException e) {
                price = BigDecimal.ZERO;
            }
            if (price.signum() <= 0) {
                throw new Backend.Fail(1, "请输入正确的金额");
            }
            JSONObject entry = append(id, 1, price, 0);
            if (!c.str("receive_date").isEmpty()) {
                entry.put("receive_date", c.str("receive_date"));
            }
            return Backend.ok(null);
        });
        r.put("/shopapi/v1.debt/deleteAdvance", c -> {
            for (JSONObject p : of(c.user())) {
                List<JSONObject> ledger = ledger(p.getIntValue("id"));
                for (JSONObject e : ledger) {
                    if (e.getString("id").equals(c.str("id"))) {
                        if (!deletable(p.getIntValue("id"), e)) {
                            throw new Backend.Fail(1, "该预付款已使用，不能删除");
                        }
                        ledger.remove(e);
                        return Backend.ok(null);
                    }
                }
            }
            throw new Backend.Fail(1, "预付款不存在");
        });
        r.put("/shopapi/v1.debt/advanceUserList", c -> {
            List<JSONObject> rows = new ArrayList<>();
            BigDecimal total = BigDecimal.ZERO;
            for (JSONObject p : of(c.user())) {
                List<JSONObject> ledger = ledger(p.getIntValue("id"));
                if (!ledger.isEmpty()) {
                    JSONObject last = ledger.get(ledger.size() - 1), row = row(p);
                    row.put("advance_id", last.getString("id"));
                    row.put("total_balance", money(balance(p.getIntValue("id"))));
                    row.put("total_price", last.getString("total_price"));
                    row.put("type", Accounts.one("value", last.getIntValue("type")));
                    row.put("is_used", deletable(p.getIntValue("id"), last) ? 0 : 1);
                    rows.add(row);
                    total = total.add(balance(p.getIntValue("id")));
                }
            }
            rows.sort((x, y) -> y.getIntValue("advance_id") - x.getIntValue("advance_id"));
            JSONObject result = Accounts.one("total_balance", money(total));
            result.put("userList", page(rows, c.num("page"), c.num("limit")));
            return Backend.ok(result);
        });
        r.put("/shopapi/v1.debt/getAdvance", c -> Backend.ok(Accounts.one("advance",
                balance(customer(c, c.str("link_user_id")).getIntValue("id")))));
        r.put("/shopapi/v1.debt/advanceList", c -> {
            int id = customer(c, c.str("link_user_id")).getIntValue("id");
            JSONArray list = new JSONArray();
            BigDecimal running = BigDecimal.ZERO;
            for (JSONObject e : ledger(id)) {
                running = e.getIntValue("type") == 1 ? running.add(e.getBigDecimal("total_price")) : running.subtract(e.getBigDecimal("total_price"));
                JSONObject row = new JSONObject();
                for (String k : new String[]{"id", "order_id", "total_price", "create_time"}) {
                    row.put(k, e.get(k));
                }
                row.put("type", Accounts.one("value", e.getIntValue("type")));
                row.put("total_balance", money(running));
                row.put("canDelete", deletable(id, e) ? 1 : 0);
                list.add(0, row);
            }
            JSONObject result = Accounts.one("total_balance", money(running));
            result.put("list", list);
            return Backend.ok(result);
        });
    }

    /** The advance ledger of a customer (oldest first); other areas read it and append to it. */
    public List<JSONObject> ledger(int customerId) {
        return ledgers.computeIfAbsent(customerId, k -> new ArrayList<>());
    }

    /** Appends a ledger entry: type 1 is a top-up, type 2 a deduction (orderId: the debt it paid). */
    public JSONObject append(int customerId, int type, BigDecimal price, int orderId) {
        JSONObject e = new JSONObject();
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        e.put("id", String.valueOf(nextId++));
        e.put("type", type);
        e.put("total_price", money(price));
        e.put("receive_date", now.substring(0, 10));
        e.put("create_time", now);
        e.put("order_id", orderId);
        ledger(customerId).add(e);
        return e;
    }

    /** Top-ups minus deductions. */
    public BigDecimal balance(int customerId) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JSONObject e : ledger(customerId)) {
            sum = e.getIntValue("type") == 1 ? sum.add(e.getBigDecimal("total_price")) : sum.subtract(e.getBigDecimal("total_price"));
        }
        return sum;
    }

    /** A customer of the caller's stall by id; error 1 when it is not theirs. */
    public JSONObject customer(Backend.Call c, String id) throws Backend.Fail {
        for (JSONObject p : of(c.user())) {
            if (p.getString("id").equals(id)) {
                return p;
            }
        }
        throw new Backend.Fail(1, "客户不存在");
    }

    /** The customers of a stall. */
    public List<JSONObject> of(int shop) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject p : customers) {
            if (p.getIntValue("shop") == shop) {
                out.add(p);
            }
        }
        return out;
    }

    /** A customer as the app lists it: id, user_id, real_name, nickname, headimg, phone. */
    public JSONObject row(JSONObject p) {
        JSONObject u = p.getIntValue("user_id") == 0 ? null : backend.accounts.find("id", p.getString("user_id"));
        JSONObject row = new JSONObject();
        for (String k : new String[]{"id", "user_id", "real_name", "phone"}) {
            row.put(k, p.get(k));
        }
        row.put("nickname", u == null ? "" : nick(u));
        row.put("headimg", u == null ? "" : u.getString("wxheadimgurl"));
        return row;
    }

    static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private boolean deletable(int customerId, JSONObject entry) {
        return entry.getIntValue("type") == 1 && balance(customerId).compareTo(entry.getBigDecimal("total_price")) >= 0;
    }

    private String checked(String name, String phone) throws Backend.Fail {
        if (name.trim().isEmpty()) {
            throw new Backend.Fail(1, "请输入客户姓名");
        }
        if (!phone.isEmpty() && !phone.matches("1\\d{10}")) {
            throw new Backend.Fail(1, "手机号格式错误");
        }
        return name.trim();
    }

    /** Adds a customer to a stall (userId: the linked app user, or 0). */
    public JSONObject add(int shop, int userId, String name, String phone) {
        JSONObject p = new JSONObject();
        p.put("id", String.valueOf(nextId++));
        p.put("shop", shop);
        p.put("user_id", userId);
        p.put("real_name", name);
        p.put("phone", phone);
        customers.add(p);
        return p;
    }

    private void save(Backend.Call c, String userId, String name) throws Backend.Fail {
        JSONObject u = appUser(c, userId), p = linked(c.user(), u);
        if (p == null) {
            add(c.user(), u.getIntValue("id"), name, u.getString("usermobli"));
        } else {
            p.put("real_name", name);
        }
    }

    private JSONObject appUser(Backend.Call c, String id) throws Backend.Fail {
        JSONObject u = backend.accounts.find("id", id);
        if (u == null || u.getIntValue("id") == c.user()) {
            throw new Backend.Fail(1, "用户不存在");
        }
        return u;
    }

    private JSONObject linked(int shop, JSONObject u) {
        for (JSONObject p : customers) {
            if (p.getIntValue("shop") == shop && p.getString("user_id").equals(u.getString("id"))) {
                return p;
            }
        }
        return null;
    }

    private JSONObject byPhone(int shop, String phone) {
        for (JSONObject p : customers) {
            if (p.getIntValue("shop") == shop && p.getString("phone").equals(phone)) {
                return p;
            }
        }
        return null;
    }

    private static String nick(JSONObject u) {
        String name = u.getString("comname");
        return name == null || name.isEmpty() ? u.getString("usermobli") : name;
    }

    private static JSONObject user(JSONObject u) {
        JSONObject user = new JSONObject();
        user.put("id", u.getIntValue("id"));
        user.put("nickname", nick(u));
        user.put("phone", u.getString("usermobli"));
        user.put("headimg", u.getString("wxheadimgurl"));
        return user;
    }

    /** A user with the remark names all stalls gave to the same phone, and how many stalls gave each. */
    private JSONObject detail(JSONObject user) {
        Map<String, Integer> names = new LinkedHashMap<>();
        for (JSONObject p : customers) {
            if (!user.getString("phone").isEmpty() && p.getString("phone").equals(user.getString("phone")) && !p.getString("real_name").isEmpty()) {
                names.merge(p.getString("real_name"), 1, Integer::sum);
            }
        }
        JSONArray list = new JSONArray();
        names.forEach((name, n) -> {
            JSONObject item = Accounts.one("real_name", name);
            item.put("real_name_num", n);
            list.add(item);
        });
        JSONObject result = Accounts.one("user", user);
        result.put("real_name_list", list);
        return result;
    }

    private static <T> List<T> page(List<T> rows, int page, int limit) {
        int from = Math.max(0, (Math.max(page, 1) - 1) * limit);
        return rows.subList(Math.min(from, rows.size()), Math.min(from + limit, rows.size()));
    }
}
