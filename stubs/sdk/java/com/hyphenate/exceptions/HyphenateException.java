// Stand-in for the Hyphenate chat SDK (not served by Maven Central): the error a chat call throws.
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {
    public HyphenateException(String message) {
        super(message);
    }
}
