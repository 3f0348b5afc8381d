/*
 * Builds request URLs for one HTTP API. Every URL carries the app code and, except for the token
 * request, the current token read from AppPreferences at call time. Methods ending in Path return
 * only a route, which getApiUrl wraps into a full URL with optional query pairs. Methods ending in
 * Url build the whole address with the route fixed. getJson then fetches any such URL and maps its
 * JSON answer with Jackson.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import com.fasterxml.jackson.databind.ObjectMapper;

import desire.MD5Util;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 相关接口地址
 */
public class ApiUrls {
    /**
     * Shared instance, created by the first getInstance call and kept for the life of the process.
     */
    private static ApiUrls instance;
    /**
     * Used only to reach AppPreferences for the token and the city.
     */
    private Context context;

    public ApiUrls(Context context) {
        this.context = context;
    }

    /**
     * The context from the first call is the one kept. Contexts passed on later calls are not
     * used.
     */
    public static ApiUrls getInstance(Context context) {
        if (instance == null) {
            instance = new ApiUrls(context);
        }
        return instance;
    }

    /**
     * Each pair becomes "&name=value" and is added to the end of url. Only the value goes through
     * Uri.encode; the name is added as written. For example, pairs (page, 2) and (q, "a b") turn
     * url into url + "&page=2&q=a%20b". A null or empty list returns url unchanged. The leading
     * "&" relies on url already holding a "?" query, which every caller here supplies through
     * "?r=".
     */
    private String appendParams(List<NameValuePair> params, String url) {
        if (params == null || params.isEmpty()) {
            return url;
        }
        String param = "";
        for (int i = 0; i < params.size(); i++) {
            param += "&" + params.get(i).getName() + "=" + Uri.encode(params.get(i).getValue());
        }
        url += param;
        return url;
    }

    /**
     * 接口地址: the API URL of a path, with the token and the params.
     */
    public String getApiUrl(String path, List<NameValuePair> params) {
        // path is inserted after "r=" without encoding. Any params follow the token.
        return appendParams(params, "http://api.groupbuy.example/api.php?r=" + path
                + "&appcode=YOUR_APP_CODE&token=" + getToken());
    }

    /**
     * GETs the URL and reads its JSON answer as the given type.
     */
    public static <T> T getJson(String url, Class<T> type) throws IOException {
        // Try-with-resources closes the stream even when Jackson throws. IOExceptions from the
        // connection or from parsing reach the caller, and each call makes a new ObjectMapper.
        try (InputStream in = new URL(url).openStream()) {
            return new ObjectMapper().readValue(in, type);
        }
    }

    /**
     * Read fresh on every call, so new URLs carry the latest stored token. A URL string built
     * earlier keeps the old one.
     */
    private String getToken() {
        return AppPreferences.getInstance(context).getToken();
    }

    /**
     * Read from preferences on each call, like the token. It is appended as stored, without
     * encoding.
     */
    private String getCity() {
        return AppPreferences.getInstance(context).getCity();
    }

    /**
     * Full-URL getters like this one take no query pairs. Any extra value is added by hand in the
     * method itself.
     */
    public String getMemberInfoUrl() {
        return "http://api.groupbuy.example/api.php?r=/member/info&appcode=YOUR_APP_CODE&token=" + getToken();
    }

    /**
     * Route-only getters like this one return just the value for "r=". They are meant to be passed
     * to getApiUrl, which adds host, app code, token and params.
     */
    public String getSigninPath() {
        return "/signin/signin";
    }

    public String getAddressMinePath() {
        return "/address/mine";
    }

    public String getAddressInfoPath() {
        return "/address/info";
    }

    public String getAddressSavePath() {
        return "/address/save";
    }

    public String getAddressDeletePath() {
        return "/address/delete";
    }

    public String getExpressAllPath() {
        return "/express/all";
    }

    public String getCouponMinePath() {
        return "/coupon/mine";
    }

    public String getCouponInfoPath() {
        return "/coupon/info";
    }

    public String getCouponCheckUrl() {
        return "http://api.groupbuy.example/api.php?r=/coupon/ckcoupon&appcode=YOUR_APP_CODE&token=" + getToken();
    }

    public String getPrizeVcodeUrl() {
        return "http://api.groupbuy.example/api.php?r=/prize/getvcode&appcode=YOUR_APP_CODE&token=" + getToken();
    }

    public String getAccountVfsendPath() {
        return "/account/vfsend";
    }

    public String getPrizeCheckVcodeUrl() {
        return "http://api.groupbuy.example/api.php?r=/prize/checkvcode&appcode=YOUR_APP_CODE&token=" + getToken();
    }

    public String getPrizeInizUrl() {
        return "http://api.groupbuy.example/api.php?r=/prize/iniz&appcode=YOUR_APP_CODE&token=" + getToken();
    }

    public String getPrizeResultUrl() {
        return "http://api.groupbuy.example/api.php?r=/prize/presult&appcode=YOUR_APP_CODE&token=" + getToken();
    }

    public String getPrizeListUrl() {
        return "http://api.groupbuy.example/api.php?r=/prize/plist&appcode=YOUR_APP_CODE&token=" + getToken();
    }

    public String getPaymentAllPath() {
        return "/payment/all";
    }

    public String getPaymentCodPath() {
        return "/payment/cod";
    }

    public String getPaymentKuaibillPath() {
        return "/payment/kuaibillmobile";
    }

    public String getPaymentYeepayPath() {
        return "/payment/yeepay";
    }

    public String getAdPath() {
        return "/ad/d0";
    }

    public String getPaymentVerifyUrl() {
        return "http://api.groupbuy.example/api.php?r=/payment/verify&appcode=YOUR_APP_CODE&token=" + getToken();
    }

    public String getOrderInfoPath() {
        return "/order/info";
    }

    /**
     * The build value is a fixed literal sent with every version query.
     */
    public String getVersionQueryUrl() {
        return "http://api.groupbuy.example/api.php?r=/version/query&appcode=YOUR_APP_CODE&token=" + getToken()
                + "&build=20150722";
    }

    public String getFeedbackPath() {
        return "/feedback/dofeedback";
    }

    public String getContactInfoUrl() {
        return "http://api.groupbuy.example/api.php?r=/contact/info&appcode=YOUR_APP_CODE&token=" + getToken();
    }

    /**
     * Seconds since the epoch, so the signature changes each second.
     */
    public String getTokenUrl() {
        long time = System.currentTimeMillis() / 1000L;
        // 签名：md5(时间戳:appcode/密钥)，小写
        return "http://api.groupbuy.example/api.php?r=/token/get&appcode=YOUR_APP_CODE&time=" + time + "&sign="
                + MD5Util.md5(time + ":YOUR_APP_CODE/YOUR_APP_SECRET").toLowerCase();
    }

    /**
     * order is concatenated raw. Unlike appendParams, it is not passed through Uri.encode.
     */
    public String getWalletUrl(String order) {
        return "http://api.groupbuy.example/api.php?r=/payment/wallet&appcode=YOUR_APP_CODE&token=" + getToken()
                + "&order=" + order;
    }

    public String getProductAllUrl(List<NameValuePair> params) {
        // The fixed rps-fields list and the stored city come before any params, so params are
        // appended after city.
        return appendParams(params, "http://api.groupbuy.example/api.php?r=/product/all&appcode=YOUR_APP_CODE&token=" + getToken()
                + "&rps-fields=cuts,id,category,city,rebate_money,limit_level,city_place_region,city_place_street,name,flag,price,nowprice,img,imgs,intro,tags,begintime,overtime,time_remain,type,discount,sells_count,succ_buyers,surplus,gdistance,favorite,time_remain,is_countdown&city="
                + getCity());
    }

    public String getPaymentHelpUrl() {
        return "http://api.groupbuy.example/api.php?r=/payment/help&appcode=YOUR_APP_CODE&token=" + getToken();
    }

    public String getRebatePercentPath() {
        return "/rebate/getpercent";
    }

    public String getRebateSumListPath() {
        return "/rebate/getsumlist";
    }

    public String getRebateAnybodyListPath() {
        return "/rebate/getanybodylist";
    }

    public String getCatalogMixedUrl() {
        return "http://api.groupbuy.example/api.php?r=/catalog/mixed&appcode=YOUR_APP_CODE&token=" + getToken();
    }

    /**
     * Asks for a 450x268 image. getThumbnailImageUrl uses the same route at 265x160. productId is
     * appended without encoding.
     */
    public String getLargeImageUrl(String productId) {
        return "http://api.groupbuy.example/api.php?r=/image/get&appcode=YOUR_APP_CODE&token=" + getToken()
                + "&width=450&height=268&view=image&id=" + productId;
    }

    public String getCreateOrderUrl(List<NameValuePair> params) {
        // Order fields travel as query pairs appended after the token.
        String url = "http://api.groupbuy.example/api.php?r=/order/create&appcode=YOUR_APP_CODE&token=" + getToken();
        url = appendParams(params, url);
        return url;
    }

    public String getCatalogHotPath() {
        return "/catalog/hot";
    }

    public String getThumbnailImageUrl(String productId) {
        return "http://api.groupbuy.example/api.php?r=/image/get&appcode=YOUR_APP_CODE&token=" + getToken()
                + "&width=265&height=160&view=image&id=" + productId;
    }

    public String getPutOrderUrl(List<NameValuePair> params) {
        // Built the same way as getCreateOrderUrl, on the /order/put route.
        String url = "http://api.groupbuy.example/api.php?r=/order/put&appcode=YOUR_APP_CODE&token=" + getToken();
        url = appendParams(params, url);
        return url;
    }

    public String getSpecialAllPath() {
        return "/special/all";
    }

    public String getPaymentGatewayUrl(List<NameValuePair> params) {
        // Built the same way, on the /payment/gateway route. All payment fields travel as encoded
        // query pairs.
        String url = "http://api.groupbuy.example/api.php?r=/payment/gateway&appcode=YOUR_APP_CODE&token=" + getToken();
        url = appendParams(params, url);
        return url;
    }

    public String getSpecialOnePath() {
        return "/special/one";
    }

    public String getMineOrdersUrl(List<NameValuePair> params) {
        // Some characters in this value are already percent-escaped by hand. It is appended
        // without Uri.encode, so edits must keep that escaping.
        String rpsJoin = "(/product/info)map(productid%3Eid%7E%3Eproduct)in[flag,name,img," +
                "favorite,price,nowprice,type,intro,weight,weightunit,time_remain,gdistance,surplus,is_countdown]";
        String url = "http://api.groupbuy.example/api.php?r=/order/mine&appcode=YOUR_APP_CODE&token=" + getToken()
                + "&rps-join=" + rpsJoin;
        // Params come after rps-join, so they cannot displace it.
        url = appendParams(params, url);
        return url;
    }

    public String getSortKeysUrl() {
        return "http://api.groupbuy.example/api.php?r=/sort/keys&appcode=YOUR_APP_CODE&token=" + getToken();
    }

    public String getCitiesUrl() {
        return "http://api.groupbuy.example/api.php?r=/place/citys&appcode=YOUR_APP_CODE&token=" + getToken();
    }

    public String getGeoUrl() {
        // Adds the stored city, as getProductAllUrl does.
        return "http://api.groupbuy.example/api.php?r=/place/geo&appcode=YOUR_APP_CODE&token=" + getToken()
                + "&city=" + getCity();
    }

    public String getProductHotPath() {
        return "/product/hot";
    }

    public String getProductRecommendPath() {
        return "/product/recommend";
    }

    public String getCommentAllPath() {
        return "/comment/all";
    }

    public String getCommentSavePath() {
        return "/comment/save";
    }

    public String getSellerAllPath() {
        return "/seller/all";
    }

    public String getSellerInfoPath() {
        return "/seller/info";
    }

    public String getProductInfoPath() {
        return "/product/info";
    }

    public String getFavoriteListPath() {
        return "/member/favoritelist";
    }

    public String getAddFavoritePath() {
        return "/member/addfavorite";
    }

    public String getLotteryPath() {
        return "/hongbao/lottery";
    }

    public String getDelFavoritePath() {
        return "/member/delfavorite";
    }

    public String getLoginUrl() {
        return "http://api.groupbuy.example/api.php?r=/account/login&appcode=YOUR_APP_CODE&token=" + getToken();
    }

    public String getTencentLoginUrl() {
        return "http://api.groupbuy.example/api.php?r=/account/tencentlogin&appcode=YOUR_APP_CODE&token=" + getToken();
    }

    public String getPhoneLoginUrl() {
        return "http://api.groupbuy.example/api.php?r=/account/phone&appcode=YOUR_APP_CODE&token=" + getToken();
    }

    public String getUpdatePasswordPath() {
        return "/member/updatepassword";
    }

    public String getRegisterPhonePath() {
        return "/account/register_phone";
    }

    public String getRegisterUrl() {
        return "http://api.groupbuy.example/api.php?r=/account/register&appcode=YOUR_APP_CODE&token=" + getToken();
    }

    public String getLogoutUrl() {
        return "http://api.groupbuy.example/api.php?r=/account/logout&appcode=YOUR_APP_CODE&token=" + getToken();
    }

}
