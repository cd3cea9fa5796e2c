/*
 * OkHttp interceptor that acts only on requests whose cache marker header is exactly "true". It
 * strips the marker before sending and, when the device is offline, forces the response to come
 * from OkHttp's cache.
 */
package interceptor;

import com.ixtania.utils.NetWorkUtils;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络缓存拦截器：带 net_work_cache 头的请求（BaseRequest.isCache）在无网时只读 OkHttp 缓存。
 * 标记头本身不发给服务端。
 */
public class NetworkInterceptor implements Interceptor {
    public static final String HEADER_CACHE = "net_work_cache";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!"true".equals(request.header(HEADER_CACHE))) {
            return chain.proceed(request);
        }
        Request.Builder builder = request.newBuilder().removeHeader(HEADER_CACHE);
        // When online, the request goes out with its own cache control.
        if (!NetWorkUtils.isNetworkConnected()) {
            builder.cacheControl(CacheControl.FORCE_CACHE);
        }
        return chain.proceed(builder.build());
    }
}
