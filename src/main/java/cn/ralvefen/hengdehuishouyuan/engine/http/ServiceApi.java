/*
 * Builds one RxJava Observable per backend call. Each public method fills a HashMap of form
 * fields, mostly adding the session token read through SpUtils, and passes it with a Urls path to
 * a shared builder. getFormPostObservable and getFormGetObservable turn the path into a full URL,
 * send the fields through OkGo, convert the body with HttpResultConverter and apply the
 * RxUtils.httpThread transformer. Image upload instead wraps OkGo's callback API in
 * Observable.create through getUpload. Callers reach the methods through the single instance
 * returned by getInstance.
 */
package cn.ralvefen.hengdehuishouyuan.engine.http;

import android.text.TextUtils;
import android.util.Log;

import cn.ralvefen.hengdehuishouyuan.common.url.Urls;
import cn.ralvefen.hengdehuishouyuan.engine.http.converter.HttpResultCallBack;
import cn.ralvefen.hengdehuishouyuan.engine.http.converter.HttpResultConverter;
import cn.ralvefen.hengdehuishouyuan.engine.http.observer.HttpResult;
import cn.ralvefen.hengdehuishouyuan.utils.LogPlus;
import cn.ralvefen.hengdehuishouyuan.utils.MyByteUtil;
import cn.ralvefen.hengdehuishouyuan.utils.RxUtils;
import cn.ralvefen.hengdehuishouyuan.utils.SpUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class ServiceApi {
    private final static String URL = "https://staff.backend.example/wxsite/staff/api";

    /**
     * Returns the one shared instance; the JVM initializes SingletonHolder only on the first call,
     * and class initialization runs once, so every caller gets the same object.
     */
    public static final ServiceApi getInstance() {
        return SingletonHolder.API;
    }

    /**
     * Private so the only instance is the one created in SingletonHolder.
     */
    private ServiceApi() {

    }


    private static class SingletonHolder {
        private static final ServiceApi API = new ServiceApi();
    }


    /**
     * 获取登录页信息
     *
     * @return
     */
    public Observable<Response<HttpResult>> getLoginBanner() {
        // Passes null instead of a map, so this method adds no form fields; getAbout passes an
        // empty map instead.
        return getFormPostObservable(Urls.LOGING_BANNER, null);
    }

    /**
     * 获取服务协议信息
     *
     * @return
     */
    public Observable<Response<HttpResult>> getUserAgreement() {
        HashMap<String, String> map = new HashMap<>();
        // Same path as getXiyiDetail, but the type field is fixed here instead of coming from the
        // caller.
        map.put("type", "door_recovery_pro");
        return getFormPostObservable(Urls.USER_AGREEMENT, map);
    }


    /**
     * 登录 获取验证码
     *
     * @param phone
     * @return
     */
    public Observable<Response<HttpResult>> getLoginGetYzm(String phone) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        // Same SMS path as getResetPwdYzm; only the event value differs, mobilelogin here and
        // resetpwd there, with type 2 in both.
        map.put("event", "mobilelogin");
        map.put("type", "2");
        return getFormPostObservable(Urls.GET_VERIFICATION_CODE, map);
    }

    /**
     * 验证码登录
     *
     * @param phone
     * @param yzm
     * @return
     */
    public Observable<Response<HttpResult>> getYzmLogin(String phone, String yzm) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("captcha", yzm);
        map.put("type", "2");
        // Sends the push device token stored by SpUtils with the login; recordDeviceToken sends
        // the same field name separately, with a session token supplied by its caller.
        map.put("device_token_and", SpUtils.loadDeviceToken());//设备推送id
        return getFormPostObservable(Urls.REGISTER_LOGIN, map);
    }

    /**
     * 账号登录
     *
     * @param zgh
     * @param pwd
     * @return
     */
    public Observable<Response<HttpResult>> getPwdLogin(String zgh, String pwd) {
        HashMap<String, String> map = new HashMap<>();
        map.put("account", zgh);
        map.put("password", pwd);
        map.put("type", "2");
        // Same field set as getYzmLogin, with account and password in place of mobile and captcha.
        map.put("device_token_and",SpUtils.loadDeviceToken());
        return getFormPostObservable(Urls.PWD_LOGIN, map);
    }

    /**
     * 我的 关于我们
     *
     * @return
     */
    public Observable<Response<HttpResult>> getAbout() {
        return getFormPostObservable(Urls.GET_ABOUT, new HashMap<>());
    }

    /**
     * 获取个人中心的常见问题1
     *
     * @return
     */
    public Observable<Response<HttpResult>> getHelp1() {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "2");
        return getFormPostObservable(Urls.GET_Help, map);
    }

    public Observable<Response<HttpResult>> getprofile() {
        HashMap<String, String> map = new HashMap<>();
        // The token is read from stored user info when this method runs, so the request carries
        // the session saved when the Observable is built, not when it is subscribed.
        map.put("token", SpUtils.loadUserInfo().getToken());
        return getFormPostObservable(Urls.profile, map);
    }

    /**
     * 我的 常见问题 详情
     *
     * @return
     */
    public Observable<Response<HttpResult>> getHelpDetail(String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        return getFormPostObservable(Urls.GET_HelpDetail, map);
    }

    /**
     * 我的 协议详情
     *
     * @return
     */
    public Observable<Response<HttpResult>> getXiyiDetail(String type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", type);
        return getFormPostObservable(Urls.GET_XieyiDetail, map);
    }

    /**
     * 我的 反馈
     *
     * @return
     */
    public Observable<Response<HttpResult>> pushFeedback(String phone, String content, String imgData) {
        HashMap<String, String> map = new HashMap<>();
        map.put("contact_phone", phone);
        map.put("content", content);
        map.put("type", 1 + "");
        // TextUtils.isEmpty is true for both null and the empty string, so pic is sent only when
        // image data is present.
        if (!TextUtils.isEmpty(imgData)) {
            map.put("pic", imgData);
        }
        // Logged before the token is added, so this line shows contact, content, type and pic but
        // not the session token.
        LogPlus.d("http反馈参数==== " + MyByteUtil.parseObjToJsonStr(map));
        map.put("token", SpUtils.loadUserInfo().getToken());
        return getFormPostObservable(Urls.PUSH_FEEDBACK, map);
    }


    /**
     * 重置密码
     *
     * @param phone
     * @param code
     * @param pwd
     * @param pwdRe
     * @return
     */
    public Observable<Response<HttpResult>> getResetPwd(String phone, String code, String pwd, String pwdRe) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("captcha", code);
        map.put("newpassword", pwd);
        map.put("repassword", pwdRe);
        // The reset request sends group_id 2, where the login and code requests send type 2.
        map.put("group_id", 2 + "");
        return getFormPostObservable(Urls.RESET_PWD, map);
    }

    /**
     * 重置密码 获取验证码
     *
     * @param phone
     * @return
     */
    public Observable<Response<HttpResult>> getResetPwdYzm(String phone) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("event", "resetpwd");
        map.put("type", "2");
        return getFormPostObservable(Urls.GET_VERIFICATION_CODE, map);
    }

    /**
     * 获取消息中心列表
     *
     * @param type
     * @param page
     * @return
     */
    public Observable<Response<HttpResult>> getXXiMsgList(String type, int page) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("token", SpUtils.loadUserInfo().getToken());
        // Page numbers are sent as strings with a fixed page size of 10; for example page 3
        // becomes page "3" and pagesize "10".
        map.put("page", page + "");
        map.put("pagesize", 10 + "");
        return getFormPostObservable(Urls.XXI_MSG_LIST, map);
    }

    /**
     * 获取智慧回收列表
     *
     * @param type
     * @param page
     * @return
     */
    public Observable<Response<HttpResult>> getHsjList(String type, int page) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("token", SpUtils.loadUserInfo().getToken());
        map.put("page", page + "");
        map.put("pagesize", 10 + "");
        return getFormPostObservable(Urls.HSH_LIST, map);
    }

    /**
     * 获取历史订单列表
     *
     * @param page
     * @return
     */
    public Observable<Response<HttpResult>> getDdanHistoryList(int page) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", SpUtils.loadUserInfo().getToken());
        map.put("page", page + "");
        map.put("pagesize", 10 + "");
        return getFormPostObservable(Urls.HISTORY_LIST, map);
    }

    /**
     * 历史订单详情
     *
     * @param orderId
     * @return
     */
    public Observable<Response<HttpResult>> getDdanHistoryDetial(int orderId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", SpUtils.loadUserInfo().getToken());
        // This endpoint takes the order id under the key oid, while the cancel, delete, detail and
        // finish calls send it as id.
        map.put("oid", orderId + "");
        return getFormPostObservable(Urls.HISTORY_DETIAL, map);
    }

    /**
     * 获取当前订单回收人订单列表
     *
     * @param page
     * @return
     */
    public Observable<Response<HttpResult>> getDdanRecyclerList(int page) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", SpUtils.loadUserInfo().getToken());
        map.put("page", page + "");
        map.put("pagesize", 10 + "");
        return getFormPostObservable(Urls.ORDER_LIST, map);
    }

    /**
     * 取消订单
     *
     * @param id
     * @return
     */
    public Observable<Response<HttpResult>> getDdanCancel(int id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", SpUtils.loadUserInfo().getToken());
        map.put("id", id + "");
        return getFormPostObservable(Urls.CANCEL_ORDEL, map);
    }

    /**
     * 删除订单
     *
     * @param id
     * @return
     */
    public Observable<Response<HttpResult>> deleteOrder(int id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", SpUtils.loadUserInfo().getToken());
        map.put("id", id + "");
        return getFormPostObservable(Urls.DELETE_ORDER, map);
    }

    /**
     * 常见问题
     *
     * @return
     */
    public Observable<Response<HttpResult>> getCommonproblem(String type, String video_or_pic) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("video_or_pic", video_or_pic);
        // Same help path as getHelp1, but type and video_or_pic come from the caller instead of
        // the fixed type 2.
        return getFormPostObservable(Urls.GET_Help, map);
    }


    /**
     * 获取回收人订单详情
     *
     * @param id
     * @return
     */
    public Observable<Response<HttpResult>> getOrdelDetial(int id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", SpUtils.loadUserInfo().getToken());
        map.put("id", id + "");
        return getFormPostObservable(Urls.ORDER_DETIAL, map);
    }

    /**
     * 完成订单
     *
     * @param id
     * @return
     */
    public Observable<Response<HttpResult>> getFinishOrdel(int id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", SpUtils.loadUserInfo().getToken());
        map.put("id", id + "");
        // Logs the order id at error level before the finish request is built.
        Log.e("订单详情数据", "订单详情数据：=" + id);
        return getFormPostObservable(Urls.FINISH_ORDEL, map);
    }

    /**
     * 获取智慧回收机详情
     *
     * @param deviceId
     * @return
     */
    public Observable<Response<HttpResult>> getHsjDetial(int deviceId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", SpUtils.loadUserInfo().getToken());
        map.put("device_id", deviceId + "");
        return getFormPostObservable(Urls.HSJ_DETIAL, map);
    }

    /**
     * 获取消息详情
     *
     * @param id
     * @return
     */
    public Observable<Response<HttpResult>> getXXiDetial(int id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", SpUtils.loadUserInfo().getToken());
        map.put("id", id + "");
        return getFormPostObservable(Urls.XXI_MSG_DETIAL, map);
    }

    /**
     * 确认上门
     *
     * @param id
     * @return
     */
    public Observable<Response<HttpResult>> getQDanDetial(int id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", SpUtils.loadUserInfo().getToken());
        map.put("id", id + "");
        return getFormPostObservable(Urls.QDAN_MSG_DETIAL, map);
    }


    /**
     * 图片上传
     *
     * @param files
     * @return
     */
    public Observable<Response<HttpResult>> getImageUpload(ArrayList<File> files) {
        // Upload goes through Observable.create because it uses OkGo's callback execute instead of
        // the Rx adapter; the same RxUtils.httpThread transformer is still applied.
        return Observable.create(getUpload(Urls.IMAGE_UPLOAD, "img[]", files))
                .compose(RxUtils.httpThread());
    }


    /**
     * 扫码登录
     *
     * @param macno
     * @return
     */

    public Observable<Response<HttpResult>> getScanDeviceLogin(String macno) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", SpUtils.loadUserInfo().getToken());
        map.put("macno", macno);
        map.put("type", "2");
        return getFormPostObservable(Urls.SCAN_LOGIN, map);
    }

    /***特殊类型的订单列表*/
    public Observable<Response<HttpResult>> getSpecialorderdeclaration(String page, String pageSize) {

        HashMap<String, String> map = new HashMap<>();
        // Unlike the list calls that take an int page, page and page size arrive as strings and
        // are sent unchanged.
        map.put("page", page);
        map.put("pagesize", pageSize);
        map.put("token", SpUtils.loadUserInfo().getToken());
        return getFormPostObservable(Urls.ORDER_RECORD, map);
    }

    /**
     * 特殊类型的订单
     *
     * @param oid
     * @return
     */

    public Observable<Response<HttpResult>> getSpecialTypeData(String oid) {

        HashMap<String, String> map = new HashMap<>();
        map.put("oid", oid);//orderId

        map.put("token", SpUtils.loadUserInfo().getToken());
        return getFormPostObservable(Urls.SPECIAL_RECORD, map);
    }

    public Observable<Response<HttpResult>> getSpecialListData() {

        HashMap<String, String> map = new HashMap<>();
        map.put("token", SpUtils.loadUserInfo().getToken());
        // The only request sent through the GET builder; every other call here uses the form POST
        // builder or the upload path.
        return getFormGetObservable(Urls.SPECIAL_RECORD_LIST, map);
    }


    /*上传推送id*/
    public Observable<Response<HttpResult>> recordDeviceToken(String token, String deviceToken) {
        HashMap<String, String> map = new HashMap<>();
        // Uses the token passed in by the caller rather than the one loaded through SpUtils.
        map.put("token", token);
        map.put("device_token_and", deviceToken);
        return getFormPostObservable(Urls.RECORD_DEVICE_TOKEN, map);
    }


    /**
     * 表单的post请求
     *
     * @param method
     * @param params
     * @return
     */
    private Observable<Response<HttpResult>> getFormPostObservable(String method, HashMap<String, String> params) {
        // Each call builds a new request: the path is appended to BASE_URL, the map goes out as
        // url-encoded form fields, HttpResultConverter parses the body into HttpResult, and
        // ObservableResponse defers the network call until subscription and emits the whole
        // Response.
        return OkGo.<HttpResult>post(Urls.getRequestUrl(method))
                .headers("Content-Type", "application/x-www-form-urlencoded")
                .params(params, true)
                .converter(new HttpResultConverter())
                .adapt(new ObservableResponse<>())
                .compose(RxUtils.httpThread());
    }


    private Observable<Response<HttpResult>> getFormGetObservable(String method, HashMap<String, String> params) {
        // Same chain as the POST builder but with OkGo's GET, so the map's fields are appended to
        // the URL as query parameters; the Content-Type header is still set.
        return OkGo.<HttpResult>get(Urls.getRequestUrl(method))
                .headers("Content-Type", "application/x-www-form-urlencoded")
                .params(params, true)
                .converter(new HttpResultConverter())
                .adapt(new ObservableResponse<>())
                .compose(RxUtils.httpThread());
    }


    public Observable<Response<HttpResult>> getLogin() {

        return null;
    }

    /**
     * upload请求
     *
     * @param method
     * @return
     */
    private ObservableOnSubscribe<Response<HttpResult>> getUpload(String method, String key, ArrayList<File> files) {
        // Returns a subscribe function instead of starting the upload, so each subscription posts
        // once; every file is attached under the same key, so two files passed with img[] become
        // two parts both named img[].
        return emitter -> OkGo.<HttpResult>post(Urls.getRequestUrl(method))
                .headers("Content-Type", "multipart/form-data")
                .addFileParams(key, files)
                .execute(new HttpResultCallBack() {
                    @Override
                    public void onSuccess(Response<HttpResult> response) {
                        // Hands the parsed response to the subscriber, then ends the stream.
                        emitter.onNext(response);
                        emitter.onComplete();
                    }

                    @Override
                    public void onError(Response<HttpResult> response) {
                        // Forwards the exception carried by the failed response to the subscriber
                        // as the stream's error.
                        emitter.onError(response.getException());
                    }

                    @Override
                    public void onFinish() {
                        // RxJava's create emitter drops any signal after a terminal one, so this
                        // completion only reaches subscribers when neither onSuccess nor onError
                        // has already ended the stream.
                        emitter.onComplete();
                    }
                });
    }

}
