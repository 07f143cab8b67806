/*
 * Stores notes as one Java-serialized list in a file named "briefcases" under the app's files
 * directory. saveLocal reads the whole list, replaces or appends one note and writes the list
 * back, and getBriefcasesByType reads it and filters by class. Both go through read, which gives
 * an empty list while the file does not exist yet.
 */
package com.brivivel.android.app.providers;

import android.content.Context;

import com.brivivel.android.app.model.briefcase.notes.NoteBriefcase;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the user's briefcases in a file of the app's private storage, so they outlive a restart.
 */
public class BriefcaseHelper {
    private final File file;

    public BriefcaseHelper(Context context) {
        file = new File(context.getFilesDir(), "briefcases");
    }

    // Adds the briefcase, or replaces the stored one with the same id.
    public void saveLocal(NoteBriefcase briefcase) {
        final List<NoteBriefcase> briefcases = read();
        int i = 0;
        // A linear search by id. With [a, b] stored, saving a note with b's id gives [a, b'], and
        // saving a note with a new id gives [a, b, c].
        while (i < briefcases.size() && !briefcases.get(i).id.equals(briefcase.id)) {
            i++;
        }
        if (i < briefcases.size()) {
            briefcases.set(i, briefcase);
        } else {
            briefcases.add(briefcase);
        }
        // The whole list is rewritten on every save; a write failure surfaces as
        // IllegalStateException.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(briefcases);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public <T> List<T> getBriefcasesByType(Class<T> type) {
        final List<T> found = new ArrayList<>();
        for (NoteBriefcase briefcase : read()) {
            // Filters by runtime class and keeps the stored order; passing NoteBriefcase.class
            // returns every note.
            if (type.isInstance(briefcase)) {
                found.add(type.cast(briefcase));
            }
        }
        return found;
    }

    @SuppressWarnings("unchecked")
    private ArrayList<NoteBriefcase> read() {
        if (!file.exists()) {
            return new ArrayList<>();
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            // A file that exists but cannot be read or deserialized raises IllegalStateException
            // rather than giving an empty list.
            return (ArrayList<NoteBriefcase>) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
