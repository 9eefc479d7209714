package com.fenmetia.android.moneywin.shell.util;

import android.content.Context;
import android.util.Log;

import com.fenmetia.android.moneywin.shell.model.BaseModel;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

public class Util {

    private static final String TAG = "Util";

    /**
     * The user's collected items, kept in this file of the app's private storage.
     */
    private static final String COLLECTION_FILE = "collection";

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * The collected items in the order they were collected, or null while nothing is collected.
     */
    @SuppressWarnings("unchecked")
    public static List<BaseModel> loadCollection(Context context) {
        try (ObjectInputStream in = new ObjectInputStream(context.openFileInput(COLLECTION_FILE))) {
            return (List<BaseModel>) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }

    /**
     * Adds the item to the collection, unless an item of the same category and text is there.
     */
    public static void collect(Context context, BaseModel data) {
        List<BaseModel> collection = loadCollection(context);
        if (collection == null) {
            collection = new ArrayList<>();
        }
        for (BaseModel item : collection) {
            if (item.getType().equals(data.getType()) && item.getDesc().equals(data.getDesc())) {
                return;
            }
        }
        collection.add(data);
        try (ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput(COLLECTION_FILE, Context.MODE_PRIVATE))) {
            out.writeObject(collection);
        } catch (IOException e) {
            Log.e(TAG, "collect", e);
        }
    }
}
