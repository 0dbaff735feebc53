package com.we.weshare.damage;

import android.system.Os;
import java.io.FileDescriptor;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric's Os.dup answers null; ExifInterface dups the photo's file descriptors. Here a new
 * descriptor is opened on the same file (through /proc/self/fd), as dup gives one on a phone.
 */
@Implements(Os.class)
public class DupShadowOs {
    @Implementation
    protected static FileDescriptor dup(FileDescriptor fd) throws Exception {
        Field field = FileDescriptor.class.getDeclaredField("fd");
        field.setAccessible(true);
        String path = "/proc/self/fd/" + field.getInt(fd);
        try {
            return new RandomAccessFile(path, "rw").getFD();
        } catch (IOException readOnly) {
            return new RandomAccessFile(path, "r").getFD();
        }
    }
}
