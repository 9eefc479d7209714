/*
 * Holds mutable app-wide statics: three page URLs (service terms, privacy and feedback) and an
 * answer counter that starts at 0.
 */
package com.fenmetia.android.moneywin.shell.constant;

public class Constant {
    public static String serviceUrl = "http://gameweb.example/baiwandatiwang/service.html";
    public static String privacyUrl = "http://gameweb.example/baiwandatiwang/privacy.html";
    public static String feedbackUrl = "http://api.center.example/msg/index";
    public static int answerNum = 0;
}
