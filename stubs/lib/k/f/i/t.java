/*
 * Stand-in for RxHttp's request param under the names the Java callers use (RxHttp is not
 * served): s adds a value, b parses the JSON answer into a class.
 */
package k.f.i;

import io.reactivex.rxjava3.core.Observable;
import rxhttp.wrapper.param.o;

public class t extends o {

    t(String url, boolean post) {
        super(url, post);
    }

    public t s(String key, Object value) {
        v(key, value);
        return this;
    }

    public <T> Observable<T> b(Class<T> type) {
        return c(type);
    }
}
