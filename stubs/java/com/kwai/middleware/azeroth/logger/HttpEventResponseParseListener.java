// Stand-in for the Azeroth middleware's HttpEventResponseParseListener: an HTTP event listener
// that can hold its report until the response body is parsed and its error code is known.
package com.kwai.middleware.azeroth.logger;

public interface HttpEventResponseParseListener {
    void delayLogToResponseParsed();

    void responseParseEnded(int errorCode);
}
