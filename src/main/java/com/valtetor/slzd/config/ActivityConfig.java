/*
 * String keys for the money-related screens: fund management, account settings, withdrawal and
 * withdrawal password setup.
 */
package com.valtetor.slzd.config;

public class ActivityConfig {
    /** 资金管理 */
    public static final String MONEY_MANAGE = "MoneyManage";
    /** 账号设置 */
    public static final String MONEY_ACCOUNT_SETTING = "MoneyAccountSetting";
    /** 提现 */
    public static final String MONEY_WITHDRAWAL_AL = "MoneyWithdrawalAL";
    /** 提现密码设置 */
    public static final String MONEY_PASSWORD_SETTING = "MoneyPasswordSetting";
}
