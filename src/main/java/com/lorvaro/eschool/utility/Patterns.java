/*
 * Holds two case-insensitive host patterns, each compiled on first request and reused afterwards.
 */
package com.lorvaro.eschool.utility;

import java.util.regex.Pattern;

public final class Patterns {
    private static Pattern _domainPattern;
    private static Pattern _eschoolPattern;

    public static Pattern getHostPattern() {
        if (_domainPattern == null) {
            // Anchored only at the end, so any host ending in this domain matches.
            _domainPattern = Pattern.compile("\\.sample-edu\\.example$", Pattern.CASE_INSENSITIVE);
        }
        return _domainPattern;
    }

    public static Pattern getEschoolHostPattern() {
        if (_eschoolPattern == null) {
            // With find(), a host matches when it ends in one of the listed labels and this
            // suffix; nothing is anchored at the start, so text before the label also matches.
            _eschoolPattern = Pattern.compile("(app|e?school|learn(ing)?|exam|courses)\\.example$", Pattern.CASE_INSENSITIVE);
        }
        return _eschoolPattern;
    }
}
