// Stand-in for the Tencent COS SDK (com.tencent.cos.xml, not served): upload of one local file to
// bucket/cosPath.
package com.tencent.cos.xml.model.object;

import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.model.CosXmlRequest;

import java.util.Set;

public class PutObjectRequest extends CosXmlRequest {

    public final String bucket;
    public final String cosPath;
    public final String srcPath;
    public CosXmlProgressListener progressListener;

    public PutObjectRequest(String bucket, String cosPath, String srcPath) {
        this.bucket = bucket;
        this.cosPath = cosPath;
        this.srcPath = srcPath;
    }

    /**
     * Request signing: the stand-in store takes unsigned uploads.
     */
    public void setSign(long signDuration, Set<String> headerKeys, Set<String> queryKeys) {
    }

    public void setProgressListener(CosXmlProgressListener listener) {
        this.progressListener = listener;
    }
}
