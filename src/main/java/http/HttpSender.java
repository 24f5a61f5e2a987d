package http;

import com.android.volley.Request;

import java.util.Map;

import org.apache.http.HttpResponse;

public abstract interface HttpSender
{
	/**
	 * Sends the request with the given extra headers and returns the raw HTTP response.
	 */
	public abstract HttpResponse send(Request<?> request, Map<String, String> headers);
}
