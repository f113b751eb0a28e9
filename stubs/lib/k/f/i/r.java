/*
 * Stand-in for RxHttp's entry point under the names the Java callers use (RxHttp is not served):
 * p(url) a form POST, k(url) a GET.
 */
package k.f.i;

public class r {

    public static t p(String url) {
        return new t(url, true);
    }

    public static t k(String url) {
        return new t(url, false);
    }
}
