// Part of the backend stand-in: debts, repayments and receipts of each stall's customers.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class Debts {
    /** Debts of all stalls: id, shop, link_user_id (customer id), user_name, debt_date, debt_price, image_list, remark, create_time, invalid, repayment_id (0 while unpaid), repayment_time. */
    public final List<JSONObject> debts = new ArrayList<>();
    /** Repayments: id, shop, link_user_id, debt_ids, total_price, real_repayment_price, advance_price, create_time. */
    public final List<JSONObject> repayments = new ArrayList<>();
    private final Backend backend;
    private int nextId = 1;

    Debts(Backend b) {
        backend = b;
        Map<String, Backend.Route> r = b.routes;
        r.put("/shopapi/v1.debt/add", c -> {
            JSONObject p = backend.contacts.customer(c, c.str("link_user_id"));
            BigDecimal price = price(c.str("debt_price"));
            try {
                LocalDate.parse(c.str("debt_date"));
            } catch (RuntimeException e) {
                throw new Backend.Fail(1, "请选择欠款日期");
            }
            add(p, c.str("user_name").isEmpty() ? p.getString("real_name") : c.str("user_name"), c.str("debt_date"), price,
                    c.str("image_list"), c.str("remark"));
            return Backend.ok(null);
        });
        r.put("/shopapi/v1.debt/lists", c -> {
            String log = c.str("logtype"), type = c.str("datetype"), key = c.str("keywords"), date = c.str("date");
            int shop = c.user();
            List<JSONObject> rows = new ArrayList<>();
            BigDecimal total = BigDecimal.ZERO;
            if (log.equals("undebt")) {
                for (JSONObject p : repayments) {
                    JSONObject row = party(p);
                    if (p.getIntValue("shop") == shop && in(p.getString("create_time"), type, date) && matches(row, key)) {
                        row.put("id", p.getIntValue("id"));
                        row.put("create_time", p.getString("create_time"));
                        row.put("real_repayment_price", p.getString("real_repayment_price"));
                        rows.add(row);
                        total = total.add(p.getBigDecimal("real_repayment_price"));
                    }
                }
            } else if (type.equals("history")) {
                for (JSONObject p : backend.contacts.of(shop)) {
                    List<JSONObject> own = of(p.getString("id"));
                    JSONObject row = own.isEmpty() ? null : party(own.get(0));
                    if (row != null && matches(row, key)) {
                        row.put("id", p.getIntValue("id"));
                        row.put("debt_price", Contacts.money(owed(own)));
                        rows.add(row);
                        total = total.add(owed(own));
                    }
                }
            } else {
                for (JSONObject d : debts) {
                    JSONObject row = party(d);
                    String day = log.isEmpty() ? d.getString("create_time") : d.getString("debt_date");
                    if (d.getIntValue("shop") == shop && d.getIntValue("invalid") == 0 && in(day, type, date) && matches(row, key)) {
                        for (String k : new String[]{"id", "debt_date", "debt_price", "create_time"}) {
                            row.put(k, d.get(k));
                        }
                        rows.add(row);
                        total = total.add(d.getBigDecimal("debt_price"));
                    }
                }
            }
            JSONObject result = Accounts.one("total_price", Contacts.money(total));
            result.put("list", Accounts.one("data", page(rows, c.num("page"), c.num("limit"))));
            return Backend.ok(result);
        });
        r.put("/shopapi/v1.debt/detail", c -> {
            JSONObject d = debt(c, c.str("id")), row = party(d);
            for (String k : new String[]{"id", "debt_date", "debt_price", "remark", "image_list", "create_time"}) {
                row.put(k, d.get(k));
            }
            JSONObject p = find(d.getString("link_user_id"));
            row.put("user_id", p == null ? 0 : p.getIntValue("user_id"));
            row.put("repayment_time", d.getIntValue("repayment_id") == 0 ? "未还款" : d.getString("repayment_time"));
            row.put("invalid", Accounts.one("value", d.getIntValue("invalid")));
            return Backend.ok(row);
        });
        r.put("/shopapi/v1.debt/detail2", c -> {
            JSONObject p = backend.contacts.customer(c, c.str("link_user_id"));
            JSONArray list = new JSONArray();
            for (JSONObject d : of(p.getString("id"))) {
                if (d.getString("debt_date").equals(c.str("date")) && d.getIntValue("repayment_id") == 0) {
                    JSONObject row = pick(d, "id", "debt_date", "debt_price", "remark", "image_list", "create_time");
                    row.put("invalid", Accounts.one("value", d.getIntValue("invalid")));
                    list.add(row);
                }
            }
            JSONObject result = Accounts.one("shopUser", backend.contacts.row(p));
            result.put("list", list);
            return Backend.ok(result);
        });
        r.put("/shopapi/v1.debt/setInvalid", c -> {
            JSONObject d = debt(c, c.str("id"));
            if (d.getIntValue("repayment_id") != 0 || d.getIntValue("invalid") != 0) {
                throw new Backend.Fail(1, "该欠款已还款或已作废");
            }
            d.put("invalid", 1);
            return Backend.ok(null);
        });
        r.put("/shopapi/v1.debt/repayment", c -> {
            c.user();
            List<JSONObject> paid = new ArrayList<>();
            BigDecimal total = BigDecimal.ZERO;
            for (Object id : c.body.getJSONArray("id_list")) {
                JSONObject d = debt(c, String.valueOf(id));
                if (d.getIntValue("repayment_id") != 0 || d.getIntValue("invalid") != 0) {
                    throw new Backend.Fail(1, "该欠款已还款或已作废");
                }
                paid.add(d);
                total = total.add(d.getBigDecimal("debt_price"));
            }
            if (paid.isEmpty()) {
                throw new Backend.Fail(1, "请选择欠款记录");
            }
            BigDecimal price = price(c.str("price"));
            if (price.compareTo(total) > 0) {
                throw new Backend.Fail(1, "实收不允许收超出欠款金额");
            }
            JSONObject p = repay(paid, price, c.num("useAdvance") == 1);
            return Backend.ok(Accounts.one("id", p.getString("id")));
        });
        r.put("/shopapi/v1.debt/repaymentLog", c -> {
            int shop = c.user();
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject p : repayments) {
                if (p.getIntValue("shop") == shop && (c.str("link_user_id").isEmpty() || p.getString("link_user_id").equals(c.str("link_user_id")))
                        && p.getString("create_time").startsWith(c.str("day"))) {
                    rows.add(pick(p, "id", "create_time", "real_repayment_price"));
                }
            }
            return Backend.ok(Accounts.one("list", Accounts.one("data", page(rows, c.num("page"), c.num("limit")))));
        });
        r.put("/shopapi/v1.debt/userLog", c -> {
            int shop = c.user();
            JSONObject p = null;
            for (JSONObject x : repayments) {
                if (x.getIntValue("shop") == shop && x.getString("id").equals(c.str("id"))) {
                    p = x;
                }
            }
            if (p == null) {
                throw new Backend.Fail(1, "还款记录不存在");
            }
            BigDecimal draw = p.getBigDecimal("advance_price"), real = p.getBigDecimal("real_repayment_price");
            String text = draw.signum() == 0 ? "现金" : draw.compareTo(real) == 0 ? "预付款"
                    : "预付款" + Contacts.money(draw) + "元，现金" + Contacts.money(real.subtract(draw)) + "元，共";
            JSONObject result = Accounts.one("user", user(p.getString("link_user_id")));
            result.put("total_price", p.getString("total_price"));
            result.put("repayment_price", p.getString("real_repayment_price"));
            result.put("last_repayment_time", p.getString("create_time"));
            result.put("useAdvance", Accounts.valued(draw.signum() == 0 ? 0 : 1, text));
            result.put("list", paidBy(p));
            return Backend.ok(result);
        });
        r.put("/shopapi/v1.debt/userLog2", c -> {
            JSONObject customer = backend.contacts.customer(c, c.str("link_user_id"));
            JSONArray list = new JSONArray();
            BigDecimal total = BigDecimal.ZERO, real = BigDecimal.ZERO;
            for (JSONObject p : repayments) {
                if (p.getString("link_user_id").equals(customer.getString("id")) && p.getString("create_time").startsWith(c.str("date"))) {
                    list.addAll(paidBy(p));
                    total = total.add(p.getBigDecimal("total_price"));
                    real = real.add(p.getBigDecimal("real_repayment_price"));
                }
            }
            JSONObject result = Accounts.one("shopUser", backend.contacts.row(customer));
            result.put("total_repayment_price", Contacts.money(total));
            result.put("real_repayment_price", Contacts.money(real));
            result.put("debt", list);
            return Backend.ok(result);
        });
        r.put("/shopapi/v1.debt/userList", c -> {
            JSONObject customer = backend.contacts.customer(c, c.str("link_user_id"));
            List<JSONObject> own = of(customer.getString("id")), rows = new ArrayList<>();
            for (JSONObject d : own) {
                if (d.getString("debt_date").startsWith(c.str("day"))) {
                    JSONObject row = pick(d, "id", "debt_date", "debt_price");
                    row.put("deal_status", Accounts.one("value", d.getIntValue("repayment_id") == 0 ? 0 : 1));
                    row.put("invalid", Accounts.one("value", d.getIntValue("invalid")));
                    rows.add(row);
                }
            }
            rows.sort((x, y) -> y.getString("debt_date").compareTo(x.getString("debt_date")));
            JSONObject result = Accounts.one("total_price", Contacts.money(owed(own)));
            result.put("advance", Contacts.money(backend.contacts.balance(customer.getIntValue("id"))));
            result.put("user", backend.contacts.row(customer));
            result.put("list", Accounts.one("data", page(rows, c.num("page"), c.num("limit"))));
            return Backend.ok(result);
        });
    }

    /** Records a debt of a stall's customer (date "yyyy-MM-dd"). */
    public JSONObject add(JSONObject customer, String name, String date, BigDecimal price, String images, String remark) {
        JSONObject d = new JSONObject();
        d.put("id", nextId++);
        d.put("shop", customer.getIntValue("shop"));
        d.put("link_user_id", customer.getString("id"));
        d.put("user_name", name);
        d.put("debt_date", date);
        d.put("debt_price", Contacts.money(price));
        d.put("image_list", images);
        d.put("remark", remark);
        d.put("create_time", now());
        d.put("invalid", 0);
        d.put("repayment_id", 0);
        d.put("repayment_time", "");
        debts.add(0, d);
        return d;
    }

    /** Settles these debts with a payment of price, drawn first from the customer's advance when useAdvance. */
    public JSONObject repay(List<JSONObject> paid, BigDecimal price, boolean useAdvance) {
        int customer = paid.get(0).getIntValue("link_user_id");
        BigDecimal total = BigDecimal.ZERO, draw = useAdvance ? price.min(backend.contacts.balance(customer).max(BigDecimal.ZERO)) : BigDecimal.ZERO;
        JSONObject p = new JSONObject();
        p.put("id", nextId++);
        p.put("shop", paid.get(0).getIntValue("shop"));
        p.put("link_user_id", String.valueOf(customer));
        p.put("real_repayment_price", Contacts.money(price));
        p.put("advance_price", Contacts.money(draw));
        p.put("create_time", now());
        for (JSONObject d : paid) {
            d.put("repayment_id", p.getIntValue("id"));
            d.put("repayment_time", p.getString("create_time"));
            total = total.add(d.getBigDecimal("debt_price"));
        }
        p.put("total_price", Contacts.money(total));
        repayments.add(0, p);
        if (draw.signum() > 0) {
            backend.contacts.append(customer, 2, draw, p.getIntValue("id"));
        }
        return p;
    }

    /** Unpaid, valid debt of these records. */
    public static BigDecimal owed(List<JSONObject> records) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JSONObject d : records) {
            if (d.getIntValue("invalid") == 0 && d.getIntValue("repayment_id") == 0) {
                sum = sum.add(d.getBigDecimal("debt_price"));
            }
        }
        return sum;
    }

    /** The debts of one customer, newest first. */
    public List<JSONObject> of(String customerId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject d : debts) {
            if (d.getString("link_user_id").equals(customerId)) {
                out.add(d);
            }
        }
        return out;
    }

    private JSONObject debt(Backend.Call c, String id) throws Backend.Fail {
        int shop = c.user();
        for (JSONObject d : debts) {
            if (d.getIntValue("shop") == shop && d.getString("id").equals(id)) {
                return d;
            }
        }
        throw new Backend.Fail(1, "欠款记录不存在");
    }

    private JSONObject find(String customerId) {
        for (JSONObject p : backend.contacts.customers) {
            if (p.getString("id").equals(customerId)) {
                return p;
            }
        }
        return null;
    }

    private JSONObject user(String customerId) {
        JSONObject p = find(customerId);
        return p == null ? Accounts.one("id", customerId) : backend.contacts.row(p);
    }

    /** The customer fields a list row shows, from a debt or repayment record. */
    private JSONObject party(JSONObject record) {
        JSONObject u = user(record.getString("link_user_id")), row = new JSONObject();
        String name = record.getString("user_name");
        row.put("link_user_id", record.getString("link_user_id"));
        row.put("user_name", name != null ? name : u.getString("real_name"));
        row.put("user_phone", u.getString("phone"));
        row.put("user_headimg", u.getString("headimg"));
        return row;
    }

    private JSONArray paidBy(JSONObject repayment) {
        JSONArray list = new JSONArray();
        for (JSONObject d : debts) {
            if (d.getIntValue("repayment_id") == repayment.getIntValue("id")) {
                list.add(pick(d, "debt_price", "debt_date", "image_list"));
            }
        }
        return list;
    }

    private static boolean matches(JSONObject row, String key) {
        return (row.getString("user_name") + row.getString("user_phone")).contains(key);
    }

    /** Whether a day ("yyyy-MM-dd...") falls in the preset range or the "start - end" range. */
    static boolean in(String day, String type, String range) {
        LocalDate d = LocalDate.parse(day.substring(0, 10)), today = LocalDate.now();
        switch (type) {
            case "today":
                return d.equals(today);
            case "yesterday":
                return d.equals(today.minusDays(1));
            case "week":
                return !d.isBefore(today.minusDays(6)) && !d.isAfter(today);
        }
        String[] ends = range.split(" - ");
        return ends.length != 2 || (d.compareTo(LocalDate.parse(ends[0])) >= 0 && d.compareTo(LocalDate.parse(ends[1])) <= 0);
    }

    private static BigDecimal price(String text) throws Backend.Fail {
        try {
            BigDecimal price = new BigDecimal(text);
            if (price.signum() > 0) {
                return price;
            }
        } catch (NumberFormatException e) {
            // answered below
        }
        throw new Backend.Fail(1, "请输入正确的金额");
    }

    private static JSONObject pick(JSONObject from, String... keys) {
        JSONObject row = new JSONObject();
        for (String k : keys) {
            row.put(k, from.get(k));
        }
        return row;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static <T> List<T> page(List<T> rows, int page, int limit) {
        int size = limit <= 0 ? rows.size() : limit, from = Math.min(rows.size(), (Math.max(page, 1) - 1) * size);
        return rows.subList(from, Math.min(from + size, rows.size()));
    }
}
