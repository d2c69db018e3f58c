/*
 * Sends the customer's notification subscription changes as one token request whose post data
 * holds two XML payloads, one listing subscriptions to add and one listing subscriptions to
 * remove. Each payload is built the same way: an opening `nss`/`nssl` envelope, then each
 * subscription's own command XML in list order, then the matching closing tags. The server reply
 * is handed to the subscribe response parser, and the action name selects the service call.
 */
package com.lorvirio.alarmmobile.android.feature.notifications.webservice.request;

import com.lorvirio.alarmmobile.android.feature.notifications.businessobject.NotificationSubscription;
import com.lorvirio.alarmmobile.android.feature.notifications.webservice.parser.SubscribeToNotificationsResponseParser;
import com.lorvirio.alarmmobile.android.feature.notifications.webservice.response.SubscribeToNotificationsResponse;
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest;

import java.io.IOException;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SubscribeToNotificationsRequest extends BaseTokenRequest<SubscribeToNotificationsResponse>
{
    /**
     * Post-data keys under which the two XML payloads are sent; the server tells adds from
     * removals only by these keys.
     */
    private static final String NOTIFICATION_SUBSCRIPTIONS_LIST = "NotificationSubscriptionsList";
    private static final String NOTIFICATION_UNSUBSCRIPTIONS_LIST = "NotificationUnsubscriptionsList";

    public SubscribeToNotificationsRequest(
            int customerId,
            List<NotificationSubscription> subscriptions,
            List<NotificationSubscription> unsubscriptions)
    {
        super(customerId);

        // Each list gets its own builder so the unsubscription payload does not also contain the
        // subscription XML.
        final StringBuilder xmlBuilder = new StringBuilder();
        generateNotificationSubscriptionsXml(xmlBuilder, subscriptions);
        postData(NOTIFICATION_SUBSCRIPTIONS_LIST, xmlBuilder);

        final StringBuilder unsubscriptionsXmlBuilder = new StringBuilder();
        generateNotificationSubscriptionsXml(unsubscriptionsXmlBuilder, unsubscriptions);

        postData(NOTIFICATION_UNSUBSCRIPTIONS_LIST, unsubscriptionsXmlBuilder);
    }

    /**
     * An empty list still yields a complete envelope, `<nss><nssl></nssl></nss>`; a null list
     * throws NullPointerException in the for-each before any post data is set.
     */
    private void generateNotificationSubscriptionsXml(StringBuilder xmlBuilder, List<NotificationSubscription> subscriptionList)
    {
        startXml(xmlBuilder);

        for (NotificationSubscription notificationSubscription : subscriptionList)
        {
            // Each subscription's XML is appended as-is, so its content is inserted between the
            // list tags without further wrapping.
            xmlBuilder.append(notificationSubscription.getCommandXml());
        }

        endXml(xmlBuilder);
    }


    /**
     * Must be paired with endXml on the same builder; the tags are opened outer-first so endXml
     * can close them inner-first.
     */
    private void startXml(StringBuilder xmlBuilder)
    {
        xmlBuilder.append("<nss>");
        xmlBuilder.append("<nssl>"); // notification subscription list
    }


    private void endXml(StringBuilder xmlBuilder)
    {
        xmlBuilder.append("</nssl>");
        xmlBuilder.append("</nss>");
    }

    /**
     * Converts the finished builder to a string once, after all XML has been appended, and stores
     * it under the given key.
     */
    private void postData(String postDataKey, StringBuilder subscriptionsXml)
    {
        setPostData(postDataKey, subscriptionsXml.toString());
    }

    @Override
    protected SubscribeToNotificationsResponse doParseXml(XmlPullParser parser) throws XmlPullParserException, IOException
    {
        // A fresh parser is created for each response, so no parsing state carries over between
        // calls.
        return new SubscribeToNotificationsResponseParser().parse(parser);
    }

    @Override
    protected String getAction()
    {
        return "SubscribeToNotifications";
    }
}
