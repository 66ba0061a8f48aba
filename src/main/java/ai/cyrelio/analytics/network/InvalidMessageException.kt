/*
 * Network error built only from a message string supplied by the caller.
 */
package ai.cyrelio.analytics.network

class InvalidMessageException: NetworkException {
    constructor(msg: String): super(msg)
}
