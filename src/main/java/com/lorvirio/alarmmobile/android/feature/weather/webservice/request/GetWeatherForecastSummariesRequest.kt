/*
 * Builds a token-authenticated web-service request whose action name is "GetWeatherForecast". The
 * XML reply is turned into a GetWeatherForecastSummariesResponse.
 */
package com.lorvirio.alarmmobile.android.feature.weather.webservice.request

import com.lorvirio.alarmmobile.android.webservice.parser.GetWeatherForecastSummariesResponseParser
import com.lorvirio.alarmmobile.android.webservice.response.GetWeatherForecastSummariesResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import java.io.IOException
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

public class GetWeatherForecastSummariesRequest public constructor(userToken: Int) :
    BaseTokenRequest<GetWeatherForecastSummariesResponse>(userToken) {
    
    @Throws(IOException::class, XmlPullParserException::class)
    protected override fun doParseXml(parser: XmlPullParser): GetWeatherForecastSummariesResponse {
        // A new parser is made on each call, so no parser state carries over between responses.
        // The cast throws ClassCastException if the parser yields any other type.
        return GetWeatherForecastSummariesResponseParser().parse(parser) as GetWeatherForecastSummariesResponse
    }
    
    protected override fun getAction(): String {
        return "GetWeatherForecast"
    }
}
