package com.bun.miitmdid.interfaces;

/** Stand-in for the MSA listener that receives the device ids. */
public interface IIdentifierListener {
    void onSupport(IdSupplier supplier);
}
