package cn.bmob.v3.exception;

/**
 * Stand-in for the Bmob data SDK (no registry serves it): the error a data call answers, with its code.
 */
public class BmobException extends Exception {

    private final int errorCode;

    public BmobException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
