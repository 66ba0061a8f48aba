/*
 * Network error that keeps the remote response code and body and repeats both in its message.
 */
package ai.cyrelio.analytics.network

class InvalidEventException(val responseCode: Int, val response: String)
    : NetworkException("Event is not valid (remote), response code: $responseCode, response: $response")
