// Stand-in for the Tencent COS SDK (com.tencent.cos.xml, not served): failure on the client side
// (file missing, no server, network).
package com.tencent.cos.xml.exception;

public class CosXmlClientException extends Exception {

    public CosXmlClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
