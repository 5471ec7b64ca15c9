// Stand-in for the maker's Godzilla IDC SDK: the outcome of speed-testing one host.
package com.kuaishou.godzilla.idc;

public class KwaiSpeedTestResult {
    public KwaiIDCHost mHost;
    public long mCostMs;
    public String mException;
    public String mTspCode;
    public int mReponseCode;
    /** When the test started and ended, epoch ms. */
    public long mStartTime;
    public long mEndTime;
}
