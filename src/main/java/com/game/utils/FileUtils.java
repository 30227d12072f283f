/*
 * Copies, reads and extracts app assets and files, and builds paths under the app's external
 * storage folders. One lazily created instance keeps the first Context it is given and serves
 * every later call. copyAssetsToSD runs copyAssetsToDst on a new thread. That thread records the
 * outcome in isSuccess and errorStr, then posts a message to a main-looper Handler, which passes
 * it to the registered FileOperateCallback. The other methods run on the caller's thread and
 * report failure by returning null, an empty string or false instead of throwing.
 */
package com.game.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.game.app.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FileUtils {
    private Context context;
    /**
     * Outcome of the latest copyAssetsToDst run, written and then read on the same worker thread;
     * when false, errorStr holds that run's exception message.
     */
    private volatile boolean isSuccess;
    private String errorStr;
    private static final int SUCCESS = 1;
    private static final int FAILED = 0;
    /**
     * Read on the main thread when the handler processes a message, so the listener set at that
     * moment gets the result, not the one set when the copy started.
     */
    private FileOperateCallback callback;
    private static FileUtils instance;

    /**
     * Creates the shared instance on the first call; the Context passed to any later call is
     * ignored.
     */
    public static FileUtils getInstance(Context context) {
        if (instance == null) {
            instance = new FileUtils(context);
        }
        return instance;
    }

    public interface FileOperateCallback {
        public void onSuccess();

        public void onFailed(String error);
    }

    /**
     * Bound to the main looper, so onSuccess and onFailed run on the main thread whichever thread
     * posted the message; with no callback set, the message is dropped.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (callback != null) {
                if (msg.what == SUCCESS) {
                    callback.onSuccess();
                }
                if (msg.what == FAILED) {
                    callback.onFailed(msg.obj.toString());
                }
            }
        }
    };

    private FileUtils(Context context) {
        this.context = context;
    }

    /**
     * Returns at once and starts a new thread for each call. When called on the main thread, the
     * result message cannot be handled until the caller returns to the looper, so a
     * setFileOperateCallback chained on the returned instance is in place in time.
     */
    public FileUtils copyAssetsToSD(final String srcPath, final String sdPath) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                copyAssetsToDst(context, srcPath, sdPath);
                if (isSuccess) {
                    handler.obtainMessage(SUCCESS).sendToTarget();
                } else {
                    handler.obtainMessage(FAILED, errorStr).sendToTarget();
                }
            }
        }).start();
        return this;
    }

    public void setFileOperateCallback(FileOperateCallback callback) {
        this.callback = callback;
    }

    /**
     * Resolves path against the external storage root and is true for any existing entry,
     * directories included.
     */
    public boolean isFile(String path) {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        return file.exists();
    }

    /**
     * Reads the whole asset as text; a missing asset or any read error gives null.
     */
    public String readAssetsData(String path) {
        String assetData = null;
        try {
            InputStream is = context.getAssets().open(path);
            assetData = readDataFromStream(is);
            is.close();
        } catch (Exception e) {
            return null;
        }
        return assetData;
    }

    public String readFileData(String path) {
        String fileData = null;
        try {
            File file = new File(path);
            InputStream is = new FileInputStream(file);
            fileData = readDataFromStream(is);
            is.close();
        } catch (Exception e) {
            return null;
        }
        return fileData;
    }

    /**
     * Drains the stream in 1024-byte chunks until read returns -1, then decodes all bytes with the
     * platform default charset; an empty stream gives an empty string. The caller closes the
     * stream.
     */
    private String readDataFromStream(InputStream is) throws IOException {
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int length;
        while ((length = is.read(buffer)) != -1) {
            data.write(buffer, 0, length);
        }
        return new String(data.toByteArray());
    }

    /**
     * The parent folder is the text before the last slash, so "/storage/x/game/a.dat" gives
     * "/storage/x/game". A dstPath with no slash makes substring(0, -1) throw; the catch then
     * reports that as a failure.
     */
    private void copyAssetsToDst(Context context, String srcPath, String dstPath) {
        try {
            File file = new File(dstPath);
            String parentPath = dstPath.substring(0, dstPath.lastIndexOf("/"));
            File parentDir = new File(parentPath);
            if (!parentDir.exists()) {
                parentDir.mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            InputStream is = context.getAssets().open(srcPath);
            FileOutputStream fos = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            int byteCount = 0;
            while ((byteCount = is.read(buffer)) != -1) {
                fos.write(buffer, 0, byteCount);
            }
            fos.flush();
            is.close();
            fos.close();
            // Reached only after every byte is written and both streams are closed.
            isSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
            errorStr = e.getMessage();
            isSuccess = false;
        }
    }

    public String getPath(String dir) {
        String filepath = "";
        try {
            String pkName = context.getPackageName();
            int versionCode = context.getPackageManager().getPackageInfo(pkName, 0).versionCode;
            // Swaps the last folder, "cache", for "files/<dir>". For example,
            // .../Android/data/pkg/cache with dir "res" gives .../Android/data/pkg/files/res.
            // Returns "" if the package lookup fails or external storage is unavailable.
            File cacheDir = context.getExternalCacheDir();
            if (cacheDir != null) {
                filepath = cacheDir.getParent() + File.separator + "files/" + dir;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            Logger.log("getFilepath fail");
        }
        return filepath;
    }

    /**
     * Uses the obbDir of the given context, not the stored one. For example, versionCode 100 and
     * package com.example.app give <obbDir>/main.100.com.example.app.obb. Returns an empty string
     * if the package lookup fails.
     */
    public String getObbFilepath(Context context) {
        String filepath = "";
        try {
            String pkName = context.getPackageName();
            int versionCode = context.getPackageManager().getPackageInfo(pkName, 0).versionCode;
            filepath = context.getObbDir().getPath() + File.separator + "main." + versionCode + "." + pkName + ".obb";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            Logger.log("getFilepath fail");
        }
        return filepath;
    }

    /**
     * zipFilepath names an asset, not a file on disk. Returns true only after every entry is
     * written; the first step that fails logs and returns false. createNewFile returns false for a
     * file that already exists, so extracting over earlier output fails.
     */
    public boolean unzipFile(String zipFilepath, String destPath) {
        ZipInputStream zin = null;
        FileOutputStream fout = null;
        try {
            File destPathDir = new File(destPath);
            if (!destPathDir.exists() && !destPathDir.mkdirs()) {
                Logger.log("create unzip dir fail");
                return false;
            }

            zin = new ZipInputStream(context.getAssets().open(zipFilepath));
            ZipEntry ze;
            while ((ze = zin.getNextEntry()) != null) {
                String entryName = ze.getName();
                //create dir only
                if (ze.isDirectory()) {
                    // Directory entry names end with a slash, so the last character is dropped:
                    // "maps/level1/" becomes "maps/level1".
                    entryName = entryName.substring(0, entryName.length() - 1);
                    File subFileDir = new File(destPath + File.separator + entryName);
                    if (!subFileDir.exists()) {
                        if (!subFileDir.mkdirs()) {
                            Logger.log("create unzip sub dir fail " + subFileDir.getName());
                            return false;
                        }
                    }
                    continue;
                }

                //create file only
                File subFile = new File(destPath + File.separator + entryName);
                String subFileParentName = subFile.getParent();
                if (null == subFileParentName) {
                    Logger.log("get sub file parent dir fail" + subFile.getName());
                    return false;
                }
                //must create the parent dir.
                File subFileParentDir = new File(subFileParentName);
                // A zip need not list directory entries, or may list them after the files inside
                // them, so each file creates its own parent folder.
                if (!(subFileParentDir.exists() && subFileParentDir.isDirectory())) {
                    if (!subFileParentDir.mkdirs()) {
                        Logger.log("create sub file parent dir fail " + subFile.getName());
                        return false;
                    }
                }
                if (!subFile.createNewFile()) {
                    Logger.log("create sub file fail " + subFile.getName());
                    return false;
                }

                fout = new FileOutputStream(subFile);
                int size = 0;
                byte[] buffer = new byte[1024];
                // zin.read returns -1 at the end of the current entry, not of the whole archive,
                // so this loop copies one file before getNextEntry moves to the next.
                while ((size = zin.read(buffer)) != -1) {
                    fout.write(buffer, 0, size);
                    fout.flush();
                }
                fout.close();
            }
            zin.close();
        } catch (Exception e) {
            Logger.log("unzipFile fail exception " + zipFilepath + " " + destPath);
            e.printStackTrace();
            return false;
        } finally {
            // Also closes what an early return or an exception leaves open.
            try {
                if (fout != null) {
                    fout.close();
                }
                if (zin != null) {
                    zin.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return true;
    }
}
