/*
 * File-private key string for a terms of service URL value.
 */
package app.screens

private const val TERMS_OF_SERVICE_URL_KEY = "terms_of_service_url"
