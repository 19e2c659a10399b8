/* Stand-in for TalkingData game analytics' account (see TalkingDataGA). */
package com.tendcloud.tenddata;

public class TDGAAccount {
    /**
     * Only ANONYMOUS is defined here; TalkingData's own enum has more account types.
     */
    public enum AccountType {
        ANONYMOUS
    }

    private final String accountId;

    private TDGAAccount(String accountId) {
        this.accountId = accountId;
    }

    public static TDGAAccount setAccount(String accountId) {
        TalkingDataGA.record("setAccount", accountId);
        return new TDGAAccount(accountId);
    }

    public void setAccountType(AccountType type) {
        TalkingDataGA.record("setAccountType", accountId, type);
    }
}
