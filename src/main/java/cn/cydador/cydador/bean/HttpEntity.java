/*
 * Bundles string parameters, files keyed by string, a who object and a listener that is told of
 * success or failure as a string; Method offers GET and POST.
 */
package cn.cydador.cydador.bean;

import java.io.File;
import java.util.Map;

public class HttpEntity {
    public Map<String, String> params;
    public Map<String, File> files;
    public Object who;
    public HttpListener httpListener;

    public enum Method {
        GET, POST
    }

    public interface HttpListener {
        void onSuccess(String response);

        void onFailure(String error);
    }

}
