/*
 * Serves the app's HTTP calls from memory: answer() first matches files kept by earlier uploads,
 * generated shop pictures and three HTML pages by path, and otherwise joins the c and a parameters
 * into a key that handle() switches on. When a call carries auth_token, it must equal the token
 * that the last sign-in gave the account named by user_id, or the call ends with status 400 before
 * handle() runs. handle() returns the info that answer() wraps in the status-100 envelope, a
 * Refusal becomes its status plus Tips, and an unknown key becomes a plain 404. Accounts, topics,
 * comments, trades and upload names all draw ids from the one lastId counter, and all of this
 * state is reached through the synchronized answer, smsCode and reports methods. The constructor
 * reads the shops once from shops.json under the working directory and fails with
 * IllegalStateException if that file cannot be read.
 */
package cn.cydador.server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

/**
 * The backend's state and rules, as the app's callers show them: accounts with SMS codes, tokens and
 * IM names, topics with photos, likes (the coins the coupons cost), comments, follows, blocks,
 * reports, shops and coupons from shops.json beside this file, wants and visits, exchanges, chat
 * levels, notice switches and uploads. Answers come in the envelope the app parses:
 * RESPONSE_STATUS 100 with RESPONSE_INFO, 400 for an unknown token, or another status with Tips.
 */
public final class Backend {

    static final int SUCCESS = 100;
    static final int REFUSED = 300;
    static final int LOGIN_TIME_OUT = 400;
    static final int PAGE_SIZE = 10;
    /** Coins a user needs for each chat level (AcceptWho's level_a..c). */
    static final String[] LEVELS = {"0", "5", "15", "20"};

    static final class Upload {
        final String name;
        final byte[] bytes;

        Upload(String name, byte[] bytes) {
            this.name = name;
            this.bytes = bytes;
        }
    }

    static final class Answer {
        final int code;
        final String contentType;
        final byte[] body;

        Answer(int code, String contentType, byte[] body) {
            this.code = code;
            this.contentType = contentType;
            this.body = body;
        }
    }

    private static final class Refusal extends RuntimeException {
        final int status;

        Refusal(int status, String tips) {
            super(tips);
            this.status = status;
        }
    }

    static final class Account {
        int id;
        String telephone, password, openId, token, imName, imPassword;
        String nickName = "", upfileHead = "", province = "", city = "", description = "", auth = "";
        String chatLevel = "0";
        int sex, authType, likeCount, likeNowCount, likeConsumeCount;
        /** comment, letter, gold and trace notices: the app's types 1 to 4. */
        final String[] notify = {"1", "1", "1", "1"};
        final Set<Integer> follows = new LinkedHashSet<>();
        final Set<Integer> blocks = new LinkedHashSet<>();
    }

    static final class Topic {
        int id, userId;
        String upfile, content, province, city, area;
        double latitude, longitude;
        long createTime;
        final List<Integer> likers = new ArrayList<>();
        final List<Comment> comments = new ArrayList<>();
    }

    static final class Comment {
        int id, userId;
        String content, responseUserId;
        long createTime;
    }

    static final class Went {
        int userId, type;
        String shopId;
        long createTime;
    }

    static final class Trade {
        String tradeNo, shopId, couponId;
        int userId;
        long createTime;
    }

    /** One shop of shops.json; the keys are the app's. */
    static final class Shop {
        String id, title, address, telephone;
        int per_capita;
        double latitude, longitude;
        List<String> album;
        List<Coupon> coupons;
    }

    static final class Coupon {
        String coupon_id, coupon_title, coupon_content;
        int coupon_tag, like_consume_count;
    }

    private final SecureRandom random = new SecureRandom();
    private final Gson gson = new Gson();
    private final Map<Integer, Account> accounts = new LinkedHashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<Integer, Topic> topics = new LinkedHashMap<>();
    private final List<Went> wents = new ArrayList<>();
    private final List<Trade> trades = new ArrayList<>();
    private final List<String> reports = new ArrayList<>();
    private final Map<String, Upload> uploads = new HashMap<>();
    private final Map<String, Shop> shops = new LinkedHashMap<>();
    private int lastId;

    Backend() {
        File file = new File(System.getProperty("user.dir"), "stubs/server/cn/cydador/server/shops.json");
        try {
            List<Shop> list = gson.fromJson(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8),
                    new TypeToken<List<Shop>>() {
                    }.getType());
            for (Shop shop : list) {
                shops.put(shop.id, shop);
            }
        } catch (IOException e) {
            throw new IllegalStateException("shops: " + file, e);
        }
    }

    synchronized String smsCode(String telephone) {
        return smsCodes.get(telephone);
    }

    /** Reports received, one line each ("user 3 on topic 7: ..."). */
    public synchronized List<String> reports() {
        return new ArrayList<>(reports);
    }

    synchronized Answer answer(String host, String path, Map<String, String> p, Map<String, Upload> files) {
        try {
            if (path.startsWith("/uploads/") && uploads.containsKey(path.substring(9))) {
                return new Answer(200, type(path), uploads.get(path.substring(9)).bytes);
            }
            if (path.startsWith("/shop/") && path.endsWith(".png")) {
                return new Answer(200, "image/png", picture(path.hashCode()));
            }
            if (path.equals("/intro.html") || path.equals("/ShopApply/index") || path.equals("/Share/index")) {
                return page(path, p);
            }
            String control = p.get("c") + "/" + p.get("a");
            if (p.containsKey("auth_token")) {
                Account signedIn = account(p.get("user_id"));
                if (signedIn == null || signedIn.token == null || !signedIn.token.equals(p.get("auth_token"))) {
                    throw new Refusal(LOGIN_TIME_OUT, "登录已失效，请重新登录");
                }
            }
            Object info = handle(control, host, p, files);
            Map<String, Object> envelope = new LinkedHashMap<>();
            envelope.put("RESPONSE_STATUS", SUCCESS);
            envelope.put("RESPONSE_INFO", info == null ? new LinkedHashMap<>() : info);
            envelope.put("Tips", "成功");
            return json(envelope);
        } catch (Refusal refusal) {
            Map<String, Object> envelope = new LinkedHashMap<>();
            envelope.put("RESPONSE_STATUS", refusal.status);
            envelope.put("Tips", refusal.getMessage());
            return json(envelope);
        } catch (UnsupportedOperationException unknown) {
            return new Answer(404, "text/plain", ("no such address: " + path + " " + p).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Object handle(String control, String host, Map<String, String> p, Map<String, Upload> files) {
        Account me = account(p.get("user_id"));
        switch (control) {
            case "user/sendsms": {
                String phone = required(p, "telephone", "请输入手机号");
                boolean known = byPhone(phone) != null;
                if ("register".equals(p.get("type")) && known) {
                    throw refusal("该手机号已注册");
                }
                if ("password_reset".equals(p.get("type")) && !known) {
                    throw refusal("该手机号未注册");
                }
                String code = String.format("%06d", random.nextInt(1000000));
                smsCodes.put(phone, code);
                // The code only goes to standard output, where smsCode() can also read it; no text
                // message is sent to the phone.
                System.out.println("[backend stand-in] SMS to " + phone + ": " + code);
                return null;
            }
            case "user/register": {
                String phone = required(p, "telephone", "请输入手机号");
                checkCode(phone, p.get("captcha"));
                if (byPhone(phone) != null) {
                    throw refusal("该手机号已注册");
                }
                Account account = newAccount("用户" + phone.substring(Math.max(0, phone.length() - 4)));
                account.telephone = phone;
                account.password = required(p, "password", "请输入密码");
                smsCodes.remove(phone);
                return data(signIn(account));
            }
            case "user/login": {
                Account account = byPhone(p.get("telephone"));
                if (account == null || !account.password.equals(p.get("password"))) {
                    throw refusal("手机号或密码错误");
                }
                return data(signIn(account));
            }
            case "user/login_other": {
                String openId = required(p, "open_id", "微信授权失败");
                required(p, "access_token", "微信授权失败");
                Account account = null;
                for (Account a : accounts.values()) {
                    if (openId.equals(a.openId)) {
                        account = a;
                    }
                }
                if (account == null) {
                    account = newAccount("微信用户");
                    account.openId = openId;
                    account.nickName += account.id;
                }
                return data(signIn(account));
            }
            case "user/logout":
                if (me != null) {
                    me.token = null;
                }
                return null;
            case "user/password_reset": {
                String phone = required(p, "telephone", "请输入手机号");
                checkCode(phone, p.get("captcha"));
                Account account = byPhone(phone);
                if (account == null) {
                    throw refusal("该手机号未注册");
                }
                account.password = required(p, "password", "请输入密码");
                smsCodes.remove(phone);
                return null;
            }
            case "user/info":
                return data(user(existing(p.get("get_user_id"), "用户不存在"), me));
            case "user/edit_info": {
                Account account = signedIn(me);
                if (p.containsKey("nick_name")) {
                    account.nickName = required(p, "nick_name", "昵称不能为空");
                }
                if (p.containsKey("sex")) {
                    account.sex = Integer.parseInt(p.get("sex"));
                }
                account.province = p.getOrDefault("province", account.province);
                account.city = p.getOrDefault("city", account.city);
                account.description = p.getOrDefault("description", account.description);
                // the profile screen sends an empty head when no new photo was uploaded: the old one stays
                if (p.containsKey("upfile_head") && !p.get("upfile_head").isEmpty()) {
                    account.upfileHead = p.get("upfile_head");
                }
                return data(user(account, account));
            }
            case "user/authentication_upfile_head": {
                Account account = signedIn(me);
                String photo = files.isEmpty() ? p.get("upfile_head_auth") : keep(host, files.values().iterator().next());
                if (photo == null || photo.isEmpty()) {
                    throw refusal("请上传认证照片");
                }
                // no reviewer here: a photo passes at once (1, as the coupon and setting screens read it)
                account.auth = photo;
                account.authType = 1;
                return map("upfile_head_auth", photo, "upfile_head_auth_type", 1);
            }
            case "api/uploads":
                if (files.isEmpty()) {
                    throw refusal("请选择要上传的文件");
                }
                return keep(host, files.values().iterator().next());
            case "user/attention":
            case "user/fans": {
                Account of = existing(p.get("get_user_id"), "用户不存在");
                List<Object> list = new ArrayList<>();
                for (Account a : accounts.values()) {
                    if (control.equals("user/attention") ? of.follows.contains(a.id) : a.follows.contains(of.id)) {
                        list.add(attention(a, me));
                    }
                }
                return list(page(list, p));
            }
            case "user/im_info": {
                List<Object> list = new ArrayList<>();
                for (String name : required(p, "IM_username", "缺少IM用户名").split(",")) {
                    for (Account a : accounts.values()) {
                        if (a.imName.equals(name)) {
                            list.add(map("user_id", "" + a.id, "IM_username", a.imName, "nick_name", a.nickName,
                                    "upfile_head", a.upfileHead));
                        }
                    }
                }
                return list(list);
            }
            case "user/search_nickname": {
                String keyword = p.getOrDefault("keywords_nickname", "");
                List<Object> list = new ArrayList<>();
                for (Account a : accounts.values()) {
                    if (!keyword.isEmpty() && a.nickName.contains(keyword)) {
                        list.add(user(a, me));
                    }
                }
                return list(page(list, p));
            }
            case "user/edit_chat_level": {
                Account account = signedIn(me);
                int level = Integer.parseInt(p.get("level"));
                if (level < 0 || level >= LEVELS.length) {
                    throw refusal("没有这个级别");
                }
                account.chatLevel = "" + level;
                return null;
            }
            case "user/edit_notify": {
                Account account = signedIn(me);
                int type = Integer.parseInt(p.get("type"));
                if (type < 1 || type > 4) {
                    throw refusal("没有这个提醒");
                }
                account.notify[type - 1] = "1".equals(p.get("value")) ? "1" : "0";
                return null;
            }
            case "level/index":
                return map("id", "1", "level_a", LEVELS[1], "level_b", LEVELS[2], "level_c", LEVELS[3]);
            case "user/my_went": {
                List<Object> list = new ArrayList<>();
                for (Went went : newestWents()) {
                    if (went.userId == signedIn(me).id) {
                        Shop shop = shops.get(went.shopId);
                        list.add(map("shop_id", shop.id, "title", shop.title, "img", shopPicture(host, shop.id),
                                "content", wentText(went), "went_time", "" + went.createTime));
                    }
                }
                return list(list);
            }
            case "user_attention/add":
            case "user_attention/delete": {
                Account account = signedIn(me);
                Account to = existing(p.get("to_user_id"), "用户不存在");
                if (to == account) {
                    throw refusal("不能关注自己");
                }
                if (control.endsWith("add")) {
                    account.follows.add(to.id);
                } else {
                    account.follows.remove(to.id);
                }
                return map("attention_relation", relation(account, to));
            }
            case "user_blocked/add":
            case "user_blocked/delete": {
                Account account = signedIn(me);
                Account to = existing(p.get("to_user_id"), "用户不存在");
                if (to == account) {
                    throw refusal("不能屏蔽自己");
                }
                if (control.endsWith("add")) {
                    account.blocks.add(to.id);
                } else {
                    account.blocks.remove(to.id);
                }
                return map("blocked_relation", account.blocks.contains(to.id) ? 1 : 0);
            }
            case "user_blocked/index": {
                List<Object> list = new ArrayList<>();
                for (int id : signedIn(me).blocks) {
                    Account a = accounts.get(id);
                    list.add(map("user_id", "" + a.id, "upfile_head", a.upfileHead, "nick_name", a.nickName,
                            "IM_username", a.imName, "sex", a.sex));
                }
                return list(page(list, p));
            }
            case "personal/be_shielded_user": {
                List<Object> list = new ArrayList<>();
                for (Account a : accounts.values()) {
                    if (a.blocks.contains(signedIn(me).id)) {
                        list.add(a.imName);
                    }
                }
                return list(list);
            }
            case "user_report/add":
                existing(p.get("report_user_id"), "用户不存在");
                reports.add("user " + signedIn(me).id + " on user " + p.get("report_user_id") + ": "
                        + p.getOrDefault("content", ""));
                return null;
            case "topic_report/add":
                topic(p.get("topic_id"));
                reports.add("user " + signedIn(me).id + " on topic " + p.get("topic_id") + ": "
                        + p.getOrDefault("content", ""));
                return null;
            case "topic/add": {
                Account account = signedIn(me);
                Topic topic = new Topic();
                topic.upfile = required(p, "upfile", "请先上传照片");
                topic.id = ++lastId;
                topic.userId = account.id;
                topic.content = p.getOrDefault("content", "");
                topic.province = p.getOrDefault("province", account.province);
                topic.city = p.getOrDefault("city", account.city);
                topic.area = p.getOrDefault("area", "");
                topic.latitude = Double.parseDouble(p.getOrDefault("latitude", "0"));
                topic.longitude = Double.parseDouble(p.getOrDefault("longitude", "0"));
                topic.createTime = now();
                topics.put(topic.id, topic);
                return map("topic_id", "" + topic.id);
            }
            case "topic/delete": {
                Topic topic = topic(p.get("topic_id"));
                if (topic.userId != signedIn(me).id) {
                    throw refusal("只能删除自己的话题");
                }
                topics.remove(topic.id);
                return null;
            }
            case "topic/article":
                return data(topic(topic(p.get("topic_id")), me, host));
            case "topic/index":
            case "topic/index_attention": {
                List<Object> list = new ArrayList<>();
                List<Topic> newest = new ArrayList<>(topics.values());
                Collections.reverse(newest);
                // index: get_user_id names the poster (any sex); index_attention: the follower (the app sends itself)
                boolean attention = control.equals("topic/index_attention");
                Account follower = attention && p.containsKey("get_user_id") ? existing(p.get("get_user_id"), "用户不存在") : me;
                boolean onePoster = !attention && p.containsKey("get_user_id");
                for (Topic topic : newest) {
                    Account owner = accounts.get(topic.userId);
                    boolean shown = (!onePoster || p.get("get_user_id").equals("" + owner.id))
                            && (onePoster || !p.containsKey("sex") || p.get("sex").equals("0") || p.get("sex").equals("" + owner.sex))
                            && (me == null || !me.blocks.contains(owner.id))
                            && (!attention || follower != null && follower.follows.contains(owner.id));
                    if (shown) {
                        list.add(topic(topic, me, host));
                    }
                }
                return list(page(list, p));
            }
            case "topic/index_rank": {
                List<Object> list = new ArrayList<>();
                if (Integer.parseInt(p.getOrDefault("page_num", "1")) <= 1) {
                    for (Topic topic : ranking(p.getOrDefault("order_type", "1"), p.get("city"), p.get("sex"))) {
                        list.add(topic(topic, me, host));
                    }
                }
                return list(list.subList(0, Math.min(50, list.size())));
            }
            case "topic_like/add": {
                Account account = signedIn(me);
                Topic topic = topic(p.get("topic_id"));
                if (topic.likers.contains(account.id)) {
                    throw refusal("你已经赞过了");
                }
                topic.likers.add(0, account.id);
                Account owner = accounts.get(topic.userId);
                owner.likeCount++;
                owner.likeNowCount++;
                return map("like_count", topic.likers.size());
            }
            case "topic_like/index": {
                List<Object> list = new ArrayList<>();
                for (int id : topic(p.get("topic_id")).likers) {
                    list.add(attention(accounts.get(id), me));
                }
                return list(page(list, p));
            }
            case "topic_comment/add": {
                Account account = signedIn(me);
                Topic topic = topic(p.get("topic_id"));
                if (accounts.get(topic.userId).blocks.contains(account.id)) {
                    throw refusal("对方已屏蔽你，无法评论");
                }
                Comment comment = new Comment();
                comment.content = required(p, "content", "评论内容不能为空");
                comment.id = ++lastId;
                comment.userId = account.id;
                comment.responseUserId = p.get("response_user_id");
                comment.createTime = now();
                topic.comments.add(0, comment);
                return map("comment_id", "" + comment.id);
            }
            case "topic_comment/index": {
                List<Object> list = new ArrayList<>();
                for (Comment comment : topic(p.get("topic_id")).comments) {
                    Account author = accounts.get(comment.userId);
                    Account to = account(comment.responseUserId);
                    list.add(map("id", "" + comment.id, "content", comment.content, "create_time", comment.createTime,
                            "user_id", "" + author.id, "nick_name", author.nickName, "upfile_head", author.upfileHead,
                            "response_user_id", to == null ? "" : "" + to.id,
                            "response_name", to == null ? "" : to.nickName));
                }
                return list(page(list, p));
            }
            case "topic_comment/deletefans": {
                Topic topic = topic(p.get("topic_id"));
                for (Comment comment : topic.comments) {
                    if (p.get("comment_id").equals("" + comment.id)) {
                        if (comment.userId != signedIn(me).id && topic.userId != me.id) {
                            throw refusal("只能删除自己的评论");
                        }
                        topic.comments.remove(comment);
                        return null;
                    }
                }
                throw refusal("评论不存在");
            }
            case "shop/index": {
                final double latitude = Double.parseDouble(p.getOrDefault("current_latitude", "0"));
                final double longitude = Double.parseDouble(p.getOrDefault("current_longitude", "0"));
                List<Shop> near = new ArrayList<>(shops.values());
                if (latitude != 0 || longitude != 0) {
                    near.sort(Comparator.comparingDouble(s -> distance(latitude, longitude, s)));
                }
                List<Object> list = new ArrayList<>();
                for (Shop shop : near) {
                    list.add(shop(shop, me, host, latitude, longitude));
                }
                return list(page(list, p));
            }
            case "shop/article":
                return data(shop(shop(p.get("shop_id")), me, host, 0, 0));
            case "shop_user_went/add": {
                Account account = signedIn(me);
                Shop shop = shop(p.get("shop_id"));
                int type = Integer.parseInt(p.getOrDefault("type", "1"));
                if (type != 1 && type != 2) {
                    throw refusal("未知的类型");
                }
                for (Went went : wents) {
                    if (went.userId == account.id && went.shopId.equals(shop.id) && went.type == type) {
                        throw refusal(type == 1 ? "你已经想去了" : "你已经去过了");
                    }
                }
                Went went = new Went();
                went.userId = account.id;
                went.shopId = shop.id;
                went.type = type;
                went.createTime = now();
                wents.add(went);
                return null;
            }
            case "shop_user_went/index":
            case "shop_user_went/index_notice": {
                List<Object> list = new ArrayList<>();
                for (Went went : newestWents()) {
                    boolean shown = control.endsWith("notice")
                            ? signedIn(me).follows.contains(went.userId)
                            : p.containsKey("get_user_id") ? p.get("get_user_id").equals("" + went.userId)
                            : went.type == 1 && went.shopId.equals(p.get("shop_id"));
                    if (shown) {
                        list.add(went(went, host));
                    }
                }
                return list(page(list, p));
            }
            case "coupon/buy": {
                Account account = signedIn(me);
                Shop shop = shop(p.get("shop_id"));
                Coupon coupon = coupon(shop, p.get("coupon_id"));
                if (coupon == null) {
                    throw refusal("优惠不存在");
                }
                if (account.authType != 1) {
                    throw refusal("请先通过头像认证");
                }
                int price = coupon.like_consume_count;
                if (account.likeNowCount < price) {
                    throw refusal("颜币不足，还差" + (price - account.likeNowCount) + "个");
                }
                account.likeNowCount -= price;
                account.likeConsumeCount += price;
                Trade trade = new Trade();
                trade.tradeNo = String.format("%d%04d", now(), ++lastId);
                trade.userId = account.id;
                trade.shopId = shop.id;
                trade.couponId = coupon.coupon_id;
                trade.createTime = now();
                trades.add(0, trade);
                return map("trade_no", trade.tradeNo, "like_now_count", account.likeNowCount);
            }
            case "personal/payorder": {
                List<Object> list = new ArrayList<>();
                for (Trade trade : trades) {
                    if (trade.userId == signedIn(me).id) {
                        Shop shop = shops.get(trade.shopId);
                        Map<String, Object> item = coupon(shop, coupon(shop, trade.couponId));
                        item.put("trade_no", trade.tradeNo);
                        item.put("shop_title", shop.title);
                        // not used yet (0); the tag here tells a bought coupon (1) from an expired one (0)
                        item.put("trade_state", 0);
                        item.put("coupon_tag", 1);
                        list.add(item);
                    }
                }
                return list(page(list, p));
            }
            case "topic_log/my_list":
                return list(honours(existing(p.get("user_id"), "用户不存在")));
            default:
                throw new UnsupportedOperationException(control);
        }
    }

    private Account newAccount(String nickName) {
        Account account = new Account();
        account.id = ++lastId;
        account.nickName = nickName;
        account.imName = "cy" + account.id;
        account.imPassword = token(8);
        accounts.put(account.id, account);
        return account;
    }

    private Map<String, Object> signIn(Account account) {
        account.token = token(16);
        return user(account, account);
    }

    private String token(int bytes) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < bytes; i++) {
            text.append(String.format("%02x", random.nextInt(256)));
        }
        return text.toString();
    }

    private void checkCode(String phone, String code) {
        if (code == null || !code.equals(smsCodes.get(phone))) {
            throw refusal("验证码错误");
        }
    }

    private Account byPhone(String phone) {
        for (Account a : accounts.values()) {
            if (phone != null && phone.equals(a.telephone)) {
                return a;
            }
        }
        return null;
    }

    private Account account(String id) {
        try {
            return id == null ? null : accounts.get(Integer.parseInt(id));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private Account existing(String id, String tips) {
        Account account = account(id);
        if (account == null) {
            throw refusal(tips);
        }
        return account;
    }

    /** The calls that change a user's own things need the user; a call without one is a timed-out login. */
    private static Account signedIn(Account me) {
        if (me == null) {
            throw new Refusal(LOGIN_TIME_OUT, "请先登录");
        }
        return me;
    }

    private Topic topic(String id) {
        Topic topic = null;
        try {
            topic = topics.get(Integer.parseInt(id));
        } catch (NumberFormatException ignored) {
        }
        if (topic == null) {
            throw refusal("话题不存在或已删除");
        }
        return topic;
    }

    private Shop shop(String id) {
        Shop shop = shops.get(id);
        if (shop == null) {
            throw refusal("商家不存在");
        }
        return shop;
    }

    private static String required(Map<String, String> p, String key, String tips) {
        String value = p.get(key);
        if (value == null || value.trim().isEmpty()) {
            throw refusal(tips);
        }
        return value;
    }

    private static Refusal refusal(String tips) {
        return new Refusal(REFUSED, tips);
    }

    private static long now() {
        return System.currentTimeMillis() / 1000L;
    }

    private static int relation(Account from, Account to) {
        if (from == null || !from.follows.contains(to.id)) {
            return 0;
        }
        return to.follows.contains(from.id) ? 2 : 1;
    }

    /** A user as User.MAP_KEY reads it; the token and the IM password only go to the user. */
    private Map<String, Object> user(Account a, Account viewer) {
        List<Map<String, Object>> honours = honours(a);
        int best = 0;
        for (Map<String, Object> honour : honours) {
            int rank = Integer.parseInt((String) honour.get("number"));
            best = best == 0 ? rank : Math.min(best, rank);
        }
        int attention = a.follows.size(), fans = 0, went = 0;
        for (Account other : accounts.values()) {
            fans += other.follows.contains(a.id) ? 1 : 0;
        }
        for (Went w : wents) {
            went += w.userId == a.id ? 1 : 0;
        }
        Map<String, Object> user = map("id", "" + a.id, "nick_name", a.nickName, "sex", a.sex,
                "upfile_head", a.upfileHead, "province", a.province, "city", a.city, "description", a.description,
                "upfile_head_auth", a.auth, "upfile_head_auth_type", a.authType, "IM_username", a.imName,
                "like_count", a.likeCount, "like_now_count", a.likeNowCount, "like_consume_count", a.likeConsumeCount,
                "top_times", "" + honours.size(), "top_best", best == 0 ? "" : "" + best,
                "attention_count", attention, "fans_count", fans, "userwent_count", went,
                "attention_relation", relation(viewer, a),
                "blocked_relation", viewer != null && viewer.blocks.contains(a.id) ? 1 : 0,
                "is_be_shielded", viewer != null && a.blocks.contains(viewer.id) ? 1 : 0,
                "chat_level", a.chatLevel, "chat_value", LEVELS[Integer.parseInt(a.chatLevel)],
                "comment_notify", a.notify[0], "letter_notify", a.notify[1], "get_gold_notify", a.notify[2],
                "trace_notify", a.notify[3]);
        if (a == viewer) {
            user.put("telephone", a.telephone == null ? "" : a.telephone);
            user.put("auth_token", a.token);
            user.put("IM_password", a.imPassword);
        }
        return user;
    }

    private Map<String, Object> attention(Account a, Account viewer) {
        return map("user_id", "" + a.id, "upfile_head", a.upfileHead, "nick_name", a.nickName, "sex", a.sex,
                "user_like_count", a.likeCount, "attention_relation", relation(viewer, a));
    }

    /** A topic as Topic.MAP_KEY reads it, with its likes and its poster's latest photos. */
    private Map<String, Object> topic(Topic t, Account viewer, String host) {
        Account owner = accounts.get(t.userId);
        List<Object> likes = new ArrayList<>();
        for (int id : t.likers) {
            Account liker = accounts.get(id);
            likes.add(map("topic_id", "" + t.id, "user_id", "" + id, "upfile_head", liker.upfileHead,
                    "upfile_head_m", liker.upfileHead));
        }
        List<Object> photos = new ArrayList<>();
        List<Topic> all = new ArrayList<>(topics.values());
        Collections.reverse(all);
        for (Topic other : all) {
            if (other.userId == owner.id && photos.size() < 4) {
                photos.add(map("topic_id", "" + other.id, "upfile_topic", other.upfile));
            }
        }
        List<Map<String, Object>> honours = honours(owner);
        return map("id", "" + t.id, "upfile", t.upfile, "content", t.content, "province", t.province,
                "city", t.city, "longitude", t.longitude, "latitude", t.latitude, "like_count", t.likers.size(),
                "comment_count", t.comments.size(), "create_time", t.createTime, "user_id", "" + owner.id,
                "nick_name", owner.nickName, "sex", owner.sex, "user_upfile_head", owner.upfileHead,
                "is_like", viewer != null && t.likers.contains(viewer.id) ? 1 : 0, "list_like", likes,
                "attention_relation", relation(viewer, owner), "list_user_topic", photos,
                "is_be_shielded", viewer != null && owner.blocks.contains(viewer.id) ? 1 : 0,
                "top_times", "" + honours.size(),
                "top_best", honours.isEmpty() ? "" : honours.get(0).get("number"));
    }

    /** Ranked topics: types 1-3 nationwide, 4-6 in the given city; today, this week or all time. */
    private List<Topic> ranking(String orderType, String city, String sex) {
        int type = Integer.parseInt(orderType);
        LocalDate today = LocalDate.now();
        LocalDate from = type % 3 == 1 ? today : type % 3 == 2 ? today.with(DayOfWeek.MONDAY) : LocalDate.of(1970, 1, 1);
        long since = from.atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        List<Topic> list = new ArrayList<>();
        for (Topic t : topics.values()) {
            Account owner = accounts.get(t.userId);
            if (t.createTime >= since && (type <= 3 || t.city != null && t.city.equals(city))
                    && (sex == null || sex.equals("0") || sex.equals("" + owner.sex))) {
                list.add(t);
            }
        }
        list.sort((a, b) -> b.likers.size() != a.likers.size() ? b.likers.size() - a.likers.size() : a.id - b.id);
        return list;
    }

    /** Honours: the user's places in the nationwide day and week rankings, when among the first 20. */
    private List<Map<String, Object>> honours(Account a) {
        List<Map<String, Object>> list = new ArrayList<>();
        String[] names = {"全国今日热榜", "全国本周热榜"};
        for (int type = 1; type <= 2; type++) {
            List<Topic> ranked = ranking("" + type, null, null);
            for (int i = 0; i < ranked.size() && i < 20; i++) {
                if (ranked.get(i).userId == a.id && !ranked.get(i).likers.isEmpty()) {
                    list.add(map("name", names[type - 1], "number", "" + (i + 1),
                            "create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
                    break;
                }
            }
        }
        return list;
    }

    private List<Went> newestWents() {
        List<Went> list = new ArrayList<>(wents);
        Collections.reverse(list);
        return list;
    }

    private static String wentText(Went went) {
        return went.type == 1 ? "想去" : "去过";
    }

    /** A want or visit, with the keys of both Want and UserWent. */
    private Map<String, Object> went(Went went, String host) {
        Account a = accounts.get(went.userId);
        Shop shop = shops.get(went.shopId);
        return map("user_id", "" + a.id, "nick_name", a.nickName, "sex", a.sex, "province", a.province,
                "city", a.city, "upfile_head", a.upfileHead, "upfile_head_m", a.upfileHead,
                "user_upfile_head", a.upfileHead, "shop_id", shop.id, "shop_title", shop.title,
                "shop_upfile", shopPicture(host, shop.id), "content", wentText(went), "create_time", went.createTime);
    }

    private Map<String, Object> shop(Shop shop, Account viewer, String host, double latitude, double longitude) {
        List<Object> album = new ArrayList<>();
        for (String name : shop.album) {
            album.add("http://" + host + "/shop/" + name + ".png");
        }
        List<Object> coupons = new ArrayList<>();
        for (Coupon coupon : shop.coupons) {
            coupons.add(coupon(shop, coupon));
        }
        List<Object> wants = new ArrayList<>();
        int wantCount = 0, isWant = 0, isBeen = 0;
        for (Went went : newestWents()) {
            if (went.shopId.equals(shop.id)) {
                if (went.type == 1) {
                    wantCount++;
                    if (wants.size() < 9) {
                        wants.add(went(went, host));
                    }
                }
                if (viewer != null && went.userId == viewer.id) {
                    isWant |= went.type == 1 ? 1 : 0;
                    isBeen |= went.type == 2 ? 1 : 0;
                }
            }
        }
        return map("id", shop.id, "title", shop.title, "upfile", shopPicture(host, shop.id),
                "upfile_album", album, "latitude", shop.latitude, "longitude", shop.longitude,
                "distance_for_me", latitude == 0 && longitude == 0 ? 0 : (int) distance(latitude, longitude, shop),
                "address", shop.address, "telephone", shop.telephone, "per_capita", shop.per_capita,
                "list_coupon", coupons, "list_want", wants, "is_want", isWant, "is_been", isBeen,
                "want_count", wantCount);
    }

    private static Coupon coupon(Shop shop, String couponId) {
        for (Coupon coupon : shop.coupons) {
            if (coupon.coupon_id.equals(couponId)) {
                return coupon;
            }
        }
        return null;
    }

    private static Map<String, Object> coupon(Shop shop, Coupon c) {
        return map("shop_id", shop.id, "coupon_id", c.coupon_id, "coupon_tag", c.coupon_tag,
                "coupon_title", c.coupon_title, "coupon_content", c.coupon_content,
                "like_consume_count", c.like_consume_count);
    }

    private static String shopPicture(String host, String shopId) {
        return "http://" + host + "/shop/" + shopId + ".png";
    }

    /** Metres between a point and a shop, on a sphere. */
    private static double distance(double latitude, double longitude, Shop shop) {
        double dLat = Math.toRadians(shop.latitude - latitude);
        double dLng = Math.toRadians(shop.longitude - longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(latitude))
                * Math.cos(Math.toRadians(shop.latitude)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    /** Keeps an uploaded file and gives the URL it is served back at. */
    private String keep(String host, Upload upload) {
        String name = (++lastId) + "_" + upload.name.replaceAll("[^A-Za-z0-9._-]", "_");
        uploads.put(name, upload);
        return "http://" + host + "/uploads/" + name;
    }

    private static String type(String path) {
        String name = path.toLowerCase();
        return name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") || name.endsWith(".jpeg")
                ? "image/jpeg" : "application/octet-stream";
    }

    /** A plain square of one colour: the shops' photos. */
    private static byte[] picture(int seed) {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color colour = Color.getHSBColor((seed & 0xff) / 255f, 0.5f, 0.8f);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, colour.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** The web pages the app opens: the introduction, the shop recommendation form and a shared topic. */
    private Answer page(String path, Map<String, String> p) {
        String body;
        if (path.equals("/intro.html")) {
            body = "<h1>玩法介绍</h1><p>发布自拍，获得颜币，用颜币兑换商家优惠。</p>";
        } else if (path.equals("/ShopApply/index")) {
            body = "<h1>推荐商家</h1><form method=\"post\"><input name=\"user_id\" type=\"hidden\" value=\""
                    + p.getOrDefault("user_id", "").replaceAll("[^0-9]", "") + "\"><input name=\"title\">"
                    + "<button>提交</button></form>";
        } else {
            Topic topic = topic(p.get("id"));
            body = "<img src=\"" + topic.upfile + "\"><p>" + topic.content.replace("<", "&lt;") + "</p>";
        }
        return new Answer(200, "text/html; charset=utf-8",
                ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>" + body + "</body></html>")
                        .getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, Object> data(Object data) {
        return map("data", data);
    }

    private static Map<String, Object> list(List<?> list) {
        return map("list", list);
    }

    private static List<Object> page(List<Object> list, Map<String, String> p) {
        int page = Math.max(1, Integer.parseInt(p.getOrDefault("page_num", "1")));
        int from = Math.min(list.size(), (page - 1) * PAGE_SIZE);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + PAGE_SIZE)));
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private Answer json(Object value) {
        return new Answer(200, "application/json; charset=utf-8", gson.toJson(value).getBytes(StandardCharsets.UTF_8));
    }
}
