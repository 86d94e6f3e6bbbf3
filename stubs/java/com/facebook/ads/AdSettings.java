/*
 * Stand-in for Facebook Audience Network (an ad service that can't be had here): the settings sent
 * with every ad request, recorded in `sent` as "method(arg, arg)" in call order.
 */
package com.facebook.ads;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AdSettings {
    public static final List<String> sent = new ArrayList<>();

    public static void setTestMode(boolean testMode) {
        sent.add("setTestMode(" + testMode + ")");
    }

    public static void setDataProcessingOptions(String[] options) {
        sent.add("setDataProcessingOptions(" + Arrays.toString(options) + ")");
    }

    public static void setDataProcessingOptions(String[] options, int country, int state) {
        sent.add("setDataProcessingOptions(" + Arrays.toString(options) + ", " + country + ", " + state + ")");
    }
}
