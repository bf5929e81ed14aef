// Stand-in for the Tencent COS SDK (com.tencent.cos.xml, not served): putObjectAsync PUTs the file to
// the stand-in server's file store (<yuzong.server>/files/<bucket><cosPath>), reports progress, and
// answers with the URL the server serves it at. Callbacks arrive on the main thread.
package com.tencent.cos.xml;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.PutObjectRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

public class CosXmlSimpleService {

    private static final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The context is ignored, and no region, credentials or bucket settings are taken in this
     * stub, unlike the SDK, whose constructor also takes a service config and a credential
     * provider.
     */
    public CosXmlSimpleService(Context context) {
    }

    public void putObjectAsync(final PutObjectRequest request, final CosXmlResultListener listener) {
        new Thread(() -> {
            try {
                String server = System.getProperty("yuzong.server");
                if (server == null) {
                    throw new IOException("no upload server (yuzong.server)");
                }
                File file = new File(request.srcPath);
                if (!file.isFile()) {
                    throw new IOException("file not found: " + request.srcPath);
                }
                Request http = new Request.Builder()
                        .url(server + "/files/" + request.bucket + request.cosPath)
                        .put(body(file, request))
                        .build();
                try (Response response = client.newCall(http).execute()) {
                    if (!response.isSuccessful()) {
                        CosXmlServiceException e = new CosXmlServiceException("HTTP " + response.code());
                        mainHandler.post(() -> listener.onFail(request, null, e));
                        return;
                    }
                    CosXmlResult result = new CosXmlResult();
                    result.accessUrl = response.body().string().trim();
                    mainHandler.post(() -> listener.onSuccess(request, result));
                }
            } catch (IOException e) {
                CosXmlClientException error = new CosXmlClientException(e.getMessage(), e);
                mainHandler.post(() -> listener.onFail(request, error, null));
            }
        }).start();
    }

    private RequestBody body(final File file, final PutObjectRequest request) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return MediaType.parse("application/octet-stream");
            }

            @Override
            public long contentLength() {
                return file.length();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                long total = file.length();
                long done = 0;
                long lastPercent = -1;
                byte[] buf = new byte[8192];
                try (InputStream in = new FileInputStream(file)) {
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        sink.write(buf, 0, n);
                        done += n;
                        // one report per whole percent
                        if (request.progressListener != null && done * 100 / total != lastPercent) {
                            lastPercent = done * 100 / total;
                            final long complete = done;
                            mainHandler.post(() -> request.progressListener.onProgress(complete, total));
                        }
                    }
                }
            }
        };
    }
}
