/*
 * Builds a fixed table of intent extras and launches every manifest activity under Robolectric
 * once per matching row, printing one result line per launch. The backend must be started before
 * login(), because AppLauncher.post, login() and the image URL all read slzd.host. login() must
 * then run before any screen starts, so the screens find a logged-in session. json() and order()
 * only turn single-quoted templates into the JSON strings that the rows carry. Each launch is torn
 * down before the next, and any throwable it raises is caught and reported, so one broken screen
 * never stops the sweep.
 */
package com.valtetor.slzd;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.valtetor.slzd.mvp.login.Login;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * `mvn -q test -Dtest=ScreenSweep`: logs in the seeded driver as Login does, then starts every activity of the manifest
 * once for each set of extras its real callers pass (rows of extras(): class, then key/value pairs) and prints
 * SWEEP OK (noting a screen that finished itself and the last toast) or SWEEP FAIL with the root cause.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenSweep {

    /**
     * img is pasted into every image field, so all pictures load from the backend replacement.
     * Rows for the same activity keep their list order, and sweep numbers them #1, #2 and so on in
     * that order.
     */
    private static List<Object[]> extras(String img) {
        List<Object[]> x = new ArrayList<>();
        // express is built once and reused by the ExpressOrderInfoActivity and
        // PrintExpressActivity rows, so both screens read an identical payload.
        String express = json("{'data':{'startLat':'39.925','startLng':'116.434','startName':'北京朝阳门','headimg_path':'" + img
                + "','nickname':'王女士','gender':1,'mobile':'13900000003','express_num':'','time_text':'今天 10:00','expressName':'顺丰',"
                + "'begin_name':'王女士','begin_mobile':'13900000003','end_name':'赵先生','end_mobile':'13900000004','endName':'天津和平路',"
                + "'weight_high':2,'type':0,'authImg':'','note':'','base_price':1500,'status':1,'orderCode':'KD9','insured':'0.00','guess':'1500',"
                + "'change_state':0,'fuid':0,'expire_time':0,'realName':'','express_type':1,'end_dist':'和平区','end_province':'天津',"
                + "'end_city':'天津市','cid':3}}");
        // rrb is shared in the same way by the HelpBuy, HelpGive and HelpManage rows that carry
        // orderInfo.
        String rrb = json("{'data':{'status':1,'time2':1714521600,'userimg':'" + img + "','nickname':'王女士','gender':1,'realName':'王芳',"
                + "'mobile':'13900000003','evaluationScore':90,'orderNum':'12','number':'12','order_id':'11','origin_id':'11','source_type':1,"
                + "'buy_type':2,'showbuy_type':'指定地点购买','category_name':'文件','content':'请尽快','remark':'','start_address':'北京朝阳门',"
                + "'start_name':'王女士','start_mobile':'13900000003','start_lat':'39.925','start_lng':'116.434','end_address':'北京西单',"
                + "'end_name':'赵先生','end_mobile':'13900000004','end_lat':'39.907','end_lng':'116.374','showtime':'2024-05-01 10:00',"
                + "'show_time':'2024-05-01 10:00','showtip':'5','showprice':'25','show_mileage':'6.2','before_image':'" + img
                + "','after_image':'" + img + "','change_state':0,'fuid':0,'expire_time':0}}");
        x.add(new Object[]{"mvp.BigPhotoActivity", "phPath", img});
        // Six H5Activity rows, one per listed type; with the -2 row below, H5Activity gets seven
        // rows, numbered #1 to #7.
        for (int t : new int[]{1, 2, 6, 7, 8, 9}) x.add(new Object[]{"mvp.H5Activity", "type", t});
        x.add(new Object[]{"mvp.H5Activity", "type", -2, "Url", "http://api.courier.example/index/tuisong"});
        // t runs 1 to 4, giving four SendOrderActivity rows that share the same orderInfo payload.
        for (int t = 1; t < 5; t++) x.add(new Object[]{"mvp.SendOrderActivity", "type", t, "orderInfo", json("{'sound':'您有新的订单','data':"
                + "{'orderInfo':{'orderid':'7','title':'新订单','type':2,'buy_type':2,'goods_type':'文件','category_name':'文件','weight':'5',"
                + "'number':'2','time':'2024-05-01 08:00','begin':'北京朝阳门','end':'天津和平路','note':'','content':'','insured':'2.00'}}}")});
        x.add(new Object[]{"mvp.ad.AdPageActivity", "ad", img});
        x.add(new Object[]{"mvp.home.GoToTheActivity", "what", "2", "lat", 39.915, "lon", 116.404});
        x.add(new Object[]{"mvp.home.LeaveMessageActivity", "type", 1, "message", "请准时出发", "orderId", "5"});
        x.add(new Object[]{"mvp.home.RouteMessageActivity", "type", "3", "status", "2", "orderId", "7"});
        x.add(new Object[]{"mvp.home.RouteMessageActivity", "type", "1", "orderInfo", json("{'data':{'itineraryId':'5','startName':'北京朝阳门',"
                + "'endName':'天津和平路','date':'2024-05-01 08:00','startLat':'39.925','startLng':'116.434','endLat':'39.125','endLng':'117.19','notes':''}}")});
        x.add(new Object[]{"mvp.home.SeekAddressActivity", "type", 2, "city", "北京市"});
        x.add(new Object[]{"mvp.home.cargo.CargoAddressInfoActivity", "cargoInfo", json("{'data':{'date':'2024-05-01 09:00',"
                + "'nickname':'王女士','mobile':'13900000003','startName':'北京朝阳门','contactsName':'赵先生','contactsMobile':'13900000004',"
                + "'endName':'天津和平路','orderCode':'HY20240501','note':'易碎','order_meter':'135'}}")});
        x.add(new Object[]{"mvp.home.cargo.CargoLeaveMessageActivity", "message", "轻拿轻放"});
        // A fresh boolean array starts all false. Like every value here, it must be Serializable,
        // because sweep casts each value before putExtra.
        x.add(new Object[]{"mvp.home.cargo.ExtraServiceActivity", "services", new boolean[3]});
        x.add(new Object[]{"mvp.home.cargo.GoodsTypeActivity", "types", new boolean[2]});
        x.add(new Object[]{"mvp.home.express.ExpressCancelCauseActivity", "orderId", 9, "type", 1});
        x.add(new Object[]{"mvp.home.express.ExpressLogisticsInfoActivity", "info", json("{'data':[{'time':'2024-05-01 10:00','context':'已揽件'}]}")});
        x.add(new Object[]{"mvp.home.express.ExpressOrderInfoActivity", "orderID", 9});
        x.add(new Object[]{"mvp.home.express.ExpressOrderInfoActivity", "orderID", 9, "OrderInfo", express});
        // The list is wrapped in an ArrayList, which is Serializable and satisfies the same cast.
        x.add(new Object[]{"mvp.home.express.ImageLargeActivity", "Urls", new ArrayList<>(Arrays.asList(img))});
        for (boolean t : new boolean[]{true, false}) x.add(new Object[]{"mvp.home.express.NetwordPointActivity", "type", t,
                "network", json("{'data':[{'id':'3','name':'朝阳网点'}]}")});
        x.add(new Object[]{"mvp.home.express.PrintExpressActivity", "orderid", 9, "orderInfo", express});
        x.add(new Object[]{"mvp.home.region.AreasCityActivity", "cityId", 4, "cityName", "江苏"});
        x.add(new Object[]{"mvp.home.region.AreasProvinceActivity", "cityId", 4, "cityName", "江苏"});
        x.add(new Object[]{"mvp.home.rrb.HelpBuyActivity", "orderId", 11});
        x.add(new Object[]{"mvp.home.rrb.HelpBuyActivity", "orderId", 11, "orderInfo", rrb});
        x.add(new Object[]{"mvp.home.rrb.HelpGiveActivity", "orderId", 11});
        x.add(new Object[]{"mvp.home.rrb.HelpGiveActivity", "orderId", 11, "orderInfo", rrb});
        x.add(new Object[]{"mvp.home.rrb.HelpManageActivity", "orderId", 11});
        x.add(new Object[]{"mvp.home.rrb.HelpManageActivity", "orderId", 11, "orderInfo", rrb});
        x.add(new Object[]{"mvp.home.rrb.RrbDialogActivity", "type", 1, "orderInfo", json("{'sound':'你有一个新的同城配送订单','data':{'id':11,'type':2,"
                + "'title':'帮我送','category_name':'文件','nickname':'王女士','gender':'1','mobile':'13900000003','avatar':'" + img
                + "','evaluationScore':90,'number':'12','time':'2024-05-01 10:00','begin':'北京朝阳门','end':'北京西单'}}")});
        // findPass takes 0, 1 and 2, so there are three rows.
        for (int t = 0; t < 3; t++) x.add(new Object[]{"mvp.login.FindPasswordActivity", "findPass", t});
        x.add(new Object[]{"mvp.me.SelectTimeActivity", "sTime", "2024-01-15"});
        x.add(new Object[]{"mvp.me.approve.Approve1Activity", "auth", 0});
        for (int t = 0; t < 2; t++) x.add(new Object[]{"mvp.me.approve.ExpressApproveActivity", "type", t, "auth", 2});
        for (boolean u : new boolean[]{false, true}) x.add(new Object[]{"mvp.me.share.LookShareNumberActivity", "user", u});
        x.add(new Object[]{"mvp.me.wallet.ExtractActivity", "type", 0});
        for (int t : new int[]{0, 2}) x.add(new Object[]{"mvp.me.wallet.MoneyPasswordSettingActivity", "passwordInput", t});
        x.add(new Object[]{"mvp.me.wallet.MoneyPasswordSettingActivity", "passwordInput", 1, "code", "123456", "phone", "13800000001"});
        x.add(new Object[]{"mvp.me.wallet.PayWayActivity", "way", 1});
        for (int t = 0; t < 2; t++) x.add(new Object[]{"mvp.me.wallet.RechargeActivity", "type", t});
        // type is passed as a String here ("1" to "5"), not an int, and order() builds the payload
        // with code 0.
        for (int t = 1; t < 6; t++) x.add(new Object[]{"mvp.order.ClientPayActivity", "type", "" + t, "orderInfo", order(img, 0)});
        x.add(new Object[]{"mvp.order.OrderCancelActivity", "order", "7", "type", "3"});
        x.add(new Object[]{"mvp.order.OrderDetailActivity", "type", "1", "orderPic", json("{'data':{'order_type':0,'totalPrice':5000,"
                + "'discount':8,'discountPrice':4000,'rate':1.25,'totalDistance':'135','detailList':[{'start':{'right':'20元'},'distance':{'right':'30元'}}]}}")});
        x.add(new Object[]{"mvp.order.OrderIssueDoneActivity", "type", "1", "orderId", "5"});
        x.add(new Object[]{"mvp.order.TurnOrderActivity", "TurnOrderId", 9, "TurnOrderType", 1});
        x.add(new Object[]{"mvp.order.TurnOrderDialog", "turnInfo", json("{'code':70001,'sound':'您有一个转单','data':{'id':9,'type':1,"
                + "'ctype':0,'bug_type':0,'status':1,'title':'快递转单','name':'文件','remark':'','begin':'北京朝阳门','end':'北京西单','time':1714521600}}")});
        // Six OrderAlertDialog rows that differ only in the code field of the push that order()
        // builds.
        for (int c : new int[]{2110, 2111, 2120, 2121, 2130, 2131}) x.add(new Object[]{"view.OrderAlertDialog", "pushData", order(img, c)});
        // If a value does not implement Serializable, the cast in sweep throws inside the try, and
        // this row prints SWEEP FAIL instead of launching.
        x.add(new Object[]{"mvp.daohan.BNGuideActivity", "routePlanNode",
                new BNRoutePlanNode(116.404, 39.915, "北京朝阳门", null, BNRoutePlanNode.CoordinateType.BD09LL)});
        return x;
    }

    /** An order push as the pay, new-order and cancel pushes share it. */
    private static String order(String img, int code) {
        // user ends with a comma, so the order fields can follow it directly inside data.
        String user = "'userInfo':{'score':'90','avatar':'" + img + "','nickname':'王女士','gender':'1','mobile':'13900000003'},";
        // order has no trailing comma, and it is pasted twice: once at the top level of data and
        // once inside the nested orderInfo. Screens that read either level see the same fields.
        String order = "'number':'2','time':'1714521600','time0':'1714520000','time3':'1714520000','time_text':'今天 08:00','begin':'北京朝阳门',"
                + "'end':'天津和平路','note':'','goods_type':'文件','weight_low':'1','weight_high':'5','expressName':'顺丰','base_price':'5000','thanks_fee':'200'";
        return json("{'code':" + code + ",'sound':'您有新的订单','data':{'id':7," + user + order + ",'createTime':1714520000,'driver_meter':'135',"
                + "'motorcycle_type':'面包车','type':'1','reason':'行程有变','orderInfo':{'id':'7'," + order + "}}}");
    }

    /**
     * Every single quote becomes a double quote. This lets the templates skip escaping, but it
     * means no value may itself contain an apostrophe.
     */
    private static String json(String text) {
        return text.replace('\'', '"');
    }

    /** Posts the seeded driver's login and keeps the answer the way Login does. */
    private static void login() throws Exception {
        // post throws AssertionError on any I/O failure, so a backend that is down ends the test
        // before any screen starts.
        String answer = AppLauncher.post("v432/login/login", "username", "13800000001", "password", "123456").toString();
        Robolectric.buildActivity(Login.class).setup().get().setData(answer);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void sweep() throws Exception {
        // Reuses a backend already named by slzd.host, as AppLauncher.startBackend() decides.
        // Otherwise it starts a seeded one and sets the property.
        AppLauncher.startBackend();
        login();
        List<Object[]> rows = extras(System.getProperty("slzd.host") + "/img/ad.png");
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // GET_ACTIVITIES is needed here; without that flag the activities array of PackageInfo is
        // not filled in.
        for (ActivityInfo info : RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(pkg, PackageManager.GET_ACTIVITIES).activities) {
            List<Object[]> mine = new ArrayList<>();
            // Row names are relative to the package, so a row matches only when pkg + "." + name
            // equals the manifest name exactly. A row that matches no declared activity is never
            // launched.
            for (Object[] row : rows) if (info.name.equals(pkg + "." + row[0])) mine.add(row);
            // An activity with no rows gets one placeholder of length 1. The extras loop then adds
            // nothing, and the activity starts with a bare intent and no # suffix.
            if (mine.isEmpty()) mine.add(new Object[]{""});
            // The try covers one row at a time and catches Throwable, so errors such as
            // NoClassDefFoundError are reported as well.
            for (Object[] kv : mine) try {
                Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(info.name);
                Intent intent = new Intent().setClassName(pkg, info.name);
                // Pairs start at index 1. A row of length 5 gives the pairs (1,2) and (3,4). An
                // even-length row would read past its end, throw, and be reported as SWEEP FAIL.
                for (int i = 1; i < kv.length; i += 2) intent.putExtra((String) kv[i], (Serializable) kv[i + 1]);
                // setup() drives the activity through create, start, resume and visible before the
                // settle.
                ActivityController<? extends Activity> a = Robolectric.buildActivity(type, intent).setup();
                // 300 ms in 50 ms steps runs posted messages and lets background requests to the
                // backend answer.
                AppLauncher.settle(300);
                // Both checks are made after the settle, so a delayed finish() or toast still
                // counts. The first launch's note can also show a toast raised during login().
                String note = (a.get().isFinishing() ? " (finished itself)" : "")
                        + (ShadowToast.getLatestToast() != null ? " toast: " + ShadowToast.getTextOfLatestToast() : "");
                // Clearing the toast here keeps the next row's note limited to its own toast.
                ShadowToast.reset();
                // An exception during teardown is also caught, so that row prints SWEEP FAIL even
                // though the screen started.
                a.pause().stop().destroy();
                // indexOf compares arrays by identity, so it gives this row's own position in
                // mine. For example, the third H5Activity row prints #3.
                System.out.println("SWEEP OK " + info.name + (mine.size() > 1 ? " #" + (mine.indexOf(kv) + 1) : "") + note);
            } catch (Throwable t) {
                // Follows getCause to the innermost throwable, which is printed as the root cause.
                Throwable c = t; while (c.getCause() != null) c = c.getCause();
                StackTraceElement where = null;
                // Takes the first frame whose class is in the app's package. If there is none,
                // where stays null and prints as "null".
                for (StackTraceElement e : c.getStackTrace()) if (e.getClassName().startsWith("com.valtetor")) { where = e; break; }
                System.out.println("SWEEP FAIL " + info.name + (mine.size() > 1 ? " #" + (mine.indexOf(kv) + 1) : "") + " : " + c + " @ " + where);
            }
        }
    }
}
