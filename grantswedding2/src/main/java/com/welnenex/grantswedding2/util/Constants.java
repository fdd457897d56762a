/*
 * Fixed texts and contact targets used by the slide screen's share, call, message and mail
 * actions.
 */
package com.welnenex.grantswedding2.util;

public class Constants {

    public static final String SUBJECT = "Enquiry from Maple Portraits App";

    /**
     * Serves as both the SMS body and the mail body; the mail path encodes it with Uri.encode so
     * the line breaks survive in the mailto query.
     */
    public static final String TEXT = "Hello,\n" + "\n" +
            "Greetings from Maple Portraits\n" +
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
            "Maple Portraits";

    public static final String PHONE_NUMBER = "+15550100123";

    public static final String MAIL_TO = "enquiries@maple-portraits.example";

    /**
     * ImageSlideActivity appends photos/ and the asset file name to this to build the shared
     * content URI.
     */
    public static final String SHARE_CONTENT = "content://com.welnenex.grantswedding2.MyProvider/";
}
