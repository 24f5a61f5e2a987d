/*
 * Validates SMS code requests and verifications, then hands them to SmsCodeApi, and forwards SDK
 * setup to BmobConfig. When a check fails, the listener's onFailure receives a BmobException on
 * the main thread and nothing is sent. Only input that passes every check reaches the network
 * call.
 */
package cn.bmob.sms;

import android.content.Context;

import sms.client.SmsCodeApi;
import core.BmobConfig;
import core.BmobUtils;

import cn.bmob.sms.exception.BmobException;
import cn.bmob.sms.listener.RequestSMSCodeListener;
import cn.bmob.sms.listener.VerifySMSCodeListener;

public class BmobSMS {
    public static void init(Context context, String appKey)
    {
        BmobConfig.init(context, appKey);
    }

    public static void requestSMSCode(Context context, String phoneNumber, String template, RequestSMSCodeListener listener)
    {
        // Checks run in order and the first failure wins. An empty number gives 9018 even when the
        // template is also empty. The listener is called directly, so it must not be null.
        if (BmobUtils.isEmpty(phoneNumber)) {
            listener.onFailure(new BmobException(9018, "phoneNumber can't be empty"));
        } else if (BmobUtils.isEmpty(template)) {
            listener.onFailure(new BmobException(9018, "Template can't be empty"));
        } else if (!BmobUtils.isPhoneNumber(phoneNumber)) {
            listener.onFailure(new BmobException(9019, "Invlid Mobile Phone Number "));
        } else {
            new SmsCodeApi().requestSmsCode(context, phoneNumber, template, listener);
        }
    }

    public static void verifySMSCode(Context context, String phoneNumber, String code, VerifySMSCodeListener listener)
    {
        // The number's format is checked before the code, so a bad number hides a bad code.
        if (BmobUtils.isEmpty(phoneNumber))
            listener.onFailure(new BmobException(9018, "phoneNumber can't be empty"));
        else if (!BmobUtils.isPhoneNumber(phoneNumber))
            listener.onFailure(new BmobException(9019, "Invlid Mobile Phone Number "));
        else if (BmobUtils.isEmpty(code))
            listener.onFailure(new BmobException(9018, "Invlid Verify code"));
        else if (!BmobUtils.isVerifyCode(code))
            listener.onFailure(new BmobException(9019, "Invlid Verify code"));
        else {
            new SmsCodeApi().verifySmsCode(context, phoneNumber, code, listener);
        }
    }
}
