// Replacement for library com.andrognito.patternlockview (not served by any registry here): pattern to string of dot ids.
package com.andrognito.patternlockview.utils;

import com.andrognito.patternlockview.PatternLockView;

import java.util.List;

public class PatternLockUtils {

    /** The ids (row * dot count + column) of the dots in order, e.g. "0125". */
    public static String patternToString(PatternLockView patternLockView, List<PatternLockView.Dot> pattern) {
        if (pattern == null) return "";
        StringBuilder s = new StringBuilder();
        for (PatternLockView.Dot dot : pattern) {
            s.append(dot.getRow() * patternLockView.getDotCount() + dot.getColumn());
        }
        return s.toString();
    }
}
