package com.cmic.sso.sdk.utils.codec;

/**
 * Ends BlockCodec.process: the default writeBlock throws it, so a subclass calls that at the
 * input's end.
 */
public class StreamEndException extends Exception {
}
