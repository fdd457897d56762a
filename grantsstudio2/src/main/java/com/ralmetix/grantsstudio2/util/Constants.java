/*
 * Contact details, message text and a content URI prefix, all read by ImageSlideActivity when it
 * builds share, dial, SMS and mail intents.
 */
package com.ralmetix.grantsstudio2.util;

public class Constants {

    /**
     * Used both as the dial number and as the SMS recipient.
     */
    public static final String PHONE_NUMBER = "+15555550123";

    public static final String MAIL_TO = "contact@photos.example";

    public static final String SUBJECT = "Enquiry from Example Photography App";

    /**
     * Sent both as the SMS body and, URI-encoded, as the email body.
     */
    public static final String TEXT = "Hello,\n\nGreetings from Example Photography\nPlease let us hear from you.\n\nName:\nLocation:\nPhone:\nEmail:\nRequirements:\nDate(s) of the Event:\nSpecial Comments:\n\nThank You\nExample Photography";

    /**
     * "photos/" and an asset file name are appended to this prefix to form the shared image URI.
     */
    public static final String SHARE_CONTENT = "content://com.ralmetix.grantsstudio2.MyProvider/";
}
