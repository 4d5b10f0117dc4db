package cn.zenbedex.android.shell;

/**
 * Options of one collection: the partner code and the mask passed on to the native calls.
 */
public class TDOption {

    private String partnerCode;
    private int mask;

    public TDOption() {
    }

    public String getPartnerCode() {
        return partnerCode;
    }

    public int getMask() {
        return mask;
    }
}
