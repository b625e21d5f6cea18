/*
 * Builds a zip in a temporary folder holding a normal entry and one whose name climbs out with
 * "../", unzips it into an app folder, and checks that the normal file arrives with its bytes
 * while nothing is written outside the target.
 */
package com.app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ZipFileUtilTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void templateUnzipsInsideTheAppDirectoryAndSkipsEntriesThatEscapeIt() throws Exception {
        File zip = temp.newFile("theme.zip");
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
        out.putNextEntry(new ZipEntry("dist/app.json"));
        out.write("{\"tabs\":[]}".getBytes(StandardCharsets.UTF_8));
        out.closeEntry();
        // This name would resolve to the temporary root, one level above the app folder.
        out.putNextEntry(new ZipEntry("../escaped.txt"));
        out.write("x".getBytes(StandardCharsets.UTF_8));
        out.closeEntry();
        out.close();
        // The app folder is a child of the temporary root, so an escaping entry would land in
        // appDir.getParentFile().
        File appDir = temp.newFolder("app");

        ZipFileUtil.unzip(zip.getAbsolutePath(), appDir.getAbsolutePath());

        File json = new File(appDir, "dist/app.json");
        assertTrue(json.exists());
        // Checks the unzipped content byte for byte.
        assertEquals("{\"tabs\":[]}", new String(Files.readAllBytes(json.toPath()), StandardCharsets.UTF_8));
        assertFalse(new File(appDir.getParentFile(), "escaped.txt").exists());
    }
}
