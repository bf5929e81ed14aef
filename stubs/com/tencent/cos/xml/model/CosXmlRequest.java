// Stand-in for the Tencent COS SDK (com.tencent.cos.xml, not served): base of upload requests.
package com.tencent.cos.xml.model;

public abstract class CosXmlRequest {
}
