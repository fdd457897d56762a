/*
 * Fixed strings for enquiries: the subject and body template used by SMS and mail, the mail
 * recipient, the number for dialing and SMS, and the content URI prefix for shared photos.
 */
package com.daldenix.grantsbetrothal04.util;

public class Constants {

    public static final String SUBJECT = "Enquiry from Sample Photo Studio App";
    public static final String TEXT = "Hello,\n\nGreetings from Sample Photo Studio\nPlease let us hear from you.\n\nName:\nLocation:\nPhone:\nEmail:\nRequirements:\nDate(s) of the Event:\nSpecial Comments:\n\nThank You\nSample Photo Studio";
    public static final String MAIL_TO = "studio@mail.example";
    public static final String PHONE_NUMBER = "+15550100000";
    public static final String SHARE_CONTENT = "content://com.daldenix.grantsbetrothal04.MyProvider/";

}
