/*
 * Holds one record's values, all final and set once by the constructor; the amount is kept as
 * text, so any arithmetic or formatting is left to the caller.
 */
package com.lorlalor.provider.Models;

/**
 * One wallet transaction of the provider, as the wallet history lists it.
 */
public class WalletHistoryModel {

    private final String refId, amount, currency, status, date;
    private final int txnId, providerId;

    /**
     * The five strings come first and the two ints last, so swapping two arguments of the same
     * type still compiles and silently mixes up fields.
     */
    public WalletHistoryModel(String refId, String amount, String currency, String status, String date, int txnId, int providerId) {
        this.refId = refId;
        this.amount = amount;
        this.currency = currency;
        this.status = status;
        this.date = date;
        this.txnId = txnId;
        this.providerId = providerId;
    }

    public String getRefId() {
        return refId;
    }

    public String getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    public String getStatus() {
        return status;
    }

    public String getDate() {
        return date;
    }
}
