package cn.zenbedex.android.shell.inter;

/**
 * One deferred lookup run on demand.
 */
public interface InvokeHandler {

    Object invoke();
}
