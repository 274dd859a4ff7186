/*
 * Gathers the string keys under which user, driver, authentication and settings values are saved
 * and read back. Each constant is only a key name, and the stored type and meaning are set by the
 * code that reads and writes it. Every string here is distinct, so no two constants share a slot.
 * Changing a string makes data already saved under the old key unreachable.
 */
package com.valtetor.slzd.bean;

/**
 * 常量存在sp的key键值
 *
 */

public class CacheSPKey {
    // 备注信息
    public static final String USER_RRB_AUTH = "rrbauth";
    /**
     * The key strings mix case styles, for example "user_name" here against "Phone" and "BALANCE"
     * below, so lookups must go through the constants rather than retyped strings.
     */
    public static final String USER_NAME = "user_name";
    public static final String USER_ID = "user_id";
    public static final String USER_CONTACT = "contact";

    /**
     * 是否开启语音
     */
    public static final String IS_OPEN_APP = "openApp";

    /**
     * 是否记住登录时间
     */
    public static final String USER_LOGIN_TIME = "loginTime";

    /**
     * 司机是不是第一次登录，如果是第一次就开启保持屏幕常亮的开关
     */
    public static final String SCREEN_LONG_LIGHT = "ScreenLongLight";

    //跑腿权限
    public static final String USER_RRB_EXPRESS = "express";

    /**
     * 司机是否正在跑腿
     */
    public static final String EXPRESS_NAV_IS_DRIVER = "DriverNav";

    /**
     * 本单跑腿司机选择的起始时间
     */
    public static final String INSURE_TIME = "selectStartTime";

    /**
     * 分享是不是司机
     */
    public static final String USER_SHARE_DRIVER = "sharerDiver";

    /**
     * Holds a different string from USER_SHARE_DRIVER, so the two values are stored separately.
     */
    public static final String USER_SHARE_USER = "shareUser";
    /**
     * 跑腿是否认证
     */
    public static final String USER_EXPRESS_AUTH_TYPE = "expressAuthType";

    /**
     * 司机跑腿认证状态
     */
    public static final String USER_EXPRESS_STATE = "expressState";

    /**
     * 司机接单上次设置金额
     */
    public static final String USER_MONEY_PASS = "moneyPass";
    /**
     * 司机蓝牙认证状态
     */
    public static final String AUTH_STATUS = "auth_status";

    /**
     * 司机蓝牙认证Key
     */
    public static final String AUTH_KEY = "SlZDAuthKey";

    /**
     * 绑定的蓝牙设备地址
     */
    public static final String BIND_BT_ADDRESS = "bluetoothAddress";

    /**
     * 登录数据存储
     */
    public static final String LOGIN_DATA = "login_data";

    /**
     * 融云token
     */
    public static final String RONGY_TOKEN = "ryToken";

    /**
     * 用户工作状态
     */
    public static final String USER_WORD_STATURE = "wordStature";

    /**
     * 昵称
     */
    public static final String USER_NICKNAME = "nickname";

    /**
     * 头像
     */
    public static final String USER_HEAD_PORTRAIT = "headPortrait";

    /**
     * 接单量
     */
    public static final String USER_ORDER_NUMBER = "number";

    /**
     * 昵称别名
     */
    public static final String USER_ALIAS = "alias";

    /**
     * 里程
     */
    public static final String USER_KILOMETRE = "kilometre";

    /**
     * 放电
     */
    public static final String USER_DISCHARGE = "discharge";

    /**
     * 电话号码
     */
    public static final String USER_PHONE = "Phone";

    /**
     * 余额
     */
    public static final String USER_BALANCE = "BALANCE";

    /**
     * 微信、支付宝昵称
     */
    public static final String USER_MONEY_ALI_AUTH_NAME = "moneyALiAuthName";

    /**
     * 司机接单设置微信ali 账号
     */
    public static final String USER_MONEY_ACCOUNT_ALI = "accountALi";

    /**
     * 司机打开搜索地址
     */
    public static final String SEEK_ADDRESS_NAME = "address";

    /**
     * 首页打开领取司机优惠券界面
     */
    public static final String AWARD_DIALOG_SHOW_V = "isAwardDialog";
}
