/*
 * Configures Glide. Images decode as ARGB_8888 by default, and GlideUrl loads go through the
 * injected OkHttpClient instead of Glide's own network stack. The client is injected in init from
 * EGymApp.applicationComponent, so Glide must not be first used until EGymApp.onCreate has built
 * that component.
 */
package de.evtalor.mobile.android

import android.content.Context

import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions

import java.io.InputStream

import javax.inject.Inject

import okhttp3.OkHttpClient

@GlideModule
open class GlideConfiguration : AppGlideModule() {
    @Inject
    lateinit var client: OkHttpClient

    init {
        EGymApp.applicationComponent.inject(this)
    }

    final override fun applyOptions(context: Context, builder: GlideBuilder) {
        builder.setDefaultRequestOptions(RequestOptions().format(DecodeFormat.PREFER_ARGB_8888))
    }

    final override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        glide.registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(client))
    }
}
