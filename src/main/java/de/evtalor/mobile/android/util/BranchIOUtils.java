/*
 * Reads fields from the JSON data of a branch.io link. Each getter catches the parse failure, logs
 * it and returns null or false instead, so a missing or mistyped key never throws to the caller.
 * getDeeplinkPath uses optString and so needs no catch.
 */
package de.evtalor.mobile.android.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.evtalor.egymapp.dto.enums.EnumTypes;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class BranchIOUtils {

  public static boolean isNetpulseSource(JSONObject branchIoData) {
    EnumTypes.BranchioDataSource actualSource = parseDataSource(branchIoData);
    // True only when "source" names the NETPULSE constant.
    return actualSource != null && actualSource == EnumTypes.BranchioDataSource.NETPULSE;
  }

  @NonNull
  public static String getDeeplinkPath(JSONObject branchIoData) {
    // optString gives an empty string, not null, when the key is absent.
    return branchIoData.optString("$deeplink_path");
  }

  @Nullable
  public static String getToken(JSONObject branchIoData) {
    String token = null;
    try {
      // getString throws for a missing key, and that ends in the null result.
      token = branchIoData.getString("token");
    } catch (JSONException e) {
      Timber.i(e, "Failed to extract token from branch.io link");
    }
    return token;
  }

  @Nullable
  public static String getEmail(JSONObject branchIoData) {
    String email = null;
    try {
      email = branchIoData.getString("email");
    } catch (JSONException e) {
      Timber.i(e, "Failed to extract email from branch.io link");
    }
    return email;
  }

  @Nullable
  private static EnumTypes.BranchioDataSource parseDataSource(JSONObject branchIoData) {
    EnumTypes.BranchioDataSource source = null;
    try {
      // Catching Exception covers both a missing key and a value that matches no constant name.
      // valueOf is case-sensitive.
      source = EnumTypes.BranchioDataSource.valueOf(branchIoData.getString("source"));
    } catch (Exception e) {
      Timber.i(e, "Failed to extract source from branch.io link");
    }
    return source;
  }

  public static boolean isMatchGuaranteed(JSONObject branchIoData) {
    try {
      // A missing or non-boolean value gives false.
      return branchIoData.getBoolean("+match_guaranteed");
    } catch (JSONException e) {
      Timber.i(e, "Failed to extract whether match is guaranteed from branch.io link");
    }
    return false;
  }

  public static boolean isClickedBranchLink(JSONObject branchIoData) {
    try {
      return branchIoData.getBoolean("+clicked_branch_link");
    } catch (JSONException e) {
      Timber.i(e, "Failed to extract whether user clicked branch.io link");
    }
    return false;
  }
}
