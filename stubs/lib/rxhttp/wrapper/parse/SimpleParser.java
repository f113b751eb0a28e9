/*
 * Stand-in for RxHttp's simple parser (RxHttp is not served): a subclass names the type, and the
 * JSON answer is parsed into it with Gson.
 */
package rxhttp.wrapper.parse;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class SimpleParser<T> {
    private final Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];

    public T parse(String json) {
        return new Gson().fromJson(json, type);
    }
}
