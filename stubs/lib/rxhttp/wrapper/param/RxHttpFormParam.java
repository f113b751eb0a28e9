/*
 * Stand-in for RxHttp's request param (RxHttp is not served): add adds a value, addAll a map;
 * asClass parses the JSON answer into a class, asParser through a parser. Relative URLs go to the
 * base URL (RxHttp.setBaseUrl). The answers are RxJava 3 Observables that run the call on the io
 * scheduler.
 */
package rxhttp.wrapper.param;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rxhttp.wrapper.parse.SimpleParser;

public class RxHttpFormParam {
    private static final OkHttpClient client = new OkHttpClient();
    private final String url;
    private final boolean post;
    private final Map<String, String> params = new LinkedHashMap<>();

    RxHttpFormParam(String url, boolean post) {
        this.url = url.startsWith("http") ? url : RxHttp.getBaseUrl() + url;
        this.post = post;
    }

    public RxHttpFormParam add(String key, Object value) {
        params.put(key, String.valueOf(value));
        return this;
    }

    public RxHttpFormParam addAll(Map<String, ?> map) {
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            add(entry.getKey(), entry.getValue());
        }
        return this;
    }

    public <T> Observable<T> asClass(Class<T> type) {
        return call().map(body -> new Gson().fromJson(body, type));
    }

    public <T> Observable<T> asParser(SimpleParser<T> parser) {
        return call().map(parser::parse);
    }

    private Observable<String> call() {
        return Observable.fromCallable(() -> {
            Request.Builder request = new Request.Builder();
            if (post) {
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    form.add(entry.getKey(), entry.getValue());
                }
                request.url(url).post(form.build());
            } else {
                HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    query.addQueryParameter(entry.getKey(), entry.getValue());
                }
                request.url(query.build());
            }
            try (Response response = client.newCall(request.build()).execute()) {
                // The body is returned and parsed whatever the HTTP status, while RxHttp itself
                // ends the call with an error on a non-2xx answer.
                return response.body().string();
            }
        }).subscribeOn(Schedulers.io());
    }
}
