package com.bratevik.icon.utils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

/**
 * A list of names kept in a text file, one name a line.
 */
public class ConfigFileStore {
    /**
     * Adds each line of the file to names; a missing file throws FileNotFoundException.
     */
    public static void load(String path, ArrayList<String> names) throws IOException {
        // Names are appended to the list as read; it is not cleared first, so loading into a
        // filled list keeps the old names and may repeat them.
        BufferedReader reader = new BufferedReader(new FileReader(path));
        try {
            String line;
            while ((line = reader.readLine()) != null)
                names.add(line);
        } finally {
            reader.close();
        }
    }

    /**
     * Overwrites the file with the names, each ended by "\n".
     */
    public static void save(String path, ArrayList<String> names) throws IOException {
        // Opening the writer truncates any existing file, so an empty list leaves an empty file.
        FileWriter writer = new FileWriter(path);
        try {
            for (String name : names)
                writer.write(name + "\n");
        } finally {
            writer.close();
        }
    }
}
