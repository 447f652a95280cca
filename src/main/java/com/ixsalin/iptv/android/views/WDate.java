/*
 * A TextClock that shows today's date instead of the time, as weekday, day, month and year,
 * arranged in the order the current locale uses.
 */
package com.ixsalin.iptv.android.views;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.TextClock;

import java.util.Locale;

/** Shows the current date, kept up to date. */
public class WDate extends TextClock {
    public WDate(Context context, AttributeSet attrs) {
        super(context, attrs);
        CharSequence pattern = DateFormat.getBestDateTimePattern(Locale.getDefault(), "EEEdMMMyyyy");
        // The same pattern goes to both formats, so the date reads the same under the device's 12
        // or 24 hour setting.
        setFormat12Hour(pattern);
        setFormat24Hour(pattern);
    }
}
