// Stand-in for the crash-monitor SDK's report message (the maker's crash monitor): what one crash
// or ANR report holds, written as JSON to the report's "message" file.
package crashreport;

import java.io.Serializable;

public class CrashReport implements Serializable {
    public String mLogUUID = "Unknown";
    public String mExceptionName = "";
    public String mCrashDetail = "";
    public String mThreadName = "";
    public String mErrorMessage = "";
    public String mJavaBacktrace;
    public String mMemoryInfo;
    public String mDumpsys;
    public String mPackageName;
    public int mPid;
    public long mCrashTime;
    public String mExtraInfo;
    public String mCurrentActivity;
    public String mIsAppOnForeground;
    public String mCustomMsg;
    public String mRobustInfo;
    public String mLaunched;
    public long mUsageTimeMills;
}
