/*
 * Fetches news items in Serbian or English and returns only those with a non-empty title and text.
 * When the disabled flag is set, the listener gets an empty array at once and no request is made.
 * Otherwise the language flag picks the lang query parameter. The response's data.data.results
 * array is pulled out with org.json, serialized again, mapped to News objects by Gson, then
 * filtered. Failures report the HTTP status, or 99 for malformed JSON.
 */
package api;

import com.talteria.srbije.entities.News;

import app.routing.HttpClient;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsApi {

    public static void fetchNews(
            boolean lang,
            boolean disabled,
            final NewsListener newslistener
    ) {
        // This callback runs on the calling thread before fetchNews returns, unlike the
        // asynchronous path below.
        if (disabled) {
            newslistener.onSuccess(
                    new News[0]
            );
            return;
        }

        // Yields the base URL followed by ?lang=sr when lang is true and ?lang=en when it is
        // false.
        final StringBuilder str = new StringBuilder("https://api.example/news-from-field");
        str.append("?");
        str.append("lang");
        str.append("=");
        str.append(
                lang ? "sr" : "en"
        );

        HttpClient.get(
                str.toString(),
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        try {
                            newslistener.onError(statusCode);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        try {
                            final String strResponse = new String(responseBody);
                            final JSONObject jsonResponse = new JSONObject(strResponse);
                            // The results sit two levels deep under nested "data" objects; a
                            // missing level throws JSONException and yields error 99.
                            final JSONObject jsonObjData =
                                    jsonResponse.getJSONObject("data");
                            final JSONObject jsonObjInnerData =
                                    jsonObjData.getJSONObject("data");
                            final JSONArray jsonArrResults =
                                    jsonObjInnerData.getJSONArray("results");
                            final String newsAsArray = jsonArrResults.toString();
                            final Gson gson =
                                    new GsonBuilder()
                                            .setDateFormat("yyyy-MM-dd HH:mm:ss")
                                            .create();
                            final News[] arrNews = gson.fromJson(newsAsArray, News[].class);
                            final List<News> listNews = new ArrayList<>();
                            // Gson leaves a null entry for each JSON null in the array; isNewsOK
                            // drops those along with items that lack a title or text.
                            for (News n : arrNews) {
                                if (isNewsOK(n)) {
                                    listNews.add(n);
                                }
                            }
                            // If every item fails the check, the call still succeeds, with an
                            // empty array.
                            newslistener.onSuccess(
                                    listNews.toArray(
                                            new News[listNews.size()]
                                    )
                            );
                        } catch (JSONException | JsonSyntaxException e) {
                            newslistener.onError(99);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // An item passes only if it is non-null and both getTitle and getText return
                    // non-empty strings; text made only of whitespace still counts as non-empty.
                    private boolean isNewsOK(News news) {
                        return news != null
                                && (news.getTitle() != null) && (news.getTitle().length() > 0)
                                && (news.getText() != null) && (news.getText().length() > 0)
                                ;
                    }
                }
        );
    }


    public interface NewsListener {
        void onSuccess(News[] arrNews);
        void onError(int error);
    }
}
