/*
 * Fixed contact details and message text for the call, SMS, mail and share actions. TEXT, a
 * fill-in enquiry form, is the body of both the SMS and the mail.
 */
package com.fendania.whitehopperindia.util;

public class Constants {
    public static final String MAIL_TO = "info@brightframe.example";
    public static final String SUBJECT = "Enquiry from Bright Frame Studio App";
    public static final String PHONE_NUMBER = "+910000000000";
    public static final String TEXT = "Hello,\n" +
            "\n" +
            "Greetings from Bright Frame Studio\n" +
            "Please let us hear from you.\n" +
            "\n" +
            "Name:\n" +
            "Location:\n" +
            "Phone:\n" +
            "Email:\n" +
            "Requirements:\n" +
            "Date(s) of the Event:\n" +
            "Special Comments:\n" +
            "\n" +
            "Thank You\n" +
            "Bright Frame Studio";

    /**
     * Ends with a slash, so callers append a relative path such as photos/<name>.
     */
    public static final String SHARE_CONTENT = "content://com.fendania.whitehopperindia.MyProvider/";
}
