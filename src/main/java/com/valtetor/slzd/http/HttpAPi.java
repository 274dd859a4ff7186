/*
 * Holds the server locations and endpoint paths that the app's HTTP code reads, as string
 * constants with no behaviour of their own. Two base URLs point at two different hosts, and each
 * is paired with a constant that repeats its final version segment. Every other constant is a
 * relative path with no leading slash, grouped by feature under the existing headings. These are
 * static final String fields set from literals, so Java inlines them into the classes that read
 * them at compile time, and changing one means recompiling every reader.
 */
package com.valtetor.slzd.http;

public class HttpAPi {
    /**
     * Ends with a slash, so plain concatenation with a relative path such as "Driver/getInfo"
     * gives a well-formed URL with no separator added.
     */
    public static final String API_BASE_URL = "https://newapi.driverapp.example/v432/";
    /**
     * Equals the last path segment of API_BASE_URL, so when the base URL's version segment changes
     * this constant has to change with it or the two will disagree.
     */
    public static final String API_VERSION_API = "v432/";
    /**
     * A second host with its own version segment. Nothing in this class records which relative
     * paths belong to which base, so each caller decides.
     */
    public static final String API_BASE_RRB = "https://newrrb2.driverapp.example/v428/";
    /**
     * Mirrors the last segment of API_BASE_RRB, just as API_VERSION_API does for API_BASE_URL.
     */
    public static final String API_VERSION_RRB = "v428/";

    public static final String API_BIND_ALIAS_ERROR = "Driver/pushErrorLog";//推送绑定别名失败
    public static final String API_GET_CITY = "Common/getCity";//获取城市信息

    //基本信息
    public static final String API_HOME_ORDER_CARGO = "Orderhy/getHyList";//货运首页订单列表
    public static final String API_HOME_ORDER_SFC = "OrderKy/getIndexOrderList";//小件物流首页订单列表
    public static final String API_ME_WORD = "Driver/updateWork";//编辑个性签名
    public static final String API_UPLOADING_LOCATION = "Driver/setLocation";//上传司机定位
    public static final String API_DRIVER_INFO = "Driver/getInfo";//司机信息
    public static final String API_ROUTE_MESSAGE = "Driver/getItineraryCount";//接受消息数
    public static final String API_MESSAGE_LIST = "Message/getSysMsgList";//消息列表
    public static final String API_SHOW_ACTIVE = "Active/isShowActive";//是否显示图标
    public static final String API_EDIT_PHONE = "Driver/editUsername";

    //认证管理
    public static final String API_RRB_AUTH_INFO = "Auth/getRealAuth";//认证信息
    public static final String API_AUTH_IMAGE = "Auth/uploadAuthImage";//认证图片
    public static final String API_AUTH_HEAD_IMG = "Driver/uploadhHeadImg";//上传头像
    public static final String API_AUTH_AUTH = "Auth/auth";//提交认证
    public static final String API_RRB_AUTH = "Auth/realAuth";//带我回认证
    public static final String API_APPROVE_INFO="Auth/getAuthInfo";//审核失败原因
    //历史账单
    public static final String API_PAY_DETAIL = "Money/getLogLists";//账单详情
    //个人中心
    public static final String API_MY_BALANCE = "Money/getWalletInfo";//我的钱包
    public static final String API_PYA_RECHARGE = "Pay/goPay";//充值
    public static final String API_PYA_WITHDRAW_DEPOSIT = "Money/withdrawals";//提现
    public static final String API_PERSONAL_CENTER = "Driver/saveInfo";//保存个人信息
    public static final String API_EMERGENCY_CONTACT = "Driver/setContact";//设置紧急联系人
    public static final String API_MY_ROUTE = "Driver/getItineraryList";//我的行程
    public static final String API_MY_COMMENT = "Evaluate/getList";//我的评论
    public static final String API_ME_REMARK = "Comment/comment";//备注乘客
    public static final String API_CREDIT_HISTORY = "Evaluate/evaHisList";//评分分数
    //推量
    public static final String API_WEIGH_PRI = "order/getExpressPrice";//根据重量匹配价格
    public static final String API_GIVE_PHOTO_UPLOAD = "order/uploadImg";//上传打赏图片
    public static final String API_GIVE_PHOTO_DELETE = "order/deleteImg";//删除打赏图片
    /**
     * This group and the transfer group below use a lowercase "order/" controller segment, while
     * later paths use "Order/". URL paths are case-sensitive under the URI standard, so keep each
     * string exactly as written.
     */
    public static final String API_RRB_JOIN_ORDER = "order/PendingPay";//带我回
    public static final String API_RRB_ORDER_CANCEL = "order/CancelOrder";//带码回取消订单
    public static final String API_RRB_ORDER_DONE = "order/DriverConfirm";//带码回完成订单
    public static final String API_RRB_ORDER_DETAILS = "order/ShowDriverOrderDetail";//带码回订单详情
    public static final String API_RRB_HOME = "order/ShowGetMoneyList";//带码回首页列表
    public static final String API_RRB_STORE = "order/goShop";//门店
    public static final String API_RRB_GO_GOODS = "order/pickGoods";//带码回去揽货
    public static final String API_SEND_BUY_CODE = "order/checkCode";//向乘客发送验证码
    //转单
    public static final String API_TURN_MY_LIST="order/ChangeOrderList";//转单我的订单列表
    public static final String API_TURN_ACCEPT="order/AcceptChangeOrder";//接受转单
    public static final String API_TURN_NUMBER="order/ChangeOrderNumber";//转单数量查询
    public static final String API_TURN_ORDER="order/ChangeOrder";//转单
    public static final String API_TURN_REFUSE="order/RefuseChangeOrder";//取消转单
    public static final String API_TURN_SEEK="order/ChangeOrderSearch";//转单查询

    //城际快线
    public static final String API_HONE_EXPRESS_LIST = "Orderhy/v1_getExpressList";//城际快线订单列表
    public static final String API_ORDER_DETAILS = "Driver/getItinerary";//路线详情
    /**
     * Two take-order paths exist side by side and share the same annotation. This one and
     * API_ORDER_JOIN differ only by the trailing 2, so pick the constant by its name rather than
     * by its comment.
     */
    public static final String API_ORDER_JOIN_FORMER = "Driver/orderTaking";//接单
    public static final String API_ORDER_JOIN = "Driver/orderTaking2";//接单
    public static final String API_ORDER_DONE = "Driver/successOrder2";//完成订单
    public static final String API_ORDER_CANCEL = "Driver/cancelItinerary";//取消订单
    /**
     * Shares its annotation with API_ORDER_CANCEL but points at a different action under a v1_
     * prefix, so the two are not interchangeable.
     */
    public static final String API_ORDER_SUCCEED_CANCEL = "Driver/v1_cancelOrder";//取消订单
    public static final String API_GET_ON_CAR = "Driver/arrivalDestination";//到达目的地
    public static final String API_CONFIRM_MAKE = "Driver/confirmAppointment";//确定预约
    public static final String API_ORDER_INFO = "Driver/orderDetail";//订单详情
    public static final String API_GET_NETWORK = "Driver/getNearbyOutlets";//获取附近网点
    public static final String API_SHARE_LIST = "Share/shareList";//分享司其他机行程列表

    //同城快递
    public static final String API_EXPRESS_OFFER = "Express/quotedPrices";//报价
    public static final String API_GET_EXPRESS_INFO = "Orderhy/getExpress";//快递相关信息（公司简称）
    public static final String API_EXPRESS_AUTH = "Express/auth";//司机认证

    //首页优化
    public static final String API_HOME_BANNER = "Common/getBanner";//首页Banner图

    //路线规划
    public static final String API_DRIVER_ROUTE = "Driver/releaseItinerary";//发布路线
    public static final String API_DRIVER_CARGO_ROUTE = "Driver/releaseItineraryTruck";//发布货运路线
    public static final String API_REMATCHING_ORDER = "Driver/getPassengerOrder";//重新匹配乘客

    //抢单
    public static final String API_ORDER_LIST = "Driver/getOrderList";//抢单（配送）列表
    /**
     * API_NEARBY_CARGO and API_NEARBY_REGION carry the same annotation and action name and differ
     * only in the controller segment, "Orderhy" versus "Orderky".
     */
    public static final String API_NEARBY_CARGO = "Orderhy/searchPassenger";//附近乘客
    public static final String API_NEARBY_REGION = "Orderky/searchPassenger";//附近乘客
    public static final String API_ORDER_NEW_LIST = "order/ShowDriverOrderList";//v2版本订单列表
    public static final String API_ORDER_DELETE = "Driver/delOrder";//删除订单

    //其他
    public static final String API_INSURANCE_LIST = "driver/getInsuranceList";//保险公司列表

    //邀请分享
    public static final String API_SHARE = "App/share";

    //登录
    public static final String API_LOGIN_LOGIN = "login/login";
    /**
     * All four login paths use a lowercase "login/" segment, while the logout path further down
     * uses "Login/".
     */
    public static final String API_LOGIN_SEND_CODE = "login/sendcode";
    public static final String API_LOGIN_REGISTER = "login/register";
    public static final String API_LOGIN_FIND_PAW = "login/setpwd";

    //版本更新
    public static final String API_VERSION_UPDATE = "Common/version";

    /**
     * Has no group heading and no annotation, and it sits apart from the lowercase login paths
     * above.
     */
    public static final String API_LOGIN_OUT_LOGIN = "Login/outLogin";


    //支付密码
    public static final String API_PAY_SETTING_PASS = "Money/setPayPass";//设置支付密码
    public static final String API_MONEY_PAY_PASS = "Money/sendCode";//金额设置密码验证码
    public static final String API_MONEY_ALTER_PAY_PASS = "Money/savePayPass";//提现设置密码
    public static final String API_MONEY_SETTING_PAY_ACCOUNT = "Money/setAccountNumber";//设置支付账号
    public static final String API_MONEY_PAY_CODE_VERIFY = "Money/retrievePasswork";//金额校验验证码
    public static final String API_MONEY_PAY_PASS_VERIFY = "Money/checkPasswork";//初始密码校验
    public static final String API_EXPRESS_LOGISTICS_INFO = "Common/getExpress";//物流公司
    //规则问答
    public static final String API_PRICE_DISCIPLINE = "Order/pricerule";
    public static final String API_ALL_AREAS = "Common/getAreasIndex";

    public static final String API_EXPRESS_ORDER_PRINT = "Order/print";//小程序打印推量
    public static final String API_ORDER_COMMENT = "Evaluate/add";//添加评价
    public static final String API_ADD_LEAVE_MESSAGE = "Driver/setReleaseItineraryNotes";//留言
    public static final String API_ORDER_DETAIL_PIC = "Order/pricedetail";//超重说明


}
