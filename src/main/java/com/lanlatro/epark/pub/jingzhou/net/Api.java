/*
 * Declares the Retrofit service for the single gateway endpoint, together with the method names
 * that requests carry in their body. Every call posts to GATEWAY, resolved against the base URL
 * that RetrofitClient sets. The server method is chosen by the "method" field that body writes, so
 * the String constants here are what callers pass as the method argument to getRequestBody or
 * getRequestBody1. postJson returns an Observable of Object for the reactive presenters, while the
 * Call methods have Gson fill a given bean type. body also attaches the saved token and nests
 * params as an object.
 */
package com.lanlatro.epark.pub.jingzhou.net;

import com.alibaba.fastjson.JSON;
import com.lanlatro.epark.pub.jingzhou.app.MyApplication;
import com.lanlatro.epark.pub.jingzhou.bean.KongBean;
import com.lanlatro.epark.pub.jingzhou.bean.MapParkNear;
import com.lanlatro.epark.pub.jingzhou.bean.MerchantTokenBean;
import com.lanlatro.epark.pub.jingzhou.bean.QrBean;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 接口：每个请求都发往同一个网关，由请求体中的 method 选择服务端方法
 */
public interface Api {

    /**
     * Relative path with no leading slash, so Retrofit appends it to the base URL's path instead
     * of the host root; this needs the base URL to end in a slash.
     */
    String GATEWAY = "app/gateway";

    /** 月卡办理协议页面 */
    String rechargeDeal = "https://parking.example/app-h5/#/pagesA/myWallet/rechargeDeal";

    /**
     * Every constant's value equals its own name. The value is what goes into the body's method
     * field, so changing a string changes which server method is called.
     */
    String cardAvailable = "cardAvailable";
    String cardBuy = "cardBuy";
    String cardCanApply = "cardCanApply";
    String cardDetail = "cardDetail";
    String cardExpired = "cardExpired";
    String cardParkList = "cardParkList";
    String cardRenew = "cardRenew";
    String chargeCode = "chargeCode";
    String chargeDetail = "chargeDetail";
    String chargeList = "chargeList";
    String chargePayment = "chargePayment";
    String chargeRefresh = "chargeRefresh";
    String chargeStart = "chargeStart";
    String chargeStop = "chargeStop";
    String couponAvailable = "couponAvailable";
    String couponExchange = "couponExchange";
    String couponExchangeRecord = "couponExchangeRecord";
    String couponExpired = "couponExpired";
    String couponUsed = "couponUsed";
    String debtOrder = "debtOrder";
    String debtOrderBehalf = "debtOrderBehalf";
    String debtOrderDetail = "debtOrderDetail";
    String debtOrderPayDetail = "debtOrderPayDetail";
    String debtOrderPayList = "debtOrderPayList";
    String debtPay = "debtPay";
    String editMobile = "editMobile";
    String enterpriseBalance = "enterpriseBalance";
    String enterprisePlateList = "enterprisePlateList";
    String feedbackCreate = "feedbackCreate";
    String feedbackDetail = "feedbackDetail";
    String feedbackRecord = "feedbackRecord";
    String generateCaptchaBase64 = "generateCaptchaBase64";
    String getArrears = "getArrears";
    String getChannelInfo = "getChannelInfo";
    String getChargeDelete = "getChargeDelete";
    String getCovertLongLink = "getCovertLongLink";
    String getGroundLock = "getGroundLock";
    String getInvoiceCard = "getInvoiceCard";
    String getInvoiceCharge = "getInvoiceCharge";
    String getInvoiceConfig = "getInvoiceConfig";
    String getInvoicePark = "getInvoicePark";
    String getLabel = "getLabel";
    String getMerchantCoupon = "getMerchantCoupon";
    String getMerchantPark = "getMerchantPark";
    String getMerchantToken = "getMerchantToken";
    String getOrderDelete = "getOrderDelete";
    String getParkArea = "getParkArea";
    String getParkSpace = "getParkSpace";
    String getPayment = "getPayment";
    String getPaymentDetail = "getPaymentDetail";
    String getQr = "getQr";
    String getQrzhuang = "getQrzhuang";
    /**
     * getQueryBill and queryBill are different strings and so select different server methods. The
     * same holds for getorderRecord and orderRecord, and for getdebtOrder and debtOrder.
     */
    String getQueryBill = "getQueryBill";
    String getRechargeAmount = "getRechargeAmount";
    String getSegment = "getSegment";
    String getTimePrice = "getTimePrice";
    String getUser = "getUser";
    String getWalletInfo = "getWalletInfo";
    String getWalletRecord = "getWalletRecord";
    String getappMenuChart = "getappMenuChart";
    String getdebtOrder = "getdebtOrder";
    String getorderRecord = "getorderRecord";
    String innerPay = "innerPay";
    String invoiceCard = "invoiceCard";
    String invoiceCharge = "invoiceCharge";
    String invoiceDetail = "invoiceDetail";
    String invoiceList = "invoiceList";
    String invoicePark = "invoicePark";
    String invoiceResend = "invoiceResend";
    String invoiceTitleCreate = "invoiceTitleCreate";
    String invoiceTitleDetail = "invoiceTitleDetail";
    String invoiceTitleList = "invoiceTitleList";
    String invoiceTitleModify = "invoiceTitleModify";
    String invoiceTitleRemove = "invoiceTitleRemove";
    String lock = "lock";
    String lockList = "lockList";
    String logoffApply = "logoffApply";
    String logoffCheck = "logoffCheck";
    String map_parkNear = "map_parkNear";
    String merchantBuyList = "merchantBuyList";
    String buyMerchantCoupon = "buyMerchantCoupon";
    String sendCouponList = "sendCouponList";
    String sendCoupon = "sendCoupon";
    String modifyUser = "modifyUser";
    String myParkBill = "myParkBill";
    String openNofeelService = "openNofeelService";
    String closeNofeelService = "closeNofeelService";
    String orderRecord = "orderRecord";
    String parkChargeDetail = "parkChargeDetail";
    String parkDetail = "parkDetail";
    String parkOrderDetail = "parkOrderDetail";
    String postRegisterSms = "postRegisterSms";
    String queryBill = "queryBill";
    String recharge = "recharge";
    String unlock = "unlock";
    String upload = "upload";
    String vehicleAuth = "vehicleAuth";
    String vehicleAuthList = "vehicleAuthList";
    String vehicleCreate = "vehicleCreate";
    String vehicleDetail = "vehicleDetail";
    String vehicleRemove = "vehicleRemove";
    String vehicleList = "vehicleList";
    String voluntaryPay = "voluntaryPay";
    String voluntaryPayStatus = "voluntaryPayStatus";
    String login = "login";
    String logout = "logout";
    String getCarFee = "getCarFee";
    String getAnnounceMent = "getAnnounceMent";
    String getAnnounceMentInfo = "getAnnounceMentInfo";
    String getInfoList = "getInfoList";

    /**
     * The Gson converter parses the reply into Object, so subscribers receive generic maps and
     * lists with numbers as Double, not a bean.
     */
    @POST(GATEWAY)
    Observable<Object> postJson(@Body RequestBody body);

    /**
     * The Call methods post to the same gateway and differ only in the bean Gson fills, so the
     * body's method must be one whose reply has that bean's shape. enqueue callbacks run on the
     * main thread through RetrofitClient's executor.
     */
    @POST(GATEWAY)
    Call<KongBean> getKong(@Body RequestBody body);

    @POST(GATEWAY)
    Call<MerchantTokenBean> getMerchantToken(@Body RequestBody body);

    @POST(GATEWAY)
    Call<QrBean> getQrcode(@Body RequestBody body);

    @POST(GATEWAY)
    Call<MapParkNear> get_chongdianz(@Body RequestBody body);

    /**
     * For string-valued params; getRequestBody1 takes Object values for numbers or nested data.
     * Both build the same body.
     */
    static RequestBody getRequestBody(String method, Map<String, String> params) {
        return body(method, params);
    }

    static RequestBody getRequestBody1(String method, Map<String, Object> params) {
        return body(method, params);
    }

    /** {"method":..,"token":..,"params":{..}}，token 为登录后保存的 accesstoken */
    static RequestBody body(String method, Map<String, ?> params) {
        // For example, method "getArrears" with params {plate: X} gives one JSON object with the
        // fields method, token and params, where params is a nested object.
        Map<String, Object> body = new HashMap<>();
        body.put("method", method);
        MyApplication app = MyApplication.getInstance();
        // When MyApplication has no instance, an empty token is sent instead of failing. A null
        // from getToken is dropped by fastjson's default map serialization, so the token key is
        // then left out.
        body.put("token", app == null ? "" : app.getToken());
        // A null params map becomes an empty object, so the params key is always written, as {} in
        // that case.
        body.put("params", params == null ? new HashMap<String, Object>() : params);
        // OkHttp encodes the string with the charset in the media type, here UTF-8, so Chinese
        // text in params is sent intact.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSON.toJSONString(body));
    }
}
