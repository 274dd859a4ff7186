// Backend replacement (see Main): the paths of one area of jobs, over the shared Store.
// Me tab, profile and settings: going on/off work, the profile, the bound phone and the emergency contact.
package backend;

import static backend.Routes.ALL;
import static backend.Routes.driver;
import static backend.Routes.fail;
import static backend.Routes.missing;
import static backend.Routes.ok;

import com.google.gson.JsonObject;

class MeRoutes {
    private static final String PHONE = "1[3-9]\\d{9}";
    private static final String[] PROFILE = {"nickname", "age", "gender", "industry", "company", "occupation", "signature"};

    static void register() {
        ALL.put("driver/updatework", (store, r) -> {
            JsonObject driver = driver(store, r);
            if (driver == null) return fail(401, "登录已失效，请重新登录");
            String isWork = r.get("isWork");
            if (!"0".equals(isWork) && !"1".equals(isWork)) return fail(400, "isWork 参数错误");
            driver.addProperty("isWork", Integer.parseInt(isWork));
            JsonObject data = new JsonObject();
            data.addProperty("isWork", isWork);
            return ok(data, "1".equals(isWork) ? "您已上班" : "您已下班");
        });
        ALL.put("driver/saveinfo", (store, r) -> {
            JsonObject driver = driver(store, r);
            if (driver == null) return fail(401, "登录已失效，请重新登录");
            String absent = missing(r, "nickname", "age", "gender");
            if (absent != null) return fail(400, absent);
            String mobile = r.get("mobile"), headImg = r.get("headImg");
            if (mobile != null && !mobile.trim().isEmpty() && !mobile.trim().matches(PHONE)) return fail(400, "请输入正确手机号");
            if (headImg != null && !headImg.isEmpty() && store.file("/img/upload/" + headImg) == null) return fail(400, "头像不存在，请重新上传");
            for (String field : PROFILE) {
                if (r.get(field) != null) driver.addProperty(field, r.get(field).trim());
            }
            if (mobile != null && !mobile.trim().isEmpty()) driver.addProperty("mobile", mobile.trim());
            if (headImg != null && !headImg.isEmpty()) {
                driver.addProperty("headImg", headImg);
                driver.addProperty("headImg_path", r.base + "/img/upload/" + headImg);
            }
            // The answer has the login's data shape: the app keeps it as its "login_data".
            JsonObject data = driver.deepCopy();
            data.remove("password");
            data.remove("payPassword");
            return ok(data, "保存成功");
        });
        ALL.put("driver/editusername", (store, r) -> {
            JsonObject driver = driver(store, r);
            if (driver == null) return fail(401, "登录已失效，请重新登录");
            String absent = missing(r, "username", "code");
            if (absent != null) return fail(400, absent);
            String phone = r.get("username").trim();
            if (!phone.matches(PHONE)) return fail(400, "请输入正确手机号");
            if (store.driverByPhone(phone) != null) return fail(400, "该手机号已注册");
            if (!store.useCode(phone, "1", r.get("code").trim())) return fail(400, "验证码错误");
            driver.addProperty("username", phone);
            driver.addProperty("mobile", phone);
            driver.remove("identify");
            return ok(null, "手机号已修改，请重新登录");
        });
        ALL.put("driver/setcontact", (store, r) -> {
            JsonObject driver = driver(store, r);
            if (driver == null) return fail(401, "登录已失效，请重新登录");
            String absent = missing(r, "contactName", "mobile");
            if (absent != null) return fail(400, absent);
            String name = r.get("contactName").trim(), mobile = r.get("mobile").trim();
            if (name.length() < 2) return fail(400, "联系人姓名至少两个字");
            if (!mobile.matches(PHONE)) return fail(400, "请输入正确手机号");
            if (mobile.equals(driver.get("username").getAsString())) return fail(400, "紧急联系人不能是本人");
            JsonObject contact = new JsonObject();
            contact.addProperty("contactName", name);
            contact.addProperty("mobile", mobile);
            driver.add("contact", contact);
            return ok(contact, "设置成功");
        });
    }
}
