/*
 * Backend stand-in for the app's servers: the in-memory store behind BackendServer. It is seeded
 * from seed.json beside this file and keeps what the app posts (sign-ins, points, reads, column
 * subscriptions, accounts) so that later reads show it.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class Store {

    public static final String SEED_PATH = "stubs/server/backend/seed.json";

    final JsonObject seed;
    final List<JsonObject> nodes;
    final List<JsonObject> columns;
    final List<JsonObject> contents;
    final List<JsonObject> media;
    final List<JsonObject> comments;
    final List<JsonObject> startAds;
    final List<JsonObject> papers;
    final List<JsonObject> users;
    final List<JsonObject> signs;
    final List<JsonObject> messages;
    /** Point records: memberId, rule, ref, content, score, createdTime. */
    final List<JsonObject> scores = new ArrayList<JsonObject>();
    /** Subscribed column ids in the user's order, keyed "m:<memberId>" or "d:<deviceId>". */
    final Map<String, List<Integer>> subscriptions = new HashMap<String, List<Integer>>();
    /** Contents read, "who|contentId". */
    final Set<String> reads = new HashSet<String>();
    /** Collected contents, "memberId|contentId". */
    final Set<String> collects = new HashSet<String>();
    /** SMS codes sent, phone -> code. */
    final Map<String, String> authCodes = new HashMap<String, String>();
    private final Random random = new Random();

    public Store(JsonObject seed) {
        this.seed = seed;
        nodes = list("nodes");
        columns = list("columns");
        contents = list("contents");
        media = list("media");
        comments = list("comments");
        startAds = list("startAds");
        papers = list("papers");
        users = list("users");
        signs = list("signs");
        messages = list("messages");
        for (JsonObject u : users) {
            int s = num(u, "score", 0);
            if (s > 0) {
                addScore(num(u, "id", 0), "history", "", "历史积分", s, "2024-12-01 00:00:00");
            }
        }
    }

    /**
     * Reads the seed from -Dbackend.seed, from stubs/server/backend/seed.json under the working
     * dir, or from the classpath (backend/seed.json).
     */
    public static Store load() {
        try {
            String prop = System.getProperty("backend.seed");
            File file = prop != null ? new File(prop) : new File(SEED_PATH);
            InputStream in = file.isFile() ? new FileInputStream(file) : Store.class.getResourceAsStream("seed.json");
            if (in == null) {
                throw new IllegalStateException("seed.json not found (" + file.getAbsolutePath() + " nor classpath)");
            }
            Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8);
            try {
                return new Store(JsonParser.parseReader(reader).getAsJsonObject());
            } finally {
                reader.close();
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read seed.json", e);
        }
    }

    private List<JsonObject> list(String key) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        JsonArray array = seed.has(key) ? seed.getAsJsonArray(key) : new JsonArray();
        for (JsonElement e : array) {
            out.add(e.getAsJsonObject().deepCopy());
        }
        return out;
    }

    JsonObject object(String key) {
        return seed.has(key) ? seed.getAsJsonObject(key) : new JsonObject();
    }

    // ---------------- value helpers ----------------

    static String str(JsonObject o, String key, String def) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? def : e.getAsString();
    }

    static int num(JsonObject o, String key, int def) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? def : e.getAsInt();
    }

    static boolean flag(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return now().substring(0, 10);
    }

    // ---------------- nodes, columns, contents ----------------

    synchronized JsonObject node(String nodeCode) {
        for (JsonObject n : nodes) {
            if (str(n, "nodeCode", "").equals(nodeCode)) {
                return n;
            }
        }
        return null;
    }

    synchronized JsonObject column(int id) {
        for (JsonObject c : columns) {
            if (num(c, "id", Integer.MIN_VALUE) == id) {
                return c;
            }
        }
        return null;
    }

    /** Columns by their seed sort. */
    synchronized List<JsonObject> columns() {
        List<JsonObject> out = new ArrayList<JsonObject>(columns);
        Collections.sort(out, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return num(a, "sort", 0) - num(b, "sort", 0);
            }
        });
        return out;
    }

    synchronized JsonObject content(int id) {
        for (JsonObject c : contents) {
            if (num(c, "id", 0) == id || num(c, "contentId", -1) == id) {
                return c;
            }
        }
        return null;
    }

    /** Contents in a column (all when columnId is null), stuck ones first, then newest first. */
    synchronized List<JsonObject> contents(Integer columnId, Integer contentType) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject c : contents) {
            if (columnId != null && !inColumn(c, columnId)) {
                continue;
            }
            if (contentType != null && num(c, "contentType", 0) != contentType) {
                continue;
            }
            out.add(c);
        }
        Collections.sort(out, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int s = num(b, "stick", 0) - num(a, "stick", 0);
                return s != 0 ? s : str(b, "publishTime", "").compareTo(str(a, "publishTime", ""));
            }
        });
        return out;
    }

    static boolean inColumn(JsonObject c, int columnId) {
        JsonArray cols = c.has("columns") ? c.getAsJsonArray("columns") : new JsonArray();
        for (JsonElement e : cols) {
            if (e.getAsInt() == columnId) {
                return true;
            }
        }
        return false;
    }

    synchronized JsonObject media(int id) {
        for (JsonObject m : media) {
            if (num(m, "id", 0) == id) {
                return m;
            }
        }
        return null;
    }

    synchronized List<JsonObject> comments(int contentId) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject c : comments) {
            if (num(c, "contentId", 0) == contentId) {
                out.add(c);
            }
        }
        return out;
    }

    /** Records a read by who (member or device); the content's play count goes up by one. */
    synchronized void markRead(String who, JsonObject content) {
        content.addProperty("playCount", num(content, "playCount", 0) + 1);
        if (who != null) {
            reads.add(who + "|" + num(content, "id", 0));
        }
    }

    synchronized boolean isRead(String who, int contentId) {
        return who != null && reads.contains(who + "|" + contentId);
    }

    synchronized boolean isCollected(int memberId, int contentId) {
        memberCollects();
        return collects.contains(memberId + "|" + contentId);
    }

    synchronized List<Integer> subscription(String key) {
        List<Integer> ids = key == null ? null : subscriptions.get(key);
        return ids == null ? null : new ArrayList<Integer>(ids);
    }

    synchronized void setSubscription(String key, List<Integer> ids) {
        subscriptions.put(key, new ArrayList<Integer>(ids));
    }

    // ---------------- users ----------------

    synchronized JsonObject user(int id) {
        for (JsonObject u : users) {
            if (num(u, "id", 0) == id) {
                return u;
            }
        }
        return null;
    }

    synchronized JsonObject userByPhone(String phone) {
        for (JsonObject u : users) {
            if (str(u, "mobilePhone", "").equals(phone)) {
                return u;
            }
        }
        return null;
    }

    /** A new account for a phone first seen in an SMS-code login. */
    synchronized JsonObject register(String phone, String inviterCode) {
        int id = 10001;
        for (JsonObject u : users) {
            id = Math.max(id, num(u, "id", 0) + 1);
        }
        JsonObject u = new JsonObject();
        u.addProperty("id", id);
        u.addProperty("userId", "u" + id);
        u.addProperty("mobilePhone", phone);
        u.addProperty("password", "");
        u.addProperty("nickName", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
        u.addProperty("sex", 0);
        u.addProperty("resourceUrl", "");
        u.addProperty("email", "");
        u.addProperty("province", "");
        u.addProperty("city", "");
        u.addProperty("county", "");
        u.addProperty("invitationCode", Integer.toString(id, 36).toUpperCase());
        u.addProperty("inviterInvitationCode", inviterCode == null ? "" : inviterCode);
        u.addProperty("personalitySigne", "");
        users.add(u);
        return u;
    }

    synchronized String sendAuthCode(String phone) {
        String code = System.getProperty("backend.authCode");
        if (code == null) {
            code = String.valueOf(100000 + random.nextInt(900000));
        }
        authCodes.put(phone, code);
        return code;
    }

    /** True when code is the one last sent to phone; a code works once. */
    synchronized boolean useAuthCode(String phone, String code) {
        String sent = authCodes.get(phone);
        if (sent != null && sent.equals(code)) {
            authCodes.remove(phone);
            return true;
        }
        return false;
    }

    // ---------------- sign-ins, points, messages ----------------

    synchronized List<String> signDates(int memberId, String monthPrefix) {
        List<String> out = new ArrayList<String>();
        for (JsonObject s : signs) {
            String date = str(s, "signtime", "");
            if (num(s, "memberId", 0) == memberId && (monthPrefix == null || date.startsWith(monthPrefix))) {
                out.add(date);
            }
        }
        Collections.sort(out);
        return out;
    }

    /** Signs the member in for today; false when already signed today. */
    synchronized boolean sign(int memberId) {
        String today = today();
        if (signDates(memberId, today).contains(today)) {
            return false;
        }
        JsonObject s = new JsonObject();
        s.addProperty("memberId", memberId);
        s.addProperty("signtime", today);
        signs.add(s);
        return true;
    }

    /**
     * Gives the member the points of a rule (scoreRules in the seed) unless its daily limit is
     * reached or ref (e.g. a content id) was already scored today. Returns the points given.
     */
    synchronized int award(int memberId, String rule, String ref) {
        JsonObject r = object("scoreRules").has(rule) ? object("scoreRules").getAsJsonObject(rule) : null;
        if (r == null || user(memberId) == null) {
            return 0;
        }
        String today = today();
        int times = 0;
        for (JsonObject s : scores) {
            if (num(s, "memberId", 0) == memberId && rule.equals(str(s, "rule", ""))
                    && str(s, "createdTime", "").startsWith(today)) {
                if (ref != null && ref.equals(str(s, "ref", null))) {
                    return 0;
                }
                times++;
            }
        }
        if (times >= num(r, "daily", 1)) {
            return 0;
        }
        int points = num(r, "points", 0);
        addScore(memberId, rule, ref, str(r, "name", rule), points, now());
        return points;
    }

    private void addScore(int memberId, String rule, String ref, String content, int points, String time) {
        JsonObject s = new JsonObject();
        s.addProperty("memberId", memberId);
        s.addProperty("rule", rule);
        s.addProperty("ref", ref);
        s.addProperty("content", content);
        s.addProperty("score", points);
        s.addProperty("createdTime", time);
        scores.add(s);
    }

    synchronized int score(int memberId) {
        int total = 0;
        for (JsonObject s : scores) {
            if (num(s, "memberId", 0) == memberId) {
                total += num(s, "score", 0);
            }
        }
        return total;
    }

    /** The member's point records, newest first. */
    synchronized List<JsonObject> scoreRecords(int memberId) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject s : scores) {
            if (num(s, "memberId", 0) == memberId) {
                out.add(0, s);
            }
        }
        return out;
    }

    /** Messages to the member created after time ("" or null: all). */
    synchronized int countMessagesAfter(int memberId, String time) {
        int n = 0;
        for (JsonObject m : messages) {
            if (num(m, "memberId", 0) == memberId
                    && (time == null || time.isEmpty() || str(m, "createdTime", "").compareTo(time) > 0)) {
                n++;
            }
        }
        return n;
    }

    // ---------------- live room gifts ----------------

    /** Flowers and rewards sent in live rooms: liveroomId, memberId, kind, what, paid, createdTime. */
    final List<JsonObject> gifts = new ArrayList<JsonObject>();

    /** Records a gift; a paid one waits for its payment (delivered false). */
    synchronized JsonObject addGift(int liveroomId, int memberId, String kind, String what, boolean paid) {
        JsonObject g = new JsonObject();
        g.addProperty("id", gifts.size() + 1);
        g.addProperty("liveroomId", liveroomId);
        g.addProperty("memberId", memberId);
        g.addProperty("kind", kind);
        g.addProperty("what", what);
        g.addProperty("delivered", !paid);
        g.addProperty("createdTime", now());
        gifts.add(g);
        return g;
    }

    /** Delivered gifts of a kind in a room. */
    synchronized int giftCount(int liveroomId, String kind) {
        int n = 0;
        for (JsonObject g : gifts) {
            if (num(g, "liveroomId", 0) == liveroomId && kind.equals(str(g, "kind", "")) && flag(g, "delivered")) {
                n++;
            }
        }
        return n;
    }

    // ---------------- search words, e-paper articles ----------------

    /** Times each word was searched, seeded from hotWords [{word, count}]; made on first use. */
    private Map<String, Integer> searchCounts;

    private Map<String, Integer> searchCounts() {
        if (searchCounts == null) {
            searchCounts = new HashMap<String, Integer>();
            for (JsonObject w : list("hotWords")) {
                searchCounts.put(str(w, "word", ""), num(w, "count", 0));
            }
        }
        return searchCounts;
    }

    /** Counts one search of word. */
    synchronized void countSearch(String word) {
        Integer n = searchCounts().get(word);
        searchCounts().put(word, n == null ? 1 : n + 1);
    }

    /** The searched words, most searched first. */
    synchronized List<String> hotWords() {
        final Map<String, Integer> counts = searchCounts();
        List<String> out = new ArrayList<String>(counts.keySet());
        Collections.sort(out, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                int c = counts.get(b) - counts.get(a);
                return c != 0 ? c : a.compareTo(b);
            }
        });
        return out;
    }

    /** The contents printed on a page of a paper's issue (paperArticles [{paperId, date, pageNo, contentId}]). */
    synchronized List<JsonObject> pageArticles(String paperId, String date, int pageNo) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject a : list("paperArticles")) {
            JsonObject c = content(num(a, "contentId", 0));
            if (c != null && str(a, "paperId", "").equals(paperId) && str(a, "date", "").equals(date)
                    && num(a, "pageNo", 0) == pageNo) {
                out.add(c);
            }
        }
        return out;
    }

    // ---------------- votes, surveys, activities, raffles ----------------

    /** Seed lists read on first use (ballots, questionnaires, activities, applyForms, activitySignUps, raffles). */
    private final Map<String, List<JsonObject>> seeded = new HashMap<String, List<JsonObject>>();
    /** Votes cast: ballotId, memberId, itemId. */
    final List<JsonObject> ballotVotes = new ArrayList<JsonObject>();
    /** Survey answers: id, questionnaireId, memberId, mainbodyId, subjectValue, memberInfo, score. */
    final List<JsonObject> answers = new ArrayList<JsonObject>();
    /** Likes of works, "memberId|applyFormId". */
    final Set<String> applyFormTops = new HashSet<String>();
    /** Raffle chances given: raffleId, memberId, contentId, contentType. */
    final List<JsonObject> raffleChances = new ArrayList<JsonObject>();
    /** Draws made: raffleId, memberId, awardid ("" when nothing was won), awardName, createdTime. */
    final List<JsonObject> raffleDraws = new ArrayList<JsonObject>();

    synchronized List<JsonObject> seeded(String key) {
        List<JsonObject> l = seeded.get(key);
        if (l == null) {
            l = list(key);
            seeded.put(key, l);
        }
        return l;
    }

    /** The entry of list whose "id" is id, or null. */
    synchronized JsonObject byId(List<JsonObject> list, int id) {
        for (JsonObject o : list) {
            if (num(o, "id", 0) == id) {
                return o;
            }
        }
        return null;
    }

    /** The entries of list whose key equals value (all when value is 0). */
    synchronized List<JsonObject> where(List<JsonObject> list, String key, int value) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject o : list) {
            if (value == 0 || num(o, key, 0) == value) {
                out.add(o);
            }
        }
        return out;
    }

    /** Votes an item got: its seed amount plus the votes cast for it. */
    synchronized int votesFor(int ballotId, JsonObject item) {
        int n = num(item, "amount", 0);
        for (JsonObject v : ballotVotes) {
            if (num(v, "ballotId", 0) == ballotId && num(v, "itemId", 0) == num(item, "itemId", -1)) {
                n++;
            }
        }
        return n;
    }

    synchronized boolean hasVoted(int ballotId, Integer memberId) {
        return memberId != null && !where(where(ballotVotes, "ballotId", ballotId), "memberId", memberId).isEmpty();
    }

    synchronized void vote(int ballotId, int memberId, List<Integer> itemIds) {
        for (Integer itemId : itemIds) {
            JsonObject v = new JsonObject();
            v.addProperty("ballotId", ballotId);
            v.addProperty("memberId", memberId);
            v.addProperty("itemId", itemId);
            ballotVotes.add(v);
        }
    }

    synchronized JsonObject answer(int questionnaireId, int memberId, int mainbodyId, String value, String memberInfo, int score) {
        JsonObject a = new JsonObject();
        a.addProperty("id", answers.size() + 1);
        a.addProperty("questionnaireId", questionnaireId);
        a.addProperty("memberId", memberId);
        a.addProperty("mainbodyId", mainbodyId);
        a.addProperty("subjectValue", value);
        a.addProperty("memberInfo", memberInfo);
        a.addProperty("score", score);
        a.addProperty("createdTime", now());
        answers.add(a);
        return a;
    }

    synchronized JsonObject signUp(int activityId, int memberId, String name, String phone, String email) {
        JsonObject s = new JsonObject();
        s.addProperty("activityId", activityId);
        s.addProperty("memberId", memberId);
        s.addProperty("name", name);
        s.addProperty("phone", phone);
        s.addProperty("email", email);
        s.addProperty("checkStatus", 0);
        s.addProperty("createdTime", now());
        seeded("activitySignUps").add(s);
        return s;
    }

    /** Likes a work once per member; false when the member liked it already. */
    synchronized boolean topApplyForm(JsonObject form, int memberId) {
        if (!applyFormTops.add(memberId + "|" + num(form, "id", 0))) {
            return false;
        }
        form.addProperty("topTimes", num(form, "topTimes", 0) + 1);
        return true;
    }

    /** Gives a chance in a raffle for one content; false when that content gave one already. */
    synchronized boolean giveChance(int raffleId, int memberId, int contentId, int contentType) {
        for (JsonObject c : where(where(raffleChances, "raffleId", raffleId), "memberId", memberId)) {
            if (num(c, "contentId", 0) == contentId && num(c, "contentType", 0) == contentType) {
                return false;
            }
        }
        JsonObject c = new JsonObject();
        c.addProperty("raffleId", raffleId);
        c.addProperty("memberId", memberId);
        c.addProperty("contentId", contentId);
        c.addProperty("contentType", contentType);
        raffleChances.add(c);
        return true;
    }

    /** Draws left: the raffle's free draws (when asked for), plus the chances given, less the draws made. */
    synchronized int drawsLeft(JsonObject raffle, int memberId, boolean free) {
        int id = num(raffle, "id", 0);
        int n = free ? num(raffle, "freeTimes", 0) : 0;
        n += where(where(raffleChances, "raffleId", id), "memberId", memberId).size();
        n -= where(where(raffleDraws, "raffleId", id), "memberId", memberId).size();
        return Math.max(0, n);
    }

    /**
     * One draw: each award in stock wins with its chance (percent), tried in order. Returns the
     * award won, or null; the draw is recorded either way and a won award's stock goes down.
     */
    synchronized JsonObject draw(JsonObject raffle, int memberId) {
        JsonObject won = null;
        int roll = random.nextInt(100);
        int from = 0;
        for (JsonElement e : raffle.getAsJsonArray("awards")) {
            JsonObject award = e.getAsJsonObject();
            int chance = num(award, "chance", 0);
            if (num(award, "stock", 0) > 0 && roll >= from && roll < from + chance) {
                won = award;
                award.addProperty("stock", num(award, "stock", 0) - 1);
                break;
            }
            from += chance;
        }
        JsonObject d = new JsonObject();
        d.addProperty("raffleId", num(raffle, "id", 0));
        d.addProperty("memberId", memberId);
        d.addProperty("awardid", won == null ? "" : str(won, "awardid", ""));
        d.addProperty("awardName", won == null ? "" : str(won, "awardName", ""));
        d.addProperty("createdTime", now());
        raffleDraws.add(d);
        return won;
    }

    // ---------------- tip-offs (爆料) and uploads ----------------

    /**
     * Tip-offs, which are also the medical circle's posts (disclose materials): the seed's "disclosures"
     * plus what addDiscloseMaterial adds (read on first use).
     */
    private List<JsonObject> disclosures;
    /** Files stored by the Qiniu form upload, by key. */
    final Map<String, Upload> uploads = new java.util.LinkedHashMap<String, Upload>();

    /** One uploaded file: kind "pictures" or "streams", its resource id and URL, and the bytes. */
    public static class Upload {
        public final String key;
        public final String kind;
        public final int id;
        public final String name;
        public final byte[] bytes;
        public final String url;

        Upload(String key, String kind, int id, String name, byte[] bytes, String url) {
            this.key = key;
            this.kind = kind;
            this.id = id;
            this.name = name;
            this.bytes = bytes;
            this.url = url;
        }
    }

    private List<JsonObject> disclosureList() {
        if (disclosures == null) {
            disclosures = list("disclosures");
        }
        return disclosures;
    }

    synchronized JsonObject disclosure(int id) {
        for (JsonObject d : disclosureList()) {
            if (num(d, "id", 0) == id) {
                return d;
            }
        }
        return null;
    }

    /** The member's tip-offs whatever their status (memberId null: all members), newest first. */
    public synchronized List<JsonObject> disclosures(Integer memberId, Integer status) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject d : disclosureList()) {
            if ((memberId == null || num(d, "memberId", 0) == memberId) && (status == null || num(d, "status", 0) == status)) {
                out.add(d);
            }
        }
        Collections.sort(out, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int c = str(b, "publishTime", "").compareTo(str(a, "publishTime", ""));
                return c != 0 ? c : num(b, "id", 0) - num(a, "id", 0);
            }
        });
        return out;
    }

    /** A new tip-off, not yet reviewed (status 0). */
    synchronized JsonObject addDisclosure(int memberId, String title, String description, List<String> pictures,
                                          Upload stream, Upload cover) {
        int id = 7001;
        for (JsonObject d : disclosureList()) {
            id = Math.max(id, num(d, "id", 0) + 1);
        }
        JsonObject d = new JsonObject();
        d.addProperty("id", id);
        d.addProperty("memberId", memberId);
        d.addProperty("title", title);
        d.addProperty("description", description);
        d.addProperty("status", 0);
        d.addProperty("publishTime", now());
        d.addProperty("address", "");
        d.addProperty("topCount", 0);
        JsonArray pics = new JsonArray();
        for (String url : pictures) {
            pics.add(url);
        }
        d.add("pictures", pics);
        if (stream != null) {
            d.addProperty("streamUrl", stream.url);
            d.addProperty("coverUrl", cover != null ? cover.url : "");
        }
        disclosureList().add(d);
        return d;
    }

    /** Keeps an uploaded file under the key asked for, else one made from its content; ids count up per kind. */
    synchronized Upload addUpload(String kind, String key, String name, byte[] bytes) {
        int id = "streams".equals(kind) ? 60001 : 50001;
        for (Upload u : uploads.values()) {
            if (u.kind.equals(kind)) {
                id = Math.max(id, u.id + 1);
            }
        }
        int dot = name.lastIndexOf('.');
        if (key == null || key.isEmpty()) {
            key = Integer.toHexString(java.util.Arrays.hashCode(bytes)) + "_" + id + (dot >= 0 ? name.substring(dot) : "");
        }
        String host = "streams".equals(kind) ? "http://media.newsapp.example/" : "http://img.newsapp.example/upload/";
        Upload u = new Upload(key, kind, id, name, bytes, host + key);
        uploads.put(key, u);
        return u;
    }

    /** The uploaded files, oldest first. */
    public synchronized List<Upload> uploads() {
        return new ArrayList<Upload>(uploads.values());
    }

    synchronized Upload upload(String kind, int id) {
        for (Upload u : uploads.values()) {
            if (u.kind.equals(kind) && u.id == id) {
                return u;
            }
        }
        return null;
    }

    // ---------------- news content: specials, columns, article votes ----------------

    /** Votes on articles, "contentId|optionId" -> count. */
    final Map<String, Integer> articleVotes = new HashMap<String, Integer>();
    /** Who voted on an article, "memberId|contentId". */
    final Set<String> articleVoters = new HashSet<String>();

    /** The classifies (sections) of a special, in seed order. */
    synchronized List<JsonObject> classifies(int specialId) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject c : list("specialClassifies")) {
            if (num(c, "specialId", 0) == specialId) {
                out.add(c);
            }
        }
        return out;
    }

    synchronized JsonObject classify(int id) {
        for (JsonObject c : list("specialClassifies")) {
            if (num(c, "id", 0) == id) {
                return c;
            }
        }
        return null;
    }

    /** The contents a classify names, in its order. */
    synchronized List<JsonObject> classifyContents(JsonObject classify) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonElement e : classify.getAsJsonArray("contents")) {
            JsonObject c = content(e.getAsInt());
            if (c != null) {
                out.add(c);
            }
        }
        return out;
    }

    /** The columns whose parentId is parentId, by their sort. */
    synchronized List<JsonObject> childColumns(int parentId) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject c : columns()) {
            if (c.has("parentId") && num(c, "parentId", 0) == parentId) {
                out.add(c);
            }
        }
        return out;
    }

    /** The caption of a gallery's image, or "" when the seed has none. */
    synchronized String caption(int contentId, int index) {
        JsonObject captions = object("captions");
        JsonArray list = captions.has(String.valueOf(contentId)) ? captions.getAsJsonArray(String.valueOf(contentId)) : null;
        return list != null && index < list.size() ? list.get(index).getAsString() : "";
    }

    /** Counts a member's vote on an article; false when the member already voted on it. */
    synchronized boolean voteArticle(int memberId, int contentId, int optionId) {
        if (!articleVoters.add(memberId + "|" + contentId)) {
            return false;
        }
        String key = contentId + "|" + optionId;
        Integer n = articleVotes.get(key);
        articleVotes.put(key, n == null ? 1 : n + 1);
        return true;
    }

    synchronized int articleVotes(int contentId, int optionId) {
        Integer n = articleVotes.get(contentId + "|" + optionId);
        return n == null ? 0 : n;
    }

    synchronized boolean votedArticle(int memberId, int contentId) {
        return articleVoters.contains(memberId + "|" + contentId);
    }

    // ---------------- mine: points of the day, mall, messages, my comments ----------------

    /** Points the member got today, by one rule (all rules when rule is null). */
    synchronized int scoreToday(int memberId, String rule) {
        int total = 0;
        for (JsonObject s : scores) {
            if (num(s, "memberId", 0) == memberId && str(s, "createdTime", "").startsWith(today())
                    && (rule == null || rule.equals(str(s, "rule", ""))) && num(s, "score", 0) > 0) {
                total += num(s, "score", 0);
            }
        }
        return total;
    }

    /** The mall's commodities (seed commodities [{id, cateId, name, picUrl, price, remain}]); remain falls with orders. */
    private List<JsonObject> commodities;
    /** Orders placed: memberId, commodityId, commodityNumber, price, orderFormTime. */
    final List<JsonObject> orders = new ArrayList<JsonObject>();

    synchronized List<JsonObject> commodities() {
        if (commodities == null) {
            commodities = list("commodities");
        }
        return commodities;
    }

    /** Exchanges points for number pieces of a commodity; null when done, else why not. */
    synchronized String order(int memberId, int commodityId, int number) {
        JsonObject c = null;
        for (JsonObject p : commodities()) {
            if (num(p, "id", 0) == commodityId) {
                c = p;
            }
        }
        if (c == null) {
            return "商品不存在";
        }
        int cost = num(c, "price", 0) * number;
        if (number <= 0 || num(c, "remain", 0) < number) {
            return "库存不足";
        }
        if (score(memberId) < cost) {
            return "食药币不足";
        }
        c.addProperty("remain", num(c, "remain", 0) - number);
        addScore(memberId, "exchange", String.valueOf(commodityId), "兑换" + str(c, "name", ""), -cost, now());
        JsonObject o = new JsonObject();
        o.addProperty("id", orders.size() + 1);
        o.addProperty("memberId", memberId);
        o.addProperty("commodityId", commodityId);
        o.addProperty("commodityNumber", number);
        o.addProperty("price", cost);
        o.addProperty("orderFormTime", now());
        orders.add(o);
        return null;
    }

    /** Messages to the member, newest first. */
    synchronized List<JsonObject> messagesOf(int memberId) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject m : messages) {
            if (num(m, "memberId", 0) == memberId) {
                out.add(m);
            }
        }
        Collections.sort(out, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return str(b, "createdTime", "").compareTo(str(a, "createdTime", ""));
            }
        });
        return out;
    }

    synchronized boolean deleteMessage(int id) {
        for (JsonObject m : messages) {
            if (num(m, "id", 0) == id) {
                messages.remove(m);
                return true;
            }
        }
        return false;
    }

    synchronized JsonObject comment(String id) {
        for (JsonObject c : comments) {
            if (str(c, "id", "").equals(id)) {
                return c;
            }
        }
        return null;
    }

    /** The member's comments, newest first. */
    synchronized List<JsonObject> commentsBy(int memberId) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject c : comments) {
            if (num(c, "memberId", 0) == memberId) {
                out.add(c);
            }
        }
        return newestFirst(out);
    }

    /** Comments that reply (replyTo) to one of the member's comments, newest first. */
    synchronized List<JsonObject> repliesTo(int memberId) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject c : comments) {
            JsonObject to = c.has("replyTo") ? comment(str(c, "replyTo", "")) : null;
            if (to != null && num(to, "memberId", 0) == memberId) {
                out.add(c);
            }
        }
        return newestFirst(out);
    }

    private static List<JsonObject> newestFirst(List<JsonObject> comments) {
        Collections.sort(comments, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return str(b, "createTime", "").compareTo(str(a, "createTime", ""));
            }
        });
        return comments;
    }

    // ---------------- user centre: accounts, third-party bindings, addresses, feedback ----------------

    /** Delivery addresses: id, memberId, nice, phone, province, city, county, address, isDefaultAddress. */
    private List<JsonObject> addresses;
    /** Feedback sent: memberId, content, createdTime. */
    final List<JsonObject> feedbacks = new ArrayList<JsonObject>();

    synchronized List<JsonObject> addresses(int memberId) {
        if (addresses == null) {
            addresses = list("addresses");
        }
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject a : addresses) {
            if (num(a, "memberId", 0) == memberId) {
                out.add(a);
            }
        }
        return out;
    }

    /** Adds (id null) or replaces the member's address; false when the id is not the member's. */
    synchronized boolean saveAddress(int memberId, String id, JsonObject fields) {
        List<JsonObject> own = addresses(memberId);
        if (id == null) {
            int next = 1;
            for (JsonObject a : addresses) {
                next = Math.max(next, num(a, "id", 0) + 1);
            }
            fields.addProperty("id", next);
            fields.addProperty("memberId", memberId);
            fields.addProperty("isDefaultAddress", own.isEmpty() ? 1 : 0);
            addresses.add(fields);
            return true;
        }
        for (JsonObject a : own) {
            if (str(a, "id", "").equals(id)) {
                for (Map.Entry<String, JsonElement> e : fields.entrySet()) {
                    a.add(e.getKey(), e.getValue());
                }
                return true;
            }
        }
        return false;
    }

    /** The member that the platform account (platformFlag, openid) is bound to, or null. */
    synchronized JsonObject userByOpenid(int platformFlag, String openid) {
        for (JsonObject u : users) {
            for (JsonElement e : platforms(u)) {
                JsonObject p = e.getAsJsonObject();
                if (num(p, "platformFlag", 0) == platformFlag && str(p, "openid", "").equals(openid)) {
                    return u;
                }
            }
        }
        return null;
    }

    private static JsonArray platforms(JsonObject u) {
        if (!u.has("thirdPlatform")) {
            u.add("thirdPlatform", new JsonArray());
        }
        return u.getAsJsonArray("thirdPlatform");
    }

    /** Binds the platform account to the member, in place of one of the same platform. */
    synchronized void bindPlatform(JsonObject u, int platformFlag, String openid, String nickName) {
        unbindPlatform(u, platformFlag);
        JsonObject p = new JsonObject();
        p.addProperty("platformFlag", platformFlag);
        p.addProperty("openid", openid);
        p.addProperty("nickName", nickName == null ? "" : nickName);
        platforms(u).add(p);
    }

    /** Removes the member's account of that platform; false when there was none. */
    synchronized boolean unbindPlatform(JsonObject u, int platformFlag) {
        JsonArray list = platforms(u);
        for (int i = 0; i < list.size(); i++) {
            if (num(list.get(i).getAsJsonObject(), "platformFlag", 0) == platformFlag) {
                list.remove(i);
                return true;
            }
        }
        return false;
    }

    /** Deletes the account and its addresses. */
    synchronized boolean removeUser(int memberId) {
        JsonObject u = user(memberId);
        if (u == null) {
            return false;
        }
        users.remove(u);
        addresses(memberId);
        for (int i = addresses.size() - 1; i >= 0; i--) {
            if (num(addresses.get(i), "memberId", 0) == memberId) {
                addresses.remove(i);
            }
        }
        return true;
    }

    /** The entry of a seed list (e.g. the platforms' own accounts) whose idKey is id, or null. */
    synchronized JsonObject entry(String key, String idKey, String id) {
        for (JsonObject e : list(key)) {
            if (str(e, idKey, "").equals(id)) {
                return e;
            }
        }
        return null;
    }

    // ---------------- communities: self-media, medical circle, writer union ----------------

    /** Self-media subscriptions, "memberId|mediaId"; seeded from mediaSubscriptions. */
    private Set<String> mediaSubscriptions;
    /** Circle tags each device follows, "deviceId|tagId"; seeded from circleFollows. */
    private Set<String> circleFollows;

    /** Reads this block's seed on first use (the seed is set in the constructor, after field initializers). */
    private void communities() {
        if (circleFollows != null) {
            return;
        }
        mediaSubscriptions = new HashSet<String>();
        for (JsonObject s : list("mediaSubscriptions")) {
            mediaSubscriptions.add(num(s, "memberId", 0) + "|" + num(s, "mediaId", 0));
        }
        circleFollows = new HashSet<String>();
        for (JsonObject f : list("circleFollows")) {
            circleFollows.add(str(f, "deviceId", "") + "|" + num(f, "tagId", 0));
        }
    }

    synchronized boolean isMediaSubscribed(int memberId, int mediaId) {
        communities();
        return mediaSubscriptions.contains(memberId + "|" + mediaId);
    }

    /** Subscribes or unsubscribes; false when the state was already so. */
    synchronized boolean setMediaSubscribed(int memberId, int mediaId, boolean on) {
        communities();
        String key = memberId + "|" + mediaId;
        return on ? mediaSubscriptions.add(key) : mediaSubscriptions.remove(key);
    }

    synchronized int mediaSubscribers(int mediaId) {
        communities();
        int n = 0;
        for (String s : mediaSubscriptions) {
            if (s.endsWith("|" + mediaId)) {
                n++;
            }
        }
        return n;
    }

    synchronized boolean isFollowing(String deviceId, int tagId) {
        communities();
        return circleFollows.contains(deviceId + "|" + tagId);
    }

    synchronized void setFollowing(String deviceId, int tagId, boolean on) {
        communities();
        if (on) {
            circleFollows.add(deviceId + "|" + tagId);
        } else {
            circleFollows.remove(deviceId + "|" + tagId);
        }
    }

    synchronized int followers(int tagId) {
        communities();
        int n = 0;
        for (String f : circleFollows) {
            if (f.endsWith("|" + tagId)) {
                n++;
            }
        }
        return n;
    }

    // ---------------- home columns' services ----------------

    /** Orders made for payment bills: orderNo, memberId, billId, amount, payWay, status, createdTime. */
    final List<JsonObject> paymentOrders = new ArrayList<JsonObject>();

    /** Keeps a new, not yet paid order for the bill and returns it. */
    synchronized JsonObject addPaymentOrder(int memberId, JsonObject bill, int payWay) {
        JsonObject o = new JsonObject();
        o.addProperty("orderNo", "PAY" + System.currentTimeMillis() + paymentOrders.size());
        o.addProperty("memberId", memberId);
        o.addProperty("billId", num(bill, "id", 0));
        o.addProperty("amount", str(bill, "amount", ""));
        o.addProperty("payWay", payWay);
        o.addProperty("status", "unpaid");
        o.addProperty("createdTime", now());
        paymentOrders.add(o);
        return o.deepCopy();
    }

    // ---------------- comments, collects, likes ----------------

    /** Collects in the order made: memberId, contentId, fromFlag, createTime (the seed's "collects" first). */
    private List<JsonObject> memberCollects;
    /** Comments posted through addCommentData, for their ids. */
    private int postedComments;

    private List<JsonObject> memberCollects() {
        if (memberCollects == null) {
            memberCollects = list("collects");
            for (JsonObject c : memberCollects) {
                collects.add(num(c, "memberId", 0) + "|" + num(c, "contentId", 0));
            }
        }
        return memberCollects;
    }

    /** The member's collects, newest first. */
    synchronized List<JsonObject> collectsOf(int memberId) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject c : memberCollects()) {
            if (num(c, "memberId", 0) == memberId) {
                out.add(0, c);
            }
        }
        return out;
    }

    /** Collects a content for the member; false when it is collected already. */
    synchronized boolean collect(int memberId, int contentId, int fromFlag) {
        memberCollects();
        if (!collects.add(memberId + "|" + contentId)) {
            return false;
        }
        JsonObject c = new JsonObject();
        c.addProperty("memberId", memberId);
        c.addProperty("contentId", contentId);
        c.addProperty("fromFlag", fromFlag);
        c.addProperty("createTime", now());
        memberCollects.add(c);
        return true;
    }

    /** Removes a collect; false when the member had not collected the content. */
    synchronized boolean uncollect(int memberId, int contentId) {
        if (!collects.remove(memberId + "|" + contentId)) {
            return false;
        }
        for (int i = memberCollects().size() - 1; i >= 0; i--) {
            JsonObject c = memberCollects.get(i);
            if (num(c, "memberId", 0) == memberId && num(c, "contentId", 0) == contentId) {
                memberCollects.remove(i);
            }
        }
        return true;
    }

    /** A new comment on a content (or, with replyTo, a reply to one of its comments). */
    synchronized JsonObject addComment(int contentId, int contentType, int memberId, String text, String replyTo) {
        JsonObject c = new JsonObject();
        c.addProperty("id", "p" + (++postedComments));
        c.addProperty("contentId", contentId);
        c.addProperty("contentType", contentType);
        if (replyTo != null) {
            c.addProperty("replyTo", replyTo);
        }
        c.addProperty("memberId", memberId);
        c.addProperty("topCount", 0);
        c.addProperty("createTime", now());
        c.addProperty("comment", text);
        comments.add(c);
        return c;
    }

    /** The replies to a comment, oldest first. */
    synchronized List<JsonObject> replies(String commentId) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject c : comments) {
            if (commentId.equals(str(c, "replyTo", null))) {
                out.add(c);
            }
        }
        return out;
    }

    /** Adds one like to a content or comment and returns its count. */
    synchronized int like(JsonObject o) {
        int n = num(o, "topCount", 0) + 1;
        o.addProperty("topCount", n);
        return n;
    }
}
