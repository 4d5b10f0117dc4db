/*
 * Three numeric error codes held as static int fields.
 */
package app.thread;

/**
 * 错误码
 */
public class ErrorCodes {
    public static int codeTop = 40003,codeBase = 40000,codeMid = 40002;
}
