package io.nn.lpop;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/** A folder of the device's storage, as the folder picker shows it. */
public final class StorageModel {
    private StorageModel() {
    }

    /** What a folder holds, by name: first its parent, as "..", when it has one. */
    public static ArrayList<StorageEntry> list(File folder) {
        ArrayList<StorageEntry> entries = new ArrayList<>();
        // A root folder has no parent, so it gets no ".." entry.
        if (folder.getParentFile() != null) {
            entries.add(new StorageEntry(folder.getParentFile(), ".."));
        }
        // listFiles gives null when the folder cannot be read or is not a folder. The list then
        // holds at most "..".
        File[] files = folder.listFiles();
        if (files != null) {
            // Files sort by their path names, so folders and files are mixed in one order.
            Arrays.sort(files);
            for (File file : files) {
                entries.add(new StorageEntry(file, file.getName()));
            }
        }
        return entries;
    }

    /** A folder or a file. */
    public static class StorageEntry {
        private final File file;
        private final String name;

        public StorageEntry(File file, String name) {
            this.file = file;
            this.name = name;
        }

        public File getFile() {
            return file;
        }

        /**
         * This is checked on every call, so it follows changes on disk.
         */
        public boolean isFolder() {
            return file.isDirectory();
        }

        public String getName() {
            return name;
        }
    }
}
