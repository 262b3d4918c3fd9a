/*
 * Retrofit endpoints that return raw bodies: checkImage fetches one fixed image path under
 * BASE_URL, and testImage fetches any full URL passed to it.
 */
package obrenix.carabo.studio.cal.data;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface Api {
    @GET("1-Jan-WEBP.webp")
    Call<ResponseBody> checkImage();
    @GET
    Call<ResponseBody> testImage(@Url String url);

    String BASE_URL = "https://i.ibb.co/3styvXD/";
}
