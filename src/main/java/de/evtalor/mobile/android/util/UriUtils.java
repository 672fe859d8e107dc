package de.evtalor.mobile.android.util;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.List;

public class UriUtils {

    private UriUtils() {
    }

    /**
     * Returns a copy of uri without the named query parameters; all other parameters keep their
     * order and repeated values.
     */
    @NonNull
    public static Uri removeQueryParameters(@NonNull Uri uri, @NonNull String... names) {
        List<String> removed = Arrays.asList(names);
        Uri.Builder builder = uri.buildUpon().clearQuery();
        for (String name : uri.getQueryParameterNames()) {
            if (!removed.contains(name)) {
                for (String value : uri.getQueryParameters(name)) {
                    builder.appendQueryParameter(name, value);
                }
            }
        }
        return builder.build();
    }
}
