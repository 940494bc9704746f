package com.cyrovo.health.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.FormElement;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The page a screen's WebView last loaded, read from the server as the WebView would (Robolectric's
 * WebView loads nothing and runs no JavaScript), and a person's taps on it: a button runs its
 * window.external calls on the screen's "external" bridge; a link or a form goes to its address
 * through the screen's own WebViewClient, and the page loaded there is read in turn.
 */
public final class WebPage {
    private static final Pattern CALL = Pattern.compile("window\\.external\\.(\\w+)\\((.*)\\)");

    public final WebView view;
    public final Document document;

    private WebPage(WebView view, Document document) {
        this.view = view;
        this.document = document;
    }

    /** The page the view last loaded; it must answer 200. */
    public static WebPage of(WebView view) {
        String url = shadowOf(view).getLastLoadedUrl();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            assertEquals(url, 200, connection.getResponseCode());
            try (InputStream in = connection.getInputStream(); Scanner all = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
                return new WebPage(view, Jsoup.parse(all.hasNext() ? all.next() : "", url));
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(url, e);
        }
    }

    /** Taps the button labelled label: its calls reach the bridge's methods with the page's values. */
    public void tap(String label) {
        Object bridge = shadowOf(view).getJavascriptInterface("external");
        for (String script : element("button", label).attr("onclick").split(";")) {
            Matcher call = CALL.matcher(script.trim());
            assertEquals(script, true, call.matches());
            invoke(bridge, call.group(1), call.group(2).isEmpty() ? new String[0] : call.group(2).split(",(?![^\\[]*\\])"));
        }
    }

    /** Follows the link labelled label. */
    public WebPage follow(String label) {
        return go(element("a", label).absUrl("href"));
    }

    /** Fills in the fields (name, value, ...) of the button's form and submits it with the button. */
    public WebPage submit(String label, String... fields) {
        Element button = element("button", label);
        FormElement form = button.parents().forms().get(0);
        Map<String, String> given = new HashMap<>();
        for (int i = 0; i + 1 < fields.length; i += 2) {
            given.put(fields[i], fields[i + 1]);
        }
        StringBuilder query = new StringBuilder(button.attr("name") + "=" + button.attr("value"));
        try {
            for (Connection.KeyVal field : form.formData()) {
                String value = given.containsKey(field.key()) ? given.get(field.key()) : field.value();
                query.append('&').append(field.key()).append('=').append(URLEncoder.encode(value, "UTF-8"));
            }
        } catch (java.io.UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
        return go(form.absUrl("action") + "?" + query);
    }

    private WebPage go(String url) {
        if (!shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, url)) {
            view.loadUrl(url);
        }
        return of(view);
    }

    private Element element(String tag, String label) {
        for (Element element : document.getElementsByTag(tag)) {
            if (element.text().equals(label)) {
                return element;
            }
        }
        throw new AssertionError("no " + tag + " \"" + label + "\" on " + document.location() + ": " + document.body());
    }

    /** Calls the bridge's method with the script's arguments: numbers, strings, arrays of numbers. */
    private static void invoke(Object bridge, String name, String[] arguments) {
        for (Method method : bridge.getClass().getMethods()) {
            if (method.getName().equals(name) && method.getParameterTypes().length == arguments.length) {
                List<Object> values = new ArrayList<>();
                for (int i = 0; i < arguments.length; i++) {
                    values.add(value(method.getParameterTypes()[i], arguments[i].trim()));
                }
                try {
                    method.invoke(bridge, values.toArray());
                } catch (ReflectiveOperationException e) {
                    throw new AssertionError(name, e);
                }
                return;
            }
        }
        throw new AssertionError("the bridge has no " + name + " of " + arguments.length + " arguments");
    }

    private static Object value(Class<?> type, String argument) {
        if (type == long[].class) {
            String inner = argument.replaceAll("[\\[\\]\\s]", "");
            return inner.isEmpty() ? new long[0] : Arrays.stream(inner.split(",")).mapToLong(Long::parseLong).toArray();
        }
        if (type == long.class || type == int.class) {
            Long number = Long.parseLong(argument);
            return type == long.class ? number : (Object) number.intValue();
        }
        assertNotNull(argument);
        return argument.replaceAll("^['\"]|['\"]$", "");
    }
}
