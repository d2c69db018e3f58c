/*
 * Lists the HTTP verbs that RequestConfig maps onto OkHttp request methods.
 */
package com.lorvirio.alarmmobile.core.microapi.businessobject

enum class RequestMethodEnum {
    GET,
    DELETE,
    HEAD,
    OPTIONS,
    PATCH,
    POST,
    PUT
}
