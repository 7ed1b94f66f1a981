/*
 * Reads a whole file from the app's assets into one string, decoding it with the charset name
 * given at construction.
 */
package com.ixtatia.ldsso.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class AssetFileReader {
    private Context context;
    private String encoding;

    public AssetFileReader(Context context, String encoding) {
        this.context = context;
        this.encoding = encoding;
    }

    public String read(String assetDirectoryPath) throws IOException {
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(context.getAssets().open(assetDirectoryPath), encoding));
        StringBuilder builder = new StringBuilder();
        String currentReadLine;

        // readLine strips line terminators and nothing adds them back, so "a\nb" comes back as
        // "ab"; an empty asset gives an empty string.
        while ((currentReadLine = bufferedReader.readLine()) != null) {
            builder.append(currentReadLine);
        }

        bufferedReader.close();
        return builder.toString();
    }
}
