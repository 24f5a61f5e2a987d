/*
 * Builds everything one Bmob call needs: the final URL, headers from SecurityUtils, and a
 * signature over a JSON body. BmobJsonRequest sends that signature as the HTTP body. The body is
 * the params entry of the given map, and the constructor adds the app and client fields to that
 * object in place.
 */
package sms.client;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;

import util.LocalStore;
import util.SecurityUtils;

import java.nio.charset.Charset;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({"NewApi"})
public class SmsRequest
{
    public int method;
    public String kind;
    public Map<String,String> headers;
    public String signature;
    public Map<String,Object> params;
    public String url;
    private JSONObject body;
    
    public static String bytesToString(byte [] bytes)
    {
        return new String(bytes, Charset.forName("utf-8"));
    }
    
    // Counterpart of bytesToString; null or empty text gives a zero-length array.
    public static byte [] stringToBytes(String text)
    {
        if(text == null || text.length() <= 0)
            return "".getBytes(Charset.forName("utf-8"));
        return text.getBytes(Charset.forName("utf-8"));
    }
    
    public SmsRequest()
    {
        super();
    }
    
    // Precondition: params must map the key params to a non-null JSONObject. Only JSONException is
    // caught, so a missing entry or wrong type throws out of the constructor.
    public SmsRequest(Context context, int method, String kind, String url, Map<String,Object> params)
    {
        super();
        this.method = method;
        this.kind = kind;
        this.params = params;
        LocalStore store = new LocalStore(context);
        this.url = url;
        if(kind.equals("api"))
        {
            // relative api paths are resolved against the stored api base
            String api = store.getString("api", "http://open.bmob.cn");
            if(!url.contains("http://"))
                this.url = api + url;
        }
        // The headers and the URL comparisons below use the url argument, not the resolved
        // this.url. For a relative api path they therefore see the bare path.
        this.headers = SecurityUtils.buildHeaders(context, url);
        this.body = (JSONObject)params.get("params");
        try
        {
            // Only the secret request gets appKey. The secret and init requests are also the two
            // sent without a timestamp.
            if(url.equals("http://open.bmob.cn/8/secret"))
                this.body.put("appKey", SecurityUtils.getAppKey(context));
            this.body.put("appSign", SecurityUtils.getAppSign(context));
            JSONObject caller = new JSONObject();
            caller.put("caller", "Android");
            JSONObject ex = new JSONObject();
            ex.put("version", Build.VERSION.RELEASE);
            ex.put("package", context.getPackageName());
            ex.put("uuid", SecurityUtils.getUuid(context));
            caller.put("ex", ex);
            this.body.put("client", caller);
            this.body.put("v", "v1.0.1");
            if(!url.equals("http://open.bmob.cn/8/secret") && !url.equals("http://open.bmob.cn/8/init"))
            {
                this.body.put("timestamp", SecurityUtils.getTimestamp());
            }
        } catch (JSONException e)
        {
            e.printStackTrace();
        }

        // The secret URL is signed together with the User-Agent header built above; all other
        // requests are signed from the body text alone. This check uses contains, while the
        // earlier ones use equals.
        if(url.contains("http://open.bmob.cn/8/secret"))
            this.signature = SecurityUtils.signWithUserAgent(context, this.headers.get("User-Agent"), this.body.toString());
        else
            this.signature = SecurityUtils.sign(this.body.toString());
    }
}
