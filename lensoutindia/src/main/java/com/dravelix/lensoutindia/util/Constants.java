/*
 * Holds fixed values for the contact actions: the base of the content URI used to share photos, a
 * phone number for calls and texts, and the enquiry subject and address for mail.
 */
package com.dravelix.lensoutindia.util;

public class Constants {
    /**
     * Share URIs are formed by appending "photos/" and a file name to this base.
     */
    public static final String SHARE_CONTENT = "content://com.dravelix.lensoutindia.MyProvider/";
    public static final String PHONE_NUMBER = "+15550100000";
    /**
     * Used as the body of both the text message and the email.
     */
    public static final String TEXT = "Hello,\n\nGreetings from Example Studio\n" +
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
    public static final String MAIL_TO = "contact@studio.example";
    public static final String SUBJECT = "Enquiry from Example Studio App";
}
