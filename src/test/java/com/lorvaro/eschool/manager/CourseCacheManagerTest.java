package com.lorvaro.eschool.manager;

import android.net.Uri;

import com.lorvaro.eschool.AppTestBase;
import com.lorvaro.eschool.data.Course;
import com.lorvaro.eschool.models.CacheStatus;
import com.lorvaro.eschool.net.HttpMethods;
import com.lorvaro.eschool.net.HttpWebRequest;
import com.lorvaro.eschool.stubserver.StubServer;
import com.lorvaro.eschool.utility.VideoFileEncryptor;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class CourseCacheManagerTest extends AppTestBase {
    private final Course course = new Course() {{
        id = 101;
        moban = 2;
        banben = 1;
    }};

    /** A download left off at byte 1000 asks for the rest with a Range and encrypts it at its own offsets. */
    @Test
    public void aPartialDownloadResumesToTheServedBytes() throws Exception {
        byte[] served = served();

        assertTrue(cacheFrom(Arrays.copyOf(served, 1000)));

        assertArrayEquals(served, cached());
    }

    /** A download that got every byte but was not yet moved: the server refuses the Range (416) and the file is kept. */
    @Test
    public void aCompleteTempFileBecomesTheCache() throws Exception {
        byte[] served = served();

        assertTrue(cacheFrom(served.clone()));

        assertArrayEquals(served, cached());
    }

    /** A request that fails (the server is gone) leaves the course free to be cached again. */
    @Test
    public void aFailedRequestLeavesTheCourseNotCaching() {
        StubServer.stop();
        CourseCacheManager manager = CourseCacheManager.getInstance();
        Uri uri = Uri.parse("https://eschool.example/kc/101/video.mp4");

        assertFalse(manager.startCaching(course, uri).getSucceed());

        assertNotEquals(CacheStatus.Caching, manager.getCacheStatus(course));
        assertNotEquals("数据已经开始缓存", manager.startCaching(course, uri).getMessage());
    }

    /** A chunk inside a larger buffer is flipped at its own file offsets only: here 64 and 128. */
    @Test
    public void aChunkInsideABufferIsEncryptedAtItsOwnOffsets() {
        byte[] expected = new byte[256];
        expected[10] = expected[74] = (byte) 0x90;
        byte[] encrypted = new byte[256];
        byte[] decrypted = new byte[256];

        VideoFileEncryptor.encrypt(64, encrypted, 10, 128);
        VideoFileEncryptor.decrypt(64, decrypted, 10, 128);

        assertArrayEquals(expected, encrypted);
        assertArrayEquals(expected, decrypted);
    }

    /** A request that was stopped reads the whole body when it is started again. */
    @Test
    public void aStoppedRequestReadsAgainWhenStartedAgain() throws Exception {
        HttpWebRequest request = new HttpWebRequest();
        ByteArrayOutputStream got = new ByteArrayOutputStream();
        request.setOnGotData(e -> {
            got.write(e.getData(), 0, e.getCount());
            return true;
        });
        request.stop();
        request.start("https://eschool.example/kc/101/video.mp4", HttpMethods.GET);
        assertEquals(0, got.size());

        request.start("https://eschool.example/kc/101/video.mp4", HttpMethods.GET);

        assertArrayEquals(served(), got.toByteArray());
    }

    /** A download stopped after its first chunk leaves no cache file, so none is handed out. */
    @Test
    public void aStoppedDownloadGivesNoCacheFile() {
        CourseCacheManager manager = CourseCacheManager.getInstance();
        manager.addProgressListener(e -> manager.stop(course));

        assertNull(manager.getCacheFile(course, Uri.parse("https://eschool.example/kc/101/video.mp4")));
        assertTrue(manager.getTempFile(course).exists());
    }

    /** A whole download that cannot take the cache file's place (a folder holds the name) fails, and the temp file stays. */
    @Test
    public void aTempFileThatCannotBeMovedFails() throws Exception {
        File cache = CourseCacheManager.getInstance().getCacheFileInfo(course);
        assertTrue(new File(cache, "in-the-way").mkdirs());

        assertFalse(CourseCacheManager.getInstance()
                .startCaching(course, Uri.parse("https://eschool.example/kc/101/video.mp4")).getSucceed());
        assertTrue(CourseCacheManager.getInstance().getTempFile(course).exists());
    }

    private boolean cacheFrom(byte[] part) throws Exception {
        VideoFileEncryptor.encrypt(0, part, 0, part.length);
        File temp = CourseCacheManager.getInstance().getTempFile(course);
        temp.getParentFile().mkdirs();
        Files.write(temp.toPath(), part);
        boolean succeed = CourseCacheManager.getInstance()
                .startCaching(course, Uri.parse("https://eschool.example/kc/101/video.mp4")).getSucceed();
        assertFalse(temp.exists());
        return succeed;
    }

    private byte[] cached() throws Exception {
        byte[] stored = Files.readAllBytes(CourseCacheManager.getInstance().getCacheFileInfo(course).toPath());
        VideoFileEncryptor.decrypt(0, stored, 0, stored.length);
        return stored;
    }

    private byte[] served() throws Exception {
        try (InputStream in = new URL(server + "/kc/101/video.mp4").openStream()) {
            return in.readAllBytes();
        }
    }
}
