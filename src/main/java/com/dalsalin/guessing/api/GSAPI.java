/*
 * Builds one shared Retrofit service and OkHttp client for the game server, and maps image URLs to
 * files in the app's storage. The client adds the player's secret key to every request, both
 * service calls and the image downloads in downloadFile. The instance lives in a static field
 * reached only through the synchronized getApi and setApi. After setApi(null), the next getApi
 * builds a new client and rereads the base URL.
 */
package com.dalsalin.guessing.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dalsalin.guessing.GSApp;
import com.dalsalin.guessing.R;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Shared access to the game server: the Retrofit service and the image downloads. The server's
 * address is the gs_api_base_url setting.
 */
public class GSAPI {

    private static GSAPI api = null;

    public IGSAPI service;
    /**
     * Kept so that downloadFile uses the same interceptor, and with it the Authorization header,
     * as the service calls.
     */
    private final OkHttpClient client;

    private GSAPI() {
        client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // Every call carries the secret key once the player has one.
                Request request = chain.request();
                // Read on every request rather than when the client is built, so a key stored
                // after getApi first ran is still sent. With no key, the request goes out
                // unchanged.
                String secretKey = GSApp.getApp().getSecretKey();
                if (secretKey != null) {
                    request = request.newBuilder().header("Authorization", secretKey).build();
                }
                return chain.proceed(request);
            }
        }).build();

        // Only @Expose fields are read and written, so the local database columns stay local.
        Gson gson = new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .create();

        service = new Retrofit.Builder()
                .baseUrl(GSApp.getApp().getString(R.string.gs_api_base_url))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(IGSAPI.class);
    }

    /**
     * Built on first use, and again after setApi(null).
     */
    public static synchronized GSAPI getApi() {
        if (api == null) {
            api = new GSAPI();
        }
        return api;
    }

    public static synchronized void setApi(GSAPI newApi) {
        api = newApi;
    }

    /**
     * The same URL always gives the same file in the app's own storage.
     */
    public static File fileFromImageUrl(String url) {
        byte[] digest;
        try {
            // String.valueOf turns a null URL into the text "null", so a null URL maps to a fixed
            // file instead of throwing.
            digest = MessageDigest.getInstance("MD5").digest(String.valueOf(url).getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // Every Java platform has both.
            throw new IllegalStateException(e);
        }
        // Signum 1 keeps the number positive, and %032x pads it to all 32 hex digits, so a digest
        // that starts with zero bytes still gives a name of the same length.
        String name = String.format("%032x", new BigInteger(1, digest));
        return new File(new File(GSApp.getApp().getFilesDir(), "images"), name);
    }

    /**
     * Downloads on the calling thread; a failed download leaves no file behind.
     */
    public void downloadFile(String url) {
        File file = fileFromImageUrl(url);
        // The body is written to a sibling .part file and renamed only once it is complete, so a
        // half-written image never appears under the final name.
        File partFile = new File(file.getPath() + ".part");
        try {
            Response response = client.newCall(new Request.Builder().url(url).build()).execute();
            try {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " for " + url);
                }
                // Creates the images folder, which the .part file shares, before the sink opens
                // that file.
                file.getParentFile().mkdirs();
                BufferedSink sink = Okio.buffer(Okio.sink(partFile));
                sink.writeAll(response.body().source());
                sink.close();
            } finally {
                response.body().close();
            }
            if (!partFile.renameTo(file)) {
                throw new IOException("Can't store " + file);
            }
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
            // Any failure ends here, including a malformed URL that OkHttp rejects with
            // IllegalArgumentException, and the partial file is removed. The method returns
            // normally either way, so callers learn the result by checking for the file.
            partFile.delete();
        }
    }
}
