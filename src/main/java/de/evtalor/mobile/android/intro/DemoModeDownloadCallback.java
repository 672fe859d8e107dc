/*
 * Handles the demo data download started by DemoModeManager and reports back through the manager's
 * listener. On success the whole response body is written to a zip file in the app's files
 * directory. The zip is then unpacked on an IO thread into the demo data folder, and users.txt is
 * parsed on the main thread into UserViewModel objects. A network failure, a non-success status or
 * an unpack error ends in onDownloadError instead.
 */
package de.evtalor.mobile.android.intro;

import androidx.annotation.NonNull;

import de.evtalor.mobile.android.Ignore;
import de.evtalor.mobile.android.intro.demomode.UserViewModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import timber.log.Timber;

class DemoModeDownloadCallback implements Callback {
    /**
     * The callback reads both the listener and the context from this manager, so the listener must
     * be set before the call is enqueued.
     */
    final DemoModeManager manager;

    DemoModeDownloadCallback(final DemoModeManager manager) {
        this.manager = manager;
    }

    @Override
    public void onFailure(@NonNull final Call call, @NonNull final IOException e) {
        // Runs on OkHttp's callback thread, not the main thread, so the listener is called from
        // that thread here.
        manager.listener.onDownloadError();
    }

    @Override
    public void onResponse(@NonNull final Call call, @NonNull final Response response) throws IOException {
        if (response.isSuccessful()) {
            // demoDataName is this file name cut at its first dot (index 8), so the unpacked
            // folder named demodata sits beside the zip.
            final File out = new File(manager.context.getFilesDir(), "demodata.zip");
            final DataOutputStream outputStream = new DataOutputStream(new FileOutputStream(out));
            try {
                // bytes() reads the entire body into memory before writing, so the archive size is
                // bounded by the available heap.
                outputStream.write(response.body().bytes());
            } finally {
                outputStream.close();
            }

            // unzip to the desired data
            final File demoDataFile = new File(manager.context.getFilesDir(), DemoModeManager.demoDataName);

            // RxJava 2 does not allow fromCallable to emit null, which is why unzipDemoData
            // returns the Ignore placeholder.
            Observable.fromCallable(() -> unzipDemoData(out, demoDataFile))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::loadUsers, throwable -> {
                        // RxJava also routes an exception thrown by loadUsers in the success
                        // consumer to this handler, so a malformed users.txt ends in
                        // onDownloadError as well.
                        Timber.e(throwable, "Could not unpack demo data");
                        manager.listener.onDownloadError();
                    });
        } else {
            // The body was never read on this path, so the response is closed explicitly.
            response.close();
            manager.listener.onDownloadError();
        }
    }

    /**
     * Extracts every entry into targetDirectory, creating directories as needed and overwriting
     * existing files, and reuses the 8 KiB buffer across entries. It throws if a directory can't
     * be created and closes the zip stream on every path.
     */
    private Ignore unzipDemoData(final File zipFile, final File targetDirectory) throws Exception {
        final File baseDir = targetDirectory.getAbsoluteFile();
        // The trailing separator makes the prefix test exact: without it, a sibling folder named
        // demodata2 would pass a check against demodata.
        final String basePath = baseDir.getCanonicalPath() + File.separator;

        final ZipInputStream zis = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFile)));
        try {
            byte[] buffer = new byte[8 * 1024];
            for (ZipEntry entry = zis.getNextEntry(); entry != null; entry = zis.getNextEntry()) {
                final File file = new File(baseDir, entry.getName());
                // entries that would end up outside the target directory are skipped
                if (!file.getCanonicalPath().startsWith(basePath))
                    continue;
                // A file entry needs its parent directory created first; a directory entry only
                // needs itself.
                final File dir = entry.isDirectory() ? file : file.getParentFile();
                if (!dir.isDirectory() && !dir.mkdirs())
                    throw new FileNotFoundException("Failed to ensure directory: " +
                            dir.getAbsolutePath());
                if (entry.isDirectory())
                    continue;

                final FileOutputStream fos = new FileOutputStream(file);
                try {
                    for (int count = zis.read(buffer); count != -1; count = zis.read(buffer)) {
                        fos.write(buffer, 0, count);
                    }
                } finally {
                    fos.close();
                }
            }
        } finally {
            zis.close();
        }

        return Ignore.INSTANCE;
    }

    /**
     * Each users.txt line is "name, e-mail, password", handed to UserViewModel in that order.
     * Extra fields are ignored, and a line with fewer than three fields throws. A photo path is set
     * only if <e-mail>.jpeg exists in the unpacked folder.
     */
    private void loadUsers(final Ignore ignore) throws Exception {
        final File usersFile = new File(manager.context.getFilesDir(),
                DemoModeManager.demoDataName + "/users.txt");

        String users = null;
        if (DemoModeManager.fileExists(usersFile)) {
            users = DemoModeManager.readFile(usersFile);
        }

        // users is null only when users.txt is absent, because readFile returns text even when
        // reading fails. In that case this returns without calling the listener.
        if (users == null) {
            Timber.e("Could not parse users from file, returning!");
            return;
        }

        // Splits on LF or CRLF. readFile ends the text with a newline, and split drops trailing
        // empty strings, so "a\nb\n" gives exactly ["a", "b"].
        final String[] usersNames = users.split("\\r?\\n");

        final ArrayList<UserViewModel> userViewModels = new ArrayList<>(usersNames.length);

        for (final String userStr : usersNames) {
            final String[] userStrSplitByComma = userStr.split(",");
            final String userId = userStrSplitByComma[0].trim();
            final String userName = userStrSplitByComma[1].trim();
            final String imageId = userStrSplitByComma[2].trim();
            String path = null;
            final String targetFileName = DemoModeManager.demoDataName + "/" + userName + ".jpeg";
            final File imageFile = new File(manager.context.getFilesDir(), targetFileName);
            if (DemoModeManager.fileExists(imageFile)) {
                path = targetFileName;
            }
            userViewModels.add(new UserViewModel(userId, userName, imageId, path));
        }

        manager.listener.onUsersLoaded(userViewModels);
    }
}
