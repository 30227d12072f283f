/*
 * Checks FileUtils against Robolectric's assets and file system. It copies an asset to a path and
 * reports the result through a FileOperateCallback. It also reads assets and files back as text,
 * checks for a file in external storage, builds paths and unzips an asset. The copy helper
 * installs the callback and polls, because the result arrives later on the main thread. Missing
 * inputs are expected to give a failure report, null or false, not an exception.
 */
package com.game.utils;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Environment;
import android.os.Looper;

import com.game.app.AppHarness;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

public class FileUtilsTest extends AppHarness {

    private final Application app = RuntimeEnvironment.getApplication();
    private final FileUtils files = FileUtils.getInstance(app);

    /**
     * Copies and waits until the callback, which records what it is told and whether on the main
     * thread, is told the expected outcome. GameApp's own copy may report to it too.
     */
    private List<String> copy(String asset, File to, String expected) throws InterruptedException {
        List<String> results = new ArrayList<>();
        files.setFileOperateCallback(new FileUtils.FileOperateCallback() {
            @Override
            public void onSuccess() {
                // Tags each success with whether it ran on the main looper's thread, which the
                // first test requires.
                results.add("success" + (Looper.myLooper() == Looper.getMainLooper() ? " on main" : ""));
            }

            @Override
            public void onFailed(String error) {
                results.add("failed: " + error);
            }
        });
        files.copyAssetsToSD(asset, to.getPath());
        // Waits up to about 5 s. Each round idles the main looper so that results posted to it are
        // delivered, and the loop stops as soon as one result starts with the expected prefix.
        for (int i = 0; i < 500 && results.stream().noneMatch(result -> result.startsWith(expected)); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return results;
    }

    @Test
    public void copiesAssetsReportingOnTheMainThreadReadsThemAndBuildsPaths() throws Exception {
        File to = new File(app.getFilesDir(), "SayKit/config.json");
        // Every "success on main" is filtered out, and any other result fails the test. More than
        // one success is allowed, since GameApp's own copy may report to the same callback.
        assertEquals(Collections.emptyList(), copy("cbcrfta.json", to, "success on main").stream()
                .filter(result -> !result.equals("success on main")).collect(Collectors.toList()));
        String asset = files.readAssetsData("cbcrfta.json");
        assertEquals(new String(app.getAssets().open("cbcrfta.json").readAllBytes(), UTF_8), asset);
        // The copied file must read back as the same text as the asset.
        assertEquals(asset, files.readFileData(to.getPath()));

        Files.write(new File(Environment.getExternalStorageDirectory(), "saved.txt").toPath(), new byte[] {1});
        // isFile takes a bare name and finds it in the external storage directory.
        assertTrue(files.isFile("saved.txt"));
        // getPath is expected to give a path ending in files/res.
        assertTrue(files.getPath("res").endsWith("files/res"));
        // Robolectric's device has no obb storage: a context gives the folder that a device would.
        File obb = new File(app.getFilesDir(), "obb");
        Context device = new ContextWrapper(app) {
            @Override
            public File getObbDir() {
                return obb;
            }
        };
        // getObbFilepath builds the file name inside the obb folder of the context it is given.
        assertEquals(new File(obb, "main.100.com.pb.shcywx3d.obb").getPath(), files.getObbFilepath(device));
    }

    @Test
    public void missingAssetsAndFilesAreReportedAsFailures() throws Exception {
        // The failure message carries the missing asset's name.
        assertTrue(copy("missing.json", new File(app.getFilesDir(), "out.json"), "failed: ").contains("failed: missing.json"));
        assertNull(files.readAssetsData("missing.json"));
        assertNull(files.readFileData(new File(app.getFilesDir(), "missing.json").getPath()));
        assertFalse(files.isFile("missing.txt"));
        // A zip asset that does not exist makes unzipFile return false.
        assertFalse(files.unzipFile("missing.zip", app.getFilesDir().getPath()));
    }

    @Test
    public void unzipExtractsTheZipAssetsFilesAndFolders() throws Exception {
        File dest = new File(app.getFilesDir(), "unzipped");
        // The test.zip asset holds a file inside a folder and a file at the top level, and both
        // must come out with their content.
        assertTrue(files.unzipFile("test.zip", dest.getPath()));
        assertEquals("first file\n", files.readFileData(new File(dest, "data/a.txt").getPath()));
        assertEquals("second file\n", files.readFileData(new File(dest, "b.txt").getPath()));
    }
}
