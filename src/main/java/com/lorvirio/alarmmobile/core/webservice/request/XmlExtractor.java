/*
 * Reads the whole response body as UTF-8 text, logs it in debug builds when the request allows it,
 * and then parses it with an Android pull parser. The request's doParseXml receives the parser
 * already on the root start tag.
 */
package com.lorvirio.alarmmobile.core.webservice.request;

import android.util.Xml;

import com.lorvirio.alarmmobile.core.util.BaseLogger;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;

import org.xmlpull.v1.XmlPullParser;

/**
 * Reads an XML response body and hands it to the request's {@code doParseXml}, the parser placed
 * on the root element.
 *
 * @param <T> the response type
 */
public class XmlExtractor<T> {

    private final BaseRequest<T> request;

    public XmlExtractor(BaseRequest<T> request) {
        this.request = request;
    }

    public T doExtractResponse(InputStream responseStream) throws Exception {
        // A missing body fails here with IllegalStateException instead of reaching the parser.
        if (responseStream == null) {
            throw new IllegalStateException("The response has no body");
        }

        final StringBuilder builder = new StringBuilder();
        // readLine drops line endings, so each line gets a '\n' back; the try block also closes
        // the response stream.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(responseStream, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line).append('\n');
            }
        }

        final String xml = builder.toString();
        if (request.getBuildConfigHelper().isDebug() && request.shouldLogResponse()) {
            BaseLogger.pi(xml);
        }

        final XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(xml));
        // nextTag skips the prolog and whitespace to reach the root start tag, and throws if the
        // first real event is not a tag.
        parser.nextTag();
        return request.doParseXml(parser);
    }
}
