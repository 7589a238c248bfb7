/*
 * Runs an app self-update. The server's version details sit in the OttInfo singleton and are
 * compared with the installed version name; when the server's is newer, the package is downloaded
 * into the app's files directory as Client.apk. startAutoCheck fills OttInfo and starts an hourly
 * timer task, which runs CheckServerNewVersion and, for a new or forced version, downloadApk. The
 * static checkResult carries the latest outcome to checkUpdate and to reportDownloadResult, which
 * picks the callback event after an MD5-verified download. install then hands the stored file to
 * the system installer through a view intent.
 */
package com.ralveria.module.event.update.ott;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ralveria.module.baseFunction.Define;
import com.ralveria.module.baseFunction.StaticFunction;
import com.ralveria.module.event.Event;
import com.ralveria.module.event.EventCallback;
import com.ralveria.module.event.EventType;
import com.ralveria.module.utils.DeviceHelper;
import com.ralveria.module.utils.LogHelper;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Timer;
import java.util.TimerTask;

public class OttUpdate {
    private static OttUpdate mInstance;
    private String TAG = "xlh*OttUpdate";
    private Context mContext;
    /**
     * Static, so every instance sees the same value; it stays MSG_NO_CHECKED until the timer task
     * has run once.
     */
    private static OttMsg checkResult = OttMsg.MSG_NO_CHECKED;
    /**
     * Runs 0 to 95 while bytes arrive, is set to 97 after a hash mismatch and to 100 once the file
     * is verified.
     */
    private int mDownloadProgress = 0;
    private Timer mTimer;
    private TimerTask mTimerTask;
    private String mUpdateParams;
    private boolean isChecked = false;
    /**
     * Volatile because the worker or timer thread writes it while download() reads it on the
     * caller's thread.
     */
    private volatile boolean isDownload = false;
    private boolean isUiCheckFlag = false;
    private EventCallback mEventCallback;
    /**
     * These codes go into mDownloadErrorType, where 0 means the last download had no error.
     */
    private static int ERROR_TYPE_URL_ERROR = 100;
    private static int ERROR_TYPE_FILE_NOT_FOUNT = 100;
    private static int ERROR_TYPE_MD5_CHECK_FALSE = 200;
    private static int ERROR_TYPE_NORMAL = 300;
    private int mDownloadErrorType = 0;

    /**
     * Runs on the Timer's thread and writes the static checkResult before downloading, so
     * reportDownloadResult switches on this run's outcome.
     */
    private class AutoCheckTask extends TimerTask {

        @Override
        public void run() {
            LogHelper.debugLog(TAG, "AutoCheckTask getApkPath=" + OttInfo.getInstance().getApkPath());
            checkResult = CheckServerNewVersion();
            LogHelper.debugLog(TAG, "AutoCheckTask checkResult=" + checkResult);
            // Results of no new version or "no more remind" end the run without a download.
            if (checkResult == OttMsg.MSG_CHECK_RESULT_HAS_NEW || checkResult == OttMsg.MSG_CHECK_RESULT_HAS_FORCE_UPDATE) {
                downloadApk();
            }
        }
    }

    /**
     * Created lazily, and the first caller's context is kept for every later call.
     */
    public static OttUpdate getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new OttUpdate(context);
        }
        return mInstance;
    }

    public OttUpdate(Context context) {
        this.mContext = context;
    }

    /**
     * Any other remind type does nothing.
     */
    public void setRemindType(RemindType type) {
        if (type == RemindType.TYPE_REMIND_IGNORE) {
            setThisVersionNoRemind();
        } else if (type == RemindType.TYPE_REMIND_LATER) {
            setRemindLater();
        }
    }

    public OttMsg checkUpdate() {
        return checkResult;
    }

    private OttMsg getCheckResult() {
        return checkResult;
    }

    public int getDownloadProgress() {
        return mDownloadProgress;
    }

    /**
     * The has-new flag is cleared before the installer opens. FLAG_ACTIVITY_NEW_TASK is needed
     * because mContext may not be an Activity. The path must match the file that
     * DownloadServerVersion writes through openFileOutput.
     */
    public void install() {
        StaticFunction.getPreferenceManager().saveBooleanValue(Define.KEY_PREFRENCEMANGER.KEY_UPDATE_HAS_NEW, false);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.parse("file://" + new File(this.mContext.getFilesDir() + "/Client.apk").toString()), "application/vnd.android.package-archive");
        this.mContext.startActivity(intent);
    }

    public boolean getIfHasBootUpgrade() {
        // Only the exact lowercase string "true" counts as a boot upgrade.
        return "true".equals(OttInfo.getInstance().getBootUpgrade());
    }

    public void setEventCallback(EventCallback eventCallback) {
        this.mEventCallback = eventCallback;
    }

    private String getUpdateCheckUrl() throws UnsupportedEncodingException {
        return "";
    }

    /**
     * Cancelling the timer stops all later hourly checks until startAutoCheck schedules a new one.
     */
    private void setRemindLater() {
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    /**
     * The saved version name is what CheckServerNewVersion compares against to return
     * MSG_CHECK_RESULT_NO_MORE_REMIND_UPDATE for this version.
     */
    private void setThisVersionNoRemind() {
        StaticFunction.getPreferenceManager().saveBooleanValue(Define.KEY_PREFRENCEMANGER.KEY_REMIND_NO_REMIND, true);
        StaticFunction.getPreferenceManager().saveStringValue(Define.KEY_PREFRENCEMANGER.KEY_REMIND_NO_VERSION, OttInfo.getInstance().getVersionName());
    }

    // Checks that the downloaded file exists and that its MD5 matches the hash from the server.
    public boolean isMD5OK() {
        File apkFile = new File(this.mContext.getFilesDir() + "/Client.apk");
        String md5Apk = OttInfo.getInstance().getFileHash();
        // A missing or blank server hash returns false, so no download can pass verification
        // without a hash.
        if (!apkFile.exists() || md5Apk == null || md5Apk.trim().length() == 0) {
            return false;
        }
        String md5File = getFileMD5(apkFile);
        // getFileMD5 yields lowercase hex, so the trimmed server hash is matched ignoring case.
        return md5File != null && md5File.equalsIgnoreCase(md5Apk.trim());
    }

    /**
     * Streams the file in 8192-byte chunks and returns 32 lowercase hex characters. Any exception
     * returns null, which isMD5OK treats as a mismatch.
     */
    private String getFileMD5(File file) {
        FileInputStream in = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                // Masking with 0xff keeps the byte non-negative, so a byte of -1 prints as "ff".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            safeClose(in);
        }
    }

    /**
     * Compares the installed and server versions segment by segment and returns true only when the
     * server's is greater. Example: installed "1.9.0" and server "1.10" match at segment 0; at
     * segment 1, "9" and "10" are numeric with lengths 1 and 2, so compareTo becomes 1 and the
     * result is true. A segment missing on one side counts as "0", so "1.2" against "1.2.0" is
     * equal and gives false.
     */
    public boolean hasNew(String versionSer) {
        String version = DeviceHelper.getInstance(this.mContext).getAppVersionName();
        String[] parts = version.split("\\.");
        String[] partsSer = versionSer.split("\\.");
        int compareTo = 0;
        // The loop stops at the first segment that differs.
        for (int i = 0; compareTo == 0 && i < Math.max(parts.length, partsSer.length); i++) {
            // Leading zeros are stripped but one digit is always kept, so "007" becomes "7" while
            // "0" stays "0".
            String part = i < parts.length ? parts[i].replaceFirst("^0+(?=\\d)", "") : "0";
            String partSer = i < partsSer.length ? partsSer[i].replaceFirst("^0+(?=\\d)", "") : "0";
            boolean isNumber = part.matches("\\d+") && partSer.matches("\\d+");
            // For numeric segments, a longer string means a bigger number. Equal lengths fall to
            // String.compareTo, which then matches numeric order. Non-numeric segments are
            // compared purely lexically.
            compareTo = isNumber && part.length() != partSer.length() ? partSer.length() - part.length() : partSer.compareTo(part);
        }
        LogHelper.debugLog(this.TAG, "hasNew version=" + version + "/versionSer=" + versionSer + "/compareTo=" + compareTo);
        return compareTo > 0;
    }

    public String getVersionInServer() {
        return OttInfo.getInstance().getVersionName();
    }

    public void unInit() {
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    /**
     * Values from saved preferences are loaded first, then every one of them is overwritten by
     * otaInfo's values, so the passed object takes precedence. startTimer(0) runs the first check
     * at once on the timer thread.
     */
    public void startAutoCheck(OttInfo otaInfo) {
        LogHelper.debugLog(this.TAG, "startAutoCheck getApkNewContent=" + otaInfo.getApkNewContent());
        OttInfo.getInstance().setVersionName(StaticFunction.getPreferenceManager().getStringValue(Define.KEY_PREFRENCEMANGER.KEY_UPDATE_VERSIO_NAME, ""));
        OttInfo.getInstance().setApkPath(StaticFunction.getPreferenceManager().getStringValue(Define.KEY_PREFRENCEMANGER.KEY_UPDATE_APK_PATH, ""));
        OttInfo.getInstance().setApkNewContent(StaticFunction.getPreferenceManager().getStringValue(Define.KEY_PREFRENCEMANGER.KEY_UPDATE_DESCRIPTION, ""));
        OttInfo.getInstance().setUpdateType(StaticFunction.getPreferenceManager().getIntValue(Define.KEY_PREFRENCEMANGER.KEY_UPDATE_UPDATE_TYPE, 0));
        OttInfo.getInstance().setFileHash(StaticFunction.getPreferenceManager().getStringValue(Define.KEY_PREFRENCEMANGER.KEY_UPDATE_FILE_HASH, ""));
        OttInfo.getInstance().setApkPath(otaInfo.getApkPath());
        OttInfo.getInstance().setApkSize(otaInfo.getApkSize());
        OttInfo.getInstance().setUpdateDate(otaInfo.getUpdateDate());
        OttInfo.getInstance().setVersionName(otaInfo.getVersionName());
        OttInfo.getInstance().setApkNewContent(otaInfo.getApkNewContent());
        OttInfo.getInstance().setUpdateType(otaInfo.getUpdateType());
        OttInfo.getInstance().setFileHash(otaInfo.getFileHash());
        startTimer(0);
    }

    /**
     * Returns MSG_CHECK_RESULT_FALSE when the server is not newer. Otherwise it saves the new
     * version's details to preferences and refines the result to forced or "no more remind".
     */
    public OttMsg CheckServerNewVersion() {
        OttMsg checkResultTemp = OttMsg.MSG_NO_CHECKED;
        if (OttInfo.getInstance() != null) {
            checkResultTemp = OttMsg.MSG_CHECK_RESULT_FALSE;
            String versionSer = OttInfo.getInstance().getVersionName();
            if (hasNew(versionSer)) {
                checkResultTemp = OttMsg.MSG_CHECK_RESULT_HAS_NEW;
            }
            if (checkResultTemp == OttMsg.MSG_CHECK_RESULT_HAS_NEW) {
                StaticFunction.getPreferenceManager().saveBooleanValue(Define.KEY_PREFRENCEMANGER.KEY_UPDATE_HAS_NEW, true);
                StaticFunction.getPreferenceManager().saveStringValue(Define.KEY_PREFRENCEMANGER.KEY_UPDATE_VERSIO_NAME, OttInfo.getInstance().getVersionName());
                StaticFunction.getPreferenceManager().saveIntValue(Define.KEY_PREFRENCEMANGER.KEY_UPDATE_VERSIO_CODE, OttInfo.getInstance().getVersionCode());
                StaticFunction.getPreferenceManager().saveStringValue(Define.KEY_PREFRENCEMANGER.KEY_UPDATE_APK_PATH, OttInfo.getInstance().getApkPath());
                StaticFunction.getPreferenceManager().saveStringValue(Define.KEY_PREFRENCEMANGER.KEY_UPDATE_DESCRIPTION, OttInfo.getInstance().getApkNewContent());
                StaticFunction.getPreferenceManager().saveIntValue(Define.KEY_PREFRENCEMANGER.KEY_UPDATE_UPDATE_TYPE, OttInfo.getInstance().getUpdateType());
                StaticFunction.getPreferenceManager().saveStringValue(Define.KEY_PREFRENCEMANGER.KEY_UPDATE_FILE_HASH, OttInfo.getInstance().getFileHash());
                // True when the user already chose to ignore exactly this server version.
                boolean isHasReminded = OttInfo.getInstance().getVersionName().equals(StaticFunction.getPreferenceManager().getStringValue(Define.KEY_PREFRENCEMANGER.KEY_REMIND_NO_VERSION, ""));
                LogHelper.debugLog(this.TAG, "CheckServerNewVersion getUpdateType=" + OttInfo.getInstance().getUpdateType() + "isHasReminded="
                        + isHasReminded);
                // An update type of 1 yields the forced result even if the user chose to ignore
                // this version.
                if (OttInfo.getInstance().getUpdateType() == 1) {
                    checkResultTemp = OttMsg.MSG_CHECK_RESULT_HAS_FORCE_UPDATE;
                } else if (isHasReminded) {
                    checkResultTemp = OttMsg.MSG_CHECK_RESULT_NO_MORE_REMIND_UPDATE;
                }
            }
            isChecked = true;
        }
        return checkResultTemp;
    }

    /**
     * The isDownload test here is only a shortcut. The binding guard is the synchronized block in
     * downloadApk.
     */
    public void download() {
        this.isUiCheckFlag = true;
        if (!this.isDownload) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    downloadApk();
                }
            }).start();
        }
    }

    private void downloadApk() {
        // The test-and-set under the lock lets only one of the timer thread and a UI-started
        // worker download at a time. The loser returns without reporting anything.
        synchronized (this) {
            if (this.isDownload) {
                return;
            }
            this.isDownload = true;
        }
        reportDownloadResult(DownloadServerVersion());
        // Cleared after reporting so a later call can download again.
        this.isDownload = false;
    }

    /**
     * The delay is given in seconds, and the task then repeats every 3,600,000 ms, which is one
     * hour.
     */
    private void startTimer(long offsect) {
        mTimer = new Timer();
        mTimerTask = new AutoCheckTask();
        mTimer.schedule(mTimerTask, offsect * 1000, 60 * 1000 * 60);
    }

    /**
     * Only success emits an event; a failure leaves its code in mDownloadErrorType. If checkResult
     * is MSG_NO_CHECKED or FALSE, no case matches and nothing fires. setEventCallback must have
     * been called before a successful download reaches this point.
     */
    private void reportDownloadResult(boolean isSuccess) {
        if (isSuccess) {
            switch (checkResult) {
            case MSG_CHECK_RESULT_HAS_NEW://Normal update
                mEventCallback.onEventCallback(Event.Event_Ott, EventType.OttUpdateType.DOWNLOADED_SUCCESS_NORMAL, null);
                break;
            case MSG_CHECK_RESULT_HAS_FORCE_UPDATE://Force update
                mEventCallback.onEventCallback(Event.Event_Ott, EventType.OttUpdateType.DOWNLOADED_SUCCESS_FORCE_INSDTALL, null);
                break;
            case MSG_CHECK_RESULT_NO_MORE_REMIND_UPDATE://User asked not to be reminded for this version
                mEventCallback.onEventCallback(Event.Event_Ott, EventType.OttUpdateType.DOWNLOADED_SUCCESS_NO_MORE_REMIND, null);
                break;
            }
        }
    }

    /**
     * An existing Client.apk whose hash matches is reused at 100%. A non-matching one is deleted
     * and fetched again.
     */
    private boolean DownloadServerVersion() {
        mDownloadErrorType = 0;
        mDownloadProgress = 0;
        File localVersion = new File(this.mContext.getFilesDir() + "/Client.apk");
        if (localVersion.exists()) {
            if (isMD5OK()) {
                mDownloadProgress = 100;
                return true;
            }
            localVersion.delete();
        }
        String request = OttInfo.getInstance().getApkPath();
        LogHelper.debugLog(this.TAG, "DownloadServerVersion request=" + request);
        // Paths shorter than 10 characters are rejected as URL errors before any connection is
        // made.
        if (request == null || request.length() < 10) {
            mDownloadErrorType = ERROR_TYPE_URL_ERROR;
            return false;
        }
        InputStream inputStream = null;
        FileOutputStream out = null;
        try {
            URL url = new URL(request);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.connect();
            // getContentLength returns -1 when the server sends no length, and progress then stays
            // 0 throughout.
            long length = conn.getContentLength();
            inputStream = conn.getInputStream();
            out = this.mContext.openFileOutput("Client.apk", Context.MODE_WORLD_READABLE);
            long did = 0;
            byte[] buffer = new byte[1536];
            int preProgress = 0;
            while (true) {
                int len = inputStream.read(buffer);
                if (len < 0) {
                    break;
                }
                out.write(buffer, 0, len);
                out.flush();
                did += len;
                // Example: with length 2,000,000 and did 1,000,000, progress is 47. The multiply
                // uses long, so large files don't overflow, and the 95 cap leaves room for the
                // verification step.
                mDownloadProgress = length > 0 ? (int) ((did * 95) / length) : 0;
                if (preProgress != mDownloadProgress && mDownloadProgress % 5 == 0) {
                    preProgress = mDownloadProgress;
                }
                if (mDownloadProgress >= 95) {
                    mDownloadProgress = 95;
                }
            }
            LogHelper.debugLog(this.TAG, "DownloadServerVersion download count: " + did + " ; length : " + length + " ; progress : " + mDownloadProgress);
        } catch (FileNotFoundException e) {
            mDownloadErrorType = ERROR_TYPE_FILE_NOT_FOUNT;
            e.printStackTrace();
        } catch (Exception e) {
            mDownloadErrorType = ERROR_TYPE_NORMAL;
            e.printStackTrace();
        } finally {
            // The output is closed before isMD5OK reads the file, so every written byte is on
            // disk.
            safeClose(out);
            safeClose(inputStream);
        }
        // Any exception caught above sets a nonzero code and ends the download as a failure here.
        if (mDownloadErrorType != 0) {
            return false;
        }
        if (isMD5OK()) {
            mDownloadProgress = 100;
            return true;
        }
        // The mismatched file stays on disk, and the next attempt deletes it before fetching
        // again.
        mDownloadErrorType = ERROR_TYPE_MD5_CHECK_FALSE;
        mDownloadProgress = 97;
        return false;
    }

    /**
     * Errors while closing are swallowed so they can't replace the download result.
     */
    private void safeClose(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
            }
        }
    }

    public String getUpdateDescription() {
        return OttInfo.getInstance().getApkNewContent();
    }
}
