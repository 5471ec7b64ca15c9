/*
 * An OkHttp interceptor, shared through INSTANCE, that forwards each request unchanged and returns
 * the downstream response. IOExceptions from the chain propagate to the caller.
 */
package init;

import com.kwai.oversea.launch.initmodule.ImageManagerInitModule;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class PassthroughInterceptor implements Interceptor {
  public static final PassthroughInterceptor INSTANCE = new PassthroughInterceptor();

  @Override
  public final Response intercept(Interceptor.Chain chain) throws IOException {
    int i = ImageManagerInitModule.DEFAULT_FLAG;
    return chain.proceed(chain.request());
  }
}
