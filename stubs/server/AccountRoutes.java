// Part of the server stand-in (see Server.java): the account endpoints: tokens
// (anonymous, password, SMS code, WeChat, refresh), registration, SMS codes, password reset, phone
// binding and change, WeChat binding, the signed-in user's base info.
//
// What it keeps: accounts (Store.account, keyed by the phone they were registered with; "phone",
// "password" as the app sent it, "wx" the WeChat unionid), "phone/<phone>", "wx/<unionid>" and
// "account/<user id>" -> that key (phones can change), "refresh/<token>" -> user id, "oauth/<token>" -> the unionid of a WeChat sign-in still
// waiting for a phone, and the SMS codes: "sms/<phone>" holds the last code made for a phone (where a
// test or a person reads it; sending the SMS is outside) and "sms-purpose/<phone>" what it was for.
// WeChat's sign-in service is outside too: the unionid a WeChat code stands for is what its host put
// under "wechat/code/<code>".
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public final class AccountRoutes {
    static final String REGISTER = "register", LOGIN = "login", RESET = "reset", BIND = "bind", CHANGE = "change";
    private static final Random RANDOM = new Random();

    static void register(final Store store) {
        Server.saas("passport/oauth2/token", call -> token(store, call));
        Server.saas("passport/oauth2/logout", call -> {
            store.revoke(call.token());
            return true;
        });
        Server.saas("passport/oauth/register", call -> {
            JSONObject body = call.json();
            String phone = body.getString("phone");
            checkCode(store, phone, REGISTER, body.getString("code"));
            if (byPhone(store, phone) != null) {
                throw Server.fail("REG0101", "该手机号已注册");
            }
            String oAuthToken = body.getString("oAuthToken");
            Object unionId = oAuthToken == null || oAuthToken.isEmpty() ? null : wechatOf(store, oAuthToken);
            return tokens(store, id(addAccount(store, phone, body.getString("password"), (String) unionId)));
        });

        // SMS codes: the phone is the last path segment (some callers send "//phone")
        Server.saas("passport/phone-code/code/reg/", call -> {
            String phone = phoneOf(call);
            if (byPhone(store, phone) != null) {
                throw Server.fail("REG0101", "该手机号已注册");
            }
            return sendCode(store, phone, REGISTER);
        });
        Server.saas("passport/phone-code/code/", call -> sendCode(store, phoneOf(call), LOGIN));
        Server.saas("passport/phone-code/code/reset-password/", call -> {
            String phone = phoneOf(call);
            if (byPhone(store, phone) == null) {
                throw Server.fail("USER0101", "该手机号未注册");
            }
            return sendCode(store, phone, RESET);
        });
        Server.saas("passport/phone-code/code/binding-phone/", call -> sendCode(store, phoneOf(call), BIND));
        Server.saas("passport/phone-code/code/change-phone/", call -> sendCode(store, phoneOf(call), CHANGE));

        // checks that keep the code for the step that follows
        Server.saas("passport/phone-code/verify-reset-password", call -> matches(store, call.q("phone"), RESET, call.q("code")));
        Server.saas("passport/phone-code/verify-binding-phone", call -> matches(store, call.q("phone"), BIND, call.q("code")));
        Server.saas("passport/phone-code/verify-change-phone", call -> matches(store, call.q("phone"), CHANGE, call.q("code")));

        Server.saas("passport/password/reset", call -> {
            JSONObject body = call.json();
            String phone = body.getString("phone");
            Map<String, Object> account = byPhone(store, phone);
            if (account == null) {
                throw Server.fail("USER0101", "该手机号未注册");
            }
            checkCode(store, phone, RESET, body.getString("code"));
            account.put("password", body.getString("password"));
            return true;
        });

        Server.saas("passport/binding/bindingphone/", call -> {
            Map<String, Object> account = requireAccount(store, call.requireUser());
            String phone = call.q("phone");
            String password = call.q("password");
            checkFree(store, phone, account);
            if (account.get("password") == null && (password == null || password.isEmpty())) {
                throw Server.fail("BINDING0201", "请设置登录密码");
            }
            checkCode(store, phone, BIND, call.q("code"));
            if (password != null && !password.isEmpty()) {
                account.put("password", password);
            }
            setPhone(store, account, phone);
            return true;
        });
        Server.saas("passport/binding/changephone/", call -> {
            Map<String, Object> account = requireAccount(store, call.requireUser());
            String phone = call.q("phone");
            checkFree(store, phone, account);
            checkCode(store, (String) account.get("phone"), CHANGE, call.q("preCode"));
            checkCode(store, phone, BIND, call.q("code"));
            setPhone(store, account, phone);
            return true;
        });
        Server.saas("passport/binding/bindingwechat", call -> {
            Map<String, Object> account = requireAccount(store, call.requireUser());
            Map<String, Object> other = byWechat(store, call.q("oAuthToken"));
            if (other != null && other != account) {
                throw Server.fail("BINDING0301", "该微信已绑定其他账号");
            }
            bindWechat(store, account, call.q("oAuthToken"));
            return true;
        });

        Server.saas("member/user_base_info/", call -> baseInfo(store, call.requireUser()));

        Server.java("account/hasbindwx.json", call -> accountOf(store, call.requireUser()).get("wx") != null);
        Server.java("account/bindloginappwebuser.json", call -> {
            accountOf(store, call.requireUser()).put("deviceId", call.json().getString("deviceId"));
            return true;
        });
        Server.java("account/refreshloginappwebuser.json", call -> {
            accountOf(store, call.requireUser()).put("deviceId", call.json().getString("deviceId"));
            return true;
        });
    }

    /** passport/oauth2/token by grantType. */
    private static Object token(Store store, Call call) throws Server.Failure {
        String grant = String.valueOf(call.q("grantType"));
        switch (grant) {
            case "token":
                return tokens(store, 0);
            case "refresh_token": {
                Object user = store.value("refresh/" + call.q("refreshToken"));
                if (user == null) {
                    throw Server.fail("AUTH0202", "登录已失效，请重新登录");
                }
                store.revoke(call.q("accessToken"));
                return tokens(store, (Long) user);
            }
            case "password": {
                Map<String, Object> account = byPhone(store, call.q("username"));
                if (account == null || !String.valueOf(account.get("password")).equals(call.q("password"))) {
                    throw Server.fail("LOGIN0102", "账号或密码错误");
                }
                return tokens(store, id(account));
            }
            case "phone": {
                String phone = call.q("phone");
                checkCode(store, phone, LOGIN, call.q("code"));
                String oAuthToken = call.q("oAuthToken");
                Map<String, Object> account = byPhone(store, phone);
                if (account == null) {
                    // no account yet: the app asks for a password and registers with this code
                    store.put("sms/" + phone, call.q("code"));
                    store.put("sms-purpose/" + phone, REGISTER);
                    return waitingForPhone(oAuthToken);
                }
                if (oAuthToken != null && !oAuthToken.isEmpty()) {
                    bindWechat(store, account, (String) wechatOf(store, oAuthToken));
                }
                return tokens(store, id(account));
            }
            case "oauth": {
                Object unionId = store.value("wechat/code/" + call.q("oAuthCode"));
                if (unionId == null) {
                    throw Server.fail("AUTH0301", "微信授权失败，请重试");
                }
                store.put("wechat/code/" + call.q("oAuthCode"), null);
                Map<String, Object> account = byWechat(store, (String) unionId);
                if (account != null) {
                    return tokens(store, id(account));
                }
                String oAuthToken = "oauth-" + UUID.randomUUID();
                store.put("oauth/" + oAuthToken, unionId);
                return waitingForPhone(oAuthToken);
            }
            default:
                throw Server.fail("PARAM0101", "不支持的授权方式 " + grant);
        }
    }

    /** The SAAS failure LOGIN0101 (no account for this sign-in yet) with the token to finish it with. */
    private static Server.Raw waitingForPhone(String oAuthToken) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("success", false);
        reply.put("errCode", "LOGIN0101");
        reply.put("message", "请绑定手机号");
        reply.put("oAuthToken", oAuthToken);
        reply.put("data", null);
        return Server.raw(200, JSON.toJSONString(reply));
    }

    private static Map<String, Object> tokens(Store store, long userId) {
        Map<String, Object> data = new HashMap<>();
        data.put("accessToken", store.issueToken(userId));
        if (userId != 0) {
            String refresh = "rt-" + UUID.randomUUID();
            store.put("refresh/" + refresh, userId);
            data.put("refreshToken", refresh);
        }
        return data;
    }

    private static Object sendCode(Store store, String phone, String purpose) throws Server.Failure {
        if (phone == null || !phone.matches("\\d{5,15}")) {
            throw Server.fail("SMS0101", "手机号格式错误");
        }
        store.put("sms/" + phone, String.format("%06d", RANDOM.nextInt(1000000)));
        store.put("sms-purpose/" + phone, purpose);
        return true;
    }

    private static boolean matches(Store store, String phone, String purpose, String code) {
        return code != null && code.equals(store.value("sms/" + phone)) && purpose.equals(store.value("sms-purpose/" + phone));
    }

    /** Uses up the code; a wrong one gets the error the app shows. */
    private static void checkCode(Store store, String phone, String purpose, String code) throws Server.Failure {
        if (!matches(store, phone, purpose, code)) {
            throw Server.fail("SMS0102", "验证码错误，请重新输入");
        }
        store.put("sms/" + phone, null);
    }

    private static String phoneOf(Call call) {
        return call.tail.replaceAll("^/+", "");
    }

    private static Object wechatOf(Store store, String oAuthToken) throws Server.Failure {
        Object unionId = store.value("oauth/" + oAuthToken);
        if (unionId == null) {
            throw Server.fail("AUTH0301", "微信授权已失效，请重新登录");
        }
        return unionId;
    }

    /** A new account signed in to by phone and/or (with a unionid) by WeChat. */
    public static Map<String, Object> addAccount(Store store, String phone, String password, String unionId) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("phone", phone);
        fields.put("password", password);
        String login = phone != null ? phone : "wx:" + unionId;
        Map<String, Object> account = store.addAccount(login, fields);
        if (phone != null) {
            store.put("phone/" + phone, login);
        }
        store.put("account/" + account.get("id"), login);
        if (unionId != null) {
            bindWechat(store, account, unionId);
        }
        return account;
    }

    private static void bindWechat(Store store, Map<String, Object> account, String unionId) {
        Object old = account.get("wx");
        if (old != null) {
            store.put("wx/" + old, null);
        }
        account.put("wx", unionId);
        store.put("wx/" + unionId, account.get("login"));
    }

    private static Map<String, Object> byWechat(Store store, String unionId) {
        Object login = unionId == null ? null : store.value("wx/" + unionId);
        return login == null ? null : store.account((String) login);
    }

    /** The account signed in to with this phone (also one that other routes added under it). */
    private static Map<String, Object> byPhone(Store store, String phone) {
        Object login = phone == null ? null : store.value("phone/" + phone);
        return login != null ? store.account((String) login) : phone == null ? null : store.account(phone);
    }

    private static void checkFree(Store store, String phone, Map<String, Object> account) throws Server.Failure {
        Map<String, Object> owner = byPhone(store, phone);
        if (owner != null && owner != account) {
            throw Server.fail("BINDING0101", "该手机号已被其他账号绑定");
        }
    }

    private static void setPhone(Store store, Map<String, Object> account, String phone) {
        Object old = account.get("phone");
        if (old != null) {
            store.put("phone/" + old, null);
        }
        account.put("phone", phone);
        store.put("phone/" + phone, account.get("login"));
    }

    private static long id(Map<String, Object> account) {
        return ((Number) account.get("id")).longValue();
    }

    /** The user's account; one that other routes added straight to the store has none of its fields. */
    private static Map<String, Object> accountOf(Store store, long userId) {
        Object login = store.value("account/" + userId);
        return login == null ? new HashMap<String, Object>() : store.account((String) login);
    }

    /** The phone the user's account was registered with or bound to, or null. */
    static Object phone(Store store, long userId) {
        return accountOf(store, userId).get("phone");
    }

    private static Map<String, Object> requireAccount(Store store, long userId) throws Server.Failure {
        if (store.value("account/" + userId) == null) {
            throw Server.fail("USER0102", "账号不存在");
        }
        return accountOf(store, userId);
    }

    /** The user's profile as member/user_base_info/ gives it (PersonBaseInfo's fields). */
    private static Map<String, Object> baseInfo(Store store, long userId) {
        Map<String, Object> account = accountOf(store, userId);
        Map<String, Object> info = new LinkedHashMap<>();
        Map<String, Object> user = store.user(userId);
        if (user != null) {
            info.putAll(user);
        }
        info.put("userId", userId);
        info.put("phone", account.get("phone"));
        if (info.get("name") == null) {
            info.put("name", "");
        }
        info.put("age", age(info.get("birthday")));
        return info;
    }

    private static int age(Object birthday) {
        try {
            Calendar born = Calendar.getInstance();
            born.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(String.valueOf(birthday)));
            Calendar now = Calendar.getInstance();
            int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
            return now.get(Calendar.DAY_OF_YEAR) < born.get(Calendar.DAY_OF_YEAR) ? age - 1 : age;
        } catch (Exception e) {
            return -1;
        }
    }
}
