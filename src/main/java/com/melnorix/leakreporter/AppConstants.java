package com.melnorix.leakreporter;

/**
 * Server addresses. The server is a setting: the system property "leakreporter.server" (a host
 * root such as http://localhost:3000, no trailing slash), this machine by default.
 */
public class AppConstants {
    public static final String SERVER_URL = System.getProperty("leakreporter.server", "http://localhost:3000");
    public static final String API_URL = SERVER_URL + "/api";
    // %1$s campaign id, %2$s token, %3$s e-mail: replaced as plain text by CampaignsFragment.
    public static final String PDF_URL = SERVER_URL + "/campaigns/%1$s/report.pdf?user_token=%2$s&user_email=%3$s";
}
