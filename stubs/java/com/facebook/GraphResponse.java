/*
 * Stand-in for the Facebook Android SDK (not served here): a Graph API answer, handed to a
 * request's callback beside the JSON it carries.
 */
package com.facebook;

public class GraphResponse {
    GraphResponse() {
    }
}
