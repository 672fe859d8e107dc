/*
 * Static helpers shared across the app, none of which depend on each other except through a few
 * small private readers and the null-or-empty check. They cover network and Play Services checks,
 * reading raw resources and assets into strings or bytes, writing private files, JSON conversion
 * with Gson, random id creation, formatting, and building launch intents after storing a user
 * session. The only mutable shared state is the lazily filled swipe-refresh color cache and the
 * public id prefix used by generateLongId.
 */
package de.evtalor.mobile.android.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.TypedArray;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import de.evtalor.egymapp.dto.enums.EnumTypes;
import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileBodyDataDTO;
import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileExerciseSetDTO;
import de.evtalor.mobile.android.Config;
import de.evtalor.mobile.android.Henson;
import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.exception.EgymClientException;
import de.evtalor.mobile.android.login.password.User;
import de.evtalor.mobile.android.model.comparator.BodyDataDTOCreationTimestampComparator;
import de.evtalor.mobile.android.preferences.SessionSharedPreferences;
import de.evtalor.mobile.android.preferences.UserAuthentication;
import de.evtalor.mobile.android.serialization.AnnotationExclusionStrategy;
import de.evtalor.mobile.android.ui.ImageSize;
import de.evtalor.mobile.android.ui.ImageType;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Type;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

import timber.log.Timber;

public class Utils {

    public static String idPrefix = "1000";

    private Utils() {
    }

    /**
     * Counts a connecting network as connected, and returns false when there is no active network
     * at all.
     */
    public static boolean isNetworkConnected(@NonNull ConnectivityManager connectivityManager) {
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    public static boolean isGooglePlayServicesAvailable(Context context) {
        final int resultCode = GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(context);
        return resultCode == ConnectionResult.SUCCESS;
    }

    /**
     * Copies the raw resource one byte at a time and decodes it with the platform default charset;
     * on an IOException it logs and returns whatever bytes were read before the failure.
     */
    public static String readDataPrivacyStatement(@NonNull final Context context) {
        InputStream readFile = context.getResources().openRawResource(R.raw.data_privacy_statement);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int character;
        try {
            character = readFile.read();
            while (character != -1) {
                byteArrayOutputStream.write(character);
                character = readFile.read();
            }
            readFile.close();
        } catch (IOException e) {
            Timber.i(e, "Problem while reading text from file");
        }
        return byteArrayOutputStream.toString();
    }

    /**
     * Returns the total number of bytes copied, using a 4096-byte buffer until the input reports
     * end of stream.
     */
    private static int copyStream(InputStream in, OutputStream out)
            throws IOException {
        byte[] buffer = new byte[4096];
        int readCount = 0;
        int offset = 0;
        while ((readCount = in.read(buffer)) != -1) {
            out.write(buffer, 0, readCount);
            offset += readCount;
        }
        return offset;
    }

    /**
     * The finally block closes the asset stream whether the copy succeeds or throws.
     */
    static byte[] readAssetBytes(final Context context, final String uri)
            throws IOException {
        AssetManager assets = context.getResources().getAssets();
        InputStream is = assets.open(uri);

        try {
            ByteArrayOutputStream bAOS = new ByteArrayOutputStream();
            copyStream(is, bAOS);
            byte[] bytes = bAOS.toByteArray();
            return bytes;
        } finally {
            is.close();
        }
    }

    /**
     * Returns null when the asset cannot be opened or read, so callers must handle a null result.
     */
    public static String readAssetAsString(final Context context, final String uri) {
        try {
            InputStream inputStream = context.getResources().getAssets().open(uri);
            return readStreamAsString(inputStream);
        } catch (IOException e) {
            Timber.i(e, "Error reading from asset");
        }
        return null;
    }

    /**
     * Joins lines with a single newline and no trailing newline, so the input "a\r\nb\n" becomes
     * "a\nb"; returns null if reading fails.
     */
    private static String readStreamAsString(final InputStream inputStream) {
        BufferedReader bufferedReader = null;
        String result = null;
        try {
            StringBuilder stringBuilder = new StringBuilder();
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            // The flag puts a separator before every line except the first.
            boolean firstLine = true;
            while ((line = bufferedReader.readLine()) != null) {
                if (firstLine) {
                    firstLine = false;
                } else {
                    stringBuilder.append('\n');
                }
                stringBuilder.append(line);
            }
            result = stringBuilder.toString();
        } catch (IOException e) {
            Timber.i(e, "Error reading from resource");
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    Timber.i(e, "Error closing resource");
                }
            }
        }
        return result;
    }

    /**
     * Mode 0 is Context.MODE_PRIVATE, so an existing file of that name is overwritten; write
     * errors are only logged.
     */
    public static void writeStringToFile(final String text, final Context context, final String fileName) {
        try (OutputStreamWriter outputStreamWriter = new OutputStreamWriter(context.openFileOutput(fileName, 0))) {
            outputStreamWriter.write(text);
        } catch (IOException e) {
            Timber.e(e, "Exception while writing to file!");
        }
    }

    /**
     * True only on API levels 21 and 22.
     */
    static boolean isLollipopVersion() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1;
    }

    public static boolean isNullOrEmpty(String string) {
        return string == null || string.isEmpty();
    }

    /**
     * Upper-cases the first character and lower-cases the rest, so "hELLO" becomes "Hello"; the
     * string needs at least one character or substring throws.
     */
    public static String capitalize(Locale locale, String str) {
        return str.substring(0, 1)
                .toUpperCase(locale) + str.substring(1)
                .toLowerCase(locale);
    }

    /**
     * Joins the configured base URL, the type path, the name and the size suffix in that order; a
     * null or empty name gives null.
     */
    @Nullable
    public static String buildImageUrl(@Nullable final String name, @NonNull final ImageType type, @NonNull final ImageSize size) {
        if (isNullOrEmpty(name)) {
            return null;
        }
        return Config.getServerUrl("https://www.images.example/images/") + type.getPath() + name + size.getSuffix();
    }

    public static Gson createGson() {
        // Only Gson instances built here apply the annotation exclusion strategy; fromJson and
        // toJson use plain Gson.
        return new GsonBuilder().setExclusionStrategies(new AnnotationExclusionStrategy()).create();
    }

    @NonNull
    public static <T> T fromJson(@NonNull String json, @NonNull Class<T> clazz) throws EgymClientException {
        return fromJson(json, (Type) clazz);
    }

    @NonNull
    public static <T> T fromJson(@NonNull String s, @NonNull Type type) throws EgymClientException {
        Gson gson = new Gson();
        try {
            return gson.fromJson(s, type);
        } catch (Exception exception) {
            throw new EgymClientException("Could not parse JSON: " + s + ". Reason: " + exception.getMessage());
        }
    }

    public static String toJson(@NonNull Object obj) {
        final Gson gson = new Gson();
        return gson.toJson(obj);
    }

    /**
     * Produces "and-" followed by the 32 hex digits of a random UUID with its dashes removed.
     */
    public static String createUniqueId() {
        String prefix = "and";
        String uuid = UUID.randomUUID()
                .toString()
                .replaceAll("-", "");
        return String.format("%s-%s", prefix, uuid);
    }

    // Replaces the leading digits of a random non-negative long with the id prefix
    public static Long generateLongId() {
        // Masking with Long.MAX_VALUE clears the sign bit so the decimal string has no minus sign.
        String id = String.valueOf(UUID.randomUUID()
                .getMostSignificantBits() & Long.MAX_VALUE);
        // For "5123456789012345678" and prefix "1000", the first four digits are dropped and the
        // result is 1000456789012345678, keeping the digit count.
        return Long.valueOf(idPrefix + id.substring(idPrefix.length(), id.length()));
    }

    /**
     * Calling equals on the constants means a null type returns false.
     */
    public static boolean isEgymDeviceType(EnumTypes.RestExerciseType restExerciseType) {
        return (EnumTypes.RestExerciseType.EGYM_CIRCLE.equals(restExerciseType)) ||
                (EnumTypes.RestExerciseType.EGYM_MACHINE.equals(restExerciseType));
    }

    /**
     * Any source not in this list, including null, is treated as internal.
     */
    public static boolean isExternalDataSource(EnumTypes.RestDataSource restDataSource) {
        return restDataSource == EnumTypes.RestDataSource.MATRIX ||
                restDataSource == EnumTypes.RestDataSource.SMARTCENTRE ||
                restDataSource == EnumTypes.RestDataSource.CONCEPT2 ||
                restDataSource == EnumTypes.RestDataSource.FLEXX ||
                restDataSource == EnumTypes.RestDataSource.ERGO_FIT ||
                restDataSource == EnumTypes.RestDataSource.PULSE_FITNESS ||
                restDataSource == EnumTypes.RestDataSource.STAFF ||
                restDataSource == EnumTypes.RestDataSource.PRECOR ||
                restDataSource == EnumTypes.RestDataSource.EGYM_MACHINE;
    }

    /**
     * Builds midnight of the given day in Joda's default zone and formats it in the locale's LONG
     * date style, separated from the title by one space.
     */
    public static String formatTitleWithDate(String title, LocalDate date, Locale locale) {
        DateTime dateTime = new DateTime(date.getYear(), date.getMonthOfYear(), date.getDayOfMonth(), 0, 0, 0);
        String localizedDate = DateFormat.getDateInstance(DateFormat.LONG, locale).format(dateTime.getMillis());
        return title + " " + localizedDate;
    }

    /**
     * Null items are skipped and no space follows a comma, so [1, null, 2] gives "1,2"; an empty
     * collection gives "".
     */
    public static String joinWithCommas(@NonNull Collection<?> items) {
        StringBuilder sb = new StringBuilder();
        boolean atLeastOneItemIsAdded = false;
        for (Object item : items) {
            if (item != null) {
                if (atLeastOneItemIsAdded) {
                    sb.append(',');
                }
                sb.append(item.toString());
                atLeastOneItemIsAdded = true;
            }
        }
        return sb.toString();
    }

    /**
     * Sorts the caller's list in place, keeps the last entry of each run of entries that share a
     * calendar day, then returns at most the last six.
     */
    @NonNull
    public static List<RestMobileBodyDataDTO> filterDailyBodyData(@NonNull List<RestMobileBodyDataDTO> bodyData) {
        Collections.sort(bodyData, new BodyDataDTOCreationTimestampComparator());

        // With fewer than two entries the sorted input list itself is returned, not a copy.
        if (bodyData.size() < 2)
            return bodyData;

        List<RestMobileBodyDataDTO> bodyDataSinceFiveDays = new ArrayList<>(bodyData.size());

        RestMobileBodyDataDTO previousValue = bodyData.get(0);
        DateTime previousDate = new DateTime(previousValue.getCreationTimestamp());
        for (int i = 1; i < bodyData.size(); i++) {
            RestMobileBodyDataDTO currentValue = bodyData.get(i);
            DateTime currentDate = new DateTime(currentValue.getCreationTimestamp());

            // Same year and day of year means the same calendar day in the default zone.
            boolean capture = previousDate.getYear() == currentDate.getYear()
                    && previousDate.getDayOfYear() == currentDate.getDayOfYear();
            // An entry is kept only when the next one falls on a different day, so for A and B on
            // day 1 and C on day 2 the loop keeps B and C.
            if (!capture) {
                bodyDataSinceFiveDays.add(previousValue);
            }
            previousValue = currentValue;
            previousDate = new DateTime(previousValue.getCreationTimestamp());

            // The final entry has no successor to compare with, so it is always added here.
            if (i == bodyData.size() - 1) {
                bodyDataSinceFiveDays.add(previousValue);
            }
        }

        // The returned sublist is a view of the new list, for example entries 3 to 8 of 9.
        return (bodyDataSinceFiveDays.size() > 6)
                ? bodyDataSinceFiveDays.subList(
                bodyDataSinceFiveDays.size() - 6,
                bodyDataSinceFiveDays.size())
                : bodyDataSinceFiveDays;
    }

    /**
     * Filled on the first call and reused afterwards; access goes through the synchronized getter.
     */
    private static int[] swipeRefreshColors;

    /**
     * Later calls return the same cached array whatever context they pass; a color entry that
     * cannot be resolved becomes 0.
     */
    public static synchronized int[] getSwipeRefreshColors(Context context) {
        if (swipeRefreshColors == null) {
            // The TypedArray is recycled after the copy so only the int array is kept.
            TypedArray stateArray = context.getResources().obtainTypedArray(R.array.swipe_refresh_color_scheme);
            swipeRefreshColors = new int[stateArray.length()];
            for (int i = 0; i < stateArray.length(); i++) {
                swipeRefreshColors[i] = stateArray.getColor(i, 0);
            }
            stateArray.recycle();
        }
        return swipeRefreshColors;
    }

    /**
     * Returns average reps, average weight and average duration, each divided by the count of all
     * sets, not by the sets of the matching type; an empty list gives three zeros.
     */
    public static float[] computeSetStatistics(List<RestMobileExerciseSetDTO> sets) {
        float[] result = new float[3];
        int size = sets.size();
        if (size > 0) {
            int repSum = 0;
            float durationSum = 0;
            float weightSum = 0;

            for (RestMobileExerciseSetDTO set : sets) {
                if (set.getSetType() == EnumTypes.RestSetType.REP_BASED) {
                    repSum += set.getNumberOfReps();
                } else if (set.getSetType() == EnumTypes.RestSetType.TIME_BASED) {
                    durationSum += set.getDuration();
                }
                weightSum += set.getWeight();
            }
            // repSum and size are both ints, so for sets of 5 reps and a 30 second time set the
            // division gives 5 / 2 = 2, while weights 10 and 20 give 15.0 and duration gives 15.
            result[0] = repSum / size;
            result[1] = weightSum / (float) size;
            result[2] = (int) (durationSum / (float) size);
        }
        return result;
    }

    /**
     * The session is stored before the intent is built, and passing no first screen makes
     * createViewIntent return the tracking screen intent.
     */
    public static Intent openAppWithUser(Activity activity, @NonNull User user, SessionSharedPreferences userStorage) {
        saveUserSession(user, userStorage);
        String firstScreen = null;
        return createViewIntent(activity, firstScreen);
    }

    @NonNull
    public static Intent createViewIntent(Activity activity, @Nullable final String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage("de.evtalor.mobile.android");
        if (!isNullOrEmpty(uri)) {
            intent.setData(Uri.parse(uri));
        } else {
            // In this branch the package-restricted view intent is replaced, so only the non-empty
            // uri path keeps ACTION_VIEW and the package.
            intent = Henson.with(activity).trackingIntent().build();
        }
        // setFlags replaces existing flags; NEW_TASK together with CLEAR_TASK clears the current
        // task before the target activity starts.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        return intent;
    }

    public static void saveUserSession(@NonNull User user, @NonNull SessionSharedPreferences sessionSharedPreferences) {
        // Saves the user id and access token first, then the profile converted from the same user.
        sessionSharedPreferences.setUserAuthentication(new UserAuthentication(user.getUserId(), user.getAccessToken()));
        sessionSharedPreferences.setProfileData(UserDataUtils.toProfileDto(user));
    }

    static String valueOrDefault(Object o, final String defaultString) {
        // Non-null values use String.valueOf, so a value that is the string "null" is returned
        // unchanged rather than replaced.
        if (o == null) return defaultString;
        else return String.valueOf(o);
    }

    public static boolean isIntentResolvable(PackageManager packageManager, Intent intent) {
        // False when no installed activity can handle the intent.
        return intent.resolveActivity(packageManager) != null;
    }

    public static Spanned fromHtml(String text) {
        Spanned result;
        // API 24 and later need an explicit mode; legacy mode is used there, and older versions
        // fall back to the single-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            result = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
        } else {
            result = Html.fromHtml(text);
        }
        return result;
    }
}
