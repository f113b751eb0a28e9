/*
 * Stand-in for RxHttp's entry point (RxHttp is not served): form POSTs and GETs, and the base URL
 * that relative request URLs go to.
 */
package rxhttp.wrapper.param;

public class RxHttp {
    private static String baseUrl = "";

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    public static RxHttpFormParam postForm(String url) {
        return new RxHttpFormParam(url, true);
    }

    public static RxHttpFormParam get(String url) {
        return new RxHttpFormParam(url, false);
    }
}
