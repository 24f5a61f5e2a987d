/*
 * Checked exception carrying a numeric error code with its message; the no-argument constructor
 * leaves the code at 0.
 */
package cn.bmob.sms.exception;

public class BmobException extends Exception
{
    private int code;

    private static final long serialVersionUID = 1L;

    public BmobException()
    {
    }

    public BmobException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }
}
