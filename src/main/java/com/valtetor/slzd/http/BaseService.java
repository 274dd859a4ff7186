/*
 * Declares the app's HTTP API for Retrofit, where each method maps to one server path and returns
 * an rx Observable of the raw ResponseBody, leaving parsing to the caller. Retrofit builds the
 * implementation from these annotations and resolves each relative path against its configured
 * base URL. With Retrofit's RxJava adapter the request goes out when the Observable is subscribed.
 * Most calls post URL-encoded forms whose keys come from the @Field annotations, and the driver or
 * user id and the ApiToken travel as ordinary form fields. Uploads use multipart parts, a few
 * calls pass a whole FieldMap, and getAdPage fetches an absolute URL by GET.
 */
package com.valtetor.slzd.http;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

import rx.Observable;

public interface BaseService {
    //发送验证码
    @FormUrlEncoded
    @POST("login/sendcode")
    Observable<ResponseBody> loginSendCode(@Field("phone") String phone,
                                           @Field("type")String type,
                                           @Header("device") String device,
                                           @Header("timestamp") String timestamp,
                                           @Header("signature") String signature);

    //注册接口
    @FormUrlEncoded
    @POST("login/register")
    Observable<ResponseBody> loginSignIn(@Field("username") String phone,
                                         @Field("password") String password,
                                         @Field("code")String code);

    //登录接口
    @FormUrlEncoded
    @POST("login/login")
    Observable<ResponseBody> loginLogin(@Field("username") String phone,
                                        @Field("password") String password);

    //获取司机信息
    @FormUrlEncoded
    @POST("Driver/getInfo")
    Observable<ResponseBody> getDriverInfo(@Field("driverId") String driverId,
                                           @Field("ApiToken") String ApiToken);

    //修改手机号
    @FormUrlEncoded
    @POST("Driver/editUsername")
    Observable<ResponseBody> editPhone(@Field("driverId") String driverId,
                                       @Field("ApiToken") String ApiToken,
                                       @Field("username") String username,
                                       @Field("code") String code);

    //查询paypass是否存在
    @FormUrlEncoded
    @POST("Money/checkPasswork")
    Observable<ResponseBody> verifyPass(@Field("driverId") String driverId,
                                        @Field("payPassword")String payPassWord,
                                        @Field("ApiToken")String ApiToken);

    //获取钱包信息
    @FormUrlEncoded
    @POST("Money/getWalletInfo")
    Observable<ResponseBody> getMyBalance(@Field("driverId") String driverId,
                                          @Field("ApiToken") String ApiToken);

    //获取交易记录
    @FormUrlEncoded
    @POST("Money/getLogLists")
    Observable<ResponseBody> getPayDetail(@Field("driverId") String driverId,
                                          @Field("ApiToken")String ApiToken,
                                          @Field("page")String page,
                                          @Field("month")String month,
                                          @Field("type")String type);
    //获取轮播图
    @POST("Common/getBanner")
    Observable<ResponseBody> getBanner();


    //获取全部区域
    @POST("Common/getAreasIndex")
    Observable<ResponseBody> getAllAreas();

    //修改密码
    @FormUrlEncoded
    @POST("login/setpwd")
    Observable<ResponseBody> findPassword(@Field("username") String username,
                                          @Field("code") String code,
                                          @Field("password") String password);

    //获取发布路线
    @FormUrlEncoded
    @POST("Driver/getItineraryList")
    Observable<ResponseBody> getMyRoute(@Field("driverId") String driverId,
                                        @Field("ApiToken") String ApiToken);

    //获取发布路线数量
    @FormUrlEncoded
    @POST("Driver/getItineraryCount")
    Observable<ResponseBody> getMyRouteNumber(@Field("driverId") String driverId,
                                        @Field("ApiToken") String ApiToken);

    //删除路线
    @FormUrlEncoded
    @POST("Driver/delOrder")
    Observable<ResponseBody> deleteOrder(@Field("driverId") String driverId,
                                        @Field("ApiToken") String ApiToken,
                                        @Field("orderId") String orderId,
                                         @Field("type")String type);

    //退出登录
    @FormUrlEncoded
    @POST("Login/outLogin")
    Observable<ResponseBody> outLogin(@Field("driverId") String driverId,
                                      @Field("ApiToken") String ApiToken);

    //发送找回支付密码验证码
    @FormUrlEncoded
    @POST("Money/sendCode")
    Observable<ResponseBody> findPayPassCode(@Field("driverId") String driverId,
                                             @Field("phone") String phone,
                                             @Field("ApiToken") String ApiToken,
                                             @Header("device") String device,
                                             @Header("timestamp") String timestamp,
                                             @Header("signature") String signature);

    //通过手机号验证码修改密码
    @FormUrlEncoded
    @POST("Money/retrievePasswork")
    Observable<ResponseBody> findPayPassCodeVerify(@FieldMap Map<String, String> map);

    //添加支付宝提现账号
    @FormUrlEncoded
    @POST("Money/setAccountNumber")
    Observable<ResponseBody> settingPayAccount(@Field("driverId") String driverId,
                                        @Field("accountNumber") String accountNumber,
                                        @Field("ApiToken") String ApiToken,
                                        @Field("reallyName") String reallyName,
                                        @Field("payPassword") String payPassword);

    //发布路线
    @FormUrlEncoded
    @POST("Driver/releaseItinerary")
    Observable<ResponseBody> issueRoute(@Field("driverId") String driverId,
                                        @Field("startLng") String startLng,
                                        @Field("startLat") String startLat,
                                        @Field("startName") String startName,
                                        @Field("endLng") String endLng,
                                        @Field("endLat") String endLat,
                                        @Field("endName")String endName,
                                        @Field("date") String date,
                                        @Field("notes") String notes,
                                        @Field("ApiToken") String ApiToken);

    //获取自忙完订单
    @FormUrlEncoded
    @POST("Driver/getPassengerOrder")
    Observable<ResponseBody> getNearby(@Field("ApiToken") String ApiToken,
                                        @Field("driverId") String driverId,
                                        @Field("itineraryId") String itineraryId,
                                        @Field("type") String type);

    //获取首页订单
    @FormUrlEncoded
    @POST("OrderKy/getIndexOrderList")
    Observable<ResponseBody> getHomeOrderSfc(@FieldMap Map<String, String> map);

    //获取更新
    @FormUrlEncoded
    @POST("Common/version")
    Observable<ResponseBody> getVersionUpdate(@Field("version") String version,
                                        @Field("app") String app,
                                        @Field("type") String type);

    //获取公告
    @FormUrlEncoded
    @POST("Message/getSysMsgList")
    Observable<ResponseBody> getMessageList(@Field("driverId") String driverId,
                                              @Field("ApiToken") String ApiToken);

    //获取签到金额
    @POST("Active/isShowActive")
    Observable<ResponseBody> isShowActive();

    //设置联系人
    @FormUrlEncoded
    @POST("Driver/setContact")
    Observable<ResponseBody> settingContact(@Field("driverId") String driverId,
                                              @Field("ApiToken") String ApiToken,
                                              @Field("contactName") String contactName,
                                              @Field("mobile") String mobile);

    //设置支付密码
    @FormUrlEncoded
    @POST("Money/setPayPass")
    Observable<ResponseBody> setPayPass(@Field("driverId") String driverId,
                                            @Field("payPassword") String payPassword,
                                            @Field("ApiToken") String ApiToken);

    //获取附近的订单
    @FormUrlEncoded
    @POST("Orderky/searchPassenger")
    Observable<ResponseBody> getNearbyRegion(@Field("driverId") String driverId,
                                          @Field("ApiToken") String ApiToken,
                                          @Field("orderId") String orderId);

    //提示password改变
    @FormUrlEncoded
    @POST("Money/savePayPass")
    Observable<ResponseBody> alterPass(@Field("driverId") String driverId,
                                          @Field("payPassword") String payPassword,
                                          @Field("ApiToken") String ApiToken);

    // 司机抢单
    @FormUrlEncoded
    @POST("Driver/orderTaking")
    Observable<ResponseBody> orderJoinFormer(@Field("driverId") String driverId,
                                       @Field("ApiToken") String ApiToken,
                                       @Field("orderId") String orderId,
                                             @Field("type") String type);

    // 获取订单详情
    @FormUrlEncoded
    @POST("Driver/getItinerary")
    Observable<ResponseBody> getOrderInfo(@Field("itineraryId") String itineraryId,
                                             @Field("driverId") String driverId,
                                             @Field("ApiToken") String ApiToken,
                                             @Field("type") String type);

    // 获取订单详情
    @FormUrlEncoded
    @POST("Driver/orderDetail")
    Observable<ResponseBody> OrderInfo(@Field("orderId") String orderId,
                                       @Field("driverId") String driverId,
                                       @Field("ApiToken") String ApiToken,
                                       @Field("type") String type);

    //支付宝充值
    @FormUrlEncoded
    @POST("Pay/goPay")
    Observable<ResponseBody> addBalance(@Field("driverId") String driverId,
                                        @Field("ApiToken") String ApiToken,
                                        @Field("channel")String channel,
                                        @Field("amount") String amount);

    //取消订单
    @FormUrlEncoded
    @POST("Driver/cancelItinerary")
    Observable<ResponseBody> orderCancel(@Field("driverId") String driverId,
                                        @Field("itineraryId") String itineraryId,
                                        @Field("cancelReason") String cancelReason,
                                        @Field("ApiToken") String ApiToken,
                                         @Field("type") String type);

    //确认预约
    @FormUrlEncoded
    @POST("Driver/confirmAppointment")
    Observable<ResponseBody> orderConfirm(@Field("orderId") String orderId,
                                         @Field("driverId") String driverId,
                                         @Field("ApiToken") String ApiToken,
                                          @Field("type") String type);

    //完成订单
    @FormUrlEncoded
    @POST("Driver/successOrder2")
    Observable<ResponseBody> orderDone(@Field("orderId") String orderId,
                                          @Field("driverId") String driverId,
                                          @Field("ApiToken") String ApiToken,
                                       @Field("type") String type);

    //快递报价
    @FormUrlEncoded
    @POST("Express/quotedPrices")
    Observable<ResponseBody> expressOffer(@Field("driverId") String driverId,
                                       @Field("ApiToken") String ApiToken,
                                       @Field("orderId") String orderId,
                                       @Field("base_price") String base_price,
                                          @Field("weight") String weight);

    //获取打包详情
    @FormUrlEncoded
    @POST("Common/getExpress")
    Observable<ResponseBody> expressLogisticsInfo(@Field("id") String id);

    //接货
    @FormUrlEncoded
    @POST("Driver/arrivalDestination")
    Observable<ResponseBody> orderStartPoint(@Field("orderId") String orderId,
                                          @Field("driverId") String driverId,
                                          @Field("ApiToken") String ApiToken,
                                             @Field("type") String type);

    //快递员认证
    @FormUrlEncoded
    @POST("Express/auth")
    Observable<ResponseBody> expressAuth(@Field("driverId") String driverId,
                                         @Field("headImg") String headImg,
                                         @Field("truename") String truename,
                                         @Field("mobile") String mobile,
                                         @Field("zfzzphoto") String zfzzphoto,
                                         @Field("zfzfphoto") String zfzfphoto,
                                         @Field("ApiToken") String ApiToken,
                                         @Field("expressAuthType") String expressAuthType,
                                         @Field("cid") String cid,
                                         @Field("lat")String lat,
                                         @Field("lng") String lng);

    //司机上传定位
    @FormUrlEncoded
    @POST("Driver/setLocation")
    Observable<ResponseBody> driverUploadingLocation(@Field("driverId") String driverId,
                                                     @Field("lat") String lat,
                                                     @Field("lng") String lng,
                                                     @Field("ApiToken") String ApiToken);

    //上传推送错误日志
    @FormUrlEncoded
    @POST("Driver/pushErrorLog")
    Observable<ResponseBody> bindAliasError(@Field("driverId") String driverId,
                                            @Field("code") String code,
                                            @Field("ApiToken") String ApiToken);

    //支付宝提现（立即提现）
    @FormUrlEncoded
    @POST("Money/withdrawals")
    Observable<ResponseBody> balanceWithdraw(@Field("driverId") String driverId,
                                             @Field("ApiToken") String ApiToken,
                                             @Field("account") String account,
                                             @Field("type") String type,
                                             @Field("money")String money,
                                             @Field("fullName") String fullName,
                                             @Field("payPassword") String payPassword);

    //提现
    @FormUrlEncoded
    @POST("Money/withdrawals")
    Observable<ResponseBody> balanceWithdraw(@Field("driverId") String driverId,
                                             @Field("ApiToken") String ApiToken,
                                             @Field("account") String account,
                                             @Field("type") String type,
                                             @Field("money")String money,
                                             @Field("bankName") String bankName,
                                             @Field("fullName") String fullName,
                                             @Field("bankBranch") String bankBranch);

    //获取距离较近
    @FormUrlEncoded
    @POST("Driver/getNearbyOutlets")
    Observable<ResponseBody> getNearbyOutlets(@Field("driverId") String driverId,
                                              @Field("lat") String lat,
                                              @Field("lng") String lng,
                                              @Field("ApiToken") String ApiToken);

    //上传头像
    @Multipart
    @POST("Driver/uploadhHeadImg")
    Observable<ResponseBody> uploadIHeadImg(@Part("driverId") RequestBody driverId,
                                              @Part("ApiToken") RequestBody ApiToken,
                                              @Part("image\"; filename=\"avatar.png\"") RequestBody image);

    //个人中心
    @FormUrlEncoded
    @POST("Driver/saveInfo")
    Observable<ResponseBody> personalCenter(@Field("nickname") String nickname,
                                            @Field("age") String age,
                                            @Field("industry") String industry,
                                            @Field("ApiToken") String ApiToken,
                                            @Field("company") String company,
                                            @Field("driverId") String driverId,
                                            @Field("headImg") String headImg,
                                            @Field("gender") String gender,
                                            @Field("mobile") String mobile,
                                            @Field("occupation") String occupation,
                                            @Field("signature") String signature);

    //上传备注
    @FormUrlEncoded
    @POST("Driver/setReleaseItineraryNotes")
    Observable<ResponseBody> addLeaveMessage(@Field("itineraryId") String driverId,
                                        @Field("notes") String notes,
                                        @Field("ApiToken") String ApiToken,
                                            @Field("driverId") String driverId2,
                                             @Field("type") String type);

    //上传司机信息
    @FormUrlEncoded
    @POST("Auth/auth")
    Observable<ResponseBody> authAuth(@Field("driverId") String driverId,
                                            @Field("driverHead") String driverHead,
                                            @Field("realName") String realName,
                                            @Field("type") String type,
                                           @Field("ApiToken") String ApiToken,
                                            @Field("IdNumber") String IdNumber);

    //上传车辆信息
    @FormUrlEncoded
    @POST("Auth/auth")
    Observable<ResponseBody> authAuth2(@Field("plateNumber") String regionRental,
                                            @Field("motorcycleType") String motorcycleType,
                                            @Field("type") String type,
                                       @Field("ApiToken") String ApiToken,
                                            @Field("carType") String carType1,
                                            @Field("carColor")String carColor, @Field("driverId") String driverId);

    //上传证件信息
    @FormUrlEncoded
    @POST("Auth/auth")
    Observable<ResponseBody> authAuth3(@Field("driversLicense") String driversLicense,
                                            @Field("drivingLicense") String drivingLicense,
                                            @Field("type") String type,
                                       @Field("ApiToken") String ApiToken,
                                            @Field("scDrivingLicense") String scDrivingLicense,
                                       @Field("driverId") String driverId
            , @Field("lat") String lat, @Field("lng") String lng);

    //上传司机头像和审核
    @Multipart
    @POST("Auth/uploadAuthImage")
    Observable<ResponseBody> approveDriver(@Part("driverId") RequestBody driverId,
                                           @Part("type") RequestBody type,
                                           @Part("ApiToken") RequestBody ApiToken,
                                           @Part("image\"; filename=\"avatar.png\"") RequestBody image);

    //获取司机认证信息
    @FormUrlEncoded
    @POST("Auth/getAuthInfo")
    Observable<ResponseBody> approveInfo(@Field("driverId") String driverId,
                                              @Field("type") String type,
                                              @Field("ApiToken") String ApiToken);

    //获取打印信息
    @FormUrlEncoded
    @POST("Order/print")
    Observable<ResponseBody> getPrintInfo(@Field("orderId") String driverId,
                                         @Field("ApiToken") String ApiToken,@Field("driverId") String driverId2);

    //提交评价
    @FormUrlEncoded
    @POST("Evaluate/add")
    Observable<ResponseBody> commitComment(@Field("orderid") String orderid,
                                           @Field("driverId") String driverId,
                                           @Field("for") String forWhom,
                                           @Field("type") String type,
                                           @Field("star") String star,
                                           @Field("tag") String tag,
                                           @Field("text") String text,
                                           @Field("ApiToken") String ApiToken);

    //获取评论
    @FormUrlEncoded
    @POST("Evaluate/getList")
    Observable<ResponseBody> getMyComment(@Field("driverId") String driverId,
                                          @Field("ApiToken") String ApiToken,
                                          @Field("page") int page);

    //获取历史评论
    @FormUrlEncoded
    @POST("Evaluate/evaHisList")
    Observable<ResponseBody> getHistoryCredit(@Field("driverId") String driverId,
                                              @Field("ApiToken") String ApiToken,
                                              @Field("page") String page);

    //获取总的评论评分
    @FormUrlEncoded
    @POST("Comment/comment")
    Observable<ResponseBody> getUserRemark(@Field("ApiToken") String ApiToken,
                                           @Field("driverId") String driverId,
                                           @Field("page") String page,
                                           @Field("limit") String limit,
                                           @Field("title") String title);

    //获取价格表
    @FormUrlEncoded
    @POST("Order/pricerule")
    Observable<ResponseBody> getPriceDiscipline(@Field("ApiToken") String ApiToken,
                                           @Field("driverId") String driverId);

    //获取运费单价和重量单价(打包)
    @FormUrlEncoded
    @POST("order/getExpressPrice")
    Observable<ResponseBody> settingWeigh(@Field("ApiToken") String ApiToken,
                                          @Field("driverId") String driverId,
                                          @Field("orderId") String orderId,
                                          @Field("weight") String weight);

    //获取快递相关信息(下拉列表)
    @POST("Orderhy/getExpress")
    Observable<ResponseBody> getExpressInfo();

    //获取城市区域
    @FormUrlEncoded
    @POST("Common/getCity")
    Observable<ResponseBody> getAreasCity(@Field("cityId") int cityId);

    //获取广告页
    @GET
    Observable<ResponseBody> getAdPage(@Url String url);

    //发布货运路线
    @FormUrlEncoded
    @POST("Driver/releaseItineraryTruck")
    Observable<ResponseBody> cargoIssueRoute(@FieldMap Map<String, String> map);

    //获取附近货运订单
    @FormUrlEncoded
    @POST("Orderhy/searchPassenger")
    Observable<ResponseBody> getNearbyCargo(@Field("ApiToken") String ApiToken,
                                            @Field("orderId") String orderId);

    //获取货运首页订单
    @FormUrlEncoded
    @POST("Orderhy/getHyList")
    Observable<ResponseBody> getHomeOrderCargo(@FieldMap Map<String, String> map);

    //获取分享信息
    @FormUrlEncoded
    @POST("App/share")
    Observable<ResponseBody> getShareData(@Field("id") String ApiToken,
                                            @Field("type") String type);

    //获取分享列表
    @FormUrlEncoded
    @POST("Share/shareList")
    Observable<ResponseBody> getShareDataList(@Field("id") String id,
                                              @Field("ApiToken") String ApiToken,
                                          @Field("user_type") String user_type,
                                          @Field("type") String type,
                                          @Field("page") String page);

    //获取快递列表
    @FormUrlEncoded
    @Headers("cache:0")
    @POST("Orderhy/v1_getExpressList")
    Observable<ResponseBody> getExpressHomeList(@Field("page") String page,
                                                @Field("lat") String lat,
                                                @Field("lng") String lng,
                                           @Field("express_id")String express_id,
                                           @Field("time")String time,
                                                @Field("driverId") String driverId);

    //获取骑士入驻状态
    @FormUrlEncoded
    @POST("Auth/getRealAuth")
    Observable<ResponseBody> getRRbAuth(@Field("type") String type,
                                        @Field("driverId") String phone,
                                        @Field("ApiToken") String ApiToken);

    //骑士入驻认证
    @FormUrlEncoded
    @POST("Auth/realAuth")
    Observable<ResponseBody> uploadRrbInfo(@Field("type") String type,
                                           @Field("headimg") String headimg,
                                           @Field("faceimg") String faceimg,
                                           @Field("conimg") String conimg,
                                           @Field("idNumber") String idNumber,
                                           @Field("driverId")String driverId,
                                           @Field("realName") String realName,
                                           @Field("ApiToken")String ApiToken,
                                           @Field("lat")String lat,
                                           @Field("lng")String lng);

    //获取待接列表/已接/已完成
    @FormUrlEncoded
    @POST("order/ShowGetMoneyList")
    Observable<ResponseBody> getRRbHomeList(@Field("type") String status,
                                             @Field("time_type") String status2,
                                             @Field("lat") String lat,
                                             @Field("lng") String lng,
                                             @Field("user_type") String uid,
                                             @Field("uid") String user_type,
                                             @Field("ApiToken") String token,
                                            @Field("page") String page);

    //完成订单
    @FormUrlEncoded
    @POST("order/DriverConfirm")
    Observable<ResponseBody> rrbOrderDone(@Field("orderid") String orderid,
                                           @Field("uid") String uid,
                                           @Field("user_type") String user_type,
                                           @Field("ApiToken") String ApiToken,
                                          @Field("image") String image,
                                          @Field("lat") String lat,
                                          @Field("lng") String lng);

    //增加转单信息
    @FormUrlEncoded
    @POST("order/AcceptChangeOrder")
    Observable<ResponseBody> acceptTurnOrder(@Field("uid") String orderid,
                                          @Field("ApiToken") String uid,
                                          @Field("user_type") String user_type,
                                          @Field("type") String ApiToken,
                                             @Field("orderId") String orderId);

    //增加转单信息
    @FormUrlEncoded
    @POST("order/ChangeOrder")
    Observable<ResponseBody> turnOrder(@Field("uid") String orderid,
                                             @Field("type") String uid,
                                             @Field("user_type") String user_type,
                                             @Field("from") String type,
                                       @Field("orderId") String orderId,
                                       @Field("ApiToken") String ApiToken);

    //获取转单信息
    @FormUrlEncoded
    @POST("order/ChangeOrderList")
    Observable<ResponseBody> myTurnList(@Field("uid") String uid,
                                           @Field("ApiToken") String ApiToken,
                                           @Field("user_type") String user_type,
                                           @Field("lat") String lat,
                                       @Field("lng") String lng);

    //获取转单数量
    @FormUrlEncoded
    @POST("order/ChangeOrderNumber")
    Observable<ResponseBody> getTurnNumber(@Field("uid") String uid,
                                        @Field("ApiToken") String ApiToken,
                                        @Field("user_type") String user_type);

    //拒绝转单
    @FormUrlEncoded
    @POST("order/RefuseChangeOrder")
    Observable<ResponseBody> refuseTurnOrder(@Field("uid") String uid,
                                           @Field("ApiToken") String ApiToken,
                                           @Field("user_type") String user_type,
                                           @Field("type") String type,
                                             @Field("orderId") String orderId);

    //获取会员机动转单信息
    @FormUrlEncoded
    @POST("order/ChangeOrderSearch")
    Observable<ResponseBody> turnSeekDriver(@Field("uid") String uid,
                                           @Field("type") String ApiToken,
                                           @Field("ApiToken") String user_type,
                                           @Field("search") String type,
                                            @Field("user_type") String orderId,
                                            @Field("orderId") String orderId2);

    //取货
    @FormUrlEncoded
    @POST("order/pickGoods")
    Observable<ResponseBody> rrbGoGoods(@Field("orderid") String orderid,
                                        @Field("uid") String uid,
                                        @Field("ApiToken") String ApiToken,
                                        @Field("lat") String lat,
                                        @Field("lng") String lng,
                                        @Field("user_type") String user_type,
                                        @Field("image") String phone);

    //取消图片（取货前进店）
    @FormUrlEncoded
    @POST("order/deleteImg")
    Observable<ResponseBody>  giveDeleteImage(@Field("image_type") String image_type,
                                            @Field("user_type") String user_type,
                                            @Field("uid") String uid,
                                            @Field("ApiToken") String ApiToken,
                                            @Field("orderid") String orderid);

    //到达配送点
    @FormUrlEncoded
    @POST("order/goShop")
    Observable<ResponseBody> toStore(@Field("orderid") String orderid,
                                        @Field("uid") String uid,
                                        @Field("ApiToken") String ApiToken,
                                        @Field("lat") String lat,
                                        @Field("lng") String lng,
                                        @Field("user_type") String user_type);

    // 司机抢单
    @FormUrlEncoded
    @POST("Driver/orderTaking2")
    Observable<ResponseBody> orderJoin(@Field("driverId") String driverId,
                                             @Field("ApiToken") String ApiToken,
                                             @Field("orderId") String orderId,
                                       @Field("type") String type);

    //获取订单列表
    @FormUrlEncoded
    @POST("order/ShowDriverOrderList")
    Observable<ResponseBody> orderList(@Field("status") String status,
                                           @Field("user_type") String status2,
                                           @Field("uid") String uid,
                                           @Field("ApiToken") String user_type,
                                           @Field("page") String ApiToken,
                                           @Field("type") String type,
                                       @Field("keyWord") String keyWord,
                                       @Field("lat") String lat,
                                       @Field("lng") String lng);

    //获取骑士订单详情
    @FormUrlEncoded
    @POST("order/ShowDriverOrderDetail")
    Observable<ResponseBody> getRRbOrderDetails(@Field("uid") String status,
                                       @Field("user_type") String status2,
                                       @Field("orderid") String uid,
                                       @Field("ApiToken") String user_type);

    //获取订单图片详情
    @FormUrlEncoded
    @POST("Order/pricedetail")
    Observable<ResponseBody> orderDetailPic(@Field("driverId") String driverId,
                                             @Field("ApiToken") String ApiToken,
                                             @Field("orderId") String orderId);

    //骑士取消订单
    @FormUrlEncoded
    @POST("order/CancelOrder")
    Observable<ResponseBody> rrbOrderCancel(@Field("uid") String uid,
                                             @Field("reason") String reason,
                                             @Field("user_type") String user_type,
                                             @Field("orderid") String orderid,
                                            @Field("ApiToken") String ApiToken);


    //上传骑士图片
    @Multipart
    @POST("saveOss")
    Observable<ResponseBody> uploadGiveImage(@Part MultipartBody.Part file,
                                             @Part("source") RequestBody source);


    //上传配送所需图片
    @Multipart
    @POST("order/uploadImg")
    Observable<ResponseBody>  uploadGivePhoto(@Part("uid") RequestBody uid,
                                                 @Part("ApiToken") RequestBody ApiToken,
                                                 @Part("image\"; filename=\"avatar.png\"") RequestBody image,
                                                 @Part("image_type") RequestBody image_type,
                                                 @Part("user_type") RequestBody user_type,
                                              @Part("orderid") RequestBody orderid,
                                              @Part("photo_lat") RequestBody photo_lat,
                                              @Part("photo_lng") RequestBody photo_lng);

    //快递完成订单
    @FormUrlEncoded
    @POST("Driver/successOrder2")
    Observable<ResponseBody> orderExpressDone(@Field("orderId") String orderid,
                                              @Field("driverId") String uid,
                                              @Field("ApiToken") String user_type,
                                              @Field("type") String ApiToken,
                                              @Field("express_num") String express_num,
                                                  @Field("cid") String id);

    //完成订单核验码验证(货运)
    @FormUrlEncoded
    @POST("order/checkCode")
    Observable<ResponseBody> verifyGiveCode(@Field("user_type") String orderid,
                                            @Field("uid") String uid,
                                            @Field("ApiToken") String user_type,
                                            @Field("orderid") String ApiToken,
                                            @Field("code") String code);


    //司机自忙
    @FormUrlEncoded
    @POST("Driver/updateWork")
    Observable<ResponseBody> upWork(@Field("isWork") String isWork,
                                   @Field("driverId") String driverId,
                                   @Field("ApiToken") String user_type);

    //快递响应订单（完成订单）
    @FormUrlEncoded
    @POST("Driver/successOrder2")
    Observable<ResponseBody> orderExpressDone(@FieldMap Map<String, String> map);


    // 取消订单
    @FormUrlEncoded
    @POST("Driver/v1_cancelOrder")
    Observable<ResponseBody> orderSucceedCancel(@Field("orderId") String orderid,
                                                 @Field("driverId") String uid,
                                                 @Field("reason") String user_type,
                                                 @Field("ApiToken") String ApiToken,
                                                 @Field("type") String type);
    // 取消预约
    @FormUrlEncoded
    @POST("Driver/v1_cancelOrder")
    Observable<ResponseBody> orderSucceedCancel(@Field("orderId") String orderid,
                                                @Field("driverId") String uid,
                                                @Field("reason") String user_type,
                                                @Field("ApiToken") String ApiToken,
                                                @Field("type") String type,
                                                @Field("appointment") String appointment);

    // 快捷报名
    @FormUrlEncoded
    @POST("order/PendingPay")
    Observable<ResponseBody> RrbJoinOrder(@Field("uid") String uid,
                                          @Field("orderid") String orderid,
                                          @Field("user_type") String user_type,
                                          @Field("ApiToken") String ApiToken);

    //获取保险信息
    @FormUrlEncoded
    @POST("driver/getInsuranceList")
    Observable<ResponseBody> getInsuranceList(@FieldMap Map<String, String> map);

}
