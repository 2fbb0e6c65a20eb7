package com.zentario.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

import com.zentario.server.StandInServer.Reply;
import com.zentario.server.StandInServer.Request;

/**
 * Part of the CRM server stand-in: the state (users, records per objectApiName, the timeline,
 * approvals, uploads, follow relations) and one method per {@code serviceName}. Every reply is
 * computed from that state and the request.
 */
public final class Crm {

    private static final Set<String> OPEN_SERVICES = new HashSet<>(java.util.Arrays.asList("getAppURL", "clogin"));

    private final Map<String, Object> seed;
    /** objectApiName (lower case) to its records, in insertion order */
    private final Map<String, List<Map<String, Object>>> records = new LinkedHashMap<>();
    /** binding to the signed-in user's ccuser record */
    private final Map<String, Map<String, Object>> sessions = new HashMap<>();
    private final List<Map<String, Object>> feeds = new ArrayList<>();
    private final List<Map<String, Object>> approvals = new ArrayList<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    /** upload id to the file type its upload described (imgType) */
    private final Map<String, String> uploadTypes = new HashMap<>();
    private final Map<String, Map<String, Object>> voices = new HashMap<>();
    /** "followerId>followedId" for users, "userId>recordId" for records */
    private final Set<String> follows = new HashSet<>();
    private final Set<String> favourites = new HashSet<>();
    private final Set<String> praises = new HashSet<>();
    private final Map<String, String> pushDevices = new HashMap<>();
    private final Map<String, Integer> posIntervals = new HashMap<>();
    /** registered companies the company-search service answers from */
    private final List<Map<String, Object>> companies = new ArrayList<>();
    private final AtomicLong counter = new AtomicLong(1000);

    @SuppressWarnings("unchecked")
    Crm(Map<String, Object> seed) {
        this.seed = seed;
        for (Map.Entry<String, Object> e : ((Map<String, Object>) seed.get("records")).entrySet()) {
            for (Object r : (List<Object>) e.getValue()) store(e.getKey()).add(new LinkedHashMap<>((Map<String, Object>) r));
        }
        // each user's chat account, named as the app signs in to chat and opens chats: user id and org id in lower case
        for (Map<String, Object> u : store("ccuser")) u.put("hxusername", (u.get("id") + "" + u.get("orgId")).toLowerCase(Locale.ROOT));
        for (Object f : (List<Object>) seed.get("follows")) follows.add((String) f);
        for (Object a : (List<Object>) seed.get("approvals")) approvals.add(new LinkedHashMap<>((Map<String, Object>) a));
        for (Object f : (List<Object>) seed.get("feeds")) feeds.add(new LinkedHashMap<>((Map<String, Object>) f));
        for (Object c : (List<Object>) seed.get("companies")) companies.add(new LinkedHashMap<>((Map<String, Object>) c));
    }

    // ------------------------------------------------------------------ dispatch

    Reply serve(Request r, String root) {
        String service = r.get("serviceName", "");
        Map<String, Object> user = null;
        if (!OPEN_SERVICES.contains(service)) {
            synchronized (this) {
                user = sessions.get(r.get("binding", ""));
            }
            if (user == null) return Reply.json(envelope(false, "-2", "binding invalid, please sign in again", null));
        }
        synchronized (this) {
            return dispatch(service, r, user, root);
        }
    }

    private Reply dispatch(String service, Request r, Map<String, Object> me, String root) {
        switch (service) {
            // sign-in and settings
            case "getAppURL": return getAppUrl(r, root);
            case "clogin": return login(r);
            case "getAppAndTabList": return ok(seed.get("menus"));
            case "sendDNS": pushDevices.put(id(me), r.get("data", "")); return ok(null);
            case "cancelDNS": pushDevices.remove(id(me)); return ok(null);
            case "getChatterSetup": return ok(map("chattersetup", "true"));
            case "checkIsApp": return ok(map("istask", "true"));
            case "getSubmitPosInterval": return Reply.text(String.valueOf(posIntervals.containsKey(id(me)) ? posIntervals.get(id(me)) : 30));
            case "saveSubmitPosInterval": posIntervals.put(id(me), r.getInt("interval", 30)); return Reply.text("true");
            case "queryMobileSetup": return Reply.text(String.valueOf(posIntervals.containsKey(id(me)) ? posIntervals.get(id(me)) : 30));
            case "getSharePermission": return ok(map("isshare", true));
            case "monitorLog": return ok(null);
            case "showChatterImage": return image(r);
            // records
            case "cquery": case "cqueryWithRoleRight": return ok(query(r.get("objectApiName"), r.get("expressions"), r.get("keyword")));
            case "pageQuery": case "pageQueryWithRoleRight": return pageQuery(r);
            case "insert": case "insertWithRoleRight": return insert(r.get("objectApiName"), r.data(), me);
            case "update": return update(r.get("objectApiName"), r.data(), me);
            case "delete": return delete(r);
            case "getLookupValue": case "getLookupobj": return lookup(r);
            case "getSelectValue": return ok(picklist(r.get("selecttype", "status")));
            case "getPickListValue": return ok(picklist(obj(r.data()).get("fieldApi").getAsString()));
            case "getLookupUser": return ok(page(named(query("ccuser", "isusing = '1'", r.get("keyword"))), r));
            case "getLookupConcat": return lookupContact(r);
            case "getObjRecordTypeList": return ok(recordTypes(r.get("prefix")));
            case "getObjectPermissionByPrefix": return ok(permission(r.get("prefix")));
            case "getObjectPermissionByPrefixs": return permissions(r.get("prefixs", ""));
            case "isRequired": return ok(map("isRequired", "false"));
            case "getQueryConditionsNew": return ok(conditions(r.get("objectId")));
            case "searchByViewIdNew": return searchByView(r);
            case "getDetailHeader": return detailHeader(r, me);
            case "getTabDisplayInfo": return ok(map("defaultTabId", "detail"));
            case "getDetailRelatedItems": return ok(relations(r.get("recordId")));
            case "getRelationDataByRelationId": return relationData(r);
            case "queryRelatedListCountApp": return relatedCount(r);
            case "updatRecordOwner": return changeOwner(r);
            case "getNearbyObject": return nearby(r);
            // search
            case "globalSearch": return globalSearch(r);
            case "searchRecordCount": return searchCount(r);
            case "getRecentItems": return recent(r);
            case "objectSearch": return ok(named(search(objectByPrefix(r.get("prefix")), r.get("searchKeyWord"))));
            // colleagues
            case "getChatterUserInfo": return userInfo(r, me);
            case "updateChatterUserInfo": return updateUser(r, me);
            case "getUserInfoList": return ok(colleagues(r.get("code"), me));
            case "getMeFollowList": return ok(followed(me));
            case "getSubordinates": return ok(subordinates(me));
            case "operateFollowRelation": return followRelation(r, me);
            case "getFollowUsers": return followUsers(r, me);
            case "checkUserColleagueRole": return ok(map("colleagueRsult", String.valueOf(find("ccuser", r.get("colleagueId")) != null)));
            case "getChatterGroupCount": case "getChatterGroupList": return ok(groupsOf(r.get("userId", id(me))));
            case "getChatterGroupUsers": return ok(groupUsers(r.get("groupId")));
            case "getChatterGroupInfo": return ok(groupInfo(r.get("groupId")));
            // timeline
            case "getChatters01": case "getMyChatter01": case "getChatters": case "getMyChatter": return ok(timeline(obj(r.data()), me, service.startsWith("getMyChatter")));
            case "addMicroPostF": case "addMicroPostDMany": case "addMicroPostL": case "addMicroPostV": return post(service, obj(r.data()), me);
            case "addMicroComment": return comment(obj(r.data()), me);
            case "removeMicroPost": return removePost(obj(r.data()), me);
            case "removeMicroComment": return removeComment(obj(r.data()), me);
            case "praiseFeed": return praise(obj(r.data()), "feedId", me);
            case "praiseComment": return praise(obj(r.data()), "commentId", me);
            case "favoriteFeed": return favourite(obj(r.data()), me);
            case "voteMicroPost": return vote(obj(r.data()), me);
            case "uploadImgMany": return upload(r, false);
            case "uploadImg": return upload(r, true);
            case "uploadYY": return uploadVoice(obj(r.data()), me);
            case "downloadYY": return downloadVoice(r);
            // approvals
            case "getApprovalPendingSize": return ok(map("aprvpendingsize", pending(me).size()));
            case "getApprovalPaddingList": return ok(pending(me));
            case "getmangeAllAppRequest": return r.get("record_id") == null ? approvalPage(pending(me), r.getInt("sv_num", 15) / 15, 15) : approvalsOfRecord(pending(me), r.get("record_id"));
            case "ajaxShowAllPendingHisNew": return approvalPage(approvalsOf(me, r.get("prefix")), r.getInt("sv_page", 1), r.getInt("sv_num", 15));
            case "getApprovalHistory": return approvalHistory(r);
            case "doApproved": return decide(str(obj(r.data()), "workItemId"), "Approved", str(obj(r.data()), "comments"), me);
            case "doRejected": return decide(str(obj(r.data()), "workItemId"), "Rejected", str(obj(r.data()), "comments"), me);
            case "ajaxProcessMassThread": return "Reassign".equals(r.get("actionType")) ? reassign(r.get("workItemId"), r.get("fprId"), me)
                    : decide(r.get("workItemId"), r.get("actionType", "Approved"), r.get("comments"), me);
            // lead conversion, contact roles, mail
            case "getLeadConvertCode": return ok(picklist("leadstatus"));
            case "checkLeadConvert": return ok(map("allPermission", "true", "accountAdd", "true", "accountModify", "true", "contactAdd", "true", "contactroleAdd", "true", "opportunityAdd", "true"));
            case "saveLeadConvertCode": return convertLead(r, me);
            case "saveOpportunityRoleInit": return roleInit(r);
            case "saveOpportunityRole": return saveRole(r.data(), me);
            case "deleteOpportunityRole": return removeRecord("opportunitycontactrole", r.get("opportunityRoleId"));
            case "sendEmail": case "telMessage": store("message").add(map("id", newId("msg"), "to", obj(r.data()).toString(), "createdate", now())); return ok(null);
            // schedule and attendance
            case "getScheduleList": return ok(schedule(r.get("userId", id(me)), r.get("year", ""), r.get("month", ""), me));
            case "checkin": return attend(r, me, true);
            case "checkout": return attend(r, me, false);
            case "getAttendanceHistory": return ok(page(attendanceOf(me), r));
            case "getAttendanceHome": return ok(map("checkloc", seed.get("checkloc"), "todaycheck", today(me)));
            case "getChatterEventType": return ok(picklist("chattereventtype"));
            case "followRecord": return followRecord(r, me);
            // market activities
            case "queryMember": return queryMember(r);
            case "HMSingIn": return signIn(r.get("campaign"), null, r.get("telephone"));
            case "QRSingIn": return signIn(r.get("campaign"), r.get("memberId"), r.get("telephone"));
            default:
                return Reply.json(envelope(false, "-1", "unknown serviceName: " + service, null));
        }
    }

    // ------------------------------------------------------------------ sign-in

    private Reply getAppUrl(Request r, String root) {
        String name = str(obj(r.data()), "username");
        if (userByLogin(name) == null) return Reply.json(envelope(false, "-1", "用户不存在", null));
        return ok(map("url", root));
    }

    private Reply login(Request r) {
        Map<String, Object> user = userByLogin(r.get("userName"));
        String given = r.get("password", "");
        if (user != null) {
            String password = String.valueOf(user.get("password"));
            boolean md5 = "true".equalsIgnoreCase(r.get("isMD5"));
            if (md5 ? md5(password).equalsIgnoreCase(given) : password.equals(given)) {
                String binding = UUID.randomUUID().toString().replace("-", "");
                sessions.put(binding, user);
                Map<String, Object> reply = envelope(true, "1", "", null);
                reply.remove("data");
                reply.put("binding", binding);
                reply.put("userInfo", userInfo(user));
                return Reply.json(reply);
            }
        }
        return Reply.json(envelope(false, "-1", "用户名或密码错误", null));
    }

    private static Map<String, Object> userInfo(Map<String, Object> u) {
        return map("userId", u.get("id"), "userName", u.get("name"), "loginName", u.get("loginName"),
                "orgId", u.get("orgId"), "orgName", u.get("orgName"), "roleId", u.get("roleId"),
                "roleName", u.get("roleName"), "profileId", u.get("profileId"), "profileName", u.get("profileName"),
                "email", u.get("email"), "mobilePhone", u.get("mobile"), "phone", u.get("phone"),
                "department", u.get("department"), "managerId", u.get("managerid"), "lang", u.get("lang"),
                "version", "1", "appMainPage", u.get("appMainPage") == null ? "" : u.get("appMainPage"), "showColleague", "true", "isUsingGotpFlag", false, "isBoundMfa", false);
    }

    private Map<String, Object> userByLogin(String loginName) {
        for (Map<String, Object> u : store("ccuser")) {
            if (loginName != null && loginName.equalsIgnoreCase(String.valueOf(u.get("loginName")))) return u;
        }
        return null;
    }

    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ------------------------------------------------------------------ records

    List<Map<String, Object>> store(String objectApiName) {
        String key = String.valueOf(objectApiName).toLowerCase(Locale.ROOT);
        List<Map<String, Object>> list = records.get(key);
        if (list == null) {
            list = new ArrayList<>();
            records.put(key, list);
        }
        return list;
    }

    private List<Map<String, Object>> query(String objectApiName, String expressions, String keyword) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : store(objectApiName)) {
            if ("1".equals(String.valueOf(row.get("is_deleted")))) continue;
            if (!Where.matches(expressions, row)) continue;
            if (keyword != null && !keyword.isEmpty() && !String.valueOf(row.get("name")).contains(keyword)) continue;
            out.add(visible(row));
        }
        Comparator<Map<String, Object>> order = Where.order(expressions);
        if (order != null) Collections.sort(out, order);
        return out;
    }

    /** A copy without what the server keeps to itself. */
    private static Map<String, Object> visible(Map<String, Object> row) {
        Map<String, Object> copy = new LinkedHashMap<>(row);
        copy.remove("password");
        return copy;
    }

    private Reply pageQuery(Request r) {
        List<Map<String, Object>> all = query(r.get("objectApiName"), r.get("expressions"), r.get("keyword"));
        int size = Math.max(1, r.getInt("pageSize", 15));
        int pageNum = Math.max(1, r.getInt("pageNUM", 1));
        int pageCount = (all.size() + size - 1) / size;
        Map<String, Object> reply = envelope(true, "1", "", page(all, pageNum, size));
        reply.put("totalCount", all.size());
        reply.put("pageCount", pageCount);
        reply.put("pageNUM", pageNum);
        reply.put("pageSize", size);
        reply.put("hasNext", pageNum < pageCount);
        reply.put("hasPre", pageNum > 1);
        return Reply.json(reply);
    }

    private static <T> List<T> page(List<T> all, int pageNum, int size) {
        int from = Math.min(all.size(), (pageNum - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static <T> List<T> page(List<T> all, Request r) {
        return page(all, Math.max(1, r.getInt("pageNUM", 1)), Math.max(1, r.getInt("pageSize", 20)));
    }

    private Reply insert(String objectApiName, JsonElement data, Map<String, Object> me) {
        if (objectApiName == null || data == null) return Reply.json(envelope(false, "-1", "objectApiName and data are required", null));
        List<Map<String, Object>> ids = new ArrayList<>();
        for (JsonElement e : rows(data)) {
            Map<String, Object> row = toMap(e);
            String id = newId(prefixOf(objectApiName));
            row.put("id", id);
            row.put("createdate", now());
            row.put("lastmodifydate", now());
            if (!row.containsKey("ownerid")) {
                // a task or event given an assignee (belongtoid) is the assignee's
                Map<String, Object> owner = row.get("belongtoid") == null ? null : find("ccuser", String.valueOf(row.get("belongtoid")));
                if (owner == null) owner = me;
                row.put("ownerid", owner.get("id"));
                row.put("owneridccname", owner.get("name"));
            }
            // a related id that names no record (the app sends "null" for none) is no relation
            for (String key : new String[] {"relateid", "whoid"}) {
                if (row.containsKey(key) && findAnywhere(String.valueOf(row.get(key))) == null) row.remove(key);
            }
            row.put("createbyid", me.get("id"));
            store(objectApiName).add(row);
            ids.add(map("id", id));
        }
        return ok(map("ids", ids));
    }

    private Reply update(String objectApiName, JsonElement data, Map<String, Object> me) {
        if (data == null) return Reply.json(envelope(false, "-1", "data is required", null));
        int updated = 0;
        for (JsonElement e : rows(data)) {
            Map<String, Object> changes = toMap(e);
            Map<String, Object> row = find(objectApiName, String.valueOf(changes.get("id")));
            if (row == null) return Reply.json(envelope(false, "-1", "更新失败：记录不存在", null));
            row.putAll(changes);
            row.put("lastmodifydate", now());
            row.put("lastmodifybyid", me.get("id"));
            updated++;
        }
        return Reply.json(envelope(true, "1", "更新成功：" + updated, map("ids", updated)));
    }

    /** Marks the records of data=[{id}] deleted; queries no longer see them. */
    private Reply delete(Request r) {
        JsonElement data = r.data();
        if (data == null) return Reply.json(envelope(false, "-1", "data is required", null));
        int removed = 0;
        for (JsonElement e : rows(data)) {
            Map<String, Object> row = find(r.get("objectApiName"), str(e.getAsJsonObject(), "id"));
            if (row != null) {
                row.put("is_deleted", "1");
                removed++;
            }
        }
        if (removed == 0) return Reply.json(envelope(false, "-1", "删除失败：记录不存在", null));
        return ok(map("deleted", removed));
    }

    private Reply removeRecord(String objectApiName, String id) {
        Map<String, Object> row = find(objectApiName, id);
        if (row == null) return Reply.json(envelope(false, "-1", "记录不存在", null));
        store(objectApiName).remove(row);
        return ok(null);
    }

    Map<String, Object> find(String objectApiName, String id) {
        for (Map<String, Object> row : store(objectApiName)) {
            if (String.valueOf(row.get("id")).equals(id)) return row;
        }
        return null;
    }

    private Map<String, Object> findAnywhere(String id) {
        for (List<Map<String, Object>> list : records.values()) {
            for (Map<String, Object> row : list) {
                if (String.valueOf(row.get("id")).equals(id)) return row;
            }
        }
        return null;
    }

    private String apiOfRecord(String id) {
        for (Map.Entry<String, List<Map<String, Object>>> e : records.entrySet()) {
            for (Map<String, Object> row : e.getValue()) {
                if (String.valueOf(row.get("id")).equals(id)) return e.getKey();
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ object metadata

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> objects() {
        return (List<Map<String, Object>>) seed.get("objects");
    }

    /** The object with this objectApiName, objId or prefix. */
    private Map<String, Object> object(String any) {
        for (Map<String, Object> o : objects()) {
            if (String.valueOf(any).equalsIgnoreCase(String.valueOf(o.get("objectApiName")))
                    || String.valueOf(any).equalsIgnoreCase(String.valueOf(o.get("objId")))
                    || String.valueOf(any).equals(o.get("prefix"))) return o;
        }
        return null;
    }

    private String objectByPrefix(String prefix) {
        Map<String, Object> o = object(prefix);
        return o == null ? String.valueOf(prefix) : String.valueOf(o.get("objectApiName"));
    }

    private String prefixOf(String objectApiName) {
        Map<String, Object> o = object(objectApiName);
        if (o != null) return String.valueOf(o.get("prefix"));
        String p = objectApiName.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]", "");
        return (p + "xxx").substring(0, 3);
    }

    private String newId(String prefix) {
        return prefix + String.format("%012d", counter.incrementAndGet());
    }

    private Map<String, Object> conditions(String objectId) {
        Map<String, Object> o = object(objectId);
        List<Map<String, Object>> views = new ArrayList<>();
        List<Map<String, Object>> sorts = new ArrayList<>();
        List<Map<String, Object>> filters = new ArrayList<>();
        if (o != null) {
            views.add(map("id", "all", "label", "全部", "name", "全部", "isdefault", "1", "objId", o.get("objId")));
            views.add(map("id", "mine", "label", "我的", "name", "我的", "isdefault", "0", "objId", o.get("objId")));
            for (Object f : (List<Object>) o.get("fields")) {
                Map<?, ?> field = (Map<?, ?>) f;
                sorts.add(map("id", field.get("key"), "label", field.get("value"), "name", field.get("key")));
            }
            if (o.get("filters") != null) {
                for (Object f : (List<Object>) o.get("filters")) {
                    Map<?, ?> field = (Map<?, ?>) f;
                    filters.add(map("id", field.get("key"), "label", field.get("value"), "name", field.get("key"),
                            "values", filterValues(String.valueOf(o.get("objectApiName")), String.valueOf(field.get("key")))));
                }
            }
        }
        return map("search_filter", filters, "search_view", views, "search_sort", sorts);
    }

    /** The values a filter field holds in the object's records, each named by the record's "<field>ccname" where it has one. */
    private List<Map<String, Object>> filterValues(String objectApiName, String key) {
        Map<String, Object> names = new LinkedHashMap<>();
        for (Map<String, Object> row : query(objectApiName, null, null)) {
            if (row.get(key) != null) names.put(String.valueOf(row.get(key)), row.get(key + "ccname") == null ? row.get(key) : row.get(key + "ccname"));
        }
        List<Map<String, Object>> values = new ArrayList<>();
        for (Map.Entry<String, Object> e : names.entrySet()) values.add(map("id", e.getKey(), "name", e.getValue()));
        return values;
    }

    @SuppressWarnings("unchecked")
    private Reply searchByView(Request r) {
        Map<String, Object> o = object(r.get("objectId"));
        if (o == null) return Reply.json(envelope(false, "-1", "对象不存在", null));
        String api = String.valueOf(o.get("objectApiName"));
        String expression = r.get("expression", "");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : query(api, expression, r.get("keyword"))) {
            if (!"mine".equals(r.get("viewId")) || String.valueOf(row.get("ownerid")).equals(String.valueOf(sessionUser(r).get("id")))) rows.add(row);
        }
        final String sort = r.get("sort", "lastmodifydate").replaceFirst("^r", "");
        final boolean asc = "ASC".equalsIgnoreCase(r.get("dir"));
        Collections.sort(rows, new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                int c = String.valueOf(a.get(sort)).compareTo(String.valueOf(b.get(sort)));
                return asc ? c : -c;
            }
        });
        for (Map<String, Object> row : rows) row.put("ismefollow", String.valueOf(follows.contains(sessionUser(r).get("id") + ">" + row.get("id"))));
        Map<String, Object> reply = envelope(true, "1", "", page(rows, Math.max(1, r.getInt("pageNUM", 1)), Math.max(1, r.getInt("pageSize", 15))));
        reply.put("fields", o.get("fields"));
        reply.put("totalCount", rows.size());
        return Reply.json(reply);
    }

    private Map<String, Object> sessionUser(Request r) {
        Map<String, Object> u = sessions.get(r.get("binding", ""));
        return u == null ? new HashMap<String, Object>() : u;
    }

    private Reply detailHeader(Request r, Map<String, Object> me) {
        String recordId = r.get("recordId");
        Map<String, Object> row = findAnywhere(recordId);
        if (row == null) return Reply.json(envelope(false, "-1", "记录不存在", null));
        Map<String, Object> o = object(apiOfRecord(recordId));
        List<Object> info = new ArrayList<>();
        String wanted = r.get("data", "");
        Map<String, Object> fields = new LinkedHashMap<>();
        for (String f : wanted.split(",")) {
            if (!f.trim().isEmpty()) fields.put(f.trim(), row.get(f.trim()) == null ? "" : row.get(f.trim()));
        }
        fields.put("id", row.get("id"));
        fields.put("name", row.get("name"));
        info.add(fields);
        Map<String, Object> relations = relations(recordId);
        Map<String, Object> data = map(
                "recordIdButton", new ArrayList<>(java.util.Arrays.asList(map("buttonName", "编辑", "buttonType", "edit", "recordDefault", "1",
                        "recordList", new ArrayList<>(), "ownerList", new ArrayList<>(java.util.Arrays.asList(map("ownerid", row.get("ownerid"), "ownerccname", row.get("owneridccname"))))))),
                "relationList", relations.get("relationList"),
                "relationCreateUrl", relations.get("relationCreateUrl"),
                "tabLabel", new ArrayList<>(java.util.Arrays.asList(map("id", o == null ? "" : o.get("prefix"), "objectapiname", o == null ? "" : o.get("objectApiName"), "tabName", o == null ? "" : o.get("label")))),
                "atname", row.get("name"),
                "recordInformationList", info);
        Map<String, Object> reply = envelope(true, "1", "", data);
        List<Map<String, Object>> members = new ArrayList<>();
        members.add(map("name", "ismefollow", "value", String.valueOf(follows.contains(me.get("id") + ">" + recordId))));
        reply.put("memberinfo", members);
        reply.put("url", "/weiquery.action?m=detail4Native&id=" + recordId);
        return Reply.json(reply);
    }

    /**
     * Related lists of a record: every object whose records point at it through a field; and the
     * create entries of the lists that have one (its own url, or the new-record page of the list's object).
     */
    @SuppressWarnings("unchecked")
    private Map<String, Object> relations(String recordId) {
        Map<String, Object> o = object(apiOfRecord(recordId));
        List<Map<String, Object>> list = new ArrayList<>();
        List<Map<String, Object>> creates = new ArrayList<>();
        if (o != null && o.get("related") != null) {
            for (Object rel : (List<Object>) o.get("related")) {
                Map<String, Object> rm = (Map<String, Object>) rel;
                int size = query(String.valueOf(rm.get("objectApiName")), rm.get("field") + " = '" + recordId + "'", null).size();
                list.add(map("prefix", prefixOf(String.valueOf(rm.get("objectApiName"))), "relatedlistId", rm.get("id"),
                        "relationName", rm.get("label"), "relationFieldId", rm.get("field"), "relationSize", String.valueOf(size), "layoutId", rm.get("id")));
                if (rm.get("create") != null) {
                    creates.add(map("relationName", rm.get("create"), "relatedlistId", rm.get("id"),
                            "relationUrl", rm.get("url") != null ? rm.get("url") : "/weiquery.action?m=newpage&obj=" + prefixOf(String.valueOf(rm.get("objectApiName")))));
                }
            }
        }
        return map("relationList", list, "relationCreateUrl", creates);
    }

    @SuppressWarnings("unchecked")
    private Reply relationData(Request r) {
        JsonObject d = obj(r.data());
        String recordId = str(d, "recordId");
        String relatedListId = str(d, "relatedlistId");
        Map<String, Object> o = object(apiOfRecord(recordId));
        if (o != null && o.get("related") != null) {
            for (Object rel : (List<Object>) o.get("related")) {
                Map<String, Object> rm = (Map<String, Object>) rel;
                if (!String.valueOf(rm.get("id")).equals(relatedListId)) continue;
                String api = String.valueOf(rm.get("objectApiName"));
                Map<String, Object> target = object(api);
                List<Map<String, Object>> fieldList = new ArrayList<>();
                if (target != null) {
                    for (Object f : (List<Object>) target.get("fields")) {
                        Map<?, ?> field = (Map<?, ?>) f;
                        fieldList.add(map("name", field.get("key"), "label", field.get("value"), "type", "S"));
                    }
                }
                List<Map<String, Object>> rows = query(api, rm.get("field") + " = '" + recordId + "'", null);
                if ("opportunitycontactrole".equals(api)) rows = roleRows(rows);
                return ok(map("relationData", rows,
                        "relationObjLabel", rm.get("label"), "relationObjId", prefixOf(api), "relationFieldList", fieldList));
            }
        }
        // the approval history of a record is also read through this service
        List<Map<String, Object>> history = new ArrayList<>();
        for (Map<String, Object> a : approvals) {
            if (String.valueOf(a.get("objid")).equals(recordId)) history.add(a);
        }
        return ok(map("relationData", history, "relationObjLabel", "", "relationObjId", "", "relationFieldList", new ArrayList<>()));
    }

    @SuppressWarnings("unchecked")
    private Reply relatedCount(Request r) {
        List<Object> list = (List<Object>) relations(r.get("recordId")).get("relationList");
        return ok(map("relatedlist", list));
    }

    private Reply changeOwner(Request r) {
        String newOwner = r.get("newOwnerId");
        Map<String, Object> owner = find("ccuser", newOwner);
        List<Map<String, Object>> results = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        ids.add(r.get("recordId"));
        if (r.get("relatedids") != null && !r.get("relatedids").isEmpty()) java.util.Collections.addAll(ids, r.get("relatedids").split(","));
        for (String id : ids) {
            Map<String, Object> row = findAnywhere(id);
            if (row == null || owner == null) {
                results.add(map("updateResultInfo", "失败", "updateRP", "false"));
                continue;
            }
            row.put("ownerid", newOwner);
            row.put("owneridccname", owner.get("name"));
            results.add(map("updateResultInfo", "成功", "updateRP", "true"));
        }
        return ok(map("updateResult", results));
    }

    private Reply nearby(Request r) {
        double lat = Double.parseDouble(r.get("latitude", "0"));
        double lng = Double.parseDouble(r.get("langitude", r.get("longitude", "0")));
        int distance = r.getInt("distance", 1000);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : query(objectByPrefix(r.get("prefix")), null, null)) {
            if (row.get("latitude") == null || row.get("langitude") == null) continue;
            double d = metres(lat, lng, Double.parseDouble(String.valueOf(row.get("latitude"))), Double.parseDouble(String.valueOf(row.get("langitude"))));
            if (d <= distance) {
                Map<String, Object> item = map("id", row.get("id"), "name", row.get("name"), "address", row.get("kddz"),
                        "latitude", row.get("latitude"), "langitude", row.get("langitude"), "distance", String.valueOf(Math.round(d)));
                out.add(item);
            }
        }
        // NearByMapInfo reads the records from a "data" list inside the data node
        return ok(map("data", out));
    }

    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000, p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * r * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // ------------------------------------------------------------------ lookups, pick lists, permissions

    private Reply lookup(Request r) {
        String objectId = r.get("objectId");
        List<Map<String, Object>> out = new ArrayList<>();
        List<Map<String, Object>> objects = objectId == null ? objects() : java.util.Collections.singletonList(object(objectId));
        for (Map<String, Object> o : objects) {
            if (o == null) continue;
            for (Map<String, Object> row : search(String.valueOf(o.get("objectApiName")), r.get("keyword"))) {
                out.add(map("id", row.get("id"), "name", row.get("name"), "objid", o.get("prefix"), "labelname", o.get("label")));
            }
        }
        return ok(out);
    }

    private Reply lookupContact(Request r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : search("Contact", r.get("keyword"))) {
            Map<String, Object> account = find("Account", String.valueOf(c.get("khmc")));
            out.add(map("id", c.get("id"), "contactname", c.get("name"), "accountname", account == null ? "" : account.get("name"), "khmc", account == null ? "" : account.get("name")));
        }
        return ok(page(out, r));
    }

    private List<Map<String, Object>> search(String objectApiName, String keyword) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : query(objectApiName, null, null)) {
            if (keyword == null || keyword.isEmpty() || String.valueOf(row.get("name")).contains(keyword)) out.add(row);
        }
        return out;
    }

    private static List<Map<String, Object>> named(List<Map<String, Object>> rows) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : rows) out.add(map("id", row.get("id"), "name", row.get("name")));
        return out;
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> picklist(String name) {
        List<Map<String, Object>> out = new ArrayList<>();
        Map<String, Object> lists = (Map<String, Object>) seed.get("picklists");
        List<Object> values = (List<Object>) lists.get(name);
        if (values != null) {
            for (Object v : values) {
                if (v instanceof Map) out.add(new LinkedHashMap<>((Map<String, Object>) v));
                else out.add(map("codekey", v, "codevalue", v, "id", v, "name", v));
            }
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> recordTypes(String prefix) {
        Map<String, Object> o = object(prefix);
        List<Map<String, Object>> out = new ArrayList<>();
        if (o != null && o.get("recordTypes") != null) {
            boolean first = true;
            for (Object t : (List<Object>) o.get("recordTypes")) {
                out.add(map("id", prefix + "rt" + out.size(), "name", t, "isdefault", first ? "true" : "false"));
                first = false;
            }
        }
        return out;
    }

    private Map<String, Object> permission(String prefix) {
        boolean known = object(prefix) != null;
        String v = String.valueOf(known);
        return map("prefix", prefix, "query", v, "add", v, "edit", v, "delete", v);
    }

    private Reply permissions(String prefixes) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String p : prefixes.split(",")) {
            if (!p.trim().isEmpty()) out.add(permission(p.trim()));
        }
        return ok(out);
    }

    // ------------------------------------------------------------------ search

    private Reply globalSearch(Request r) {
        String key = r.get("searchKeyWord", "");
        int size = r.getInt("pageSize", 3);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : objects()) {
            List<Map<String, Object>> found = named(search(String.valueOf(o.get("objectApiName")), key));
            if (found.isEmpty()) continue;
            out.add(map("prefix", o.get("prefix"), "tlabel", o.get("label"), "style", o.get("style"), "list", page(found, 1, size)));
        }
        return ok(out);
    }

    private Reply searchCount(Request r) {
        int count = search(objectByPrefix(r.get("prefix")), r.get("searchKeyWord", "")).size();
        return ok(map("prefix", r.get("prefix"), "count", Math.min(count, r.getInt("count", 51))));
    }

    private Reply recent(Request r) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> o : objects()) {
            for (Map<String, Object> row : query(String.valueOf(o.get("objectApiName")), null, null)) {
                all.add(map("prefix", o.get("prefix"), "label", o.get("label"), "recordname", row.get("name"), "recordid", row.get("id"), "at", row.get("lastmodifydate")));
            }
        }
        Collections.sort(all, new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                return String.valueOf(b.get("at")).compareTo(String.valueOf(a.get("at")));
            }
        });
        return ok(page(all, r));
    }

    // ------------------------------------------------------------------ colleagues and groups

    private Map<String, Object> colleague(Map<String, Object> u, Map<String, Object> me) {
        Map<String, Object> c = visible(u);
        c.put("isfollowme", String.valueOf(follows.contains(u.get("id") + ">" + me.get("id"))));
        c.put("ismefollow", String.valueOf(follows.contains(me.get("id") + ">" + u.get("id"))));
        return c;
    }

    private List<Map<String, Object>> colleagues(String code, Map<String, Object> me) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> u : query("ccuser", "isusing = '1'", null)) {
            String pinyin = String.valueOf(u.get("pinyin") == null ? u.get("loginName") : u.get("pinyin"));
            if (code == null || code.isEmpty() || pinyin.toUpperCase(Locale.ROOT).startsWith(code.toUpperCase(Locale.ROOT))) out.add(colleague(find("ccuser", String.valueOf(u.get("id"))), me));
        }
        return out;
    }

    private List<Map<String, Object>> followed(Map<String, Object> me) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> u : store("ccuser")) {
            if (follows.contains(me.get("id") + ">" + u.get("id"))) out.add(colleague(u, me));
        }
        return out;
    }

    private List<Map<String, Object>> subordinates(Map<String, Object> me) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> u : store("ccuser")) {
            if (String.valueOf(me.get("id")).equals(String.valueOf(u.get("managerid")))) out.add(colleague(u, me));
        }
        return out;
    }

    private Reply userInfo(Request r, Map<String, Object> me) {
        JsonObject d = obj(r.data());
        String userId = str(d, "userId");
        Map<String, Object> u = find("ccuser", userId == null || userId.isEmpty() ? String.valueOf(me.get("id")) : userId);
        if (u == null) return Reply.json(envelope(false, "-1", "用户不存在", null));
        Map<String, Object> info = colleague(u, me);
        // A profile speaks as its owner: isfollowme = the viewer follows the owner (the follow button reads it so).
        info.put("isfollowme", String.valueOf(follows.contains(me.get("id") + ">" + u.get("id"))));
        info.put("ismefollow", String.valueOf(follows.contains(u.get("id") + ">" + me.get("id"))));
        info.put("_id", u.get("id"));
        info.put("userid", u.get("id"));
        int posts = 0, praised = 0;
        List<Map<String, Object>> chatter = new ArrayList<>();
        for (Map<String, Object> f : feeds) {
            if (String.valueOf(f.get("authorId")).equals(u.get("id"))) {
                posts++;
                praised += ((Number) f.get("praisenum")).intValue();
                chatter.add(feedView(f, me));
            }
        }
        info.put("feedandcomnum", posts);
        info.put("praisenum", praised);
        info.put("commentednum", 0);
        if (d != null && d.has("isReturnChatter") && d.get("isReturnChatter").getAsBoolean()) {
            info.put("chatter", page(chatter, d.has("skip") ? d.get("skip").getAsInt() / Math.max(1, limit(d)) + 1 : 1, limit(d)));
        }
        return ok(info);
    }

    private Reply updateUser(Request r, Map<String, Object> me) {
        Map<String, Object> changes = toMap(r.data());
        Object img = changes.remove("imgStr");
        if (img != null && !String.valueOf(img).isEmpty()) uploads.put("user:" + me.get("id"), Base64.getMimeDecoder().decode(String.valueOf(img)));
        for (Map.Entry<String, Object> e : changes.entrySet()) {
            if (e.getValue() != null) me.put(e.getKey(), e.getValue());
        }
        return ok(null);
    }

    private Reply followRelation(Request r, Map<String, Object> me) {
        JsonObject d = obj(r.data());
        String target = str(d, "userId");
        if (target == null) return Reply.json(envelope(false, "-1", "nothing to follow", null));
        String key = me.get("id") + ">" + target;
        return follow(key, "1".equals(str(d, "followOrUnfollow")));
    }

    /** followOrUnfollow "1" follows, "-1" stops following. */
    private Reply follow(String key, boolean follow) {
        if (follow) follows.add(key); else follows.remove(key);
        return ok(map("isfollow", String.valueOf(follow)));
    }

    private Reply followRecord(Request r, Map<String, Object> me) {
        if (findAnywhere(r.get("recordId")) == null) return Reply.json(envelope(false, "-1", "记录不存在", null));
        return follow(me.get("id") + ">" + r.get("recordId"), "1".equals(r.get("followOrUnfollow")));
    }

    private Reply followUsers(Request r, Map<String, Object> me) {
        JsonObject d = obj(r.data());
        String userId = str(d, "userId") == null ? String.valueOf(me.get("id")) : str(d, "userId");
        String type = str(d, "followType");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> u : store("ccuser")) {
            boolean followsMe = follows.contains(u.get("id") + ">" + userId);
            boolean iFollow = follows.contains(userId + ">" + u.get("id"));
            if ("followme".equalsIgnoreCase(type) ? followsMe : iFollow) out.add(colleague(u, me));
        }
        return ok(out);
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> groups() {
        return (List<Map<String, Object>>) seed.get("groups");
    }

    private List<Map<String, Object>> groupsOf(String userId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> g : groups()) {
            if (((List<?>) g.get("members")).contains(userId)) {
                out.add(map("id", g.get("id"), "content", g.get("name"), "name", g.get("name"), "createdate", g.get("createdate")));
            }
        }
        return out;
    }

    private List<Map<String, Object>> groupUsers(String groupId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> g : groups()) {
            if (!String.valueOf(g.get("id")).equals(groupId)) continue;
            for (Object m : (List<?>) g.get("members")) {
                Map<String, Object> u = find("ccuser", String.valueOf(m));
                if (u != null) out.add(map("id", u.get("id"), "name", u.get("name"), "content", u.get("name"), "createdate", g.get("createdate")));
            }
        }
        return out;
    }

    private Map<String, Object> group(String groupId) {
        for (Map<String, Object> g : groups()) {
            if (String.valueOf(g.get("id")).equals(groupId)) return g;
        }
        return null;
    }

    private Map<String, Object> groupInfo(String groupId) {
        for (Map<String, Object> g : groups()) {
            if (!String.valueOf(g.get("id")).equals(groupId)) continue;
            Map<String, Object> owner = find("ccuser", String.valueOf(g.get("ownerId")));
            return map("id", g.get("id"), "name", g.get("name"), "description", g.get("description"), "ownerId", g.get("ownerId"),
                    "ownerIdccname", owner == null ? "" : owner.get("name"), "groupType", g.get("groupType"), "membercount", ((List<?>) g.get("members")).size());
        }
        return null;
    }

    // ------------------------------------------------------------------ timeline

    private static int limit(JsonObject d) {
        int l = d != null && d.has("limit") ? d.get("limit").getAsInt() : 10;
        return l <= 0 ? 10 : l;
    }

    private List<Map<String, Object>> timeline(JsonObject d, Map<String, Object> me, boolean followedOnly) {
        String type = str(d, "queryType") == null ? "company" : str(d, "queryType");
        String meId = String.valueOf(me.get("id"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> f : feeds) {
            String author = String.valueOf(f.get("authorId"));
            boolean keep;
            switch (type) {
                case "me": keep = author.equals(str(d, "userId") == null ? meId : str(d, "userId")); break;
                case "follow": keep = follows.contains(meId + ">" + author) || follows.contains(meId + ">" + f.get("targetId")); break;
                case "mark": keep = favourites.contains(meId + ">" + f.get("id")); break;
                case "myat": keep = String.valueOf(f.get("body")).contains("@" + me.get("name")); break;
                case "record": keep = String.valueOf(f.get("targetId")).equals(str(d, "recordId")) || String.valueOf(f.get("recordId")).equals(str(d, "recordId")); break;
                case "findone": keep = String.valueOf(f.get("id")).equals(str(d, "feedId")); break;
                default: keep = true;
            }
            if (followedOnly && !"findone".equals(type)) keep = keep && (author.equals(meId) || follows.contains(meId + ">" + author));
            if (keep) out.add(feedView(f, me));
        }
        Collections.sort(out, new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                return String.valueOf(b.get("lastModifyDate")).compareTo(String.valueOf(a.get("lastModifyDate")));
            }
        });
        int skip = d != null && d.has("skip") ? Math.max(0, d.get("skip").getAsInt()) : 0;
        return new ArrayList<>(out.subList(Math.min(skip, out.size()), Math.min(out.size(), skip + limit(d))));
    }

    /** A feed as one user sees it: with that user's praise and favourite marks. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> feedView(Map<String, Object> f, Map<String, Object> me) {
        Map<String, Object> v = new LinkedHashMap<>(f);
        v.put("ispraised", String.valueOf(praises.contains(me.get("id") + ">" + f.get("id"))));
        v.put("isfavorited", String.valueOf(favourites.contains(me.get("id") + ">" + f.get("id"))));
        List<Map<String, Object>> comments = new ArrayList<>();
        for (Object c : (List<Object>) f.get("comments")) {
            Map<String, Object> cv = new LinkedHashMap<>((Map<String, Object>) c);
            cv.put("ispraised", String.valueOf(praises.contains(me.get("id") + ">" + cv.get("id"))));
            comments.add(cv);
        }
        v.put("comments", comments);
        return v;
    }

    private Map<String, Object> feed(String id) {
        for (Map<String, Object> f : feeds) {
            if (String.valueOf(f.get("id")).equals(id)) return f;
        }
        return null;
    }

    private Reply post(String service, JsonObject d, Map<String, Object> me) {
        if (d == null) return Reply.json(envelope(false, "-1", "data is required", null));
        Map<String, Object> f = toMap(d);
        String id = newId("0F9");
        f.put("id", id);
        f.put("authorId", me.get("id"));
        f.put("authorIdname", me.get("name"));
        f.put("createDate", now());
        f.put("lastModifyDate", now());
        f.put("praisenum", 0);
        f.put("marknum", 0);
        f.put("comments", new ArrayList<>());
        // the kind is the letter after addMicroPost: addMicroPostDMany posts pictures, kind "D"
        f.put("feedType", service.substring("addMicroPost".length(), "addMicroPost".length() + 1));
        // the names the timeline shows: the record or group posted to, and the type of the event or task the post tells of
        String targetId = String.valueOf(f.get("targetId"));
        Map<String, Object> target = "group".equals(f.get("targetType")) ? group(targetId) : findAnywhere(targetId);
        if (target != null) f.put("targetIdname", target.get("name"));
        else f.remove("targetId");
        Map<String, Object> activity = f.get("taskIdOrEventId") == null ? null : findAnywhere(String.valueOf(f.get("taskIdOrEventId")));
        if (activity != null) f.put("taskOrEventName", activity.get("type"));
        List<Map<String, Object>> files = new ArrayList<>();
        Object fileIds = f.get("fileIds");
        if (fileIds != null) {
            for (String fid : String.valueOf(fileIds).split(",")) {
                if (fid.trim().isEmpty()) continue;
                files.add(map("fileid", fid.trim(), "filename", fid.trim(), "contentType", uploadTypes.get(fid.trim()),
                        "fileLength", uploads.containsKey(fid.trim()) ? uploads.get(fid.trim()).length : 0, "parendId", id));
            }
        }
        f.put("feedFile", files);
        List<Map<String, Object>> polls = new ArrayList<>();
        Object options = f.get("pollOptions");
        if (options instanceof String) options = StandInServer.GSON.fromJson((String) options, List.class);
        if (options instanceof List) {
            int i = 0;
            for (Object option : (List<?>) options) {
                Object text = option instanceof Map ? ((Map<?, ?>) option).get("option") : option;
                polls.add(map("option", text, "optionIndex", String.valueOf(i++), "optionUsers", new ArrayList<>(), "parendId", id));
            }
        }
        f.put("polls", polls);
        feeds.add(f);
        return ok(map("id", id));
    }

    @SuppressWarnings("unchecked")
    private Reply comment(JsonObject d, Map<String, Object> me) {
        String feedId = str(d, "feedid");
        Map<String, Object> f = feed(feedId);
        if (f == null) return Reply.json(envelope(false, "-1", "动态不存在", null));
        String id = newId("0D7");
        Map<String, Object> c = map("id", id, "parendId", feedId, "authorId", me.get("id"), "authorIdname", me.get("name"),
                "createDate", now(), "body", str(d, "body"), "praisenum", 0);
        ((List<Object>) f.get("comments")).add(c);
        f.put("lastModifyDate", now());
        return ok(map("id", id));
    }

    private Reply removePost(JsonObject d, Map<String, Object> me) {
        Map<String, Object> f = feed(str(d, "feedId"));
        if (f == null) return Reply.json(envelope(false, "-1", "动态不存在", null));
        if (!String.valueOf(f.get("authorId")).equals(me.get("id"))) return Reply.json(envelope(false, "-1", "只能删除自己的动态", null));
        feeds.remove(f);
        return ok(null);
    }

    @SuppressWarnings("unchecked")
    private Reply removeComment(JsonObject d, Map<String, Object> me) {
        String commentId = str(d, "commentId");
        for (Map<String, Object> f : feeds) {
            for (Object c : (List<Object>) f.get("comments")) {
                Map<String, Object> cm = (Map<String, Object>) c;
                if (!String.valueOf(cm.get("id")).equals(commentId)) continue;
                if (!String.valueOf(cm.get("authorId")).equals(me.get("id"))) return Reply.json(envelope(false, "-1", "只能删除自己的评论", null));
                ((List<Object>) f.get("comments")).remove(c);
                return ok(null);
            }
        }
        return Reply.json(envelope(false, "-1", "评论不存在", null));
    }

    @SuppressWarnings("unchecked")
    private Reply praise(JsonObject d, String idKey, Map<String, Object> me) {
        String id = str(d, idKey);
        Map<String, Object> target = "feedId".equals(idKey) ? feed(id) : null;
        if (target == null) {
            for (Map<String, Object> f : feeds) {
                for (Object c : (List<Object>) f.get("comments")) {
                    if (String.valueOf(((Map<String, Object>) c).get("id")).equals(id)) target = (Map<String, Object>) c;
                }
            }
        }
        if (target == null) return Reply.json(envelope(false, "-1", "对象不存在", null));
        String key = me.get("id") + ">" + id;
        boolean on = "1".equals(str(d, "likeOrDislike"));
        if (on && praises.add(key)) target.put("praisenum", ((Number) target.get("praisenum")).intValue() + 1);
        if (!on && praises.remove(key)) target.put("praisenum", ((Number) target.get("praisenum")).intValue() - 1);
        return ok(map("praisenum", target.get("praisenum")));
    }

    private Reply favourite(JsonObject d, Map<String, Object> me) {
        String id = str(d, "feedId");
        Map<String, Object> f = feed(id);
        if (f == null) return Reply.json(envelope(false, "-1", "动态不存在", null));
        String key = me.get("id") + ">" + id;
        boolean on = "1".equals(str(d, "favoriteOrUnfavorite"));
        if (on && favourites.add(key)) f.put("marknum", ((Number) f.get("marknum")).intValue() + 1);
        if (!on && favourites.remove(key)) f.put("marknum", ((Number) f.get("marknum")).intValue() - 1);
        return ok(null);
    }

    @SuppressWarnings("unchecked")
    private Reply vote(JsonObject d, Map<String, Object> me) {
        Map<String, Object> f = feed(str(d, "feedId"));
        if (f == null) return Reply.json(envelope(false, "-1", "动态不存在", null));
        String option = str(d, "option");
        for (Object p : (List<Object>) f.get("polls")) {
            Map<String, Object> poll = (Map<String, Object>) p;
            List<Object> users = (List<Object>) poll.get("optionUsers");
            users.remove(me.get("id"));
            if (String.valueOf(poll.get("optionIndex")).equals(option) || String.valueOf(poll.get("option")).equals(option)) users.add(me.get("id"));
        }
        return ok(null);
    }

    /**
     * Stores each file part with the type its entry in data gives (imgType); uploadImg answers one
     * id as text, uploadImgMany a list of ids.
     */
    private Reply upload(Request r, boolean single) {
        List<String> ids = new ArrayList<>();
        JsonElement described = r.data();
        for (Map.Entry<String, byte[]> e : r.files.entrySet()) {
            String id = newId("0F2");
            uploads.put(id, e.getValue());
            if (described != null && described.isJsonArray() && ids.size() < described.getAsJsonArray().size()) {
                uploadTypes.put(id, str(obj(described.getAsJsonArray().get(ids.size())), "imgType"));
            }
            ids.add(id);
        }
        if (ids.isEmpty()) return Reply.json(envelope(false, "-1", "没有上传文件", null));
        return ok(map("imgId", single ? ids.get(0) : ids));
    }

    private Reply uploadVoice(JsonObject d, Map<String, Object> me) {
        if (d == null || !d.has("YYData")) return Reply.json(envelope(false, "-1", "no voice data", null));
        String id = newId("0YY");
        Map<String, Object> v = toMap(d);
        v.put("id", id);
        v.put("ownerid", me.get("id"));
        voices.put(id, v);
        return ok(map("id", id));
    }

    private Reply downloadVoice(Request r) {
        Map<String, Object> v = voices.get(r.get("id"));
        if (v == null) return Reply.json(envelope(false, "-1", "语音不存在", null));
        return ok(map("id", v.get("id"), "YYData", v.get("YYData"), "YYType", v.get("YYType"), "YYTimeLength", v.get("YYTimeLength")));
    }

    private Reply image(Request r) {
        String id = r.get("id", "");
        byte[] data = "user".equals(r.get("type")) ? uploads.get("user:" + id) : uploads.get(id);
        if (data == null) return Reply.notFound();
        return Reply.bytes("image/jpeg", data);
    }

    /** The bytes uploaded under an id, or null. */
    public synchronized byte[] upload(String id) {
        return uploads.get(id);
    }

    // ------------------------------------------------------------------ approvals

    private List<Map<String, Object>> pending(Map<String, Object> me) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> a : approvals) {
            if ("Pending".equals(a.get("status")) && String.valueOf(a.get("actorid")).equals(me.get("id"))) out.add(a);
        }
        return out;
    }

    private List<Map<String, Object>> approvalsOf(Map<String, Object> me, String prefix) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> a : approvals) {
            boolean mine = String.valueOf(a.get("actorid")).equals(me.get("id")) || String.valueOf(a.get("ownerid")).equals(me.get("id"));
            if (mine && (prefix == null || prefix.isEmpty() || prefix.equals(a.get("prefix")))) out.add(a);
        }
        return out;
    }

    private Reply approvalPage(List<Map<String, Object>> all, int page, int size) {
        int pageNum = Math.max(1, page);
        Map<String, Object> paging = map("sv_page", pageNum, "sv_num", size, "allpage", (all.size() + size - 1) / size, "alldata", all.size());
        return ok(map("jsonList", page(all, pageNum, size), "jsonObject", paging));
    }

    /** One record's pending approvals, as one group. */
    private Reply approvalsOfRecord(List<Map<String, Object>> pending, String recordId) {
        List<Map<String, Object>> data = new ArrayList<>();
        for (Map<String, Object> a : pending) {
            if (recordId.equals(a.get("objid"))) data.add(a);
        }
        List<Map<String, Object>> groups = new ArrayList<>();
        if (!data.isEmpty()) groups.add(map("data", data));
        return ok(map("resultList", groups, "zymap", new LinkedHashMap<String, Object>()));
    }

    @SuppressWarnings("unchecked")
    private void step(Map<String, Object> approval, String action, String comments, Map<String, Object> me) {
        List<Object> history = (List<Object>) approval.get("history");
        if (history == null) approval.put("history", history = new ArrayList<>());
        history.add(map("stepStatus", action, "assigntoName", me.get("name"), "actualName", me.get("name"), "userid", me.get("id"),
                "lastModifyDate", now(), "comments", comments == null ? "" : comments,
                "workitemId", approval.get("workItemid"), "workItemId", approval.get("workItemid")));
    }

    /** Hands a pending approval to another approver. */
    private Reply reassign(String workItemId, String toUserId, Map<String, Object> me) {
        Map<String, Object> to = find("ccuser", toUserId);
        for (Map<String, Object> a : approvals) {
            if (!String.valueOf(a.get("workItemid")).equals(workItemId)) continue;
            if (!"Pending".equals(a.get("status")) || !String.valueOf(a.get("actorid")).equals(me.get("id"))) return Reply.json(envelope(false, "-1", "无权审批", null));
            if (to == null) return Reply.json(envelope(false, "-1", "用户不存在", null));
            a.put("actorid", to.get("id"));
            a.put("actor", to.get("name"));
            a.put("currentactor", to.get("name"));
            step(a, "Reassign", to.get("name").toString(), me);
            return ok(null);
        }
        return Reply.json(envelope(false, "-1", "审批不存在", null));
    }

    @SuppressWarnings("unchecked")
    private Reply approvalHistory(Request r) {
        String related = r.get("relatedId");
        if (related == null) related = str(obj(r.data()), "relatedId");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> a : approvals) {
            if (!String.valueOf(a.get("objid")).equals(related)) continue;
            List<Object> steps = (List<Object>) a.get("history");
            out.add(map("operationman", a.get("ownername"), "nodetype", "approval", "nodename", a.get("objname"), "status", a.get("status"),
                    "datetime", a.get("actdate"), "stepName", "审批", "instancehis", steps == null ? new ArrayList<>() : steps,
                    "unpendinginstancehis", new ArrayList<>()));
        }
        return ok(out);
    }

    private Reply decide(String workItemId, String action, String comments, Map<String, Object> me) {
        for (Map<String, Object> a : approvals) {
            if (!String.valueOf(a.get("workItemid")).equals(workItemId)) continue;
            if (!"Pending".equals(a.get("status"))) return Reply.json(envelope(false, "-1", "该审批已处理", null));
            if (!String.valueOf(a.get("actorid")).equals(me.get("id"))) return Reply.json(envelope(false, "-1", "无权审批", null));
            a.put("status", action);
            step(a, action, comments, me);
            return ok(null);
        }
        return Reply.json(envelope(false, "-1", "审批不存在", null));
    }

    // ------------------------------------------------------------------ lead conversion and roles

    private Reply convertLead(Request r, Map<String, Object> me) {
        Map<String, Object> lead = find("Lead", r.get("leadId"));
        if (lead == null) return Reply.json(envelope(false, "-1", "潜在客户不存在", null));
        if ("true".equals(lead.get("isconvert"))) return Reply.json(envelope(false, "-1", "潜在客户已转换", null));
        String accountId = r.get("accountId");
        if (accountId == null || accountId.isEmpty()) {
            JsonArray account = new JsonArray();
            JsonObject a = new JsonObject();
            a.addProperty("name", r.get("accountName", String.valueOf(lead.get("company"))));
            account.add(a);
            insert("Account", account, me);
            List<Map<String, Object>> accounts = store("Account");
            accountId = String.valueOf(accounts.get(accounts.size() - 1).get("id"));
        }
        JsonArray contact = new JsonArray();
        JsonObject c = new JsonObject();
        c.addProperty("name", String.valueOf(lead.get("name")));
        c.addProperty("phone", String.valueOf(lead.get("phone")));
        c.addProperty("khmc", accountId);
        contact.add(c);
        insert("Contact", contact, me);
        List<Map<String, Object>> contacts = store("Contact");
        String contactId = String.valueOf(contacts.get(contacts.size() - 1).get("id"));
        String oppName = r.get("oppName");
        if (oppName != null && !oppName.isEmpty()) {
            JsonArray opp = new JsonArray();
            JsonObject o = new JsonObject();
            o.addProperty("name", oppName);
            o.addProperty("khmc", accountId);
            opp.add(o);
            insert("opportunity", opp, me);
        }
        lead.put("isconvert", "true");
        lead.put("leadstatus", "已转换");
        if (r.get("ownerId") != null) lead.put("ownerid", r.get("ownerId"));
        return Reply.json(envelope(true, "1", "转换成功", map("contactId", contactId, "accountId", accountId)));
    }

    /** A role row without an id is new; one with an id replaces that role's fields. */
    private Reply saveRole(JsonElement data, Map<String, Object> me) {
        JsonArray rows = data == null ? new JsonArray() : data.getAsJsonArray();
        if (rows.size() > 0 && str(rows.get(0).getAsJsonObject(), "id") != null && !str(rows.get(0).getAsJsonObject(), "id").isEmpty()) {
            return update("opportunitycontactrole", data, me);
        }
        for (JsonElement e : rows) e.getAsJsonObject().remove("id");
        return insert("opportunitycontactrole", rows, me);
    }

    /** Contact roles as the role list reads them: role, contact and its account by name. */
    private List<Map<String, Object>> roleRows(List<Map<String, Object>> roles) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> role : roles) {
            Map<String, Object> row = new LinkedHashMap<>(role);
            Map<String, Object> contact = find("Contact", String.valueOf(role.get("contact")));
            Map<String, Object> account = contact == null ? null : find("Account", String.valueOf(contact.get("khmc")));
            row.put("rolename", role.get("role"));
            row.put("isdefault", role.get("isDefault"));
            row.put("contactid", role.get("contact"));
            row.put("contactname", contact == null ? "" : contact.get("name"));
            row.put("dianhua", contact == null ? "" : contact.get("phone"));
            row.put("accountid", account == null ? "" : account.get("id"));
            row.put("accountname", account == null ? "" : account.get("name"));
            out.add(row);
        }
        return out;
    }

    private Reply roleInit(Request r) {
        Map<String, Object> opp = find("opportunity", r.get("opportunityId"));
        Map<String, Object> account = opp == null ? null : find("Account", String.valueOf(opp.get("khmc")));
        List<Map<String, Object>> roles = new ArrayList<>();
        for (Map<String, Object> v : picklist("contactrole")) roles.add(map("id", v.get("codekey"), "value", v.get("codevalue")));
        return ok(map("accountName", account == null ? "" : account.get("name"), "roles", roles));
    }

    // ------------------------------------------------------------------ schedule and attendance

    /**
     * The user's events (by begin time) and tasks (by due date) in one month, as schedule rows; a
     * completed task's status is "已结束" ("completed" to a viewer whose language is English).
     */
    private List<Map<String, Object>> schedule(String userId, String year, String month, Map<String, Object> me) {
        String prefix = year + "-" + (month.length() == 1 ? "0" + month : month);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> e : query("Event", "ownerid = '" + userId.replace("'", "''") + "'", null)) {
            if (!String.valueOf(e.get("begintime")).startsWith(prefix)) continue;
            out.add(map("rn", String.valueOf(out.size() + 1), "id", e.get("id"), "subject", e.get("subject"), "begintime", e.get("begintime"),
                    "endtime", e.get("endtime"), "remark", e.get("remark"), "istask", "0"));
        }
        for (Map<String, Object> t : query("Task", "ownerid = '" + userId.replace("'", "''") + "'", null)) {
            if (!String.valueOf(t.get("expiredate")).startsWith(prefix)) continue;
            Object status = !"1".equals(t.get("iscompleted")) ? t.get("status") : "en".equals(me.get("lang")) ? "completed" : "已结束";
            out.add(map("rn", String.valueOf(out.size() + 1), "id", t.get("id"), "subject", t.get("subject"), "expiredate", dateTime(t.get("expiredate")),
                    "status", status, "priority", t.get("priority"), "remark", t.get("remark"), "iscompleted", t.get("iscompleted"), "istask", "1"));
        }
        return out;
    }

    /** A due date as the schedule rows give it, "yyyy-MM-dd HH:mm:ss" (a bare date is the start of that day). */
    private static String dateTime(Object value) {
        String v = String.valueOf(value);
        return v.length() == 10 ? v + " 00:00:00" : v;
    }

    private List<Map<String, Object>> attendanceOf(Map<String, Object> me) {
        return query("attendance", "ownerid = '" + id(me) + "' order by rq desc", null);
    }

    private Map<String, Object> today(Map<String, Object> me) {
        String day = now().substring(0, 10);
        for (Map<String, Object> a : store("attendance")) {
            if (day.equals(a.get("rq")) && id(me).equals(String.valueOf(a.get("ownerid")))) return a;
        }
        return null;
    }

    private Reply attend(Request r, Map<String, Object> me, boolean checkIn) {
        Map<String, Object> today = today(me);
        String place = r.get("lon", "") + "," + r.get("lat", "");
        if (checkIn) {
            if (today != null) return Reply.json(envelope(false, "-1", "今天已经签到", null));
            today = map("id", newId("a0k"), "rq", now().substring(0, 10), "ownerid", me.get("id"));
            store("attendance").add(today);
            today.put("qdsj", now().substring(11));
            today.put("qdwz", r.get("address"));
            today.put("qdzb", place);
            today.put("qdlx", r.get("type"));
        } else {
            if (today == null) return Reply.json(envelope(false, "-1", "今天还没有签到", null));
            today.put("qtsj", now().substring(11));
            today.put("qtwz", r.get("address"));
            today.put("qtzb", place);
            today.put("qtlx", r.get("type"));
        }
        return ok(today);
    }

    // ------------------------------------------------------------------ market activities

    private Reply queryMember(Request r) {
        for (Map<String, Object> m : store("campaignmember")) {
            if (String.valueOf(m.get("campaign")).equals(r.get("campaign")) && String.valueOf(m.get("phone")).equals(r.get("phone"))) {
                return ok(visible(m));
            }
        }
        return Reply.json(envelope(false, "-1", "该手机号不是活动成员", null));
    }

    private Reply signIn(String campaign, String memberId, String phone) {
        for (Map<String, Object> m : store("campaignmember")) {
            boolean same = memberId != null ? String.valueOf(m.get("id")).equals(memberId) : String.valueOf(m.get("phone")).equals(phone);
            if (!same || !String.valueOf(m.get("campaign")).equals(campaign)) continue;
            if ("true".equals(m.get("issignin"))) return Reply.json(envelope(false, "-1", "已签到", null));
            m.put("issignin", "true");
            m.put("signintime", now());
            Map<String, Object> c = find("campaign", campaign);
            if (c != null) c.put("yqdrs", String.valueOf(Integer.parseInt(String.valueOf(c.get("yqdrs") == null ? "0" : c.get("yqdrs"))) + 1));
            return ok(null);
        }
        return Reply.json(envelope(false, "-1", "该手机号不是活动成员", null));
    }

    // ------------------------------------------------------------------ server pages

    /**
     * The company-search service ({@code word} = industry, sub-industry and city run together):
     * the companies whose industry names, taken out of the word, leave a part of their name or
     * registered address; answered as {@code {"state":"ok","data":[company...]}}.
     */
    synchronized Reply companySearch(Request r) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> c : companies) {
            String rest = r.get("word", "");
            for (String key : new String[]{"industry", "subIndustry"}) {
                if (c.get(key) != null) rest = rest.replace(String.valueOf(c.get(key)), "");
            }
            if (String.valueOf(c.get("name")).contains(rest) || String.valueOf(c.get("regLocation")).contains(rest)) found.add(c);
        }
        return Reply.json(map("state", "ok", "data", found));
    }

    String page(String path, Request r) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        StringBuilder body = new StringBuilder();
        synchronized (this) {
            Map<String, Object> me = sessions.get(r.get("binding", ""));
            if (name.equals("bindinglogin.action")) {
                body.append(me == null ? "<p>sign-in refused</p>" : "<p>signed in as " + esc(me.get("name")) + "</p>");
            } else if (r.get("id") != null && findAnywhere(r.get("id")) != null) {
                Map<String, Object> row = findAnywhere(r.get("id"));
                body.append("<table>");
                for (Map.Entry<String, Object> e : visible(row).entrySet()) {
                    body.append("<tr><th>").append(esc(e.getKey())).append("</th><td>").append(esc(e.getValue())).append("</td></tr>");
                }
                body.append("</table>");
            } else if (r.get("obj") != null && object(r.get("obj")) != null) {
                body.append("<ul>");
                for (Map<String, Object> row : query(objectByPrefix(r.get("obj")), null, null)) {
                    body.append("<li>").append(esc(row.get("name"))).append("</li>");
                }
                body.append("</ul>");
            } else {
                body.append("<p>").append(esc(name)).append("</p>");
            }
        }
        return "<html><head><meta charset=\"utf-8\"><title>" + esc(name) + "</title></head><body>" + body + "</body></html>";
    }

    private static String esc(Object o) {
        return String.valueOf(o).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // ------------------------------------------------------------------ helpers

    static Map<String, Object> envelope(boolean result, String code, String info, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("result", result);
        m.put("returnCode", code);
        m.put("returnInfo", info);
        m.put("data", data);
        return m;
    }

    private static Reply ok(Object data) {
        return Reply.json(envelope(true, "1", "", data));
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put(String.valueOf(kv[i]), kv[i + 1]);
        return m;
    }

    private static String id(Map<String, Object> user) {
        return String.valueOf(user.get("id"));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    private static JsonObject obj(JsonElement e) {
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    private static String str(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) return null;
        return o.get(key).isJsonPrimitive() ? o.get(key).getAsString() : o.get(key).toString();
    }

    private static List<JsonElement> rows(JsonElement data) {
        List<JsonElement> out = new ArrayList<>();
        if (data.isJsonArray()) for (JsonElement e : data.getAsJsonArray()) out.add(e);
        else out.add(data);
        return out;
    }

    private static Map<String, Object> toMap(JsonElement e) {
        Map<String, Object> m = StandInServer.GSON.fromJson(e, new TypeToken<LinkedHashMap<String, Object>>() { }.getType());
        return m == null ? new LinkedHashMap<String, Object>() : m;
    }
}
