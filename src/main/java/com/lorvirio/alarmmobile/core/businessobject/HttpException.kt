package com.lorvirio.alarmmobile.core.businessobject

/**
 * A web request that could not be completed. [errorMessage] holds what the server said about it,
 * when it said anything.
 */
open class HttpException(message: String?, val errorMessage: HttpErrorMessage? = null) : Exception(message) {

    /**
     * The server answered with a client error (HTTP 400 to 415); [errorCode] is the status code.
     */
    class ClientException(val errorCode: Int, errorMessage: HttpErrorMessage) :
        HttpException(errorMessage.title, errorMessage)

    /**
     * The micro-API the request needs has not been loaded yet.
     */
    class ApiNotLoadedException(message: String) : HttpException(message)

    /**
     * The micro-API the request needs is not supported for this login.
     */
    class ApiNotSupportedException(message: String) : HttpException(message)
}
