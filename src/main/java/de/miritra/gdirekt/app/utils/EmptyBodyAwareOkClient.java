/*
 * Wraps Retrofit's OkHttp client and adds an empty body to body-less POST, PUT and PATCH calls
 * before sending them.
 */
package de.miritra.gdirekt.app.utils;

import com.squareup.okhttp.OkHttpClient;

import java.io.IOException;

import retrofit.client.OkClient;
import retrofit.client.Request;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

/**
 * OkHttp refuses POST, PUT and PATCH without a body, so body-less requests get an empty one.
 */
public class EmptyBodyAwareOkClient extends OkClient {
    public EmptyBodyAwareOkClient(OkHttpClient client) {
        super(client);
    }

    @Override
    public Response execute(Request request) throws IOException {
        String method = request.getMethod();
        if (request.getBody() == null && ("POST".equals(method) || "PUT".equals(method) || "PATCH".equals(method))) {
            // The request is rebuilt with its method, URL and headers kept and a zero-length
            // octet-stream body; GET, DELETE and requests that have a body pass through unchanged.
            request = new Request(method, request.getUrl(), request.getHeaders(), new TypedByteArray("application/octet-stream", new byte[0]));
        }
        return super.execute(request);
    }
}
