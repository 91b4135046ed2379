package com.prirero.android.functions;

import androidx.fragment.app.Fragment;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.prirero.android.utils.ObjectMapperFactory;
import com.prirero.android.utils.RenderValues;

import java.io.File;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import common.AppContextHolder;
import common.AppLogger;
import o.BackgroundTask;
import o.ErrorLogger;
import o.FunctionFactory;
import o.DatadogUserInfoProvider;
import o.TemplateRenderer;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class SaveAttachFunction extends PrireRoFunction {

	protected static final android.content.Context mApp = AppContextHolder.getContext();
	protected static final String TAG = SaveAttachFunction.class.getSimpleName();


	@Override
	public void execute(final Fragment frg) {
		AppLogger.debug("[Couch removal] - execute");
		// The same context renders the request and, with the response's values, the event targets
		final RenderValues rv = new RenderValues();

		final Map<String, Object> params = getParameters();
		final String url = TemplateRenderer.render((String) params.get("url"), rv);
		final Map headers = (Map) params.get("headers");
		final Map body = (Map) params.get("body");
		final Map attach = (Map) params.get("attach");
		final List events = (List) params.get("on");
		// Do not block UI thread for this network operation
		new BackgroundTask() {

			@Override
			public void doInBackground() throws Exception {

				// Doc should be fetched first
				final ObjectMapper om = ObjectMapperFactory.create();

				OkHttpClient client = DatadogUserInfoProvider.httpClient();

				// Render headers first, this array is used in all type of requests and should be unchanged
				Map<String, String> outHeaders = new HashMap<String, String>();
				Headers.Builder headersBuilder = new Headers.Builder();
				if (headers != null) {
					for (Map.Entry<String, String> entry : ((Map<String, String>) headers).entrySet()) {
						String key = TemplateRenderer.render(entry.getKey(), rv);
						String val = TemplateRenderer.render(entry.getValue(), rv);
						outHeaders.put(key, val);
						// Build headers
						headersBuilder.add(key, val);
					}
				}

				// Fetch doc from remote (GET)
				final URL remoteUrl = new URL(url);
				headersBuilder.add("Content-Type", "application/json");
				Request request = new Request.Builder()
						.url(remoteUrl)
						.headers(headersBuilder.build())
						.get()
						.build();

				Response response = client.newCall(request).execute();

				// Check the response to see if error was returned
				String bodyRes = response.body().string();
				int status = response.code();


				// Parse response headers
				Map<String, String> resHeaders = new HashMap<String, String>();
				for (String headerName : response.headers().names()) {
					String headerValue = response.header(headerName);
					resHeaders.put(headerName, headerValue);
				}

				// Push into render values
				rv.put("status_code", status);
				rv.put("localized_status_code", response.message());
				rv.put("headers", resHeaders);
				rv.put("body", bodyRes);

				// Successful request
				Map<String, Object> doc = null;
				if (status >= 200 && status < 400) {
					doc = om.readValue(bodyRes, Map.class);
				} else {
					// Push error to the render values
					rv.put("error", bodyRes);
					doc = new HashMap<String, Object>();
				}

				// Update values from remote with values from component
				if (body != null) {
					for (Map.Entry<String, Object> entry : (Set<Map.Entry>) body.entrySet()) {
						String key = TemplateRenderer.render(entry.getKey(), rv);
						String val = TemplateRenderer.render((String) entry.getValue(), rv);
						doc.put(key, val);
					}
				}
				// Save remote doc to local
				String content = om.writeValueAsString(doc);
				request = new Request.Builder()
						.url(url)
						.headers(headersBuilder.build())
						.put(RequestBody.create(MediaType.parse("application/json"), content))
						.build();

				response = client.newCall(request).execute();

				// Check the response to see if error was returned
				status = response.code();
				if (status >= 200 && status < 400) {
					Map result = om.readValue(response.body().byteStream(), Map.class);

					// Get the ok flag from the response
					Object okBool = result.get("ok");
					if ((Boolean) okBool) {
						// Get the rev from the response
						String rev = (String) result.get("rev");

						// Prepare the URL to perform the PUT request
						String uploadUrlPhotoStr = url + "/" + attach.get("name") + "?rev=" + rev;

						// Prepare the path of the photo file from the parameter
						String attachFilePathStr = (String) attach.get("filepath");
						File attachFilePath = new File(attachFilePathStr);

						// Perform the PUT request for CouchDB
						request = new Request.Builder()
								.url(uploadUrlPhotoStr)
								.headers(headersBuilder.build())
								.put(RequestBody.create(MediaType.parse("image/jpeg"), attachFilePath))
								.build();
						response = client.newCall(request).execute();
						status = response.code();
						response.close();

						if (status < 200 || status >= 400) {
							throw new Exception("Failed to PUT attachment: " + status + ", remote url: " + uploadUrlPhotoStr);
						}
					} else {
						throw new Exception("Server replied non-ok status");
					}
				} else {
					response.close();
					throw new Exception("Failed to PUT doc: " + status + ", remote url: " + remoteUrl);
				}
			}


			@Override
			public void onError(Throwable t) {
				ErrorLogger.exception(TAG, "Unable to save attachment", t);
				rv.put("error", t.getMessage());
				executeEvents("failure");
			}

			@Override
			public void onSuccess() {
				executeEvents("success");
			}

			// Execute required event handlers
			protected void executeEvents(String currentEvent) {
				for (Map<String, String> event : (List<Map>) events) {
					String eventName = event.get("event");
					if (eventName != null) {
						// Filter events
						if (eventName.equalsIgnoreCase(currentEvent)) {
							final FunctionFactory targetFn = FunctionFactory.fromTarget(TemplateRenderer.render(event.get("target"), rv));
							targetFn.build().execute(frg);
						}
					}
				}
			}
		}.execute();
	}

}
