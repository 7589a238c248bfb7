/*
 * Plain holder for the offered version's name, code, APK URL, release note, size, date, update
 * type, file hash and boot-upgrade flag. getInstance() lazily makes one shared object that callers
 * fill through the setters. The public constructor also lets callers build separate instances,
 * such as the ones the tests pass to startAutoCheck.
 */
package com.ralveria.module.event.update.ott;

/**
 * The newest version's details, handed in by the host app. OttUpdate works on the shared
 * instance from getInstance().
 */
public class OttInfo {
    private static OttInfo mInstance;
    private String versionName;
    private int versionCode;
    private String apkPath;
    private String apkNewContent;
    private String apkSize;
    private String updateDate;
    /** 1 = forced update */
    private int updateType;
    /** MD5 hex of the APK */
    private String fileHash;
    /** "true" when a boot upgrade is offered */
    private String bootUpgrade;

    /**
     * Creates the shared instance on the first call and returns that same object afterwards, until
     * the static field is reset, as the tests do by reflection.
     */
    public static OttInfo getInstance() {
        if (mInstance == null) {
            mInstance = new OttInfo();
        }
        return mInstance;
    }

    /**
     * A new instance starts with null strings and zero numbers, so its updateType is 0 rather than
     * the forced value 1.
     */
    public OttInfo() {
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getApkPath() {
        return apkPath;
    }

    public void setApkPath(String apkPath) {
        this.apkPath = apkPath;
    }

    public String getApkNewContent() {
        return apkNewContent;
    }

    public void setApkNewContent(String apkNewContent) {
        this.apkNewContent = apkNewContent;
    }

    public String getApkSize() {
        return apkSize;
    }

    public void setApkSize(String apkSize) {
        this.apkSize = apkSize;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public int getUpdateType() {
        return updateType;
    }

    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }

    public String getFileHash() {
        return fileHash;
    }

    public void setFileHash(String fileHash) {
        this.fileHash = fileHash;
    }

    public String getBootUpgrade() {
        return bootUpgrade;
    }

    public void setBootUpgrade(String bootUpgrade) {
        this.bootUpgrade = bootUpgrade;
    }
}
