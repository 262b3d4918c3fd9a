package obrenix.carabo.studio.cal.network;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface APIInterface {
    /**
     * The image index, relative to the index host's base URL.
     */
    @GET("imageData.json")
    Call<ResponseBody> downloadImageJson();

    /**
     * Any path, resolved against the base URL that the client was built with.
     */
    @GET
    Call<ResponseBody> testImage(@Url String path);
}
