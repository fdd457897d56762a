/*
 * Fixed contact details, message text and URI prefix used by the slideshow's share, call, SMS and
 * mail actions.
 */
package com.torlario.dreamswedding02.util;

public class Constants {
    public static final String SUBJECT = "Enquiry from Example Studio App";
    /**
     * Template body sent both as the SMS text and, after URI encoding, as the mail body, with
     * blank fields for the sender to fill in.
     */
    public static final String TEXT = "Hello,\n\n" +
            "Greetings from Example Studio\n" +
            "Please let us hear from you.\n\n" +
            "Name:\n" +
            "Location:\n" +
            "Phone:\n" +
            "Email:\n" +
            "Requirements:\n" +
            "Date(s) of the Event:\n" +
            "Special Comments:\n\n" +
            "Thank You\n" +
            "Example Studio";
    public static final String MAIL_TO = "info@studio.example";
    public static final String PHONE_NUMBER = "+910000000000";
    /**
     * Prefix for shared image URIs, to which the slideshow appends "photos/" and the asset file
     * name.
     */
    public static final String SHARE_CONTENT = "content://com.torlario.dreamswedding02.MyProvider/";
}
