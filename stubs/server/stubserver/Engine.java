// Stand-in for the app backend's business layer: the generic operations that the route table in
// stubserver/data.json names ("op"), each working on one collection of the Store ("coll") and
// computing its answer from the store and the request. Route options (all optional):
//   owner   field that must equal the logged-in user's id (list/find/set/delete/detail only see those)
//   ignore  request fields that never filter;  like {param: field} substring filter;
//   from/to {param: field} date/text range;  counts {name: {field: value}} extra counts in a list reply
//   idParam request field holding the record id (default "id"); key [fields] that make save an upsert
//   defaults {field: value} for new records, or added to find's answer ("${now}", "${uuid}",
//           "${user.<field>}" allowed); set {field: value} written by set, accept
//           and save (new and existing records alike)
//   copy {param: field} request values written on accept and save; steps field holding accept steps
//   nest    name under which "me" and "login" repeat the user object; msg / failMsg reply texts
//   match   {param: field} equality on a field of another name; mine {param: field} when the
//           request sends param (any value), field must equal the logged-in user's id
//   unless  {param: other} param does not filter when the request sends other
//   sort    {field, param, asc} list sorted by field, newest first unless param equals asc
//   wrap    name under which a list's {total, rows} (or detail's record) goes; extras {name: {coll, where}} more
//           data keys holding the records of another collection that match where (one: true, the first
//           of them as an object)
//   pick    find answers only this field of the found record; pathId the record id is the path's
//           last segment (put under idParam); lookup {field: {coll, param, show}} save writes the
//           show field of the coll record whose id is the request's param (each id of a comma list, joined)
//   zip     {field: {key: param}} save writes field as an array of objects: the i-th value of each
//           param's list ("a,b" or "a;b") under its key
//   item    list answers the one record at the 1-based position this request field names (null
//           past the end), with the count as total
//   dataId  upload answers the stored file's id as data;  conflict: span, match, failMsg (STATUS 3)
//   rowsAs/totalAs list answers {rowsAs: rows, totalAs: count} (upper: as CONTENT) instead of {total, rows}
//   overlap op: of {coll, idParam} business record, span [its start, its end, start, end] fields, match
//           {param: field}: answers how many other coll records whose field lists the param's id overlap it
//   alt     {option: value} detail / accept / page retry with these options (another coll, wrap...) when the record is not found;
//           an accepted step with business_coll, business_id and business_set {acceptStatus: {field: value}}
//           writes those values into its business record
//   where   {field: value} every record a route sees must hold these values;  top {key: value}
//           extra top-level keys of the reply (find, when it finds a record);  extras in detail: {name: {coll, where,
//           by: {field: param}, of: {field: its field}, one}} records of another collection whose field equals the
//           request's param, or the answered record's field (one: the first as an object, {} when none)
//   addDays op: the date param "date" (default startDate) plus days param "days" (default days)
//           minus one, as a JSON string body (the day count includes the start date)
//   echo    delete answers the deleted ids as data;  tree: text (field shown, default name),
//           all (text of a first entry without id)
//   updateMe op on the logged-in user: check {param: field} must equal (else failMsg), copy writes
//   when    [{if: {param: value}, set: {field: value}}] values written by save (new records) and accept
//           when the request matches;  selfAs [names] detail repeats the record under each name;  "${stamp}" inside a
//           default becomes yyyyMMddHHmmss of now;  idPath "a.b" save answers {a: {b: id}} as data
//   business {coll: {when, copy}} accept also writes these into the coll record whose id is the
//           accepted record's business_id
//   noData  save answers no data (no id);  absent {param: value} list filters as if the request sent
//           these values when it sends none
//   need    find fails (failMsg) when no record is found;  empty {field: value} find's answer when none is found
//   siblings {name: field} find adds name: [{id}] of every coll record whose field equals the found record's
//   me      upload also writes the stored file's path on this field of the logged-in user (op me: extras
//           {name: {coll, where}} add those records under name);  refs/lines
//           detail adds names of other records and expands an "id;num,..." field (see expand)
//   also    [{coll, id, set, if}] after save made a new record or accept decided one: set's keys and values
//           ("${rec.<field>}" is that field of that record, also inside a longer text, "${rec.<field>|text}" text when it
//           is empty; an object value is filled inside) go into the coll
//           record whose id is id, or into a new coll record; an entry with if {param: value} only when the
//           request matches; an entry with find {field: value} (filled as set) sets the first coll record
//           holding those values, else a new one, and runs on a save of an existing record too
//   todo    {coll, flow_type} accept also marks the logged-in user's open to-do (coll record with accept_status
//           0 and that use_user_id) of the decided record with the accept status sent: the to-do's business_id
//           is the record's business_id (else its id), its flow_type the route's (else the record's)
//   stepNames {acceptStatus: name} the accept_status_name of the step that accept adds to steps
//   plus    a route's selection ({coll, like, match, ...}) whose records list answers after its own
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class Engine {

    /** What an operation answers; StubServer turns it into the route's reply shape. */
    static class Result {
        boolean ok = true;
        String msg;
        JsonElement data;
        int total = -1;
        JsonArray rows;
        JsonObject top;
        byte[] raw;
        String contentType;
        int status = 200;

        static Result fail(String msg) {
            Result r = new Result();
            r.ok = false;
            r.msg = msg;
            return r;
        }
    }

    private static final List<String> PAGING = Arrays.asList("page", "rows");
    private final Store store;
    private final Map<String, byte[]> fileBytes = new HashMap<String, byte[]>();
    private final SecureRandom random = new SecureRandom();

    Engine(Store store) {
        this.store = store;
    }

    Result run(JsonObject route, StubServer.Req req) {
        String op = opt(route, "op", "");
        if (route.has("pathId") && route.get("pathId").getAsBoolean()) {
            req.params.put(opt(route, "idParam", "id"), req.path.substring(req.path.lastIndexOf('/') + 1));
        }
        synchronized (store) {
            switch (op) {
                case "find": return find(route, req);
                case "list": return list(route, req);
                case "detail": return detail(route, req);
                case "save": return save(route, req);
                case "delete": return delete(route, req);
                case "set": return set(route, req);
                case "accept": return accept(route, req);
                case "login": return login(route, req);
                case "logout": req.session.userId = null; return new Result();
                case "me": return me(route, req);
                case "sendCode": return sendCode(route, req);
                case "resetPwd": return resetPwd(route, req);
                case "upload": return upload(route, req);
                case "file": return file(req);
                case "page": return page(route, req);
                case "tree": return tree(route, req);
                case "conflict": return conflict(route, req);
                case "updateMe": return updateMe(route, req);
                case "addDays": return addDays(route, req);
                case "overlap": return overlap(route, req);
                default: return Result.fail("未知操作: " + op);
            }
        }
    }

    // ---- generic record operations ----

    private Result find(JsonObject route, StubServer.Req req) {
        List<JsonObject> found = select(route, req, true);
        if (found.isEmpty() && route.has("need")) {
            return Result.fail(opt(route, "failMsg", "记录不存在")); // need: nothing found is a failure
        }
        Result r = new Result();
        r.data = found.isEmpty() ? null : found.get(0).deepCopy();
        if (route.has("top") && !found.isEmpty()) {
            r.top = obj(route, "top").deepCopy();
        }
        String pick = opt(route, "pick", null);
        if (pick != null && r.data != null) {
            r.data = found.get(0).get(pick);
        }
        for (Map.Entry<String, JsonElement> d : obj(route, "defaults").entrySet()) {
            if (r.data != null && r.data.isJsonObject()) {
                r.data.getAsJsonObject().addProperty(d.getKey(), expand(d.getValue().getAsString(), req));
            }
        }
        for (Map.Entry<String, JsonElement> s : obj(route, "siblings").entrySet()) {
            if (r.data != null && r.data.isJsonObject()) {
                String f = s.getValue().getAsString();
                JsonArray ids = new JsonArray();
                for (JsonObject o : store.coll(opt(route, "coll", ""))) {
                    if (eq(Store.str(o, f), Store.str(found.get(0), f))) {
                        JsonObject one = new JsonObject();
                        one.addProperty("id", Store.str(o, "id"));
                        ids.add(one);
                    }
                }
                r.data.getAsJsonObject().add(s.getKey(), ids);
            }
        }
        if (r.data == null && route.has("empty")) {
            r.data = obj(route, "empty").deepCopy();
        }
        return r;
    }

    private Result list(JsonObject route, StubServer.Req req) {
        List<JsonObject> found = select(route, req, true);
        if (route.has("plus")) {
            found.addAll(select(obj(route, "plus"), req, true));
        }
        JsonObject sort = obj(route, "sort");
        if (sort.has("field")) {
            final String f = sort.get("field").getAsString();
            final boolean asc = eq(req.params.get(opt(sort, "param", "")), opt(sort, "asc", null));
            found.sort((a, b) -> {
                String x = Store.str(a, f) == null ? "" : Store.str(a, f);
                String y = Store.str(b, f) == null ? "" : Store.str(b, f);
                return asc ? x.compareTo(y) : y.compareTo(x);
            });
        }
        String item = opt(route, "item", null);
        if (item != null) {
            int at = num(req.params.get(item), 1);
            Result one = new Result();
            one.total = found.size();
            one.data = at >= 1 && at <= found.size() ? found.get(at - 1).deepCopy() : null;
            return one;
        }
        int page = num(req.params.get("page"), 1);
        int rows = num(req.params.get("rows"), 0);
        int from = rows > 0 ? Math.min(found.size(), (Math.max(page, 1) - 1) * rows) : 0;
        int to = rows > 0 ? Math.min(found.size(), from + rows) : found.size();
        Result r = new Result();
        r.total = found.size();
        r.rows = Store.toArray(found.subList(from, to));
        JsonObject data = new JsonObject();
        data.addProperty("total", r.total);
        data.add("rows", r.rows);
        JsonObject counts = obj(route, "counts");
        for (Map.Entry<String, JsonElement> c : counts.entrySet()) {
            int n = 0;
            for (JsonObject rec : select(route, req, false)) {
                if (matches(rec, c.getValue().getAsJsonObject())) {
                    n++;
                }
            }
            data.addProperty(c.getKey(), String.valueOf(n));
        }
        String wrap = opt(route, "wrap", null);
        if (wrap != null) {
            JsonObject outer = new JsonObject();
            outer.add(wrap, data);
            data = outer;
        }
        extras(route, req, data, null);
        String rowsAs = opt(route, "rowsAs", null);
        if (rowsAs != null) {
            // the page's rows under another name, with the count as totalAs (upper: CONTENT is this object);
            // counts and extras stay beside them
            JsonObject was = data;
            data = new JsonObject();
            for (Map.Entry<String, JsonElement> e : was.entrySet()) {
                if (!"total".equals(e.getKey()) && !"rows".equals(e.getKey())) {
                    data.add(e.getKey(), e.getValue());
                }
            }
            data.add(rowsAs, r.rows);
            data.addProperty(opt(route, "totalAs", "total"), String.valueOf(r.total));
            r.rows = null;
        }
        r.data = data;
        return r;
    }

    /**
     * How many records of coll, other than the business record (of: {coll, idParam}), hold the
     * match param's value among the comma-separated ids of their field and book a span
     * (span [business start, business end, start, end]) overlapping the business record's.
     */
    private Result overlap(JsonObject route, StubServer.Req req) {
        JsonObject of = obj(route, "of");
        JsonObject biz = store.find(opt(of, "coll", ""), req.params.get(opt(of, "idParam", "id")));
        JsonArray span = arr(route, "span");
        int n = 0;
        String from = biz == null ? null : Store.str(biz, span.get(0).getAsString());
        String to = biz == null ? null : Store.str(biz, span.get(1).getAsString());
        for (JsonObject rec : store.coll(opt(route, "coll", ""))) {
            boolean same = rec != biz && from != null && to != null;
            for (Map.Entry<String, JsonElement> m : obj(route, "match").entrySet()) {
                String v = req.params.get(m.getKey());
                String f = Store.str(rec, m.getValue().getAsString());
                same &= !Store.isEmpty(v) && f != null && Arrays.asList(f.split(",")).contains(v);
            }
            String s = Store.str(rec, span.get(2).getAsString());
            String e = Store.str(rec, span.get(3).getAsString());
            if (same && s != null && e != null && s.compareTo(to) < 0 && from.compareTo(e) < 0) {
                n++;
            }
        }
        Result r = new Result();
        r.data = new JsonPrimitive(String.valueOf(n));
        return r;
    }

    /** The route with its alt options put in place of its own, for a retry when the record is not found. */
    private JsonObject alt(JsonObject route) {
        JsonObject alt = route.deepCopy();
        alt.remove("alt");
        for (Map.Entry<String, JsonElement> a : obj(route, "alt").entrySet()) {
            alt.add(a.getKey(), a.getValue().deepCopy());
        }
        return alt;
    }

    private Result detail(JsonObject route, StubServer.Req req) {
        JsonObject rec = byId(route, req);
        if (rec == null && route.has("alt")) {
            return detail(alt(route), req);
        }
        if (rec == null) {
            return Result.fail(opt(route, "failMsg", "记录不存在"));
        }
        Result r = new Result();
        r.data = rec.deepCopy();
        expand(route, r.data.getAsJsonObject());
        for (JsonElement name : arr(route, "selfAs")) {
            r.data.getAsJsonObject().add(name.getAsString(), rec.deepCopy());
        }
        String wrap = opt(route, "wrap", null);
        if (wrap != null) {
            JsonObject outer = new JsonObject();
            outer.add(wrap, r.data);
            r.data = outer;
        }
        extras(route, req, r.data.getAsJsonObject(), rec);
        return r;
    }

    /**
     * The route's "extras" put into data: under each name the coll records that hold where's values, whose by
     * fields equal the request's params and whose of fields equal the answered record's (rec; one: the first of
     * them as an object, {} when none).
     */
    private void extras(JsonObject route, StubServer.Req req, JsonObject data, JsonObject rec) {
        for (Map.Entry<String, JsonElement> x : obj(route, "extras").entrySet()) {
            JsonObject spec = x.getValue().getAsJsonObject();
            List<JsonObject> recs = new ArrayList<JsonObject>();
            for (JsonObject o : store.coll(opt(spec, "coll", ""))) {
                boolean ok = matches(o, obj(spec, "where"));
                for (Map.Entry<String, JsonElement> b : obj(spec, "by").entrySet()) {
                    ok &= eq(Store.str(o, b.getKey()), req.params.get(b.getValue().getAsString()));
                }
                for (Map.Entry<String, JsonElement> b : obj(spec, "of").entrySet()) {
                    ok &= eq(Store.str(o, b.getKey()), Store.str(rec, b.getValue().getAsString()));
                }
                if (ok) {
                    recs.add(o);
                }
            }
            if (spec.has("one") && spec.get("one").getAsBoolean()) {
                data.add(x.getKey(), recs.isEmpty() ? new JsonObject() : recs.get(0).deepCopy());
            } else {
                data.add(x.getKey(), Store.toArray(recs));
            }
        }
    }

    /**
     * detail's "refs" {name: {coll, field, show}}: name gets the show field of the coll record whose id is
     * the record's field; "lines" {field, coll, as, show {name: field}, num, price, total, count, sum, cost}:
     * the record's field "id;num,id;num" (or "id,id" without num) becomes the array as (each coll record's
     * show fields; with num, the number under num and number x price under total, and the line count,
     * number sum and cost sum on the record).
     */
    private void expand(JsonObject route, JsonObject rec) {
        for (Map.Entry<String, JsonElement> x : obj(route, "refs").entrySet()) {
            JsonObject spec = x.getValue().getAsJsonObject();
            JsonObject other = store.find(opt(spec, "coll", ""), Store.str(rec, opt(spec, "field", "")));
            if (other != null) {
                rec.addProperty(x.getKey(), Store.str(other, opt(spec, "show", "name")));
            }
        }
        if (!route.has("lines")) {
            return;
        }
        JsonObject spec = obj(route, "lines");
        JsonArray items = new JsonArray();
        java.math.BigDecimal sum = java.math.BigDecimal.ZERO;
        java.math.BigDecimal cost = java.math.BigDecimal.ZERO;
        String lines = Store.str(rec, opt(spec, "field", ""));
        for (String line : Store.isEmpty(lines) ? new String[0] : lines.split(",")) {
            String[] idNum = line.split(";");
            JsonObject other = store.find(opt(spec, "coll", ""), idNum[0].trim());
            if (other == null || (spec.has("num") && idNum.length < 2)) {
                continue;
            }
            JsonObject item = new JsonObject();
            for (Map.Entry<String, JsonElement> s : obj(spec, "show").entrySet()) {
                item.addProperty(s.getKey(), Store.str(other, s.getValue().getAsString()));
            }
            items.add(item);
            if (!spec.has("num")) {
                continue;
            }
            java.math.BigDecimal n = new java.math.BigDecimal(idNum[1].trim());
            String price = Store.str(other, opt(spec, "price", "price"));
            java.math.BigDecimal lineCost = Store.isEmpty(price) ? java.math.BigDecimal.ZERO : n.multiply(new java.math.BigDecimal(price));
            item.addProperty(opt(spec, "num", "num"), n.stripTrailingZeros().toPlainString());
            item.addProperty(opt(spec, "total", "total"), lineCost.stripTrailingZeros().toPlainString());
            sum = sum.add(n);
            cost = cost.add(lineCost);
        }
        rec.add(opt(spec, "as", "items"), items);
        if (spec.has("num")) {
            rec.addProperty(opt(spec, "count", "count"), String.valueOf(items.size()));
            rec.addProperty(opt(spec, "sum", "sum"), sum.stripTrailingZeros().toPlainString());
            rec.addProperty(opt(spec, "cost", "cost"), cost.stripTrailingZeros().toPlainString());
        }
    }

    /** A date (yyyy-MM-dd) days - 1 days after the request's start date, answered as a JSON string body. */
    private Result addDays(JsonObject route, StubServer.Req req) {
        String start = req.params.get(opt(route, "date", "startDate"));
        String days = req.params.get(opt(route, "days", "days"));
        Result r = new Result();
        try {
            java.time.LocalDate d = java.time.LocalDate.parse(start.trim().substring(0, 10));
            double n = Double.parseDouble(days.trim());
            String end = d.plusDays(Math.max(0, (long) Math.ceil(n) - 1)).toString();
            r.raw = ("\"" + end + "\"").getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            r.raw = "\"\"".getBytes(StandardCharsets.UTF_8);
        }
        r.contentType = "application/json;charset=UTF-8";
        return r;
    }

    private Result save(JsonObject route, StubServer.Req req) {
        String coll = opt(route, "coll", "");
        JsonObject rec = byId(route, req);
        JsonArray key = arr(route, "key");
        if (rec == null && key.size() > 0) {
            for (JsonObject r : select(route, req, false)) {
                boolean same = true;
                for (JsonElement k : key) {
                    same &= eq(Store.str(r, k.getAsString()), req.params.get(k.getAsString()));
                }
                if (same) {
                    rec = r;
                    break;
                }
            }
        }
        boolean isNew = rec == null;
        if (isNew) {
            rec = new JsonObject();
            for (Map.Entry<String, JsonElement> d : obj(route, "defaults").entrySet()) {
                rec.addProperty(d.getKey(), expand(d.getValue().getAsString(), req));
            }
            String owner = opt(route, "owner", null);
            if (owner != null) {
                rec.addProperty(owner, req.session.userId);
            }
        }
        List<String> ignore = strings(arr(route, "ignore"));
        for (Map.Entry<String, String> p : req.params.entrySet()) {
            if (!PAGING.contains(p.getKey()) && !ignore.contains(p.getKey())
                    && !(p.getKey().equals(opt(route, "idParam", "id")) && Store.isEmpty(p.getValue()))) {
                rec.addProperty(p.getKey().equals(opt(route, "idParam", "id")) ? "id" : p.getKey(), p.getValue());
            }
        }
        for (Map.Entry<String, JsonElement> c : obj(route, "copy").entrySet()) {
            String v = req.params.get(c.getKey());
            if (v != null) {
                rec.addProperty(c.getValue().getAsString(), v);
            }
        }
        for (Map.Entry<String, JsonElement> c : obj(route, "set").entrySet()) {
            rec.add(c.getKey(), c.getValue().deepCopy());
        }
        for (Map.Entry<String, JsonElement> z : obj(route, "zip").entrySet()) {
            JsonArray items = new JsonArray();
            for (Map.Entry<String, JsonElement> k : z.getValue().getAsJsonObject().entrySet()) {
                String v = req.params.get(k.getValue().getAsString());
                String[] parts = Store.isEmpty(v) ? new String[0] : v.split("[,;]");
                for (int i = 0; i < parts.length; i++) {
                    if (items.size() <= i) {
                        items.add(new JsonObject());
                    }
                    items.get(i).getAsJsonObject().addProperty(k.getKey(), parts[i].trim());
                }
            }
            rec.add(z.getKey(), items);
        }
        for (Map.Entry<String, JsonElement> l : obj(route, "lookup").entrySet()) {
            JsonObject spec = l.getValue().getAsJsonObject();
            // a comma list of ids ("DH,SX") shows each found record's field, joined the same way
            String ids = req.params.get(opt(spec, "param", ""));
            String shown = null;
            for (String id : ids == null ? new String[0] : ids.split(",")) {
                JsonObject other = store.find(opt(spec, "coll", ""), id);
                if (other != null) {
                    String one = Store.str(other, opt(spec, "show", "name"));
                    shown = shown == null ? one : shown + "," + one;
                }
            }
            if (shown != null) {
                rec.addProperty(l.getKey(), shown);
            }
        }
        if (isNew) {
            when(route, req, rec);
        }
        if (isNew) {
            rec.remove("id");
            store.insert(coll, rec);
        }
        also(route, req, rec, isNew);
        Result r = new Result();
        r.data = route.has("noData") ? null : new JsonPrimitive(Store.str(rec, "id"));
        String idPath = opt(route, "idPath", null);
        if (idPath != null) {
            String[] names = idPath.split("\\.");
            JsonObject leaf = new JsonObject();
            leaf.addProperty(names[names.length - 1], Store.str(rec, "id"));
            for (int i = names.length - 2; i >= 0; i--) {
                JsonObject outer = new JsonObject();
                outer.add(names[i], leaf);
                leaf = outer;
            }
            r.data = leaf;
        }
        return r;
    }

    /** The route's "also" entries, filled from rec (see the top of this file). */
    private void also(JsonObject route, StubServer.Req req, JsonObject rec, boolean isNew) {
        for (JsonElement a : arr(route, "also")) {
            JsonObject spec = a.getAsJsonObject();
            if (!(isNew || spec.has("find")) || !asks(spec, req)) {
                continue;
            }
            JsonObject other = spec.has("id") ? store.find(opt(spec, "coll", ""), fill(opt(spec, "id", ""), req, rec)) : null;
            if (other == null && spec.has("find")) {
                JsonObject find = fill(obj(spec, "find"), req, rec).getAsJsonObject();
                for (JsonObject o : store.coll(opt(spec, "coll", ""))) {
                    if (matches(o, find)) {
                        other = o;
                        break;
                    }
                }
            }
            boolean add = other == null && !spec.has("id");
            other = add ? new JsonObject() : other;
            for (Map.Entry<String, JsonElement> e : other == null ? new JsonObject().entrySet() : obj(spec, "set").entrySet()) {
                other.add(fill(e.getKey(), req, rec), fill(e.getValue(), req, rec));
            }
            if (add) {
                store.insert(opt(spec, "coll", ""), other);
            }
        }
    }

    private Result delete(JsonObject route, StubServer.Req req) {
        List<String> gone = new ArrayList<String>();
        for (JsonObject rec : byIds(route, req)) {
            if (store.remove(opt(route, "coll", ""), Store.str(rec, "id"))) {
                gone.add(Store.str(rec, "id"));
            }
        }
        if (gone.isEmpty()) {
            return Result.fail(opt(route, "failMsg", "请选择要删除的记录"));
        }
        Result r = new Result();
        if (route.has("echo") && route.get("echo").getAsBoolean()) {
            r.data = new JsonPrimitive(String.join(",", gone));
        }
        return r;
    }

    private Result set(JsonObject route, StubServer.Req req) {
        List<JsonObject> recs = byIds(route, req);
        for (JsonObject rec : recs) {
            for (Map.Entry<String, JsonElement> s : obj(route, "set").entrySet()) {
                rec.add(s.getKey(), s.getValue().deepCopy());
            }
        }
        return recs.isEmpty() ? Result.fail(opt(route, "failMsg", "请选择记录")) : new Result();
    }

    private Result accept(JsonObject route, StubServer.Req req) {
        JsonObject rec = byId(route, req);
        if (rec == null && route.has("alt")) {
            return accept(alt(route), req);
        }
        if (rec == null) {
            return Result.fail(opt(route, "failMsg", "记录不存在"));
        }
        // a step that names its business record (business_coll, business_id) moves it on with
        // the values its business_set holds for the accept status sent
        JsonObject moved = rec.has("business_coll")
                ? store.find(opt(rec, "business_coll", ""), Store.str(rec, "business_id")) : null;
        JsonElement move = rec.has("business_set") && rec.get("business_set").isJsonObject()
                ? rec.getAsJsonObject("business_set").get(String.valueOf(req.params.get("acceptStatus"))) : null;
        if (moved != null && move != null && move.isJsonObject()) {
            for (Map.Entry<String, JsonElement> m : move.getAsJsonObject().entrySet()) {
                moved.add(m.getKey(), m.getValue().deepCopy());
            }
        }
        for (Map.Entry<String, JsonElement> s : obj(route, "set").entrySet()) {
            rec.add(s.getKey(), s.getValue().deepCopy());
        }
        for (Map.Entry<String, JsonElement> c : obj(route, "copy").entrySet()) {
            String v = req.params.get(c.getKey());
            if (v != null) {
                rec.addProperty(c.getValue().getAsString(), v);
            }
        }
        when(route, req, rec);
        // business {coll: {when, copy}}: the record of coll whose id is the step's business_id
        // moves on with the step (its "when" values and "copy" request values are written)
        for (Map.Entry<String, JsonElement> b : obj(route, "business").entrySet()) {
            JsonObject biz = store.find(b.getKey(), Store.str(rec, "business_id"));
            if (biz != null) {
                when(b.getValue().getAsJsonObject(), req, biz);
                for (Map.Entry<String, JsonElement> c : obj(b.getValue().getAsJsonObject(), "copy").entrySet()) {
                    if (req.params.get(c.getKey()) != null) {
                        biz.addProperty(c.getValue().getAsString(), req.params.get(c.getKey()));
                    }
                }
            }
        }
        also(route, req, rec, true);
        if (route.has("todo")) {
            JsonObject todo = obj(route, "todo");
            String biz = rec.has("business_id") ? Store.str(rec, "business_id") : Store.str(rec, "id");
            for (JsonObject t : store.coll(opt(todo, "coll", "todos"))) {
                if (eq(Store.str(t, "business_id"), biz) && eq(Store.str(t, "flow_type"), opt(todo, "flow_type", Store.str(rec, "flow_type")))
                        && eq(Store.str(t, "use_user_id"), req.session.userId) && eq(Store.str(t, "accept_status"), "0")) {
                    t.addProperty("accept_status", first(req, "acceptStatus", "accept_status", "status"));
                }
            }
        }
        String steps = opt(route, "steps", null);
        if (steps != null) {
            if (!rec.has(steps) || !rec.get(steps).isJsonArray()) {
                rec.add(steps, new JsonArray());
            }
            JsonObject step = new JsonObject();
            step.addProperty("user_name", Store.str(user(req), "userName"));
            step.addProperty("accept_status", first(req, "acceptStatus", "accept_status", "status"));
            step.addProperty("opinion", first(req, "acceptOpinion", "opinion", "remark", "content"));
            step.addProperty("results", Store.str(step, "opinion"));
            if (route.has("stepNames")) {
                step.addProperty("accept_status_name", opt(obj(route, "stepNames"), String.valueOf(Store.str(step, "accept_status")), null));
            }
            step.addProperty("actual_end_date", Store.now());
            step.addProperty("should_end_date", Store.str(step, "actual_end_date"));
            step.addProperty("signature", Store.str(user(req), "signPic"));
            rec.getAsJsonArray(steps).add(step);
        }
        Result r = new Result();
        r.data = new JsonPrimitive(Store.str(rec, "id"));
        return r;
    }

    /** Whether the request sends every value of the entry's "if" {param: value}. */
    private static boolean asks(JsonObject entry, StubServer.Req req) {
        boolean hit = true;
        for (Map.Entry<String, JsonElement> c : obj(entry, "if").entrySet()) {
            hit &= eq(req.params.get(c.getKey()), c.getValue().getAsString());
        }
        return hit;
    }

    /** The route's "when" entries whose "if" request values all match write their "set" values (as defaults expand them) into rec. */
    private void when(JsonObject route, StubServer.Req req, JsonObject rec) {
        for (JsonElement w : arr(route, "when")) {
            boolean hit = asks(w.getAsJsonObject(), req);
            for (Map.Entry<String, JsonElement> c : obj(w.getAsJsonObject(), "set").entrySet()) {
                if (hit) {
                    rec.addProperty(c.getKey(), expand(c.getValue().getAsString(), req));
                }
            }
        }
    }

    /**
     * Booking conflict: span [startParam, endParam, startField, endField]; the records that match
     * the request's "match" fields and whose time range overlaps the request's answer STATUS "3"
     * with failMsg; no overlap (or no range sent) answers success.
     */
    private Result conflict(JsonObject route, StubServer.Req req) {
        JsonArray span = arr(route, "span");
        String from = req.params.get(span.get(0).getAsString());
        String to = req.params.get(span.get(1).getAsString());
        Result r = new Result();
        if (Store.isEmpty(from) || Store.isEmpty(to)) {
            return r;
        }
        for (JsonObject rec : store.coll(opt(route, "coll", ""))) {
            boolean same = true;
            for (Map.Entry<String, JsonElement> m : obj(route, "match").entrySet()) {
                String v = req.params.get(m.getKey());
                same &= !Store.isEmpty(v) && eq(Store.str(rec, m.getValue().getAsString()), v);
            }
            String s = Store.str(rec, span.get(2).getAsString());
            String e = Store.str(rec, span.get(3).getAsString());
            if (same && s != null && e != null && s.compareTo(to) < 0 && from.compareTo(e) < 0) {
                r.msg = opt(route, "failMsg", "时间冲突");
                r.top = new JsonObject();
                r.top.addProperty("STATUS", "3");
                return r;
            }
        }
        return r;
    }

    // ---- users and sessions ----

    private Result login(JsonObject route, StubServer.Req req) {
        String code = req.params.get("loginCode");
        String pass = req.params.get("loginPass");
        for (JsonObject u : store.coll(opt(route, "coll", "users"))) {
            if (!Store.isEmpty(code) && code.equals(Store.str(u, "loginCode"))
                    && pass != null && pass.equals(Store.str(u, "loginPass"))) {
                req.session.userId = Store.str(u, "id");
                Result r = new Result();
                JsonObject data = publicUser(u);
                String nest = opt(route, "nest", null);
                if (nest != null) {
                    data.add(nest, publicUser(u));
                }
                r.data = data;
                return r;
            }
        }
        return Result.fail(opt(route, "failMsg", "用户名或密码错误"));
    }

    private Result me(JsonObject route, StubServer.Req req) {
        JsonObject u = user(req);
        String code = req.params.get("loginCode");
        if (code != null) {
            u = null;
            for (JsonObject x : store.coll("users")) {
                if (code.equals(Store.str(x, "loginCode"))) {
                    u = x;
                }
            }
        }
        if (u == null) {
            return Result.fail(opt(route, "failMsg", "登录帐号不存在"));
        }
        JsonObject data = publicUser(u);
        String nest = opt(route, "nest", null);
        if (nest != null) {
            data.add(nest, publicUser(u));
        }
        for (Map.Entry<String, JsonElement> x : obj(route, "extras").entrySet()) {
            List<JsonObject> recs = new ArrayList<JsonObject>();
            for (JsonObject rec : store.coll(opt(x.getValue().getAsJsonObject(), "coll", ""))) {
                if (matches(rec, obj(x.getValue().getAsJsonObject(), "where"))) {
                    recs.add(rec);
                }
            }
            data.add(x.getKey(), Store.toArray(recs));
        }
        Result r = new Result();
        r.data = data;
        return r;
    }

    private Result sendCode(JsonObject route, StubServer.Req req) {
        JsonObject u = userBy(req.params.get("loginCode"), req.params.get("phone"));
        if (u == null) {
            return Result.fail(opt(route, "failMsg", "账号与手机号不匹配"));
        }
        JsonObject sms = new JsonObject();
        sms.addProperty("loginCode", req.params.get("loginCode"));
        sms.addProperty("phone", req.params.get("phone"));
        sms.addProperty("uniqueCode", req.params.get("uniqueCode"));
        sms.addProperty("code", String.format("%06d", random.nextInt(1000000)));
        sms.addProperty("creatime", Store.now());
        store.insert("smsCodes", sms);
        return new Result();
    }

    private Result resetPwd(JsonObject route, StubServer.Req req) {
        JsonObject u = userBy(req.params.get("loginCode"), req.params.get("phone"));
        JsonObject sms = null;
        for (JsonObject s : store.coll("smsCodes")) {
            if (u != null && eq(Store.str(s, "loginCode"), req.params.get("loginCode"))
                    && eq(Store.str(s, "phone"), req.params.get("phone"))
                    && eq(Store.str(s, "code"), req.params.get("randomCode"))) {
                sms = s;
            }
        }
        if (sms == null) {
            return Result.fail(opt(route, "failMsg", "验证码错误"));
        }
        String pwd = req.params.get("newPwd");
        if (Store.isEmpty(pwd)) {
            return Result.fail("新密码不能为空");
        }
        u.addProperty("loginPass", pwd);
        store.remove("smsCodes", Store.str(sms, "id"));
        return new Result();
    }

    /** The logged-in user's record: check {param: field} must all equal, then copy {param: field} is written. */
    private Result updateMe(JsonObject route, StubServer.Req req) {
        JsonObject u = user(req);
        for (Map.Entry<String, JsonElement> c : obj(route, "check").entrySet()) {
            if (u == null || !eq(req.params.get(c.getKey()), Store.str(u, c.getValue().getAsString()))) {
                return Result.fail(opt(route, "failMsg", "校验失败"));
            }
        }
        for (Map.Entry<String, JsonElement> c : obj(route, "copy").entrySet()) {
            String v = req.params.get(c.getKey());
            if (u != null && v != null) {
                u.addProperty(c.getValue().getAsString(), v);
            }
        }
        return new Result();
    }

    // ---- files and pages ----

    private Result upload(JsonObject route, StubServer.Req req) {
        if (req.files.isEmpty()) {
            return Result.fail("没有上传文件");
        }
        StubServer.Part part = req.files.values().iterator().next();
        JsonObject rec = new JsonObject();
        String name = part.filename == null ? "file" : part.filename.replaceAll("[^A-Za-z0-9._-]", "_");
        rec.addProperty("name", part.filename);
        rec.addProperty("folder", req.params.get("folder"));
        rec.addProperty("size", part.bytes.length);
        rec.addProperty("contentType", part.contentType);
        rec.addProperty("creatime", Store.now());
        store.insert(opt(route, "coll", "files"), rec);
        String url = "/upload/files/" + Store.str(rec, "id") + "_" + name;
        rec.addProperty("url", url);
        fileBytes.put(url, part.bytes);
        JsonObject me = route.has("me") ? user(req) : null;
        if (me != null) {
            me.addProperty(opt(route, "me", ""), url);
        }
        Result r = new Result();
        r.data = new JsonPrimitive("${base}" + url.substring(1));
        if (route.has("dataId") && route.get("dataId").getAsBoolean()) {
            r.data = new JsonPrimitive(Store.str(rec, "id"));
        }
        r.top = new JsonObject();
        r.top.addProperty("url", url);
        r.top.addProperty("id", Store.str(rec, "id"));
        r.msg = opt(route, "msg", "上传成功");
        return r;
    }

    private Result file(StubServer.Req req) {
        byte[] b = fileBytes.get(req.path);
        if (b == null) {
            Result r = Result.fail("文件不存在");
            r.status = 404;
            return r;
        }
        Result r = new Result();
        r.raw = b;
        for (JsonObject f : store.coll("files")) {
            if (req.path.equals(Store.str(f, "url"))) {
                r.contentType = Store.str(f, "contentType");
            }
        }
        if (Store.isEmpty(r.contentType) || r.contentType.startsWith("multipart")) {
            String guess = java.net.URLConnection.guessContentTypeFromName(req.path);
            r.contentType = guess == null ? "application/octet-stream" : guess;
        }
        return r;
    }

    private Result page(JsonObject route, StubServer.Req req) {
        JsonObject rec = byId(route, req);
        if (rec == null && route.has("alt")) {
            return page(alt(route), req);
        }
        String title = rec == null ? "无内容" : Store.str(rec, opt(route, "title", "title"));
        String body = rec == null ? "" : Store.str(rec, opt(route, "body", "content"));
        String html = "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>" + esc(title)
                + "</title></head><body><h3>" + esc(title) + "</h3><div>" + esc(body) + "</div></body></html>";
        Result r = new Result();
        r.raw = html.getBytes(StandardCharsets.UTF_8);
        r.contentType = "text/html;charset=UTF-8";
        r.status = rec == null ? 404 : 200;
        return r;
    }

    /** The collection as a tree by pid: [{id, pid, text, children: [..]}], an "all" entry first. */
    private Result tree(JsonObject route, StubServer.Req req) {
        List<JsonObject> recs = select(route, req, true);
        JsonArray top = new JsonArray();
        String all = opt(route, "all", null);
        if (all != null) {
            JsonObject a = new JsonObject();
            a.addProperty("text", all);
            top.add(a);
        }
        for (JsonObject n : nodes(recs, null, opt(route, "text", "name"))) {
            top.add(n);
        }
        Result r = new Result();
        r.data = top;
        return r;
    }

    /** Tree nodes whose pid is pid; null = the roots (records whose parent is not among recs). */
    private List<JsonObject> nodes(List<JsonObject> recs, String pid, String text) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject rec : recs) {
            String p = Store.str(rec, "pid");
            boolean root = true;
            for (JsonObject o : recs) {
                root &= !eq(Store.str(o, "id"), p);
            }
            if (pid == null ? root : eq(p, pid)) {
                JsonObject n = new JsonObject();
                n.addProperty("id", Store.str(rec, "id"));
                n.addProperty("pid", pid == null ? "" : p);
                n.addProperty("text", Store.str(rec, text));
                JsonArray children = new JsonArray();
                for (JsonObject c : nodes(recs, Store.str(rec, "id"), text)) {
                    children.add(c);
                }
                n.add("children", children);
                out.add(n);
            }
        }
        return out;
    }

    // ---- selection ----

    /** Records of the route's collection, restricted to the owner and (when filter) the request's fields. */
    private List<JsonObject> select(JsonObject route, StubServer.Req req, boolean filter) {
        List<JsonObject> base = store.coll(opt(route, "coll", ""));
        String owner = opt(route, "owner", null);
        List<String> ignore = strings(arr(route, "ignore"));
        JsonObject like = obj(route, "like");
        JsonObject from = obj(route, "from");
        JsonObject to = obj(route, "to");
        JsonObject match = obj(route, "match");
        JsonObject mine = obj(route, "mine");
        Map<String, String> params = new HashMap<String, String>();
        for (Map.Entry<String, JsonElement> a : obj(route, "absent").entrySet()) {
            params.put(a.getKey(), a.getValue().getAsString());
        }
        params.putAll(req.params);
        for (Map.Entry<String, JsonElement> u : obj(route, "unless").entrySet()) {
            if (!Store.isEmpty(params.get(u.getValue().getAsString()))) {
                params.remove(u.getKey());
            }
        }
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject r : base) {
            if (owner != null && !eq(Store.str(r, owner), req.session.userId)) {
                continue;
            }
            if (!matches(r, obj(route, "where"))) {
                continue;
            }
            boolean ok = true;
            for (Map.Entry<String, String> p : filter ? params.entrySet() : new HashMap<String, String>().entrySet()) {
                String k = p.getKey();
                String v = p.getValue();
                if (Store.isEmpty(v) || PAGING.contains(k) || ignore.contains(k)) {
                    continue;
                }
                String f;
                if (like.has(k)) {
                    f = Store.str(r, like.get(k).getAsString());
                    ok &= f != null && f.contains(v);
                } else if (from.has(k)) {
                    f = Store.str(r, from.get(k).getAsString());
                    ok &= f != null && f.compareTo(v) >= 0;
                } else if (to.has(k)) {
                    f = Store.str(r, to.get(k).getAsString());
                    ok &= f != null && f.substring(0, Math.min(f.length(), v.length())).compareTo(v) <= 0;
                } else if (match.has(k)) {
                    ok &= eq(Store.str(r, match.get(k).getAsString()), v);
                } else if (mine.has(k)) {
                    ok &= eq(Store.str(r, mine.get(k).getAsString()), req.session.userId);
                } else if (hasField(base, k)) {
                    ok &= eq(Store.str(r, k), v);
                }
            }
            if (ok) {
                out.add(r);
            }
        }
        return out;
    }

    private JsonObject byId(JsonObject route, StubServer.Req req) {
        String id = req.params.get(opt(route, "idParam", "id"));
        for (JsonObject r : select(route, req, false)) {
            if (id != null && id.equals(Store.str(r, "id"))) {
                return r;
            }
        }
        return null;
    }

    private List<JsonObject> byIds(JsonObject route, StubServer.Req req) {
        String ids = first(req, "ids", opt(route, "idParam", "id"));
        List<String> wanted = new ArrayList<String>();
        for (String s : (ids == null ? "" : ids).split(",")) {
            if (s.trim().length() > 0) {
                wanted.add(s.trim());
            }
        }
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject r : select(route, req, false)) {
            if (wanted.contains(Store.str(r, "id"))) {
                out.add(r);
            }
        }
        return out;
    }

    private JsonObject userBy(String loginCode, String phone) {
        for (JsonObject u : store.coll("users")) {
            if (!Store.isEmpty(loginCode) && loginCode.equals(Store.str(u, "loginCode"))
                    && !Store.isEmpty(phone) && phone.equals(Store.str(u, "phone"))) {
                return u;
            }
        }
        return null;
    }

    JsonObject user(StubServer.Req req) {
        return store.find("users", req.session.userId);
    }

    private static JsonObject publicUser(JsonObject u) {
        JsonObject p = u.deepCopy();
        p.remove("loginPass");
        return p;
    }

    private String expand(String v, StubServer.Req req) {
        if ("${now}".equals(v)) {
            return Store.now();
        }
        if ("${uuid}".equals(v)) {
            return java.util.UUID.randomUUID().toString().replace("-", "");
        }
        if (v.contains("${stamp}")) {
            return v.replace("${stamp}", new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date()));
        }
        if (v.startsWith("${user.") && v.endsWith("}")) {
            return Store.str(user(req), v.substring(7, v.length() - 1));
        }
        return v;
    }

    /**
     * "${rec.<field>}": that field of rec (inside a longer text: put in its place, "" when missing), "${rec.<field>|text}"
     * text when that field is empty; anything else as expand makes it.
     */
    private String fill(String v, StubServer.Req req, JsonObject rec) {
        if (v.startsWith("${rec.") && v.indexOf('}') == v.length() - 1) {
            return field(rec, v.substring(6, v.length() - 1));
        }
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\$\\{rec\\.([^}]*)}").matcher(v);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            String f = field(rec, m.group(1));
            m.appendReplacement(out, java.util.regex.Matcher.quoteReplacement(f == null ? "" : f));
        }
        return expand(m.appendTail(out).toString(), req);
    }

    /** A field of rec; "field|text" gives text when the field is empty. */
    private static String field(JsonObject rec, String name) {
        int bar = name.indexOf('|');
        String f = Store.str(rec, bar < 0 ? name : name.substring(0, bar));
        return bar >= 0 && Store.isEmpty(f) ? name.substring(bar + 1) : f;
    }

    /** fill for a set value: an object keeps its keys and has each value filled. */
    private JsonElement fill(JsonElement v, StubServer.Req req, JsonObject rec) {
        if (!v.isJsonObject()) {
            String s = fill(v.getAsString(), req, rec);
            return s == null ? JsonNull.INSTANCE : new JsonPrimitive(s);
        }
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : v.getAsJsonObject().entrySet()) {
            o.add(e.getKey(), fill(e.getValue(), req, rec));
        }
        return o;
    }

    // ---- small helpers ----

    private static boolean matches(JsonObject rec, JsonObject want) {
        for (Map.Entry<String, JsonElement> w : want.entrySet()) {
            if (!eq(Store.str(rec, w.getKey()), w.getValue().getAsString())) {
                return false;
            }
        }
        return true;
    }

    private static boolean hasField(List<JsonObject> recs, String k) {
        for (JsonObject r : recs) {
            if (r.has(k)) {
                return true;
            }
        }
        return false;
    }

    private static String first(StubServer.Req req, String... keys) {
        for (String k : keys) {
            if (req.params.get(k) != null) {
                return req.params.get(k);
            }
        }
        return null;
    }

    private static boolean eq(String a, String b) {
        return a != null && a.equals(b);
    }

    private static int num(String s, int dflt) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return dflt;
        }
    }

    static String opt(JsonObject o, String k, String dflt) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : dflt;
    }

    private static JsonObject obj(JsonObject o, String k) {
        return o.has(k) && o.get(k).isJsonObject() ? o.getAsJsonObject(k) : new JsonObject();
    }

    private static JsonArray arr(JsonObject o, String k) {
        return o.has(k) && o.get(k).isJsonArray() ? o.getAsJsonArray(k) : new JsonArray();
    }

    private static List<String> strings(JsonArray a) {
        List<String> out = new ArrayList<String>();
        for (JsonElement e : a) {
            out.add(e.getAsString());
        }
        return out;
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
