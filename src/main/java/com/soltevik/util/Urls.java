/*
 * Endpoint addresses for the app's HTTP calls. Most of them are BASE_URL plus an API path. Both
 * base values are read from system properties once, when the class is initialized, so a property
 * set later has no effect.
 */
package com.soltevik.util;

public class Urls {

    /**
     * Every constant below is built by plain concatenation, so an overriding value must end with
     * "/".
     */
    public static final String BASE_URL = System.getProperty("soltevik.base_url", "https://api-one.example/api/");
    public static final String URL_STOCKAPI = BASE_URL + "StockApi/getDtlStoneDetail";
    public static final String URL_TRANSFER_STONE_LIST = BASE_URL + "StockApi/getDtlStoneList";
    public static final String URL_JEWELLERY_DETAILS = BASE_URL + "JewelleryApi/getJewelleryDetail";
    public static final String URL_FORGOT_PWD = BASE_URL + "userapi/forgotpassword";
    public static final String URL_UPDATE_PROFILE = BASE_URL + "UserApi/user_CRUD";
    public static final String URL_LOGIN = BASE_URL + "UserApi" +
            "/IsAuthenticatedUser";
    /**
     * URL_TRANSFER_ACCEPT_REJECT_JEWELLERY and URL_TRANSOWNERSHIP resolve to the same path, so
     * changing one does not change the other.
     */
    public static final String URL_TRANSFER_ACCEPT_REJECT = BASE_URL + "UserApi/transOwnerShip_App";
    public static final String URL_TRANSFER_ACCEPT_REJECT_JEWELLERY = BASE_URL + "UserApi/jewelOwnerShip_App";

    public static final String URL_TRANSOWNERSHIP = BASE_URL + "UserApi/jewelOwnerShip_App";
    public static final String URL_FEEDBACK = BASE_URL + "FeedbackApi/feedback_CRUD";
    /**
     * Does not use BASE_URL and is overridden by its own property, so this full address includes
     * the query string.
     */
    public static final String URL_VERSION_UPDATE = System.getProperty("soltevik.version_url", "https://api-two.example/DDSTM/api/LoginApi/getAppVersion?appId=2");
    public static final String URL_ABOUT_DATA = BASE_URL + "UserApi/getUserAbout";
    public static final String URL_WARRANTY_DATA = BASE_URL + "UserApi/getUserWarranty";
    public static final String URL_SAVE_MOMENT_IMG = BASE_URL + "MomentApi/saveMomentImage";
    public static final String URL_GET_MOMENTS_IMG = BASE_URL + "MomentApi/getMomentImage";
}
