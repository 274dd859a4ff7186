package com.valtetor.slzd.mvp.home;

/*
turnOrderCommitView
    委托者，没接收时会出现，表示已经提交了转单申请
lookTurnOrderView
    只是看到转单的订单
turnOrderReject
    拒绝则会出现
 */
public interface TurnOrder {
      //委托者
      void turnOrderCommitView(int time);
      //观察者
      void lookTurnOrderView(int time);
      //被拒
      void turnOrderReject(String message);
      //超过倒计时 本人
      void exceedCountdownUI();
      //接收者的方法
      void turnOrderAcceptUI(String response);
      //取消转单
      void cancelTurn();
      //接口加载状态
      void loadState(boolean isLoading);
      //操作完成 关闭界面
      void finishActivity();
}
