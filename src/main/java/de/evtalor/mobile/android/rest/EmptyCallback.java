/*
 * Retrofit callback that ignores both the response and any failure, for calls whose outcome is not
 * needed.
 */
package de.evtalor.mobile.android.rest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EmptyCallback<T> implements Callback<T> {

    @Override
    public void onResponse(final Call<T> call, final Response<T> myResponse) {
        // not needed
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // not needed
    }
}
